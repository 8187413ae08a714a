package com.melnobex.qifo.widget.banner

import com.melnobex.qifo.databinding.ItemRoleDetailBannerBinding
import com.melnobex.qifo.model.SimulatorRoleBean
import com.zhpan.bannerview.BaseViewHolder

/**
 * desc   : 角色详情页 ViewHolder
 */
class RoleDetailViewHolder(val viewBinding: ItemRoleDetailBannerBinding) :
    BaseViewHolder<SimulatorRoleBean>(viewBinding.root)
