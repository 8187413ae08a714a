/*
 * A function object that passes its arguments unchanged to the generated
 * FragmentHomeTheaterBinding.inflate, so the layout can be inflated wherever a three-argument
 * inflater function is expected.
 */
package com.melnobex.qifo.view.fragment

import android.view.LayoutInflater
import android.view.ViewGroup

import com.melnobex.qifo.databinding.FragmentHomeTheaterBinding

/** 劇場頁面的 ViewBinding 工廠（對應 FragmentHomeTheaterBinding.inflate）。 */
object HomeTheaterBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeTheaterBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentHomeTheaterBinding {
        return FragmentHomeTheaterBinding.inflate(inflater, parent, attach)
    }
}
