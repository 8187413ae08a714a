package com.melnobex.qifo.widget

import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** An image in the text, centred on the line. */
internal class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable, ALIGN_CENTER)
