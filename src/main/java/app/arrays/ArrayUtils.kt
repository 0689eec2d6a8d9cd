/*
 * Array helpers: one rejects an end index beyond the size, the other reflectively creates an array
 * with another array's component type.
 */
package app.arrays

object ArrayUtils {

    fun checkToIndex(toIndex: Int, size: Int) {
        if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }

    fun <T> arrayOfNulls(reference: Array<T>, size: Int): Array<T> {
        @Suppress("UNCHECKED_CAST")
        return java.lang.reflect.Array.newInstance(reference::class.java.componentType, size) as Array<T>
    }
}
