package filters;

/**
 * Stand-in for GPUImage's GPUImageContrastFilter (neutral at 1.0).
 */
public class ContrastFilter extends BaseFilter {
    public float contrast = 1.2f;
    public int contrastLocation;
}
