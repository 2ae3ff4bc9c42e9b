package render;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for GPUImage's PixelBuffer, the offscreen surface frames are drawn into. The JVM has no
 * EGL: display, config, context and surface stay null and every EGL call does nothing and
 * reports success. The thread that creates the buffer owns it, as in GPUImage.
 */
public class PixelBuffer {
    public final int width;
    public final int height;
    public GLSurfaceView.Renderer renderer;
    public Bitmap bitmap;
    public final String threadOwner = Thread.currentThread().getName();
    /**
     * Boolean calls return true, int calls EGL_SUCCESS and all others null, whatever the
     * arguments.
     */
    public final EGL10 egl = (EGL10) Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class<?>[]{EGL10.class},
            (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.TRUE
                    : method.getReturnType() == int.class ? Integer.valueOf(EGL10.EGL_SUCCESS) : null);
    public EGLDisplay eglDisplay;
    public EGLConfig eglConfig;
    public EGLContext eglContext;
    public EGLSurface eglSurface;
    public GL10 gl;

    public PixelBuffer(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
