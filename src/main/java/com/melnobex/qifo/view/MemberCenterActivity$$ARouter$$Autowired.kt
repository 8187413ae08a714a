/*
 * Copies the integer "showIndex" extra from the launching intent onto a MemberCenterActivity,
 * keeping the field's current value when the extra is missing.
 */
package com.melnobex.qifo.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Fills the activity's @Autowired fields from the launching intent
class `MemberCenterActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A null target or a null intent throws at the !! dereferences.
        val substitute = target as MemberCenterActivity?
        substitute!!.showIndex = substitute.intent!!.getIntExtra("showIndex", substitute.showIndex)
    }
}
