package com.melnobex.qifo.view.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import ext.clickDebounce as click
import com.bumptech.glide.Glide
import app.lifecycle.whenStarted
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.base.RecyclerViewHelper
import com.lanberia.common.R
import com.lanberia.common.basic.BaseAppBVMFragment
import com.scwang.smart.refresh.header.ClassicsHeader
import com.melnobex.qifo.databinding.FragmentMineBinding
import com.melnobex.qifo.exts.asRequestBuilder
import com.melnobex.qifo.exts.observeRefreshUserInfo
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.utils.LocalImageCache
import com.melnobex.qifo.view.MainActivity
import com.melnobex.qifo.view.adapter.MyScriptAdapter
import com.melnobex.qifo.viewmodel.MineViewModel
import com.melnobex.qifo.widget.dialog.ShareDialog
import events.EventKeys
import eventbus.EventBusHolder
import com.melnobex.qifo.model.InviteRuleBean
import com.melnobex.qifo.model.ScriptBean
import com.melnobex.qifo.model.ScriptSaveModel
import com.lanberia.base.bean.SimpleBean

/**
 * Profile tab that registers under this route path; it renders the user header, invite and coin
 * counts and the user's script list from MineViewModel LiveData, user-info refreshes and event-bus
 * signals.
 */
@Route(path = "/fragment/MineFragment")
class MineFragment : BaseAppBVMFragment<MainActivity, FragmentMineBinding, MineViewModel>(FragmentMineBinding::inflate) {

    /**
     * Created in initScriptList only when an activity is attached; while it stays null, the list
     * observer's setData call is skipped.
     */
    private var scriptAdapter: MyScriptAdapter? = null
    /**
     * Overwritten on each user-info emission with the current id, or null once the user is logged
     * out.
     */
    private var userId: String? = null
    /**
     * Set to true by the script_msg_send event so that the next onResume reloads the script list
     * even when the current list is empty.
     */
    var needRefresh: Boolean = false
    // Run once the invite info has been loaded
    private var pendingCallback: (() -> Unit)? = null
    /**
     * Captured at item click and passed along when the matching scriptBean detail arrives, so it
     * labels the script that was tapped.
     */
    private var selectedScriptName: String? = null

    companion object {
        // the main shell asks each tab for create()
        fun create() = newInstance()

        fun newInstance(): MineFragment = MineFragment()
    }

    override fun createViewModel(): MineViewModel = MineViewModel()

    /**
     * Only requests the script list; the result reaches the screen through the scriptBeanList
     * observer.
     */
    override fun loadData() {
        viewModel?.getMineScript()
    }

