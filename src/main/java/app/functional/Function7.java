/*
 * Declares seven parameter types and a result type, but no invoke method.
 */
package app.functional;

import coroutines.Outcome;

public interface Function7<P1, P2, P3, P4, P5, P6, P7, R> extends Outcome<R> {
}
