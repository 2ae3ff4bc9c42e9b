package render;

import filters.BaseFilter;
import photo.editor.accident.myimageview.GpuRenderer;

/**
 * Stand-in for the body of GPUImage's GPUImageRenderer.setFilter: the renderer takes the filter
 * and the previous one is destroyed.
 */
public final class SetFilterTask implements Runnable {
    public final GpuRenderer renderer;
    public final BaseFilter filter;

    public SetFilterTask(GpuRenderer renderer, BaseFilter filter) {
        this.renderer = renderer;
        this.filter = filter;
    }

    @Override
    public void run() {
        BaseFilter oldFilter = renderer.filter;
        // Unlike GPUImage, the new filter isn't initialised.
        renderer.filter = filter;
        if (oldFilter != null) {
            oldFilter.destroy();
        }
    }
}
