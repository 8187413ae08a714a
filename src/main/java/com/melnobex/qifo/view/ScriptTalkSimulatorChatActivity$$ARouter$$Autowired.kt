/*
 * Fills the chat activity's thumbnailUrl, gameId, title and scenarioId from its launch Intent
 * extras. Each field keeps its current value when there are no extras, or when its key is missing,
 * because that value is passed as the getString default.
 */
package com.melnobex.qifo.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name, so the name must stay as it is.
class `ScriptTalkSimulatorChatActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject receives anything other than a
        // ScriptTalkSimulatorChatActivity.
        val substitute = target as ScriptTalkSimulatorChatActivity

        // For example, extras that hold only gameId leave thumbnailUrl unchanged, while gameId
        // takes the value from the extras.
        substitute.thumbnailUrl =
            if (substitute.intent.extras == null) substitute.thumbnailUrl else substitute.intent.extras!!
                .getString("thumbnailUrl", substitute.thumbnailUrl)
        substitute.gameId =
            if (substitute.intent.extras == null) substitute.gameId else substitute.intent.extras!!
                .getString("gameId", substitute.gameId)
        substitute.title =
            if (substitute.intent.extras == null) substitute.title else substitute.intent.extras!!
                .getString("title", substitute.title)
        substitute.scenarioId =
            if (substitute.intent.extras == null) substitute.scenarioId else substitute.intent.extras!!
                .getString("scenarioId", substitute.scenarioId)
    }
}
