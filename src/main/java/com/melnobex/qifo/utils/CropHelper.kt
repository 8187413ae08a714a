/*
 * Starts the uCrop screen for two fixed shapes and turns its result into callbacks. Each start
 * method writes to a named file in the activity's cache directory, using its own options builder.
 * The same activity must forward its activity result to handleCropResult to receive the output Uri
 * or the error.
 */
package com.melnobex.qifo.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import androidx.core.content.ContextCompat
import com.lanberia.common.R
import com.yalantis.ucrop.UCrop
import java.io.File

object CropHelper {

    fun startSquareCrop(activity: Activity, sourceUri: Uri, fileName: String) {
        // The output lands in cacheDir, which the system may clear, so it is not lasting storage.
        val destUri = Uri.fromFile(File(activity.cacheDir, fileName))
        val options = createAvatarOptions(activity)
        // Square avatar crop, downscaled to at most 512x512 pixels.
        UCrop.of(sourceUri, destUri)
            .withAspectRatio(1f, 1f)
            .withMaxResultSize(512, 512)
            .withOptions(options)
            .start(activity)
    }

    fun startPortraitCrop(activity: Activity, sourceUri: Uri, fileName: String) {
        val destUri = Uri.fromFile(File(activity.cacheDir, fileName))
        val options = createBackgroundOptions(activity)
        // Fixed 9:16 portrait crop, capped at 1080x1920 pixels.
        UCrop.of(sourceUri, destUri)
            .withAspectRatio(9f, 16f)
            .withMaxResultSize(1080, 1920)
            .withOptions(options)
            .start(activity)
    }

    fun handleCropResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        onSuccess: (Uri) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Success needs both the uCrop request code and RESULT_OK, while the error branch checks
        // only the result code. data must be non-null whenever either branch matches. A null Uri
        // or error, a cancellation and any other request code all invoke neither callback.
        when {
            requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK -> {
                val resultUri = UCrop.getOutput(data!!)
                if (resultUri != null) {
                    onSuccess(resultUri)
                }
            }
            resultCode == UCrop.RESULT_ERROR -> {
                val error = UCrop.getError(data!!)
                if (error != null) {
                    onError(error)
                }
            }
        }
    }

    /**
     * Hides the rectangular frame and grid, and dims everything outside a circle. Free-style
     * cropping is off, so the 1:1 ratio from startSquareCrop holds.
     */
    fun createAvatarOptions(context: Context): UCrop.Options {
        return UCrop.Options().apply {
            setCircleDimmedLayer(true)
            setShowCropFrame(false)
            setShowCropGrid(false)
            setDimmedLayerColor(Color.argb(180, 0, 0, 0))
            setCropFrameColor(Color.WHITE)
            setCropFrameStrokeWidth(4)

            setAllowedGestures(1, 2, 1)
            setFreeStyleCropEnabled(false)

            setToolbarColor(ContextCompat.getColor(context, R.color.common_color_ff9d8b))
            setToolbarWidgetColor(ContextCompat.getColor(context, R.color.common_color_ffffff))
            setToolbarTitle("裁剪头像")

            setActiveControlsWidgetColor(Color.WHITE)

            setCompressionQuality(85)
            setHideBottomControls(false)
        }
    }

    /**
     * Shows a white frame and grid over the crop area and keeps the 9:16 ratio fixed. Compression
     * quality is 90, higher than the avatar's 85.
     */
    fun createBackgroundOptions(context: Context): UCrop.Options {
        return UCrop.Options().apply {
            setShowCropFrame(true)
            setShowCropGrid(true)
            setCropGridColor(Color.WHITE)
            setCropGridStrokeWidth(1)

            setAllowedGestures(1, 2, 3)
            setFreeStyleCropEnabled(false)

            setCropFrameColor(Color.WHITE)
            setCropFrameStrokeWidth(3)

            setToolbarColor(ContextCompat.getColor(context, R.color.common_color_ff9d8b))
            setToolbarWidgetColor(ContextCompat.getColor(context, R.color.common_color_ffffff))
            setToolbarTitle("裁剪背景")

            setCompressionQuality(90)
            setHideBottomControls(false)
        }
    }
}
