/*
 * Shows the roles of a bottom sheet and tracks who fills each one: open, me, or an agent. State
 * lives in two maps keyed by the role's id, or its name when the id is null. setData clears both
 * maps and marks the first playable role as MYSELF. setRoleState changes one entry and redraws
 * every row, and bind reads the maps to draw each row and passes clicks on to the three callbacks.
 * The getters read the same maps in list order to build what is submitted. setData must run before
 * setRoleState, because it clears every earlier assignment.
 */
package com.melnobex.qifo.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import device.DensityUtils
import app.device.SessionManager
import com.bumptech.glide.load.resource.bitmap.CircleCrop as CircleTransform
import com.bumptech.glide.Glide as ImageLoader
import com.lanberia.common.adapter.AppAdapter
import com.lanberia.resource.R.mipmap
import com.google.android.material.imageview.ShapeableImageView
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.melnobex.qifo.R
import com.melnobex.qifo.model.AgentInfo
import com.melnobex.qifo.model.SimulatorRoleBean
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.widget.TopCropImageView

/**
 * 角色选择BottomSheet - 角色列表适配器
 * 角色状态: 空缺/我自己/智能体  按钮: 邀请角色/更换角色/我来扮演
 */
class SheetRoleSelectAdapter(context: Context) : AppAdapter<SimulatorRoleBean>(context) {

    /** 每个 roleId 当前的状态 */
    private val roleStates = mutableMapOf<String, RoleState>()
    /** AGENT 填充了哪个智能体信息 (roleId -> agentInfo) */
    private val agentInfos = mutableMapOf<String, AgentInfo>()

    /** 邀请/更换角色回调 */
    var onLeftClick: ((SimulatorRoleBean, String, RoleState) -> Unit)? = null
    /** 我来扮演回调 */
    var onRightClick: ((SimulatorRoleBean, String, RoleState) -> Unit)? = null
    /** 删除(取消智能体)回调 */
    var onDeleteClick: ((SimulatorRoleBean, String, RoleState) -> Unit)? = null

    /** 已参与人数(非空缺) */
    val joinedCount: Int get() = roleStates.values.count { it != RoleState.EMPTY }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder()

    /**
     * Both maps are cleared before the new list is stored, so states from an earlier list never
     * carry over to roles that share a key.
     */
    override fun setData(data: MutableList<SimulatorRoleBean>?) {
        roleStates.clear()
        agentInfos.clear()
        // Only the first role with playable == true starts as MYSELF, and a null playable counts
        // as false. If that role has neither id nor name, its key is empty and no role is marked.
        data?.firstOrNull { it.playable == true }?.let {
            // Every method here uses this key rule (id, else name, else empty). A role whose id
            // and name are both null cannot hold any state.
            val id = it.id ?: it.name ?: ""
            if (id.isNotEmpty()) roleStates[id] = RoleState.MYSELF
        }
        super.setData(data)
    }

    /**
     * 设置角色状态
     */
    fun setRoleState(roleId: String, state: RoleState, agentInfo: AgentInfo? = null) {
        // Keeps at most one MYSELF. Example: if r1 is MYSELF and setRoleState("r2", MYSELF) runs,
        // r1 becomes EMPTY before r2 is set.
        if (state == RoleState.MYSELF) {
            roleStates.forEach { (id, s) ->
                if (id != roleId && s == RoleState.MYSELF) roleStates[id] = RoleState.EMPTY
            }
        }
        roleStates[roleId] = state
        // AGENT with a null agentInfo keeps any agent already stored for that role. Every other
        // state drops the stored agent.
        if (state == RoleState.AGENT && agentInfo != null) {
            agentInfos[roleId] = agentInfo
        } else if (state != RoleState.AGENT) {
            agentInfos.remove(roleId)
        }
        // The whole list is redrawn because moving MYSELF can change a second row as well.
        notifyDataSetChanged()
    }

    /**
     * 获取所有 AGENT 分配的 "roleId|agentId" 列表，逗号分隔
     */
    fun getAgentRolePairs(): String {
        // Walks the adapter's list, not the map, so the output follows list order. Example: r1
        // AGENT with agent a7, r2 EMPTY, r3 AGENT with agent a9 gives "r1|a7,r3|a9". An AGENT role
        // without an agent id is skipped, and an empty list gives "".
        val pairs = ArrayList<String>()
        for (role in getData()) {
            val roleId = role.id ?: role.name ?: ""
            if (roleId.isEmpty()) continue
            val state = roleStates[roleId] ?: continue
            if (state == RoleState.AGENT) {
                val agentId = agentInfos[roleId]?.id
                if (!agentId.isNullOrEmpty()) {
                    pairs.add("$roleId|$agentId")
                }
            }
        }
        return pairs.joinToString(",")
    }

