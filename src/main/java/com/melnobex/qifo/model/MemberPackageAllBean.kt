/*
 * Groups the coin, banner and package lists; Gson fills packageList from the JSON key "package".
 */
package com.melnobex.qifo.model

import com.google.gson.annotations.SerializedName as JsonKey

data class MemberPackageAllBean(val coin: List<MemberPackageBean>, val banner: List<MemberPackageBean>, @field:JsonKey(value = "package") val packageList: List<MemberPackageBean>)
