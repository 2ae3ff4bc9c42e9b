package app.coroutine;

import java.lang.reflect.Method;

/**
 * Holds a cached set of reflected methods; EMPTY is the set with no methods.
 */
public final class MethodCache {
    /**
     * Null until assigned; callers must check it before reading any method from it.
     */
    public static MethodSet current;
    /**
     * All three methods are null here, so callers must null-check each method before invoking it.
     */
    public static final MethodSet EMPTY = new MethodSet(null, null, null);

    public static final class MethodSet {
        public final Method readMethod;
        public final Method writeMethod;
        public final Method resetMethod;

        public MethodSet(Method readMethod, Method writeMethod, Method resetMethod) {
            this.readMethod = readMethod;
            this.writeMethod = writeMethod;
            this.resetMethod = resetMethod;
        }
    }
}
