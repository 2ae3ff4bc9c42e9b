package androidx.lifecycle;

/**
 * Stand-in for the companion class (minified name) that holds DefaultLifecycleObserver's default
 * method bodies when they are moved out of the interface. Those defaults do nothing, and so do
 * these.
 */
public final class c_2 {

    /** onCreate. */
    public static void a(DefaultLifecycleObserver observer, LifecycleOwner owner) {
    }

    /** onDestroy. */
    public static void b(DefaultLifecycleObserver observer, LifecycleOwner owner) {
    }

    /** onPause. */
    public static void c(DefaultLifecycleObserver observer, LifecycleOwner owner) {
    }

    /** onResume. */
    public static void d(DefaultLifecycleObserver observer, LifecycleOwner owner) {
    }

    /** onStop. */
    public static void f(DefaultLifecycleObserver observer, LifecycleOwner owner) {
    }
}
