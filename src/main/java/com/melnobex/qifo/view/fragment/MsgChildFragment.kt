/*
 * Shows a list of message conversations and keeps it in step with the view model. Each call to
 * getMainMsgList(false) ends in the observable orderMsgList, whose observer copies the list into
 * the adapter, stops the refresh spinner and shows or hides the empty view. A tap records the
 * chosen id and a role flag, then asks the view model for details. The scriptBean observer reads
 * that flag to choose which talk screen to open. A long press opens a popup to pin or delete the
 * message, and reloads come from pull-to-refresh, two bus events and onResume.
 */
package com.melnobex.qifo.view.fragment

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.base.RecyclerViewHelper
import com.lanberia.common.basic.BaseAppBVMFragment
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.melnobex.qifo.R
import com.melnobex.qifo.databinding.FragmentMsgChildBinding
import com.melnobex.qifo.model.MsgItemBean
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.view.MainActivity
import com.melnobex.qifo.view.adapter.MsgOrderAdapter
import com.melnobex.qifo.viewmodel.MsgViewModel
import com.melnobex.qifo.widget.selection.TopPinPopup
import dialog.ConfirmListener
import dialog.SureCancelDialog
import events.EventKeys
import eventbus.EventBusHolder
import app.lifecycle.isAtLeastStarted

