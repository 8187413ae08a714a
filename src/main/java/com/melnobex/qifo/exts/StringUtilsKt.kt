package com.melnobex.qifo.exts

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 折叠连续换行：
 * 1. 用 Regex 一次性把多余的 \n 合并成 1 行；
 * 2. 再 trim() 头尾空白/换行。
 *
 * @return 处理后的字符串
 */
fun String?.collapseNewlines(): String {
    if (isNullOrEmpty()) return ""
    // \r?\n 兼容 Windows 换行符，+ 表示合并连续多行
    return this.replace(Regex("(\\r?\\n)+"), "\n").trim()
}

/**
 * 将数字字符串转换为“最简显示”格式，避免科学计数、自动去除尾部多余 0。
 * 比如：
 *  - "1.2300" -> "1.23"
 *  - "1.0000" -> "1"
 *  - "1.2E+3" -> "1200"
 *  - "0.0000" -> "0"
 *  - "abc"    -> "0"（非法输入兜底）
 *
 * 特别说明：
 *  - 使用 BigDecimal 解析可保持高精度且避免浮点误差；
 *  - stripTrailingZeros 会把尾部多余 0 去除，但 1E+2 会映射为 "100"（不会回退到科学计数）；
 *  - toPlainString 确保输出不包含 E/科学计数。
 */
fun String?.toPlainNumberString(): String {
    if (this.isNullOrBlank()) return "0"
    return try {
        BigDecimal(this.trim()).stripTrailingZeros().toPlainString()
    } catch (_: Exception) {
        // 非法数字（如 "abc"）兜底
        "0"
    }
}

/**
 * 时间转换函数
 * 将日期时间格式从 "yyyy-MM-dd HH:mm:ss" 转换为 "yyyy/MM/dd HH:mm" 格式。
 *
 * @receiver 输入的时间字符串，格式为 "yyyy-MM-dd HH:mm:ss"
 * @return 转换后的时间字符串，格式为 "yyyy/MM/dd HH:mm"
 * @throws ParseException 如果输入字符串与原始格式不匹配
 */
fun String.convertDateTimeFormat(): String {
    val originalFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    val targetFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
    val streamTime = originalFormat.parse(this)!!
    return targetFormat.format(streamTime)
}

/**
 * 判断字符串是否非空且不等于 "0"
 * 返回 true 表示既不是 null，也不是空串，更不是 "0"
 */
fun String?.isNotEmptyNorZero(): Boolean {
    return !isNullOrEmpty() && this != "0"
}
