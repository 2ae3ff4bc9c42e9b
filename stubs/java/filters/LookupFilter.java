package filters;

/**
 * Stand-in for GPUImage's GPUImageLookupFilter: a 512x512 lookup table applied at intensity
 * 0..1.
 */
public class LookupFilter extends TwoInputFilter {
    public float intensity = 1.0f;
    public int intensityLocation;
}
