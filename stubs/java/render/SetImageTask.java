package render;

import android.graphics.Bitmap;

import photo.editor.accident.myimageview.GpuRenderer;

/**
 * Stand-in for the body of GPUImage's GPUImageRenderer.setImageBitmap: the renderer takes the
 * image.
 */
public final class SetImageTask implements Runnable {
    public final GpuRenderer renderer;
    public final Bitmap bitmap;

    public SetImageTask(GpuRenderer renderer, Bitmap bitmap) {
        this.renderer = renderer;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Unlike GPUImage, uploads no texture.
        renderer.image = bitmap;
    }
}
