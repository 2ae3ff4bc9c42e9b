package app.constants

import java.lang.reflect.Method

internal open class SuppressionHelper {
    // Calls Throwable.addSuppressed through reflection when the runtime provides it
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        AddSuppressedMethodHolder.addSuppressed?.invoke(cause, exception)
    }

    /**
     * The lookup runs once, on first use; on a runtime without addSuppressed the field is null and
     * addSuppressed does nothing.
     */
    object AddSuppressedMethodHolder {
        val addSuppressed: Method?

        init {
            val throwableMethods = Throwable::class.java.methods
            addSuppressed = throwableMethods.find {
                it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
            }
            // The result of this lookup is not kept
            throwableMethods.find { it.name == "getSuppressed" }
        }
    }
}
