/*
 * Holds one TalkSettingDialog.Builder, so it can be passed around as a single value.
 */
package com.melnobex.qifo.view

import com.melnobex.qifo.widget.dialog.TalkSettingDialog

data class DrawerGroup(
    val dialog: TalkSettingDialog.Builder,
)
