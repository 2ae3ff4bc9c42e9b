package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the platform's EGLContext in the tests' JVM (see EGL10 here): the platform class
 * sets up its EGL instance with the native EGL binding as soon as it is loaded, which the GPU
 * stand-in's PixelBuffer does when it makes its EGL10 proxy. There is no EGL instance here.
 */
public abstract class EGLContext {
    public static EGL getEGL() {
        return null;
    }

    public abstract GL getGL();
}
