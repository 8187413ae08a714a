/*
 * Defines a RichNode subtype whose only own state is an immutable integer dp.
 */
package com.melnobex.qifo.model

class SpaceNode(val dp: Int) : RichNode()