@Route(path = "/fragment/MsgChildFragment")
class MsgChildFragment : BaseAppBVMFragment<MainActivity, FragmentMsgChildBinding, MsgViewModel>({layoutInflater, parms, bool ->
    FragmentMsgChildBinding.inflate(layoutInflater,parms,bool)

}) {
    // Returns a plain new instance with no arguments, so setViewPagerProvider must be called
    // separately if the pager binding is wanted.
    companion object MsgChildFragmentFactory{
        fun createFragment(): MsgChildFragment{
            return MsgChildFragment()
        }
    }
    // Read only by bindViewPager; if it is still null when that posted call runs, no parent pager
    // gets bound.
    private var viewPagerProvider: ViewPagerProvider?=null
    private var orderAdapter: MsgOrderAdapter?=null
    // Set on each tap and read later by the scriptBean observer, so navigation always uses the
    // values from the most recent tap.
    private var selectedId: String?=null
    private var manyRole:Boolean=false
    private var topPinPopup: TopPinPopup?=null
    // Set by the script_msg_send event and cleared after every onResume, so it forces one reload
    // on the next resume.
    var needRefresh:Boolean=false
    private var position:Int =-1

    override fun createViewModel(): MsgViewModel {
        return MsgViewModel()
    }

    fun setViewPagerProvider(provider: ViewPagerProvider){
        viewPagerProvider = provider
    }

    override fun initData(){
        getViewModel()?.getMainMsgList(false)
        // This event only marks the list as stale; the reload waits until onResume.
        EventBusHolder.get(EventKeys.script_msg_send,String::class.java).observe(this){
            onScriptMsgSend(it)
        }
    }
    private fun onScriptMsgSend(it:String){
        needRefresh = true
    }
    override fun observeData(){
        val viewBody = getBinding()
        viewBody?.refreshLayout?.run {
            setRefreshHeader(ClassicsHeader(context))
            // Load-more is turned off because getMainMsgList(false) fetches the whole list in one
            // call.
            setEnableLoadMore(false)
            setOnRefreshListener {
                onRefresh(it)
            }
        }
        getViewModel()?.orderMsgList?.observe(this){
            // A null value gives an empty list, which leads to the empty view being shown.
            val dataList = ArrayList<MsgItemBean>().apply {
                val list = getViewModel()?.orderMsgList?.value
                list?.let {
                    addAll(it)
                }
            }
            orderAdapter?.let {
                it.setData(dataList)
            }
            val viewBody = getBinding()
            viewBody?.refreshLayout?.finishRefresh()
            // With three items the empty view is GONE; with zero items, or if the adapter has not
            // been created yet, it is VISIBLE.
            viewBody?.llEmpty?.visibility = if (orderAdapter?.getData()?.isNotEmpty()==true) View.GONE else View.VISIBLE
        }
        getViewModel()?.scriptBean?.observe(this){ roleInfo ->
            activity?.let { act ->
                if(manyRole){
                    // roleInfo may be null, in which case a null id is passed along with it.
                    ARouterUtils.jumpToScriptTalkMulti(act,roleInfo?.id,roleInfo,selectedId)
                }else{
                    ARouterUtils.jumpToScriptTalk(act,roleInfo?.id,roleInfo,selectedId)
                }
            }
        }
        EventBusHolder.get(EventKeys.refresh_member_action, Any::class.java).observe(this){
            onRefreshMemberAction(it)
        }
        EventBusHolder.get(EventKeys.base_url_refresh, Any::class.java).observe(this){
            onBaseUrlRefresh(it)
        }
    }
    private fun onRefreshMemberAction(it:Any) {
        getViewModel()?.getMainMsgList(false)
    }
    private fun onBaseUrlRefresh(it: Any){
        getViewModel()?.getMainMsgList(false)
    }
    private fun onRefresh(refreshLayout: RefreshLayout){
        getViewModel()?.getMainMsgList(false)
    }
    override fun initView(){
        activity?.let {activity->
            if (orderAdapter == null) {
                orderAdapter = MsgOrderAdapter(requireContext()).apply {
                    // Here "label" is the key used for the detail request, and "id" is only kept
                    // for the later navigation.
                    onItemClick = { pos,label, id, type ->
                        position = pos
                        selectedId = id
                        manyRole = type=="roleMany"
                        if (manyRole) {
                            getViewModel()?.getGroupRoleDetail(label)
                        } else {
                            getViewModel()?.getScriptDetailInfo(label)
                        }
                    }
                    onItemLongClick = { pos, msgBean, view ->
                        if(msgBean.type!="system" && view!=null && this@MsgChildFragment.isAtLeastStarted()) {
                            if (topPinPopup == null) {
                                topPinPopup = TopPinPopup(requireContext())
                            }
                            topPinPopup?.run {
                                // A callback value of 0 toggles pinning; any other value asks for
                                // confirmation before deleting.
                                updateShow(getBinding()?.rcv,view,msgBean){ isDel ->
                                    if(isDel==0){
                                        //置顶，取消置顶
                                        getViewModel()?.toggleTopMsg(msgBean)
                                    }else{
                                        //删除
                                        SureCancelDialog(requireContext()).setContent("是否确认删除？").styleButtons().run {
                                            setSaveText("确认删除")
                                            setListener(object : ConfirmListener {
                                                override fun onConfirm() {
                                                    getViewModel()?.delScriptTalk(msgBean)
                                                }

                                                override fun onClickCancel() {

                                                }
                                            }).show()
                                        }
                                    }
                                    // Runs in both branches, so the popup closes before the delete
                                    // dialog is answered.
                                    topPinPopup?.dismiss()
                                }
                            }
                        }
                    }
                }
            }
            val viewBody = getBinding()
            viewBody?.rcv?.run{
                // Attaches the adapter with a linear layout, and a fixed footer layout is added
                // after the items.
                RecyclerViewHelper.getInstance().setupLinear(activity,this,orderAdapter)
                addFooterView<View>(R.layout.item_msg_bottom_main)
            }
            // Posting waits for the wrapper to be laid out, which gives the parent a chance to set
            // the provider first.
            viewBody?.layoutWrapper?.post {
                bindViewPager()
            }
            viewBody?.tvEmpty?.setCompoundDrawablesWithIntrinsicBounds(0, com.lanberia.resource.R.mipmap.message_pic_null, 0, 0)
            viewBody?.tvEmpty?.text = "您暂时还没有消息哦～"
        }
    }
    private fun bindViewPager(){
        viewPagerProvider?.viewPager?.let {
            getBinding()?.layoutWrapper?.bindParentViewPager(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // When needRefresh is false and the adapter holds items, the method returns without a
        // reload. When needRefresh is true, or the list is empty, or there is no adapter yet, the
        // list is fetched again.
        if (!needRefresh && orderAdapter?.getData()?.isNotEmpty() == true) {
            needRefresh = false
            return
        }
        getViewModel()?.getMainMsgList(false)
        needRefresh = false
    }
}
