/*
 * Fills a ScriptMemoryCountActivity's scriptBean from the Parcelable extra keyed "scriptBean" in
 * its launching intent, as ARouter's ISyringe injection step.
 */
package com.melnobex.qifo.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.melnobex.qifo.model.ScriptBean

class `ScriptMemoryCountActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException when target is any other type.
    val substitute = target as ScriptMemoryCountActivity
    // A missing extra leaves scriptBean null.
    substitute.scriptBean = substitute.intent.getParcelableExtra<ScriptBean>("scriptBean")
  }
}
