/*
 * Copies routed intent extras into PayCoinPopActivity's fields. When payPackageId or obj_id is
 * missing, the field keeps its current value. showPayView falls back to its current value.
 * payTypeBean is always overwritten and becomes null when its extra is absent.
 */
package com.melnobex.qifo.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.melnobex.qifo.model.PayTypeBean

class `PayCoinPopActivity$$ARouter$$Autowired` : ISyringe{

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        target as PayCoinPopActivity
        target.payPackageId = target.intent.extras?.getString("payPackageId", target.payPackageId) ?: target.payPackageId
        target.obj_id = target.intent.extras?.getString("obj_id", target.obj_id) ?: target.obj_id
        target.showPayView = target.intent.getBooleanExtra("showPayView", target.showPayView!!)
        target.payTypeBean = target.intent.getParcelableExtra<PayTypeBean>("payTypeBean")
    }
}
