package render;

import photo.editor.accident.myimageview.GpuImageHelper;

/**
 * Stand-in for the task GPUImage's getBitmapWithFilterApplied queues on the render thread: it
 * destroys the filter and wakes the thread waiting on it.
 */
public final class ReleaseFilterTask implements Runnable {
    public final GpuImageHelper gpuImage;

    public ReleaseFilterTask(GpuImageHelper gpuImage) {
        this.gpuImage = gpuImage;
    }

    @Override
    public void run() {
        synchronized (gpuImage.filter) {
            gpuImage.filter.destroy();
            gpuImage.filter.notify();
        }
    }
}
