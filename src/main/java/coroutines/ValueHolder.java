/*
 * Exposes one read-only value of type T through getValue.
 */
package coroutines;

public interface ValueHolder<T> {
  public T getValue();
}
