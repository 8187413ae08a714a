/*
 * Copies the scriptId, imgUrl and scriptBean extras from a ScriptDetailMultiActivity's launch
 * intent into that activity's fields when ARouter injects it.
 */
package com.melnobex.qifo.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.melnobex.qifo.model.ScriptBean

class `ScriptDetailMultiActivity$$ARouter$$Autowired` :ISyringe{
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ScriptDetailMultiActivity
        // A missing extras bundle or an absent key leaves the field at its current value.
        substitute.scriptId = substitute.intent.extras?.getString("scriptId",substitute.scriptId )  ?: substitute.scriptId  ;
        substitute.imgUrl = substitute.intent.extras?.getString("imgUrl",substitute.imgUrl )  ?: substitute.imgUrl  ;
        // Unlike the strings, this has no fallback, so an absent extra sets scriptBean to null.
        substitute.scriptBean = substitute.intent.getParcelableExtra<ScriptBean>("scriptBean")
    }

}
