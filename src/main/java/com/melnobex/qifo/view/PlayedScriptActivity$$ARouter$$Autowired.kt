/*
 * Copies the scenarioId and imgUrl intent extras into a PlayedScriptActivity's fields. A field
 * keeps its current value when the intent has no extras or lacks that key.
 */
package com.melnobex.qifo.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PlayedScriptActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject receives any other object type.
        val target = `object` as PlayedScriptActivity
        // getString with a default falls back to the field's existing value, which may be null,
        // when the key is missing.
        target.scenarioId = if (target.intent.getExtras() == null) target.scenarioId else target.intent.getExtras().getString("scenarioId", target.scenarioId)
        target.imgUrl = if (target.intent.getExtras() == null) target.imgUrl else target.intent.getExtras().getString("imgUrl", target.imgUrl)
    }
}
