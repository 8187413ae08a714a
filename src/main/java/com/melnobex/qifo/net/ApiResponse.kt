/*
 * A shorter name in this package for the common BaseResponse, with the same type parameter.
 */
package com.melnobex.qifo.net

typealias ApiResponse<T> = com.lanberia.common.net.data.BaseResponse<T>
