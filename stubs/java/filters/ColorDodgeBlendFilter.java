package filters;

/**
 * Stand-in for GPUImage's GPUImageColorDodgeBlendFilter: blends the second image over the photo.
 */
public class ColorDodgeBlendFilter extends TwoInputFilter {
}
