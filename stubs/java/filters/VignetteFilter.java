package filters;

import android.graphics.PointF;

/**
 * Stand-in for GPUImage's GPUImageVignetteFilter under the app's three-argument form: centre,
 * colour, and the distance where the vignette is fully dark; it starts at GPUImage's default 0.3.
 */
public class VignetteFilter extends BaseFilter {
    public final PointF vignetteCenter;
    public final float[] vignetteColor;
    public final float vignetteStart = 0.3f;
    public final float vignetteEnd;

    public VignetteFilter(PointF vignetteCenter, float[] vignetteColor, float vignetteEnd) {
        this.vignetteCenter = vignetteCenter;
        this.vignetteColor = vignetteColor;
        this.vignetteEnd = vignetteEnd;
    }
}
