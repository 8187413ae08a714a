/*
 * Orders TheaterIndicatorView.DrawEntry items by how far screenParam lies from 2, farthest first;
 * o1 and o2 are swapped to reverse the order.
 */
package com.melnobex.qifo.widget

import java.util.Comparator
import kotlin.math.abs

/**
 * 按 screenParam 与 2 的距离从大到小排列 DrawEntry。
 */
class DrawRecyclerChildrenComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val a = abs((o2 as TheaterIndicatorView.DrawEntry).screenParam - 2f)
        val b = abs((o1 as TheaterIndicatorView.DrawEntry).screenParam - 2f)
        return a.compareTo(b)
    }
}
