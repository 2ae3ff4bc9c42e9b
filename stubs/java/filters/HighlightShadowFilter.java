package filters;

/**
 * Stand-in for GPUImage's GPUImageHighlightShadowFilter (highlights neutral at 1, shadows at 0).
 */
public class HighlightShadowFilter extends BaseFilter {
    public float highlights = 1.0f;
    public int highlightsLocation;
    public float shadows = 0.0f;
    public int shadowsLocation;
}
