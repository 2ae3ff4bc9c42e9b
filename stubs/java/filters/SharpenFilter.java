package filters;

/**
 * Stand-in for GPUImage's GPUImageSharpenFilter (sharpness -4..4, neutral at 0).
 */
public class SharpenFilter extends BaseFilter {
    public float sharpness = 0.0f;
    public int sharpnessLocation;
}
