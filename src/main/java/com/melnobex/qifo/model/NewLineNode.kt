package com.melnobex.qifo.model

/**
 * A singleton RichNode subtype, so every reference points to one shared instance.
 */
object NewLineNode : RichNode()
