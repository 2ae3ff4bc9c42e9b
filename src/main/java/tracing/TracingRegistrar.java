/*
 * Rebuilds a registrar's component list so each named component gets its factory wrapped in a
 * TracedComponent, with its other attributes passed to the new Component. Unnamed components pass
 * through as they are, and order is kept.
 */
package tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import components.Component;
import components.ComponentRegistrarProcessor;

public final class TracingRegistrar implements ComponentRegistrarProcessor {
  @Override
  public final List<Component<?>> processRegistrar(ComponentRegistrar componentRegistrar) {
    ArrayList arrayList = new ArrayList();
    for (Component<?> component : componentRegistrar.getComponents()) {
      String name = component.name;
      if (name != null) {
        component = new Component(name, component.providedInterfaces, component.dependencies, component.instantiation, component.type, new TracedComponent(name, component), component.publishedEvents);
      }
      arrayList.add(component);
    }
    return arrayList;
  }
}
