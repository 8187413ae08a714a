/*
 * Copies the "msgId" string extra from the launching intent onto a MsgDetailActivity. When the
 * intent has no extras bundle, or the bundle lacks the key, the field keeps its current value.
 */
package com.melnobex.qifo.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Fills the activity's @Autowired fields from the launching intent
class `MsgDetailActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A null target or a null intent throws at the !! dereferences.
        val substitute = target as MsgDetailActivity?
        substitute!!.msgId =
            if (substitute.intent!!.extras == null) substitute.msgId
            else substitute.intent!!.extras!!.getString("msgId", substitute.msgId)
    }
}
