package com.melnobex.qifo.model

import com.google.gson.annotations.SerializedName as I000O

data class VipPackageAllBean(
    val tips: List<VipPowerBean>?,
    @I000O("package")
    val packageList: List<VipPackageBean>?,
    val coin: List<MemberPackageBean>,
    val middle_banner: MemberPackageBean?,
)
