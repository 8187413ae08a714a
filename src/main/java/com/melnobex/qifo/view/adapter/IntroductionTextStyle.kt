/*
 * Styles the introduction label as bold 14sp text with an intro icon mapped for the chat mode and
 * 4dp icon padding, in a grey picked by theme.
 */
package com.melnobex.qifo.view.adapter

import android.graphics.Color
import com.lanberia.resource.R
import com.melnobex.qifo.utils.ChatModeStyler
import com.melnobex.qifo.widget.TextNodeScope

object IntroductionTextStyle : (TextNodeScope) -> Unit {
    override fun invoke(richCell: TextNodeScope) {
        with(richCell) {
            bold = true
            textColor = Color.parseColor(
                when (ChatModeStyler.isThemed()) {
                    true -> "#DCDCDC"
                    false -> "#E3E3E3"
                }
            )
            textSize = 14.sp
            drawableLeft = ChatModeStyler.mapIconRes(R.mipmap.chat_ico_intro)
            drawablePadding = 4.dp
        }
    }
}
