/*
 * Describes how one intimacy stage is drawn: drawable resource names are built from stageIndex,
 * and each color getter parses its hex string again on every read instead of caching.
 * Color.parseColor throws IllegalArgumentException on a malformed string, so bad hex fails when a
 * getter is read, not at construction.
 */
package com.melnobex.qifo.model

import android.graphics.Color

/**
 * 亲密度等级UI模型
 */
data class IntimacyLevelUI(
    val stageIndex: Int,          // 阶段索引
    val stageName: String,        // 阶段名称
    val tagTitle: String,         // 等级标题
    val tagColorHex: String,      // 标签颜色
    val desc: String,             // 描述文案
    val progressArcStartHex: String, // 进度弧起始颜色
    val progressArcEndHex: String,   // 进度弧结束颜色
    val btnStartHex: String,         // 按钮起始颜色
    val btnEndHex: String,           // 按钮结束颜色
    val cardBgHex: String            // 卡片背景色
) {
    // 通过 stageIndex 动态获取资源名
    val bgResName: String get() = "lv_bg0$stageIndex"
    /**
     * The 0 is literal, so stageIndex 3 gives lv_ico_tittle03 and 12 gives lv_ico_tittle012.
     */
    val tittleResName: String get() = "lv_ico_tittle0$stageIndex"
    val heartResName: String get() = "lv_ico_heart0$stageIndex"
    val pointResName: String get() = "lv_ico_point0$stageIndex"

    // 转换颜色Hex为Int
    val tagColor: Int get() = Color.parseColor(tagColorHex)
    val progressArcStartColor: Int get() = Color.parseColor(progressArcStartHex)
    val progressArcEndColor: Int get() = Color.parseColor(progressArcEndHex)
    val btnStartColor: Int get() = Color.parseColor(btnStartHex)
    val btnEndColor: Int get() = Color.parseColor(btnEndHex)
    /**
     * Parsed from cardBgHex, whereas cardBgColor below ignores cardBgHex and reuses tagColor's
     * RGB.
     */
    val cardBgColorInt: Int get() = Color.parseColor(cardBgHex)

    // 标签颜色加上约30%的透明度
    val cardBgColor: Int
        get() = Color.argb(77, Color.red(tagColor), Color.green(tagColor), Color.blue(tagColor))

    val tagStartColorHex: String
        get() = tagColorHex
    /**
     * For "#FF6A88" this yields "00FF6A88", the same RGB with alpha 00 and no leading #.
     */
    val tagEndColorHex: String
        get() = "00${tagColorHex.removePrefix("#")}"
}
