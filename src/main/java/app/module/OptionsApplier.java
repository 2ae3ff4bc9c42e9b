/*
 * Deprecated single-method contract for applying options; it takes and returns nothing.
 */
package app.module;

@Deprecated
public interface OptionsApplier {
    void applyOptions();
}
