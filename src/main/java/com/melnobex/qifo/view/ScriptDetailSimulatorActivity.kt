package com.melnobex.qifo.view

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.melnobex.qifo.databinding.ActivityScriptDetailSimulatorBinding
import com.melnobex.qifo.exts.resolveRequestBuilder
import com.melnobex.qifo.utils.ColorUtil
import com.melnobex.qifo.widget.banner.ScriptRoleBannerAdapter
import kotlin.jvm.internal.FunctionAdapter

/** Inflates the view binding of [ScriptDetailSimulatorActivity]. */
object BindingInflater : (LayoutInflater) -> ActivityScriptDetailSimulatorBinding {
    override fun invoke(p0: LayoutInflater): ActivityScriptDetailSimulatorBinding =
        ActivityScriptDetailSimulatorBinding.inflate(p0)
}

/** Hides the loading view once the image is ready and derives the theme color from it. */
class ImageLoadCallback(
    private val activity: ScriptDetailSimulatorActivity,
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

/** Loads the role card image into its view once the view has been laid out. */
class BannerLoadTask(private val activity: ScriptDetailSimulatorActivity) : () -> Unit {
    override fun invoke() {
        val roleCard = activity.roleCardAdapterOf()
        if (!roleCard.isNullOrEmpty()) {
            activity.binding.roleCardView.post {
                Glide.with(activity)
                    .resolveRequestBuilder(activity, roleCard)
                    .into(activity.binding.roleCardView)
            }
        }
    }
}

/** Frame callback that intentionally does nothing. */
object EmptyFrameAction : (FrameLayout) -> Unit {
    override fun invoke(it: FrameLayout) {
    }
}

/** Creates the adapter for the role banner. */
object BannerAdapterFactory : () -> ScriptRoleBannerAdapter {
    override fun invoke(): ScriptRoleBannerAdapter = ScriptRoleBannerAdapter()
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
