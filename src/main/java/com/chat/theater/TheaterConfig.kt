/*
 * Serializable value holding the API base and CDN root that the SDK uses, with a builder for Java
 * callers. The constructor keeps values as given. The builder replaces a blank cdnRootBase with
 * DEFAULT_CDN_ROOT. Both read the default at the moment they run, because it is a mutable
 * companion var.
 */
package com.chat.theater

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Theater SDK 配置（API 与 CDN 根地址由宿主显式传入）。
 *
 * [cdnRootBase] 为 H5 静态资源等的根路径前缀；未显式传入或传入空白时使用 [DEFAULT_CDN_ROOT]。
 *
 * ### Java 调用示例（Builder）
 * ```java
 * TheaterConfig config = TheaterConfig.builder()
 *     .apiBase("https://api.example.com/")
 *     // 省略 cdnRootBase，将使用 TheaterConfig.Companion.getDEFAULT_CDN_ROOT()
 *     .build();
 * ```
 *
 * ### Kotlin 调用示例
 * ```kotlin
 * val config = TheaterConfig(
 *     apiBase = "https://api.example.com/",
 *     cdnRootBase = "https://cdn.example.com/"
 * )
 * // 或使用默认 CDN：TheaterConfig(apiBase = "https://api.example.com/")
 * ```
 */
@Keep
data class TheaterConfig(
    val apiBase: String,
    val cdnRootBase: String = DEFAULT_CDN_ROOT
) : Serializable {
    @Keep
    class Builder {
        /**
         * build passes this through unchanged, with no blank check.
         */
        private var apiBase: String = ""
        private var cdnRootBase: String = DEFAULT_CDN_ROOT

        fun apiBase(value: String) = apply { apiBase = value }
        fun cdnRootBase(value: String) = apply { cdnRootBase = value }

        fun build(): TheaterConfig {
            // Blank includes whitespace only, e.g. "  " becomes DEFAULT_CDN_ROOT.
            val cdn = if (cdnRootBase.isBlank()) DEFAULT_CDN_ROOT else cdnRootBase
            return TheaterConfig(
                apiBase = apiBase,
                cdnRootBase = cdn
            )
        }
    }

    companion object {
        /**
         * 未传入或空白 cdnRootBase 时使用的默认 CDN 根地址。
         */
        var DEFAULT_CDN_ROOT: String = "https://static.sample-cdn.example/"

        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
