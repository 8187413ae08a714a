/*
 * A chosen pay type starts payment for the held package, a null choice is ignored, and cancelling
 * finishes the member center activity.
 */
package com.melnobex.qifo.view

import com.melnobex.qifo.model.PayTypeBean
import com.melnobex.qifo.model.VipPackageBean
import member.PayTypeListener

class PayTypeCallback(
    val activity: MemberCenterActivity,
    val packageBean: VipPackageBean
) : PayTypeListener {
    override fun onPayTypeSelected(payType: PayTypeBean?) {
        payType?.let { activity.startPay(packageBean.id, it) }
    }

    override fun cancel() {
        activity.finish()
    }
}
