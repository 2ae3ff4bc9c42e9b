package filters;

/**
 * Stand-in for GPUImage's GPUImageExposureFilter (colour times 2^exposure, neutral at 0).
 */
public class ExposureFilter extends BaseFilter {
    public float exposure = 0.0f;
    public int exposureLocation;
}
