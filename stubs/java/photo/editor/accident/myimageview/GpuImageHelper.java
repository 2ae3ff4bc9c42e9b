package photo.editor.accident.myimageview;

import android.graphics.Bitmap;
import android.view.View;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import filters.BaseFilter;

/**
 * Stand-in for GPUImage's GPUImage, under the name the app gives it. requestRender hands the
 * tasks queued on the renderer so far to a render thread of its own, as the GL thread of a
 * GLSurfaceView would run them; no pixels change (see GpuRenderer).
 */
public class GpuImageHelper {
    public enum ScaleType { CENTER_INSIDE, CENTER_CROP }

    /**
     * One thread serves every instance, unlike GLSurfaceView, which gives each view its own GL
     * thread.
     */
    private static final ExecutorService renderThread = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "GLThread");
        thread.setDaemon(true);
        return thread;
    });

    public BaseFilter filter = new BaseFilter();
    public final GpuRenderer renderer = new GpuRenderer(filter);
    public Bitmap currentBitmap;
    public View surfaceView;
    public View textureView;
    public ScaleType scaleType = ScaleType.CENTER_CROP;

    public void setFilter(BaseFilter filter) {
        this.filter = filter;
        renderer.runOnDraw(new render.SetFilterTask(renderer, filter));
        requestRender();
    }

    public void setImage(Bitmap bitmap) {
        currentBitmap = bitmap;
        renderer.runOnDraw(new render.SetImageTask(renderer, bitmap));
        requestRender();
    }

    /** Draws a frame on the render thread when a view shows this image. */
    public void requestRender() {
        if (surfaceView == null && textureView == null) {
            return;
        }
        final List<Runnable> queued = renderer.takeQueued();
        renderThread.execute(() -> {
            for (Runnable runnable : queued) {
                runnable.run();
            }
            renderer.drawFrame();
        });
    }
}
