package com.melnobex.qifo.model

// 接口返回的整体结构
data class MemoryPayResponseBean(
    var modal_title: String?,
    var modal_sub_title: String?,
    var modal_desc: String?,
    var plans: List<MemoryPayPlanBean>?,
    var pay_types: List<PayTypeBean>?,
    var buy_btn_text: String?
)