    override fun observeData() {
        // The callback receives the current user, or null when nobody is logged in, and rebuilds
        // the whole header from it.
        observeRefreshUserInfo {
            if (userId != it?.id) {
                userId = it?.id
            }
            // Runs only during a pull-to-refresh; if that refresh ends with no user, the login
            // screen is opened.
            binding?.refreshLayout?.let { s ->
                if (s.isRefreshing) {
                    binding?.refreshLayout?.finishRefresh()
                    if (it == null) {
                        ARouterUtils.jumpToLogin()
                    }
                }
            }
            // Loads for a null user too, so the placeholder avatar replaces any previous picture.
            binding?.ivHeadImg?.let { imageView ->
                Glide.with(imageView).asRequestBuilder(LocalImageCache.getLocalUri(imageView.context, it?.head_img))
                    .placeholder(com.lanberia.resource.R.mipmap.wd_tx).into(imageView)
            }

            // The logged-out branch resets every header field and posts an empty list and a null
            // count, so the list and count observers clear their views as well.
            if (it == null) {
                binding?.tvFriendNum?.text = "0"
                binding?.tvUserName?.text = "小伙伴，点我登录"
                binding?.llUserInfo?.visibility = View.GONE
                binding?.tvSlogan?.text = "这个人很懒，什么也没留下～"
                binding?.tvLoginText?.visibility = View.VISIBLE
                binding?.tvUserId?.visibility = View.GONE
                binding?.tvChatNum?.text = ""
                binding?.tvLikeScriptTitle?.text = ""
                binding?.tvLikeScript?.text = ""
                binding?.memberCenter?.clearData()
                viewModel?.scriptBeanList?.postValue(arrayListOf())
                binding?.tvCreateRoleNum?.visibility = View.GONE
                viewModel?.scriptCountBean?.postValue(null)
                binding?.tvScriptTitle?.text = "智能体（0）"
                binding?.tvCoinNum?.text = "0"
            } else {
                binding?.tvUserId?.visibility = View.VISIBLE
                binding?.tvLoginText?.visibility = View.GONE
                // The member card is bound only when a show status exists; otherwise it is cleared
                // as if logged out.
                if (null != it.member_show_status) {
                    binding?.memberCenter?.bind(
                        memberShowStatus = it.member_show_status,
                        vipType = it.vip_type,
                        expireTime = it.getMemberEndTime()
                    )
                } else {
                    binding?.memberCenter?.clearData()
                }

                binding?.tvCoinNum?.apply {
                    // Both a null and an empty coin string display "0".
                    text = if (it.coin.isNullOrEmpty()) "0" else it.coin
                }

                binding?.tvChatNumTitle?.text = "聊过"
                binding?.tvLikeScriptTitle?.text = "关注"

                binding?.tvLikeScript?.apply {
                    text = it.follow_count ?: "0"
                }

                binding?.tvUserId?.text = "ID:${it.id}"
                binding?.llUserInfo?.visibility = View.VISIBLE

                binding?.tvUserName?.text = "${it.nick}"

                binding?.tvChatNum?.apply {
                    text = it.role_count ?: "0"
                }

                binding?.tvSlogan?.apply {
                    text = it.sign ?: "这个人很懒，什么也没留下～"
                }
            }
        }
        // Each detail emission opens the talk screen, giving the flow item click, then
        // getScriptDetailInfo, then this observer, then navigation.
        viewModel?.scriptBean?.observe(this, object : Observer<ScriptBean?> {
            override fun onChanged(bean: ScriptBean?) {
                activity?.let { act ->
                    ARouterUtils.jumpToScriptTalk(act, bean?.id, bean, selectedScriptName)
                }
            }
        })
        // Updates the invite total and then runs a waiting click action at most once. The slot is
        // cleared before the call, so a later emission cannot run that action again.
        viewModel?.inviteBean?.observe(this, object : Observer<InviteRuleBean?> {
            override fun onChanged(it: InviteRuleBean?) {
                binding?.tvFriendNum?.apply {
                    text = it?.invite_total ?: "0"
                }
                if (pendingCallback != null) {
                    val cb = pendingCallback
                    pendingCallback = null
                    cb?.invoke()
                }
            }
        })

        // The payload is ignored; the event only marks the list for reload on the next resume.
        EventBusHolder.of<String>(EventKeys.script_msg_send, String::class.java)
            .observe(this) {
                needRefresh = true
            }

        // For example, count 3 and max 10 shows "3/10" and puts 3 in the title; null hides the
        // label with INVISIBLE, which keeps its layout space.
        viewModel?.scriptCountBean?.observe(this, object : Observer<SimpleBean?> {
            override fun onChanged(it: SimpleBean?) {
                if (it != null) {
                    binding?.tvCreateRoleNum?.visibility = View.VISIBLE
                    binding?.tvCreateRoleNum?.text = "${it.count}/${it.max}"
                    binding?.tvScriptTitle?.text = "智能体（" + it.count + "）"
                } else {
                    binding?.tvCreateRoleNum?.visibility = View.INVISIBLE
                    binding?.tvScriptTitle?.text = "智能体（0）"
                }
            }
        })
        // Reloads only the script list; the two events below reload the user info as well.
        EventBusHolder.get(EventKeys.script_my_refresh).observe(this) {
            viewModel?.getMineScript()
        }
        EventBusHolder.get(EventKeys.login_success).observe(this) {
            viewModel?.getMineScript()
            viewModel?.getUserInfo()
        }

        EventBusHolder.get(EventKeys.base_url_refresh).observe(this) {
            viewModel?.getMineScript()
            viewModel?.getUserInfo()
        }
        // This also ends a pull-to-refresh, because a refresh may finish on either this list or
        // the user info, whichever arrives first.
        viewModel?.scriptBeanList?.observe(this, object : Observer<List<ScriptSaveModel>?> {
            override fun onChanged(it: List<ScriptSaveModel>?) {
                binding?.refreshLayout?.finishRefresh()
                // Reads the LiveData's current value and hands the adapter a mutable copy, so
                // adapter changes do not touch the list held by the view model.
                scriptAdapter?.setData(viewModel?.scriptBeanList?.value?.toMutableList())
                val list = viewModel?.scriptBeanList?.value
                // Waits until the fragment is started before the count label's visibility follows
                // the list. This can override the visibility set by the count observer, depending
                // on which emission lands last.
                this@MineFragment.whenStarted {
                    binding?.tvCreateRoleNum?.isVisible = list.isNullOrEmpty().not()
                }
            }
        })
    }

