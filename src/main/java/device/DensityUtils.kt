/*
 * Turns dp into pixels by multiplying by the display density from the context's resources, and
 * reads the screen width in pixels. Every Int overload and every top-level function reaches
 * dp2px(Context, Float), so all of them round the same way.
 */
package device

import android.content.Context

/** dp to px and the screen width, from the context's display metrics. */
object DensityUtils {
    fun dpToPxF(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    /**
     * Rounds half up by adding 0.5 before truncating. For example, 10 dp at density 2.75 is 27.5,
     * plus 0.5 is 28.0, so 28 px.
     */
    fun dp2px(context: Context, dp: Float): Int = (dpToPxF(context, dp) + 0.5f).toInt()
    fun dp2px(context: Context, dp: Int): Int = dp2px(context, dp.toFloat())
    fun dpToPx(context: Context, dp: Float): Int = dp2px(context, dp)
    fun dpToPx(context: Context, dp: Int): Int = dp2px(context, dp.toFloat())
    fun dp(context: Context, dp: Float): Int = dp2px(context, dp)
    fun dp(context: Context, dp: Int): Int = dp2px(context, dp.toFloat())

    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}

fun dp2px(context: Context, dp: Float): Int = DensityUtils.dp2px(context, dp)
fun dp2px(context: Context, dp: Int): Int = DensityUtils.dp2px(context, dp)
fun dpToPx(context: Context, dp: Float): Int = DensityUtils.dp2px(context, dp)
fun dpToPx(context: Context, dp: Int): Int = DensityUtils.dp2px(context, dp)
fun dp(context: Context, dp: Float): Int = DensityUtils.dp2px(context, dp)
fun dp(context: Context, dp: Int): Int = DensityUtils.dp2px(context, dp)
fun Context.dpi(dp: Float): Int = DensityUtils.dp2px(this, dp)
