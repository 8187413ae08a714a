/*
 * Cut for methods marked Permissions. The method runs only when every listed permission is already
 * held. Otherwise the cut can show a toast, asks the system for the permissions under REQUEST_CODE
 * and returns null, so the user has to trigger the call again.
 */
package com.melnobex.qifo.aop.cut

import android.app.Activity
import androidx.core.app.ActivityCompat
import com.blankj.utilcode.util.ActivityUtils
import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import com.flyjingfish.android_aop_annotation.base.BasePointCut
import com.melnobex.qifo.aop.permission.Permissions
import permission.PermissionHelper
import toast.ToastUtils

/** 权限切片：权限都已授予才执行原方法；否则提示并申请，授予后再次操作即可。 */
class PermissionsCut : BasePointCut<Permissions> {
    override fun invoke(joinPoint: ProceedJoinPoint, anno: Permissions): Any? {
        // The cut uses the target when it is an Activity and the top Activity otherwise. If
        // neither exists, the check is skipped and the method runs.
        val activity = joinPoint.target as? Activity ?: ActivityUtils.getTopActivity()
        if (activity == null || PermissionHelper.hasPermissions(activity, *anno.value)) {
            return joinPoint.proceed()
        }
        // The toast appears only when titleName is set, and titleAfterName follows it in the text.
        if (anno.titleName.isNotEmpty()) ToastUtils.show("需要${anno.titleName}${anno.titleAfterName}权限")
        ActivityCompat.requestPermissions(activity, anno.value, REQUEST_CODE)
        return null
    }

    companion object {
        const val REQUEST_CODE = 1024
    }
}
