/*
 * Abstract base for options appliers that declares no members of its own.
 */
package app.module;

public abstract class OptionsModuleBase implements OptionsApplier {
}
