/*
 * Abstract base that joins the options and component-registration contracts and adds no code.
 */
package app.module;

public abstract class BaseModule extends OptionsModuleBase implements ComponentRegistrar {
}
