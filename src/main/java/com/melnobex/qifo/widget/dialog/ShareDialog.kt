/*
 * Shows a non-cancelable share dialog that lists invite rules split from an InviteRuleBean.
 * setData stores the bean, fills inviteRuleList and hands that list to the RecyclerView adapter.
 * The share button then routes through ARouterUtils with the stored bean. Only the share and
 * cancel buttons close the dialog.
 */
package com.melnobex.qifo.widget.dialog

import action.AnimAction as AnimStyles
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.base.BaseDialog
import com.melnobex.qifo.R
import com.melnobex.qifo.model.InviteRuleBean
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.view.adapter.ShareRuleAdapter

class ShareDialog {

     class Builder (context: Context)
        : BaseDialog.Builder(context)  {

        private val ivShare: View? by lazy { findViewById<View>(R.id.iv_share) }
        private val tvCancel: TextView? by lazy { findViewById<TextView>(R.id.tv_cancel) }
        private val rcv: RecyclerView? by lazy { findViewById<RecyclerView>(R.id.rcv) }
        private val shareRuleAdapter: ShareRuleAdapter by lazy { ShareRuleAdapter(context) }

        //规则数据列表
        var inviteRuleList: MutableList<String> = mutableListOf()

        private var inviteBean: InviteRuleBean? = null

        init {
            setContentView(R.layout.dialog_share)
            setAnimStyle(AnimStyles.DIALOG)
            setCancelable(false)
            setOnClickListener(ivShare)
            setOnClickListener(tvCancel)
        }

        override fun onClick(view: View) {
            when (view) {
                ivShare -> {
                    // Without a bean from a prior setData call, the share button just dismisses.
                    inviteBean?.let {
                        ARouterUtils.instance.jumpToShare(it);
                    }
                    dismiss()
                }
                tvCancel -> {
                    dismiss()
                }
            }
        }

        fun setData(inviteBean: InviteRuleBean?): Builder {
            this.inviteBean = inviteBean
            inviteBean?.let {
                // Each "<br>" separates one rule: "a<br>b" yields two rows, while "a<br>" yields
                // "a" plus an empty row.
                it.invite_note?.let { str ->
                    str.split("<br>")?.let{ list ->
                        inviteRuleList.clear()
                        inviteRuleList.addAll(list)
                    }
                }
            }
            // The layout manager and adapter are reattached on every setData call.
            rcv?.let {
                it.layoutManager = LinearLayoutManager(it.context)
                it.adapter = shareRuleAdapter
            }
            // The adapter is given inviteRuleList itself, the same list that later setData calls
            // clear and refill.
            shareRuleAdapter?.setData(inviteRuleList)
            return this
        }
    }
}
