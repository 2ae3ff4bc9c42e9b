package filters;

/**
 * Stand-in for GPUImage's GPUImageAddBlendFilter: blends the second image over the photo.
 */
public class AddBlendFilter extends TwoInputFilter {
}
