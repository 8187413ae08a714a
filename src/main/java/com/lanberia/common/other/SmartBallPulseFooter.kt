package com.lanberia.common.other

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.lanberia.common.R
import com.scwang.smart.refresh.footer.BallPulseFooter

/** The list footer: SmartRefreshLayout's pulsing balls in the app's accent colour. */
class SmartBallPulseFooter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BallPulseFooter(context, attrs) {
    init {
        setAnimatingColor(ContextCompat.getColor(context, R.color.common_accent_color))
    }
}
