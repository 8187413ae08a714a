package action

import com.lanberia.base.R

/** Window animation styles for dialogs. */
object AnimAction {
    /** The system's default animation. */
    const val ANIM_DEFAULT = -1

    /** No animation. */
    const val ANIM_EMPTY = 0

    val ANIM_SCALE = R.style.ScaleAnimStyle
    val ANIM_IOS = R.style.IOSAnimStyle
    val ANIM_TOAST = android.R.style.Animation_Toast
    val ANIM_TOP = R.style.TopAnimStyle
    val ANIM_BOTTOM = R.style.BottomAnimStyle
    val ANIM_LEFT = R.style.LeftAnimStyle
    val ANIM_RIGHT = R.style.RightAnimStyle

    // the names the dialogs use
    const val DEFAULT = ANIM_DEFAULT
    val BOTTOM = ANIM_BOTTOM
    val DIALOG = ANIM_SCALE
    val DIALOG_ANIM = ANIM_SCALE
    val STYLE_5 = ANIM_SCALE
}
