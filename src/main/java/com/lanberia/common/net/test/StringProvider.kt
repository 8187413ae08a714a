/*
 * Holds an int table that is XOR-decoded with 0x3A once, lazily and under a lock, into testStr,
 * which StringTestProvider appends to its key input.
 */
package com.lanberia.common.net.test

object StringProvider {

    /**
     * 混淆后的字节（占位值）
     */

    private val data = intArrayOf(
        0, 0, 0, 0, 0, 0, 0, 0
    )

    /**
     * 延迟解密（只解密一次）
     */
    val testStr: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {

        val result = CharArray(data.size)

        for (i in data.indices) {
            result[i] = (data[i] xor 0x3A).toChar()
        }

        String(result)
    }
}
