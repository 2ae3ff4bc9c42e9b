/*
 * Callback taking three typed arguments and returning an R; also an Outcome<R>.
 */
package app.functional;

import coroutines.Outcome;

public interface Function3<P1, P2, P3, R> extends Outcome<R> {
    R invoke(final P1 p1, final P2 p2, final P3 p3);
}
