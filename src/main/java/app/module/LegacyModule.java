/*
 * Deprecated type that requires both applying options and registering components.
 */
package app.module;

@Deprecated
public interface LegacyModule extends OptionsApplier, ComponentRegistrar {
}
