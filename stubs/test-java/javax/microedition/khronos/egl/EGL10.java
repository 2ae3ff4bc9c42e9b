package javax.microedition.khronos.egl;

/**
 * Stand-in for the platform's EGL10 in the tests' JVM, which has no EGL library. The platform
 * interface's constants are EGL objects whose class set-up calls the native EGL binding
 * (EGLImpl._nativeClassInit), and Robolectric loads javax.* outside its sandbox, where no shadow
 * reaches; the test classes come first on the test class path, so this one is used. Only what
 * the photo editor's save names (its inlined GPUImage offscreen render tears down the GPU
 * stand-in's PixelBuffer with these calls); there is no EGL state, so the "no context/surface"
 * values are null.
 */
public interface EGL10 extends EGL {
    int EGL_SUCCESS = 0x3000;
    EGLContext EGL_NO_CONTEXT = null;
    EGLSurface EGL_NO_SURFACE = null;

    boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context);

    boolean eglDestroySurface(EGLDisplay display, EGLSurface surface);

    boolean eglDestroyContext(EGLDisplay display, EGLContext context);

    boolean eglTerminate(EGLDisplay display);
}
