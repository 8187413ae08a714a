/*
 * A RichNode that holds a drawable resource id.
 */
package com.melnobex.qifo.model

import androidx.annotation.DrawableRes

class ImageNode(
        @DrawableRes val resId: Int
) : RichNode()
