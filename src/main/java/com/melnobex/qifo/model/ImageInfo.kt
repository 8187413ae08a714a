/*
 * Pairs a local uri string with the network URL of one image.
 */
package com.melnobex.qifo.model

data class ImageInfo(
        val uri: String,
        val networkUrl: String
)
