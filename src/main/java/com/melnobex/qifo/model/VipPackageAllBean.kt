/*
 * Gson-mapped bundle of VIP lists and a banner, where the JSON key "package" is read into
 * packageList through @SerializedName.
 */
package com.melnobex.qifo.model

import com.google.gson.annotations.SerializedName

data class VipPackageAllBean(
    val tips: List<VipPowerBean>?,
    @SerializedName("package")
    val packageList: List<VipPackageBean>?,
    val coin: List<MemberPackageBean>,
    val middle_banner: MemberPackageBean?,
)
