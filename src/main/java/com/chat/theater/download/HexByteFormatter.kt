package com.chat.theater.download

/**
 * Formats a byte as two lowercase hex digits.
 */
object HexByteFormatter : (Byte) -> CharSequence {
    override fun invoke(value: Byte): CharSequence {
        return String.format("%02x", value)
    }
}
