/*
 * Adapts FragmentMineBinding.inflate into a plain function value, passing the inflater, optional
 * parent and attach flag straight through unchanged.
 */
package com.melnobex.qifo.view.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.melnobex.qifo.databinding.FragmentMineBinding

object BindingInflaterRef : (LayoutInflater, ViewGroup?, Boolean) -> FragmentMineBinding {
    override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): FragmentMineBinding {
        return FragmentMineBinding.inflate(p0, p1, p2)
    }
}
