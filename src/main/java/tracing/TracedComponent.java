/*
 * Wraps a component's factory so each instance creation runs inside a system trace section named
 * after the component. The finally ends the section even when the factory throws, keeping begin
 * and end paired.
 */
package tracing;

import android.os.Trace;

import components.Component;
import components.ComponentContainer;
import components.ComponentFactory;

public final class TracedComponent implements ComponentFactory {
  public final String sectionName;
  public final Component<?> delegate;

  public TracedComponent(String str, Component<?> component) {
    this.sectionName = str;
    this.delegate = component;
  }

  @Override
  public final Object create(ComponentContainer container) {
    String componentName = this.sectionName;
    Component<?> component = this.delegate;
    try {
      Trace.beginSection(componentName);
      return component.factory.create(container);
    } finally {
      Trace.endSection();
    }
  }
}
