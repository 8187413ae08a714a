/*
 * Fills ScriptCreateActivity fields from its launching intent when ARouter injects it:
 * scriptSaveModel comes from the "scriptSaveModel" parcelable extra, and isEdit comes from the
 * "isEdit" boolean extra.
 */
package com.melnobex.qifo.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.melnobex.qifo.model.ScriptSaveModel

class `ScriptCreateActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if the object is not a ScriptCreateActivity.
        val substitute = `object` as ScriptCreateActivity
        substitute.scriptSaveModel = substitute.intent.getParcelableExtra<ScriptSaveModel>("scriptSaveModel")
        // The current isEdit value is passed as the default, so a missing extra leaves it
        // unchanged. A missing scriptSaveModel extra sets that field to null.
        substitute.isEdit = substitute.intent.getBooleanExtra("isEdit", substitute.isEdit)
    }

}
