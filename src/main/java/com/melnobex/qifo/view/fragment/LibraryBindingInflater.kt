/*
 * The same pass-through for the library layout: the inflater, the optional parent and the attach
 * flag go unchanged to FragmentLibraryBinding.inflate.
 */
package com.melnobex.qifo.view.fragment

import android.view.LayoutInflater
import android.view.ViewGroup

import com.melnobex.qifo.databinding.FragmentLibraryBinding

/** 圖書館頁的 ViewBinding 工廠（對應 FragmentLibraryBinding.inflate）。 */
object LibraryBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentLibraryBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentLibraryBinding {
        return FragmentLibraryBinding.inflate(inflater, parent, attach)
    }
}
