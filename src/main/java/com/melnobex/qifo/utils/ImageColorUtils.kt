/*
 * Picks one representative color from a bitmap. getDominantColor shrinks the image with
 * scaleBitmap, buckets the remaining pixels by weight in extractDominantColor, and then passes the
 * winning bucket's color through normalizeColor. A recycled, empty or failing input falls back to
 * DEFAULT_COLOR.
 */
package com.melnobex.qifo.utils

import android.graphics.Bitmap
import android.graphics.Color

object ImageColorUtils {

    /**
     * Returned for recycled or zero-sized bitmaps, for images where every pixel is filtered out,
     * and for any exception during extraction.
     */
    private const val DEFAULT_COLOR = 0xFF333333.toInt()

    @JvmStatic
    fun getDominantColor(source: Bitmap): Int {
        // Null means the source was recycled or had no area. The scaled copy is recycled only when
        // it is a new bitmap, never the caller's source.
        val scaledBitmap = scaleBitmap(source) ?: return DEFAULT_COLOR
        try {
            return extractDominantColor(scaledBitmap).also {
                if (scaledBitmap !== source && !scaledBitmap.isRecycled) {
                    scaledBitmap.recycle()
                }
            }
        } catch (e: Exception) {
            return DEFAULT_COLOR
        } finally {
            if (scaledBitmap !== source && !scaledBitmap.isRecycled) {
                scaledBitmap.recycle()
            }
        }
    }

    fun scaleBitmap(bitmap: Bitmap): Bitmap? {
        if (bitmap.isRecycled || bitmap.width <= 0 || bitmap.height <= 0) {
            return null
        }

        val maxWH = 48
        val width = bitmap.width
        val height = bitmap.height
        // Small images come back as the same object, so callers must compare identity before
        // recycling.
        if (width <= maxWH && height <= maxWH) {
            return bitmap
        }

        // Uniform scale that makes the longer side 48. For example, 200x100 gives min(0.24, 0.48)
        // = 0.24 and a 48x24 result, with each side floored and kept at least 1.
        val scale = minOf(maxWH / width.toFloat(), maxWH / height.toFloat())
        return Bitmap.createScaledBitmap(
            bitmap,
            (width * scale).toInt().coerceAtLeast(1),
            (height * scale).toInt().coerceAtLeast(1),
            true
        )
    }

    fun extractDominantColor(bitmap: Bitmap): Int {
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

        // RGB 各取高 4 位分桶，累计每个桶的权重
        val weightMap = FloatArray(16 * 16 * 16)
        // A pixel is skipped when it is mostly transparent (alpha below 128), near white, too dark
        // (max channel below 18%) or nearly grey (saturation below 0.08).
        pixels.forEachIndexed { index, pixel ->
            val alpha = pixel ushr 24
            if (alpha < 128) {
                return@forEachIndexed
            }

            val red = (pixel shr 16) and 0xff
            val green = (pixel shr 8) and 0xff
            val blue = pixel and 0xff
            val maxChannel = maxOf(red, green, blue)
            val minChannel = minOf(red, green, blue)

            if (maxChannel > 245 && maxChannel - minChannel < 10) {
                return@forEachIndexed
            }

            val brightness = maxChannel / 255f
            if (brightness < 0.18f) {
                return@forEachIndexed
            }

            val saturation = if (maxChannel > 0) {
                (maxChannel - minChannel) / maxChannel.toFloat()
            } else {
                0f
            }
            if (saturation < 0.08f) {
                return@forEachIndexed
            }

            // 越靠上的像素权重越高
            val row = index / width
            // Weight falls linearly from 2.0 on the top row toward 1.0 on the bottom, so row 12 of
            // 24 gives 1.5.
            val positionWeight = 1f + (1f - row.toFloat() / height) * 1f
            val saturationWeight = 0.5f + saturation
            val brightnessWeight = 0.3f + brightness

            // Packs the top four bits of each channel into a 12-bit index from 0 to 4095. For
            // example, red 200, green 100 and blue 50 become 12, 6 and 3, giving index 0xC63.
            val colorIndex =
                ((red shr 4) shl 8) or
                    ((green shr 4) shl 4) or
                    (blue shr 4)

            weightMap[colorIndex] += saturationWeight * brightnessWeight * positionWeight
        }

        val maxWeight = weightMap.maxOrNull() ?: 0f
        if (maxWeight == 0f) {
            return DEFAULT_COLOR
        }

        // Every bucket within 90% of the heaviest counts as a tie, and the darkest one (lowest sum
        // of its three 4-bit values) wins; equal sums keep the lower index.
        val threshold = maxWeight * 0.9f
        var bestColorIndex = 0
        var bestScore = Int.MAX_VALUE

        weightMap.forEachIndexed { colorIndex, weight ->
            if (weight < threshold) {
                return@forEachIndexed
            }

            val red = ((colorIndex shr 8) and 0xf)
            val green = ((colorIndex shr 4) and 0xf)
            val blue = (colorIndex and 0xf)
            val score = red + green + blue
            if (score < bestScore) {
                bestScore = score
                bestColorIndex = colorIndex
            }
        }

        // Maps a bucket back to its centre value, so 12 becomes 12 * 16 + 8 = 200.
        val red = ((bestColorIndex shr 8) and 0xf) * 16 + 8
        val green = ((bestColorIndex shr 4) and 0xf) * 16 + 8
        val blue = (bestColorIndex and 0xf) * 16 + 8
        return normalizeColor(Color.rgb(red, green, blue))
    }

    /**
     * Raises HSV saturation to at least 0.3 and caps value at 0.5.
     */
    fun normalizeColor(color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        if (hsv[1] < 0.3f) {
            hsv[1] = 0.3f
        }
        hsv[2] = minOf(hsv[2], 0.5f)
        return Color.HSVToColor(hsv)
    }

    @JvmStatic
    fun darkenColor(color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[2] = minOf(hsv[2], 0.32f)
        return Color.HSVToColor(hsv)
    }
}
