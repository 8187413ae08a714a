/*
 * Copies ARouter route extras from the intent of a SimulatorPlayerDetailActivity into its
 * @Autowired fields. inject casts the target to that activity type, so any other target type
 * throws ClassCastException. Each field keeps its current value when the extra is absent.
 */
package com.melnobex.qifo.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by name, so the name must stay as is
class `SimulatorPlayerDetailActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService : SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: SimulatorPlayerDetailActivity = target as SimulatorPlayerDetailActivity
        // With no extras bundle, the field is assigned its own value. Otherwise getString returns
        // the field's prior value as the default when the "gameId" key is missing.
        substitute.gameId = (if (substitute.intent.extras == null) substitute.gameId else substitute.intent.extras!!.getString("gameId", substitute.gameId))
        substitute.roleId = (if (substitute.intent.extras == null) substitute.roleId else substitute.intent.extras!!.getString("roleId", substitute.roleId))
        substitute.thumbnailUrl = (if (substitute.intent.extras == null) substitute.thumbnailUrl else substitute.intent.extras!!.getString("thumbnailUrl", substitute.thumbnailUrl))
        substitute.title = (if (substitute.intent.extras == null) substitute.title else substitute.intent.extras!!.getString("title", substitute.title))
        substitute.gameBg = (if (substitute.intent.extras == null) substitute.gameBg else substitute.intent.extras!!.getString("gameBg", substitute.gameBg))
        // getBooleanExtra reads the intent directly, so no null-bundle check is needed. isSelf
        // stays false unless the extra is present.
        substitute.isSelf= substitute.intent.getBooleanExtra("isSelf",substitute.isSelf)

    }

}