    override fun initView() {
        binding?.refreshLayout?.apply {
            setRefreshHeader(
                ClassicsHeader(context).setAccentColorId(R.color.common_color_000000)
                    .setPrimaryColorId(R.color.common_color_000000_00)
            )
            // Requests both user info and scripts; the refresh indicator is closed by the
            // user-info or list observer.
            setOnRefreshListener {
                viewModel?.getUserInfo()
                viewModel?.getMineScript()
            }
            // The list is loaded in full, so load-more is turned off.
            setEnableLoadMore(false)
        }
        initScriptList()
        binding?.ivSetting?.click {
            ARouterUtils.jumpToSettings()
        }
        binding?.ivCheckIn?.click {
            ARouterUtils.jumpToSignIn()
        }
        binding?.ivEditInfo?.click {
            ARouterUtils.jumpToSetting()
        }
        binding?.memberCenter?.click {
            ARouterUtils.jumpToMemberCenter(1)
        }
        binding?.tvUserName?.click {
            ARouterUtils.jumpToLogin()
        }
        // Draft creation is delegated to the host and only happens when that host is MainActivity.
        binding?.clCreateRole?.click {
            if (activity is MainActivity) {
                (activity as MainActivity).requestDraftScript()
            }
        }
        binding?.clDiamondDetail?.click {
            ARouterUtils.jumpToIntegralDetail()
        }
        binding?.memberCenter?.setOnButtonClick {
            ARouterUtils.jumpToMemberCenter(1)
        }
        // Uses cached invite data when present. Otherwise it stores a callback and fetches the
        // data; the callback checks the value again, so a fetch that yields null navigates
        // nowhere.
        binding?.clInviteFriends?.click {
            val bean = viewModel?.inviteBean?.value
            if (bean != null) {
                ARouterUtils.jumpToShare(bean)
            } else {
                pendingCallback = {
                    viewModel?.inviteBean?.value?.let { value ->
                        ARouterUtils.jumpToShare(value)
                    }
                }
                viewModel?.getInviteInfo()
            }
        }
        binding?.viewInviteFriends?.click(InviteFriendsClick)
        // Shares the single pendingCallback slot with the invite click, so whichever of the two
        // was tapped last before the data arrives is the one that runs.
        binding?.viewShareRules?.click {
            val bean = viewModel?.inviteBean?.value
            if (bean != null) {
                context?.let { ctx ->
                    ShareDialog.Builder(ctx).setData(bean).show()
                }
            } else {
                pendingCallback = {
                    viewModel?.inviteBean?.value?.let { value ->
                        context?.let { ctx ->
                            ShareDialog.Builder(ctx).setData(value).show()
                        }
                    }
                }
                viewModel?.getInviteInfo()
            }
        }
        // Copies the displayed text, which includes the "ID:" prefix set in observeData.
        binding?.tvUserId?.click { view ->
            view.context.let { ctx ->
                (ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText("userId", view.text)
                )
                Toast.makeText(ctx, "用户ID已复制", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun initScriptList() {
        // Without an attached activity, no adapter is built and the list stays unset up.
        activity?.let { act ->
            scriptAdapter = MyScriptAdapter(act)
            // Stores the name first so it is already set when the detail observer fires.
            scriptAdapter?.onItemClick = { scriptId, mineMyninDetail ->
                this.selectedScriptName = mineMyninDetail
                viewModel?.getScriptDetailInfo(scriptId)
            }
            binding?.rcv?.let { rv ->
                RecyclerViewHelper.getInstance().setupStaggered(rv, scriptAdapter, 2, 1)
            }
        }
    }

    /**
     * User info refreshes on every resume. Scripts reload only if needRefresh is set or a
     * non-empty list is already shown; an empty list with the flag unset is not fetched again
     * here.
     */
    override fun onResume() {
        super.onResume()
        viewModel?.getUserInfo()
        if (needRefresh || !viewModel?.scriptBeanList?.value.isNullOrEmpty()) {
            viewModel?.getMineScript()
        }
    }
}
