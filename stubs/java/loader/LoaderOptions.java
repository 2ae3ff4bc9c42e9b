package loader;

/**
 * Stand-in for PageIndicatorView's value controller (named loader.LoaderOptions in the app); the
 * app only names its update listener, Builder.
 */
public class LoaderOptions {
    /** Told when an indicator animation value changes. */
    public interface Builder {
    }
}
