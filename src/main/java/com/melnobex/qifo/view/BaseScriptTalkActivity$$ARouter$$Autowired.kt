/*
 * Fills a BaseScriptTalkActivity's fields from its launching intent when ARouter passes that
 * activity to inject. Both string fields keep their current values when the extras are missing or
 * lack the key, while scriptBean is always overwritten and becomes null when absent.
 */
package com.melnobex.qifo.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.melnobex.qifo.model.ScriptBean

// ARouter finds this class by the "$$ARouter$$Autowired" suffix, so the name must stay as it is
class `BaseScriptTalkActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any argument other than a BaseScriptTalkActivity throws ClassCastException.
        val target = `object` as BaseScriptTalkActivity
        target.scriptId =
            target.intent.extras?.getString("scriptId", target.scriptId) ?: target.scriptId
        target.scriptBean = target.intent.getParcelableExtra<ScriptBean>("scriptBean")
        target.thumbnailUrl =
            target.intent.extras?.getString("thumbnailUrl", target.thumbnailUrl) ?: target.thumbnailUrl
    }
}
