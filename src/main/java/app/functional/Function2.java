/*
 * Callback taking a P1 and a P2 and returning an R; also an Outcome<R>.
 */
package app.functional;

import coroutines.Outcome;

public interface Function2<P1, P2, R> extends Outcome<R> {
    R invoke(final P1 p1, final P2 p2);
}
