/*
 * Parcelable role record whose userBg property prefers a value kept in BgMapStore under role_id.
 * Assigning userBg writes both the background field and that store, so later reads return the
 * stored value.
 */
package com.melnobex.qifo.model

import android.os.Parcelable
import com.lanberia.base.AppContextHolder
import com.melnobex.qifo.utils.LocalImageCache
import com.melnobex.qifo.utils.manager.BgMapStore
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScriptUserInfoBean(var id: String?=null,var role_id: String?=null,var name: String?=null,var gender: String?=null,var setting: String?=null,var background: String?=null,var created_at: String?=null,var updated_at: String?=null) :Parcelable{

    // Background saved for this role, falling back to the local copy of the server background
    var userBg: String
        get() {
            val map = BgMapStore.getBgColor(this.role_id)
            // A null or empty stored value counts as unset, so the local URI for background is
            // used instead.
            if(map.isNullOrEmpty()){
                return LocalImageCache.getLocalUri(AppContextHolder.context,background );
            }
            return map
        }
        set(value) {
            this.background=value
            BgMapStore.putBg(this.role_id,value)
        }

}
