/*
 * Deprecated single-method contract for registering components, with no arguments.
 */
package app.module;

@Deprecated
public interface ComponentRegistrar {
    void registerComponents();
}
