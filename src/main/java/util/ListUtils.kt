/*
 * Null-safe emptiness checks: a null collection counts as empty, so isNotEmpty(null) is false.
 */
package util

object ListUtils {
    fun isEmpty(list: Collection<*>?): Boolean = list == null || list.isEmpty()
    fun isNotEmpty(list: Collection<*>?): Boolean = !isEmpty(list)
    fun isNullOrEmpty(list: Collection<*>?): Boolean = isEmpty(list)
}
