/*
 * Wraps the member center binding's inflate call as a (LayoutInflater) -> binding function value.
 */
package com.melnobex.qifo.view

import android.view.LayoutInflater
import com.melnobex.qifo.databinding.ActivityMemberCenterBinding

object MemberCenterInflater : (LayoutInflater) -> ActivityMemberCenterBinding {
    override fun invoke(layoutInflater: LayoutInflater): ActivityMemberCenterBinding {
        return ActivityMemberCenterBinding.inflate(layoutInflater)
    }
}
