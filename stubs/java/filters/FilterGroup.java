package filters;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for GPUImage's GPUImageFilterGroup: the filters in the order they are applied.
 */
public class FilterGroup extends BaseFilter {
    public final List<BaseFilter> filters = new ArrayList<>();

    /**
     * A null is added too, while GPUImage's addFilter skips a null filter.
     */
    public void addFilter(BaseFilter filter) {
        filters.add(filter);
    }
}
