/*
 * Wraps a nullable list of CreateOrderBean entries under a backquoted `package` property.
 */
package com.melnobex.qifo.model

data class PackageInfoBean(
        var `package`: List<CreateOrderBean>?
)
