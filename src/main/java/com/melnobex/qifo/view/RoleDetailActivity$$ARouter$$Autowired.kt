/*
 * Fills RoleDetailActivity's fields from its launch intent. role is read as a Parcelable extra,
 * roleList as a Serializable extra cast to a list, and position as an int extra that keeps its
 * current value as the default.
 */
package com.melnobex.qifo.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.melnobex.qifo.model.SimulatorRoleBean

class `RoleDetailActivity$$ARouter$$Autowired`: ISyringe{
	private var serializationService: SerializationService? = null
	override fun inject(`object`: Any?) {
		serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
		// Throws a ClassCastException if inject receives any other object.
		val target = `object` as RoleDetailActivity
		target.role = target.getIntent().getParcelableExtra("role")
		target.position = target.getIntent().getIntExtra("position", target.position);

		target.roleListParam = target.getIntent().getSerializableExtra("roleList") as ArrayList<SimulatorRoleBean>?
	}
}
