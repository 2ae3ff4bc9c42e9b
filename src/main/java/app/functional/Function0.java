/*
 * Callback with no arguments that returns an R; also an Outcome<R>.
 */
package app.functional;

import coroutines.Outcome;

public interface Function0<R> extends Outcome<R> {
    R invoke();
}
