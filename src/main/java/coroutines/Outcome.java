/*
 * Marker interface with a result type parameter and no members.
 */
package coroutines;

public interface Outcome<R> {}
