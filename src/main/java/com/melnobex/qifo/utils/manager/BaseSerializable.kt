package com.melnobex.qifo.utils.manager

import java.io.Serializable

/** A stored task record, kept by AppStorage in maps by task key. */
open class BaseSerializable : Serializable