    /**
     * 获取已分配的智能体 agentId 列表，可排除某个 roleId
     */
    fun getAgentIdsExcept(excludeRoleId: String?): List<String> {
        // Same walk as getAgentRolePairs, but it returns bare agent ids and skips excludeRoleId. A
        // null excludeRoleId matches no key, so nothing is skipped. If one agent fills two roles,
        // its id appears twice.
        val ids = ArrayList<String>()
        for (role in getData()) {
            val roleId = role.id ?: role.name ?: ""
            if (roleId.isEmpty() || roleId == excludeRoleId) continue
            val state = roleStates[roleId] ?: continue
            if (state == RoleState.AGENT) {
                val agentId = agentInfos[roleId]?.id
                if (!agentId.isNullOrEmpty()) {
                    ids.add(agentId)
                }
            }
        }
        return ids
    }

    /**
     * 是否有"我自己"角色
     */
    fun hasMyself(): Boolean {
        // Reads the map, so only the first-playable rule in setData or a setRoleState call can
        // make this true.
        return roleStates.containsValue(RoleState.MYSELF)
    }

    /**
     * 获取"我自己"角色的 roleId
     */
    fun getMyselfRoleId(): String? {
        // setRoleState keeps MYSELF unique, so this is that role's key, or null if there is none.
        return roleStates.entries.find { it.value == RoleState.MYSELF }?.key
    }

