package com.melnobex.qifo.widget.banner

import com.melnobex.qifo.databinding.ItemScriptBannerBinding
import com.melnobex.qifo.model.ScriptBean
import com.zhpan.bannerview.BaseViewHolder

/**
 * BaseViewHolder 实现，持有剧本 Banner 每一项的 [ItemScriptBannerBinding]。
 */
class ViewBindingViewHolder(val viewBinding: ItemScriptBannerBinding) :
    BaseViewHolder<ScriptBean>(viewBinding.root) {
}
