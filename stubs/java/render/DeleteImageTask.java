package render;

import photo.editor.accident.myimageview.GpuRenderer;

/**
 * Stand-in for the body of GPUImage's GPUImageRenderer.deleteImage: the renderer drops its image.
 */
public final class DeleteImageTask implements Runnable {
    public final GpuRenderer renderer;

    public DeleteImageTask(GpuRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        // Unlike GPUImage, no texture is freed.
        renderer.image = null;
    }
}
