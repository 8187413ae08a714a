/*
 * Thin wrappers over Kotlin's coerce functions: clamp(15, 0, 10) is 10 and clampMin(-3, 0) is 0.
 * coerceIn throws when min is greater than max.
 */
package util

object NumberUtils {
    fun atLeast(value: Int, min: Int): Int = value.coerceAtLeast(min)
    fun atMost(value: Int, max: Int): Int = value.coerceAtMost(max)
    fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
    fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
    fun clampMin(value: Int, min: Int): Int = value.coerceAtLeast(min)
    fun min(a: Float, b: Float): Float = minOf(a, b)
}
