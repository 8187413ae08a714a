/*
 * Fills GiftWallActivity's autowired fields from its launch intent when injected: scriptId comes
 * from a string extra and scriptBean from a parcelable extra.
 */
package com.melnobex.qifo.view

import android.os.Parcelable
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.melnobex.qifo.model.ScriptBean

class `GiftWallActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as GiftWallActivity
        val bundle = target.intent.extras
        // With no extras, or no scriptId key, the field keeps its current value.
        target.scriptId = if (bundle == null) target.scriptId else bundle.getString("scriptId", target.scriptId)
        val parameter = target.intent.getParcelableExtra<Parcelable>("scriptBean")
        // A missing extra casts to null, and a parcelable of any other class throws
        // ClassCastException.
        target.scriptBean = ScriptBean::class.java.cast(parameter)
    }
}
