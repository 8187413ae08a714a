/*
 * Derives the AES key used by StrInterceptor by hashing seed, device machine code and
 * StringProvider.testStr, concatenated in that order, as UTF-8 with SHA-256. The same seed on the
 * same device always yields the same key. bytesToHex renders bytes as lowercase hex.
 */
package com.lanberia.common.net.test

import android.content.Context
import app.device.DeviceIdProvider
import java.security.MessageDigest
import java.util.Locale

object StringTestProvider {
    /**
     * 核心：生成 AES key（byte[]）
     * seed + deviceId + [dynamic testStr]
     */
    fun strTest(
        context: Context,
        seed: String
    ): ByteArray {

        val input = seed +
                DeviceIdProvider.getMachineCode(context) +
                StringProvider.testStr

        val digest = MessageDigest.getInstance("SHA-256")

        val hash = digest.digest(
            input.toByteArray(Charsets.UTF_8)
        )

        // SHA-256 output is 32 bytes, so this copies the whole hash and the key is sized for
        // AES-256.
        return hash.copyOfRange(0, 32)
    }

    /**
     * 字节转小写十六进制文本
     */
    fun bytesToHex(bytes: ByteArray): String {
        val hex = CharArray(bytes.size * 2)
        val hexArray = "0123456789ABCDEF"
        for (i in bytes.indices) {
            val v = bytes[i].toInt() and 0xFF
            // The high nibble comes first, so byte 0xAB becomes "AB" and then "ab" after
            // lowercasing.
            hex[i * 2] = hexArray[v ushr 4]
            hex[i * 2 + 1] = hexArray[v and 0x0F]
        }
        return String(hex).lowercase(Locale.ROOT)
    }
}
