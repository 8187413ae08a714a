/*
 * Stand-in for uCrop's UCrop (com.github.yalantis:ucrop, not served): the builder that starts the
 * crop screen (UCropActivity, this package) for a result, its options, and the readers of that
 * result. Only the members the app calls.
 */
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

class UCrop private constructor(source: Uri, destination: Uri) {

    private val extras = Bundle().apply {
        putParcelable(EXTRA_INPUT_URI, source)
        putParcelable(EXTRA_OUTPUT_URI, destination)
    }

    fun withAspectRatio(x: Float, y: Float): UCrop = apply {
        extras.putFloat(EXTRA_ASPECT_RATIO_X, x)
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, y)
    }

    fun withMaxResultSize(width: Int, height: Int): UCrop = apply {
        extras.putInt(EXTRA_MAX_SIZE_X, width)
        extras.putInt(EXTRA_MAX_SIZE_Y, height)
    }

    fun withOptions(options: Options): UCrop = apply { extras.putAll(options.optionBundle) }

    fun start(activity: Activity) {
        activity.startActivityForResult(Intent(activity, UCropActivity::class.java).putExtras(extras), REQUEST_CROP)
    }

    class Options {
        val optionBundle = Bundle()

        fun setCircleDimmedLayer(circle: Boolean) = optionBundle.putBoolean(EXTRA_CIRCLE_DIMMED_LAYER, circle)
        fun setShowCropFrame(show: Boolean) = optionBundle.putBoolean(EXTRA_SHOW_CROP_FRAME, show)
        fun setShowCropGrid(show: Boolean) = optionBundle.putBoolean(EXTRA_SHOW_CROP_GRID, show)
        fun setDimmedLayerColor(color: Int) = optionBundle.putInt(EXTRA_DIMMED_LAYER_COLOR, color)
        fun setCropFrameColor(color: Int) = optionBundle.putInt(EXTRA_CROP_FRAME_COLOR, color)
        fun setCropFrameStrokeWidth(width: Int) = optionBundle.putInt(EXTRA_CROP_FRAME_STROKE_WIDTH, width)
        fun setCropGridColor(color: Int) = optionBundle.putInt(EXTRA_CROP_GRID_COLOR, color)
        fun setCropGridStrokeWidth(width: Int) = optionBundle.putInt(EXTRA_CROP_GRID_STROKE_WIDTH, width)
        fun setAllowedGestures(scale: Int, rotate: Int, all: Int) =
            optionBundle.putIntArray(EXTRA_ALLOWED_GESTURES, intArrayOf(scale, rotate, all))
        fun setFreeStyleCropEnabled(enabled: Boolean) = optionBundle.putBoolean(EXTRA_FREE_STYLE_CROP, enabled)
        fun setToolbarColor(color: Int) = optionBundle.putInt(EXTRA_TOOL_BAR_COLOR, color)
        fun setToolbarWidgetColor(color: Int) = optionBundle.putInt(EXTRA_UCROP_WIDGET_COLOR_TOOLBAR, color)
        fun setToolbarTitle(title: String?) = optionBundle.putString(EXTRA_UCROP_TITLE_TEXT_TOOLBAR, title)
        fun setActiveControlsWidgetColor(color: Int) = optionBundle.putInt(EXTRA_UCROP_COLOR_CONTROLS_WIDGET_ACTIVE, color)
        fun setCompressionQuality(quality: Int) = optionBundle.putInt(EXTRA_COMPRESSION_QUALITY, quality)
        fun setHideBottomControls(hide: Boolean) = optionBundle.putBoolean(EXTRA_HIDE_BOTTOM_CONTROLS, hide)
    }

    companion object {
        const val REQUEST_CROP = 69
        const val RESULT_ERROR = 96

        private const val PREFIX = "com.yalantis.ucrop"
        const val EXTRA_INPUT_URI = "$PREFIX.InputUri"
        const val EXTRA_OUTPUT_URI = "$PREFIX.OutputUri"
        const val EXTRA_ERROR = "$PREFIX.Error"
        const val EXTRA_ASPECT_RATIO_X = "$PREFIX.AspectRatioX"
        const val EXTRA_ASPECT_RATIO_Y = "$PREFIX.AspectRatioY"
        const val EXTRA_MAX_SIZE_X = "$PREFIX.MaxSizeX"
        const val EXTRA_MAX_SIZE_Y = "$PREFIX.MaxSizeY"
        const val EXTRA_CIRCLE_DIMMED_LAYER = "$PREFIX.CircleDimmedLayer"
        const val EXTRA_SHOW_CROP_FRAME = "$PREFIX.ShowCropFrame"
        const val EXTRA_SHOW_CROP_GRID = "$PREFIX.ShowCropGrid"
        const val EXTRA_DIMMED_LAYER_COLOR = "$PREFIX.DimmedLayerColor"
        const val EXTRA_CROP_FRAME_COLOR = "$PREFIX.CropFrameColor"
        const val EXTRA_CROP_FRAME_STROKE_WIDTH = "$PREFIX.CropFrameStrokeWidth"
        const val EXTRA_CROP_GRID_COLOR = "$PREFIX.CropGridColor"
        const val EXTRA_CROP_GRID_STROKE_WIDTH = "$PREFIX.CropGridStrokeWidth"
        const val EXTRA_ALLOWED_GESTURES = "$PREFIX.AllowedGestures"
        const val EXTRA_FREE_STYLE_CROP = "$PREFIX.FreeStyleCrop"
        const val EXTRA_TOOL_BAR_COLOR = "$PREFIX.ToolbarColor"
        const val EXTRA_UCROP_WIDGET_COLOR_TOOLBAR = "$PREFIX.UcropToolbarWidgetColor"
        const val EXTRA_UCROP_TITLE_TEXT_TOOLBAR = "$PREFIX.UcropToolbarTitleText"
        const val EXTRA_UCROP_COLOR_CONTROLS_WIDGET_ACTIVE = "$PREFIX.UcropColorControlsWidgetActive"
        const val EXTRA_COMPRESSION_QUALITY = "$PREFIX.CompressionQuality"
        const val EXTRA_HIDE_BOTTOM_CONTROLS = "$PREFIX.HideBottomControls"

        @JvmStatic
        fun of(source: Uri, destination: Uri): UCrop = UCrop(source, destination)

        @JvmStatic
        fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT_URI)

        @JvmStatic
        fun getError(result: Intent): Throwable? = result.getSerializableExtra(EXTRA_ERROR) as Throwable?
    }
}
