/*
 * Decrypts Base64 ciphertext with AES/CBC/PKCS5Padding and reports the outcome in a DecryptResult
 * instead of throwing. The result is either success with UTF-8 text or failure carrying the
 * Throwable. The IV and ciphertext lengths are checked before a Cipher is created, and the key's
 * length decides the AES variant.
 */
package com.lanberia.common.net.test

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object TestUtil {

    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    data class DecryptResult(
        val success: Boolean,
        val plainText: String? = null,
        val error: Throwable? = null
    )

    fun decryptSafely(
        base64Cipher: String?,
        base64Iv: String,
        key: ByteArray
    ): DecryptResult {

        return try {

            // NO_WRAP decoding; malformed Base64 throws IllegalArgumentException, which the outer
            // catch turns into a failed result.
            val cipherBytes = Base64.decode(base64Cipher, Base64.NO_WRAP)
            val ivBytes = Base64.decode(base64Iv, Base64.NO_WRAP)

            // ===== IV 校验 =====
            if (ivBytes.size != 16) {
                return DecryptResult(
                    false,
                    error = IllegalArgumentException("IV length != 16")
                )
            }

            // ===== 密文 16 对齐校验 =====
            if (cipherBytes.size % 16 != 0) {
                // Ciphertext must be whole 16-byte blocks: 48 bytes passes, 50 fails here without
                // touching the cipher.
                return DecryptResult(
                    false,
                    error = IllegalArgumentException("Cipher length not multiple of 16")
                )
            }

            val cipher = Cipher.getInstance(TRANSFORMATION)
            val secretKey = SecretKeySpec(key, "AES")
            val iv = IvParameterSpec(ivBytes)

            cipher.init(
                Cipher.DECRYPT_MODE,
                secretKey,
                iv
            )

            // A wrong key or IV usually surfaces here as a padding exception, which is caught
            // below.
            val plainBytes = cipher.doFinal(cipherBytes)

            DecryptResult(
                true,
                String(plainBytes, Charsets.UTF_8)
            )

        } catch (e: Throwable) {

            // Catches Throwable, so any error raised inside the block is also returned as a
            // failure rather than propagated.
            DecryptResult(
                false,
                error = e
            )
        }
    }
}