    /**
     * Inflates item_sheet_role_select. Each view is looked up once per holder and may be null if
     * the layout lacks it.
     */
    inner class ViewHolder : AppAdapter<SimulatorRoleBean>.AppViewHolder(R.layout.item_sheet_role_select) {
        private val avatarImage: TopCropImageView? = findViewById(R.id.iv_sheet_role_avatar)
        private val nameText: TextView? = findViewById(R.id.tv_sheet_role_name)
        private val tagText: ShapeTextView? = findViewById(R.id.tv_sheet_role_tag)
        private val introText: TextView? = findViewById(R.id.tv_sheet_role_intro)
        private val playerAvatarImage: ShapeableImageView? = findViewById(R.id.iv_sheet_player_avatar)
        private val playerNameText: TextView? = findViewById(R.id.tv_sheet_player_name)
        private val deleteIcon: ImageView? = findViewById(R.id.iv_player_delete)
        private val leftButton: ShapeTextView? = findViewById(R.id.btn_sheet_left)
        private val rightButton: ShapeLinearLayout? = findViewById(R.id.btn_sheet_right)
        private val rightIcon: ImageView? = findViewById(R.id.iv_btn_right_icon)
        private val rightText: TextView? = findViewById(R.id.tv_btn_right_text)

        override fun bind(position: Int) {
            val role = getItem(position)
            // A role with no entry in roleStates is drawn as EMPTY.
            val roleId = role.id ?: role.name ?: ""

            // 获取当前状态
            val state = roleStates[roleId] ?: RoleState.EMPTY
            val agentInfo = agentInfos[roleId]

            // 1. 角色名
            nameText?.text = role.name ?: ""

            // 2. 标签
            role.archetype?.let { tag ->
                tagText?.text = if (tag.isNotEmpty()) "·${tag}·" else ""
            } ?: run { tagText?.text = "" }

            // 3. 简介 (优先详细介绍)
            introText?.text = role.detailedIntro ?: role.description ?: ""

            // 4. 头像
            val avatarUrl = role.avatar
            if (!avatarUrl.isNullOrEmpty()) {
                ImageLoader.with(avatarImage!!).load(avatarUrl).into(avatarImage)
            } else {
                // With no URL, any pending load and the image are cleared, so a reused row does
                // not show the previous role's avatar.
                avatarImage?.let { ImageLoader.with(it).clear(it) }
            }

            // ---- 根据状态渲染 ----
            when (state) {
                // An open slot shows the placeholder icon. The delete icon and the right-button
                // icon are hidden.
                RoleState.EMPTY -> {
                    leftButton?.text = "邀请角色"
                    rightText?.text = "我来扮演"
                    rightIcon?.visibility = View.GONE
                    deleteIcon?.visibility = View.GONE
                    playerNameText?.text = "空缺"
                    playerAvatarImage?.visibility = View.VISIBLE
                    playerAvatarImage?.setImageResource(mipmap.chat_ico_none)
                }
                // Only an agent row shows the delete icon. The name falls back to a default label
                // when agentInfo or its name is null.
                RoleState.AGENT -> {
                    leftButton?.text = "更换角色"
                    rightText?.text = "我来扮演"
                    rightIcon?.visibility = View.GONE
                    deleteIcon?.visibility = View.VISIBLE
                    val agentName = agentInfo?.name ?: "智能体"
                    playerNameText?.text = agentName
                    val agentAvatar = agentInfo?.avatar
                    if (!agentAvatar.isNullOrEmpty()) {
                        playerAvatarImage?.visibility = View.VISIBLE
                        ImageLoader.with(playerAvatarImage!!)
                            .load(agentAvatar)
                            .transform(CircleTransform())
                            .into(playerAvatarImage)
                    } else {
                        // INVISIBLE, not GONE, keeps the avatar's space in the layout when the
                        // agent has no avatar.
                        playerAvatarImage?.visibility = View.INVISIBLE
                    }
                }
                RoleState.MYSELF -> {
                    leftButton?.text = "更换角色"
                    rightText?.text = "我"
                    rightIcon?.visibility = View.VISIBLE
                    deleteIcon?.visibility = View.GONE
                    // The current user is read from SessionManager on every bind. If head_img is
                    // null, Glide shows the fallback image, and wd_tx also covers loading and
                    // failure.
                    val user = SessionManager.getUserInfo()
                    playerNameText?.text = user?.nick ?: "我"
                    playerAvatarImage?.visibility = View.VISIBLE
                    ImageLoader.with(playerAvatarImage!!)
                        .load(user?.head_img)
                        .transform(CircleTransform())
                        .placeholder(mipmap.wd_tx)
                        .error(mipmap.wd_tx)
                        .fallback(mipmap.wd_tx)
                        .into(playerAvatarImage)
                }
            }

            // 我来扮演 禁用逻辑
            val isDisabled = role.playable != true

            // Either branch sets enabled state, background, text colour and size, so a reused row
            // never keeps the other style.
            if (isDisabled) {
                // A disabled view does not take touch clicks, so onRightClick is not reached for
                // roles that aren't playable.
                rightButton?.isEnabled = false
                rightButton?.background = GradientDrawable().apply {
                    // 15dp corner radius converted to pixels for this screen's density.
                    cornerRadius = DensityUtils.dp2px(context, 15f).toFloat()
                    setColor(Color.parseColor("#149C9C9C"))
                }
                rightText?.setTextColor(Color.parseColor("#4D9C9C9C"))
                rightText?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            } else {
                rightButton?.isEnabled = true
                rightButton?.background = GradientDrawable().apply {
                    cornerRadius = DensityUtils.dp2px(context, 15f).toFloat()
                    setColor(Color.parseColor("#1A09C3FD"))
                }
                rightText?.setTextColor(Color.parseColor("#2AAEF9"))
                rightText?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            }

            // 点击事件
            // 头像点击
            playerAvatarImage?.setOnClickListener {
                // The listener captures state, role and agentInfo at bind time. setRoleState calls
                // notifyDataSetChanged, which rebinds the rows so these values are refreshed.
                when (state) {
                    RoleState.AGENT -> {
                        // The agent's id and avatar are passed on even when agentInfo is null, in
                        // which case both are null.
                        ARouterUtils.jumpToAgentDetail(agentInfo?.id, agentInfo?.avatar)
                    }
                    RoleState.EMPTY -> {
                        // On an open slot, tapping the avatar acts like the left button and
                        // invokes onLeftClick with the same arguments.
                        onLeftClick?.invoke(role, roleId, state)
                    }
                    RoleState.MYSELF -> {
                        // 我自己不可点击
                    }
                }
            }
            // 删除按钮
            deleteIcon?.setOnClickListener { onDeleteClick?.invoke(role, roleId, state) }
            // 左按钮(邀请/更换角色)
            leftButton?.setOnClickListener { onLeftClick?.invoke(role, roleId, state) }
            // 右按钮(我来扮演)
            rightButton?.setOnClickListener { onRightClick?.invoke(role, roleId, state) }
        }
    }
}

/** A role's place in the room: open, played by me, or played by an invited agent. */
enum class RoleState { EMPTY, MYSELF, AGENT }
