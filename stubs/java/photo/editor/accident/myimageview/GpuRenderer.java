package photo.editor.accident.myimageview;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.rotation.Rotation;
import filters.BaseFilter;

/**
 * Stand-in for GPUImage's GPUImageRenderer, under the name the app gives it. The JVM has no
 * OpenGL ES: a frame is the current image as it was given (the filter keeps its values but does
 * not change pixels). Tasks queued with runOnDraw run at the start of the next frame, as in
 * GPUImage.
 */
public class GpuRenderer implements GLSurfaceView.Renderer {
    /** The frame last drawn on each thread; GPUImageNativeLibrary.adjustBitmap reads it back. */
    public static final ThreadLocal<Bitmap> drawnFrame = new ThreadLocal<>();

    public BaseFilter filter;
    public Bitmap image;
    public Rotation rotation = Rotation.NORMAL;
    public boolean flipHorizontal;
    public boolean flipVertical;
    public GpuImageHelper.ScaleType scaleType = GpuImageHelper.ScaleType.CENTER_CROP;
    private final List<Runnable> runOnDraw = new ArrayList<>();

    public GpuRenderer(BaseFilter filter) {
        this.filter = filter;
    }

    public void runOnDraw(Runnable runnable) {
        synchronized (runOnDraw) {
            runOnDraw.add(runnable);
        }
    }

    /** Takes the queued tasks out, in order. */
    public List<Runnable> takeQueued() {
        synchronized (runOnDraw) {
            List<Runnable> queued = new ArrayList<>(runOnDraw);
            runOnDraw.clear();
            return queued;
        }
    }

    /** Fits the image into the output; without vertex buffers there is nothing to compute. */
    public void adjustImageScaling() {
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    /**
     * The output size is ignored; GPUImageRenderer sets the viewport and rescales the image here.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        for (Runnable runnable : takeQueued()) {
            runnable.run();
        }
        drawFrame();
    }

    /** Draws the current image, unchanged, as this thread's frame. */
    public void drawFrame() {
        drawnFrame.set(image);
    }
}
