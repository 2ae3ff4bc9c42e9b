package filters;

/**
 * Stand-in for GPUImage's GPUImageLightenBlendFilter: blends the second image over the photo.
 */
public class LightenBlendFilter extends TwoInputFilter {
}
