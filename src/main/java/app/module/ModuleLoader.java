/*
 * Creates a LegacyModule from a class name by reflection, through its no-argument constructor. A
 * name that resolves to no class gives IllegalArgumentException. Any reflective failure, or a
 * created object of another type, gives RuntimeException, so a caller never receives null.
 */
package app.module;

import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class ModuleLoader {
    public static LegacyModule loadModule(String className) {
        try {
            Class<?> cls = Class.forName(className);
            try {
                Object newInstance = cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                if (newInstance instanceof LegacyModule) {
                    return (LegacyModule) newInstance;
                }
                throw new RuntimeException("Expected instanceof GlideModule, but found: " + newInstance);
            } catch (InstantiationException e) {
                throwInstantiationError(cls, e);
                // The helper always throws, so this line is never reached; it only ends the branch
                // for Java's definite-return rule.
                throw null;
            } catch (IllegalAccessException e2) {
                throwInstantiationError(cls, e2);
                throw null;
            } catch (NoSuchMethodException e3) {
                throwInstantiationError(cls, e3);
                throw null;
            } catch (InvocationTargetException e4) {
                throwInstantiationError(cls, e4);
                throw null;
            }
        } catch (ClassNotFoundException e5) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e5);
        }
    }

    /**
     * Always throws, naming the class and keeping the reflective cause; it never returns normally.
     */
    public static void throwInstantiationError(Class<?> cls, ReflectiveOperationException reflectiveOperationException) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + cls, reflectiveOperationException);
    }
}
