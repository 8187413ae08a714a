package com.melnobex.qifo.view

import android.view.View
import android.widget.EditText
import android.widget.ImageView

// 输入区：输入框 + 方括号按钮 + 右侧分割视图（可为 null）+ 发送按钮 + 底部视图。
data class InputGroup(
    val etContent: EditText,
    val ivBracket: ImageView,
    val viewRightSplit: View?,
    val ivSend: View,
    val viewBootom: View,
)
