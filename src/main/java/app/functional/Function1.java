/*
 * Callback taking one P1 and returning an R; also an Outcome<R>.
 */
package app.functional;

import coroutines.Outcome;

public interface Function1<P1, R> extends Outcome<R> {
    R invoke(final P1 p1);
}
