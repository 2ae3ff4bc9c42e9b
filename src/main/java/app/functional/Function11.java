/*
 * Declares eleven parameter types and a result type, but no invoke method.
 */
package app.functional;

import coroutines.Outcome;

public interface Function11<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, R> extends Outcome<R> {
}
