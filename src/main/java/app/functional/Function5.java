/*
 * Declares five parameter types and a result type, but no invoke method.
 */
package app.functional;

import coroutines.Outcome;

public interface Function5<P1, P2, P3, P4, P5, R> extends Outcome<R> {
}
