package filters;

/**
 * Stand-in for GPUImage's GPUImageFilter, under the name the app gives it. The JVM has no
 * OpenGL ES, so no shader program exists: a filter is only the values the app sets on it (the
 * subclasses' public fields), and the image passes through unchanged.
 */
public class BaseFilter {

    /** Called when the filter leaves a renderer; there is no GL program to delete. */
    public void destroy() {
    }

    /** Would upload a uniform; without a GL program the value stays in the filter's field. */
    public void setFloat(int location, float value) {
    }
}
