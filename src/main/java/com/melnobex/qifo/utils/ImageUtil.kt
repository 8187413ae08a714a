/*
 * Turns QR content and on-screen views into bitmaps and writes bitmaps into the shared image
 * collection. createQrCode encodes at the smallest size, crops to the dark modules and scales them
 * by a whole-number factor into a square bitmap with a black outer frame. saveViewAsImage finds
 * the view, then calls captureView and then saveBitmapToGallery. It recycles the bitmap after
 * saving and reports the result through the optional callback.
 */
package com.melnobex.qifo.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import com.google.zxing.BarcodeFormat as CodeFormat
import com.google.zxing.EncodeHintType as EncodeHint
import com.melnobex.qifo.utils.CaptureCallback
import com.google.zxing.qrcode.QRCodeWriter as CodeWriter

object ImageUtil {
    fun createQrCode(content: String, size: Int, margin: Int, padding: Int): Bitmap {
        val hints = hashMapOf<EncodeHint, Any>().apply {
            put(EncodeHint.MARGIN, 0)
            put(EncodeHint.CHARACTER_SET, "UTF-8")
        }
        // Asking for a 1x1 size with margin 0 makes the writer return the matrix at its natural
        // module count, so each cell is one module and all scaling is done below.
        val bitMatrix = CodeWriter().encode(content, CodeFormat.QR_CODE, 1, 1, hints)

        val width = bitMatrix.width
        val height = bitMatrix.height
        var left = width
        var top = height
        var right = 0
        var bottom = 0

        // Finds the bounding box of set cells; if none are set, left stays at width and right at
        // 0, so tightWidth is not positive and the check below throws.
        for (x in 0 until width) {
            for (y in 0 until height) {
                if (bitMatrix.get(x, y)) {
                    if (x < left) left = x
                    if (y < top) top = y
                    if (x > right) right = x
                    if (y > bottom) bottom = y
                }
            }
        }

        val tightWidth = right - left + 1
        if (tightWidth <= 0) throw IllegalStateException("QR code generation failed")

        // Example: size 300, margin 10 and padding 20 give drawSize 240. A 25-module code gets
        // moduleSize 9 by integer division, actualDrawSize 225, and drawOffset 30 + 7 = 37, which
        // centres the code.
        val totalMargin = margin + padding
        val drawSize = size - (margin + padding) * 2
        val moduleSize = drawSize / tightWidth
        val actualDrawSize = moduleSize * tightWidth  // 实际占用的大小
        val drawOffset = totalMargin + (drawSize - actualDrawSize) / 2   // 居中偏移（上下左右等量）

        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        val paint = Paint().apply {
            color = Color.BLACK
            isAntiAlias = false
        }
        val paintWhite = Paint().apply {
            color = Color.WHITE
            isAntiAlias = false
        }

        // Fills the whole bitmap black, then draws a white square inset by margin, so margin
        // becomes a black frame and padding becomes white space around the modules.
        canvas.drawColor(Color.BLACK)
        canvas.drawRect(margin.toFloat(), margin.toFloat(), (size - margin).toFloat(), (size - margin).toFloat(), paintWhite)

        // Only dark modules are drawn, each as a moduleSize square shifted by drawOffset;
        // anti-aliasing is off so module edges stay sharp.
        for (moduleX in 0 until tightWidth) {
            for (moduleY in 0 until tightWidth) {
                if (bitMatrix.get(left + moduleX, top + moduleY)) {
                    canvas.drawRect(
                        (moduleX * moduleSize + drawOffset).toFloat(),
                        (moduleY * moduleSize + drawOffset).toFloat(),
                        (moduleX * moduleSize + drawOffset + moduleSize).toFloat(),
                        (moduleY * moduleSize + drawOffset + moduleSize).toFloat(),
                        paint
                    )
                }
            }
        }
        return bitmap
    }

    /**
     * A view that has not been laid out is measured with UNSPECIFIED specs, so it takes its
     * content size, and then it is laid out at the origin before drawing.
     */
    fun captureView(view: View): Bitmap {
        // 确保view已经测量和布局
        if (view.width == 0 || view.height == 0) {
            val specWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val specHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(specWidth, specHeight)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }

        // 创建Bitmap
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // 绘制view到Canvas
        view.draw(canvas)

        return bitmap
    }

    /**
     * 将Bitmap保存到相册
     */
    fun saveBitmapToGallery(context: Context, bitmap: Bitmap, fileName: String): Uri? {
        val resolver = context.contentResolver
        // From Android Q the primary external volume URI is used; older versions use the shared
        // external content URI.
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            // IS_PENDING 1 hides the new entry from other apps while the PNG is written; it is
            // reset to 0 once the write completes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }

        // A null insert result makes the function return null; if writing throws, the inserted row
        // is deleted and null is returned so no empty entry is left behind.
        return resolver.insert(collection, contentValues)?.also { uri ->
            try {
                resolver.openOutputStream(uri)?.use { outputStream ->
                    bitmap.compress(
                        Bitmap.CompressFormat.PNG,
                        100,
                        outputStream
                    )
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    contentValues.clear()
                    contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                    resolver.update(uri, contentValues, null, null)
                }
            } catch (e: Exception) {
                resolver.delete(uri, null, null)
                return null
            }
        }
    }

    /**
     * 完整的截图并保存流程
     */
    fun saveViewAsImage(
        context: Context,
        rootView: View,
        viewId: Int,
        fileName: String = "poster_${System.currentTimeMillis()}.png",
        callback: CaptureCallback? = null
    ) {
        // 1. 查找要截图的View
        val targetView = rootView.findViewById<View>(viewId)
        // A missing view reports failure with a null URI and captures nothing.
        if (targetView == null) {
            callback?.invoke(false, null)
            return
        }

        // 2. 截图
        val bitmap = captureView(targetView)

        // 3. 保存到相册
        val uri = saveBitmapToGallery(context, bitmap, fileName)

        // 4. 回收Bitmap
        bitmap.recycle()

        // 5. 回调结果
        callback?.invoke(uri != null, uri)
    }
}
