package filters;

/**
 * Stand-in for GPUImage's GPUImageScreenBlendFilter: blends the second image over the photo.
 */
public class ScreenBlendFilter extends TwoInputFilter {
}
