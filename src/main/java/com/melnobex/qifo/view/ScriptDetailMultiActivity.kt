package com.melnobex.qifo.view

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import com.melnobex.qifo.databinding.ActivityScriptDetailMultiBinding
import com.melnobex.qifo.utils.ColorUtil
import kotlin.jvm.internal.FunctionAdapter

/** Inflates the view binding of [ScriptDetailMultiActivity]. */
object BindingInflater : (LayoutInflater) -> ActivityScriptDetailMultiBinding {
    override fun invoke(p0: LayoutInflater): ActivityScriptDetailMultiBinding =
        ActivityScriptDetailMultiBinding.inflate(p0)
}

/** Hides the loading view once the image is ready and derives the theme color from it. */
class ImageLoadCallback(
    private val activity: ScriptDetailMultiActivity,
    private val imageUrl: String,
) : (Drawable) -> Unit {
    override fun invoke(resource: Drawable) {
        activity.binding.imageLoading.visibility = View.GONE
        val util = ColorUtil
        util.extractColorFromDrawableAsync(resource, util.hashUrl(imageUrl)) { color ->
            activity.applyThemeColor(color)
        }
    }
}

/** Observer that forwards every value to [function] and compares equal by that function. */
class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
