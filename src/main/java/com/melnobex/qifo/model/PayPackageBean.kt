/*
 * Holds one package with price strings, a Long space and an isSelect flag; only type, simple_desc,
 * text_show, name, desc and text_list are nullable.
 */
package com.melnobex.qifo.model

data class PayPackageBean(
         val id: String,
         val type: Int?,
         var new_money: String,
         var original_price: String,
         var price: String,
         var old_money: String,
         var space: Long,
         val desc1: String,
         val simple_desc: String?,
         val text_show: String?,
         var icon: String,
         val is_continuous: String,
         var name: String?,
         var isSelect:Boolean,
         val desc: String?,
         val text_list: List<String>?
)
