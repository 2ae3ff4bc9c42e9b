package app.model;

import filters.BaseFilter;

/**
 * Stand-in for GPUImage's plain GPUImageFilter (the identity filter), under the name the app gives
 * it; app.util.IdentityFilter extends it.
 */
public class BaseModel extends BaseFilter {
}
