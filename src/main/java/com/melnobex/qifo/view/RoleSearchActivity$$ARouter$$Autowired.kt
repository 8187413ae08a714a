/*
 * Fills a RoleSearchActivity's fields from its launching intent when ARouter calls inject. The two
 * string ids are read from the extras, and each keeps its current value if the extras or the key
 * are missing. The selected id list is read as a serializable extra.
 */
package com.melnobex.qifo.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RoleSearchActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if target is not a RoleSearchActivity, and a null
        // target fails the same way.
        val substitute = target as RoleSearchActivity
        substitute.targetRoleId = substitute.intent.extras?.getString(
            "targetRoleId", substitute.targetRoleId
        ) ?: substitute.targetRoleId

        substitute.scriptId = substitute.intent.extras?.getString(
            "scriptId", substitute.scriptId
        ) ?: substitute.scriptId

        // Unlike the string fields, this assignment always overwrites the field, so it becomes
        // null when the extra is absent.
        substitute.selectedRoleIds = substitute.intent.getSerializableExtra("selectedRoleIds") as ArrayList<String>?
    }
}
