/*
 * Exposes an enum's entries array as a read-only list, using each constant's ordinal as its index.
 * An element counts as present only if that exact instance sits at its ordinal, so lookups need no
 * scan.
 */
package app.enums

import app.collections.BaseList

import java.io.Serializable

public class EnumEntriesList<T : Enum<T>>(internal val entries: Array<out T>) : BaseList<T>(), Serializable {

    override fun contains(element: T): Boolean {
        val ordinal = element.ordinal
        // A constant from another enum array fails the identity check.
        return entries.getOrNull(ordinal) === element
    }

    override operator fun get(index: Int): T {
        if (index < 0 || index >= entries.size) throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    override fun lastIndexOf(element: T): Int = indexOf(element)

    override val size: Int get() = entries.size
}
