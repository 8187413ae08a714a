/*
 * Copies launch-intent extras into IntimacyActivity's autowired fields when ARouter injects the
 * activity; the serialization service is looked up on every injection but not used here.
 */
package com.melnobex.qifo.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.melnobex.qifo.model.IntimacyStageBean

class `IntimacyActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as IntimacyActivity
        // With no extras bundle or no scriptId key, the field keeps the value it already had.
        substitute.scriptId = substitute.intent.getExtras()?.getString("scriptId", substitute.scriptId) ?: substitute.scriptId
        substitute.roleContact = substitute.intent.getParcelableExtra<IntimacyStageBean?>("roleContact")
    }
}
