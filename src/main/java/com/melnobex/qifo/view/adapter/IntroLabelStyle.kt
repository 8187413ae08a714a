package com.melnobex.qifo.view.adapter

import android.graphics.Color
import com.lanberia.resource.R
import com.melnobex.qifo.widget.TextNodeScope

/** Styling for the intro label span — bold, light color, with an intro icon. */
object IntroLabelStyle : (TextNodeScope) -> Unit {

    override fun invoke(text: TextNodeScope) {
        with(text) {
            bold = true
            textColor = Color.parseColor("#E3E3E3")
            textSize = 14.sp
            drawableLeft = R.mipmap.chat_ico_intro
            drawablePadding = 4.dp
        }
    }
}
