/*
 * Holds a mutable item list for a BaseAdapter-backed list and pairs each list change with the
 * matching notify call, so rows update in place instead of redrawing everything. The item count
 * always comes straight from the list size. The insert, add and remove helpers change the list
 * first and then report the affected position. The adapter also keeps a page counter, a last-page
 * flag and a free tag for callers that load data page by page.
 */
package com.lanberia.common.adapter

import android.content.Context
import androidx.annotation.IntRange
import com.lanberia.base.BaseAdapter

abstract class AppAdapter<T>(context: Context) : BaseAdapter<AppAdapter<T>.AppViewHolder>(context) {
    /**
     * 当前页数
     */
    private var pageNumber = 1

    /**
     * 是否是最后一页
     */
    private var lastPage = false

    /**
     * 标记对象
     */
    private var tag: Any? = null

    /**
     * 列表数据
     */
    @JvmField var data: MutableList<T> = mutableListOf()

    override fun getItemCount(): Int = getCount()

    /**
     * 获取数据数量
     */
    fun getCount(): Int = data.size

    /**
     * 获取列表数据
     */
    fun getData(): MutableList<T> = data

    /**
     * 获取某条数据
     */
    fun getItem(position: Int): T = data[position]

    abstract inner class AppViewHolder(layoutId: Int) :
        BaseAdapter<AppAdapter<T>.AppViewHolder>.BaseViewHolder(layoutId)

    /**
     * 设置列表数据（单页加载/下拉刷新 数据覆盖）
     */
    open fun setData(list: MutableList<T>?) {
        /**
         * A null list clears the current list in place. A non-null list replaces the reference, so
         * later edits made through this adapter change the caller's own list object.
         */
        if (list == null) {
            // 清空数据
            data.clear()
        } else {
            // 覆盖旧数据
            data = list
        }
        notifyDataSetChanged()
    }

    /**
     * 添加列表数据（加载多页，下拉通过list方式添加）
     */
    fun addData(list: List<T>?) {
        if (list != null && list.isNotEmpty()) {
            // The size is taken before addAll so the inserted range starts at the old end. For
            // example, adding 3 items to 5 reports positions 5 to 7.
            val currentItemCount = getCount()
            data.addAll(list)
            notifyItemRangeInserted(currentItemCount, list.size)
        }
    }

    /**
     * 插入单个数据
     */
    fun insertItem(position: Int, item: T) {
        // A position at or past the end appends instead. Inserting at 10 into 4 items adds the
        // item at index 4 and reports 4. A negative position reaches data.add and throws.
        if (position < data.size) {
            data.add(position, item)
            notifyItemInserted(position)
        } else {
            data.add(item)
            notifyItemInserted(data.size - 1)
        }
    }

    /**
     * 添加单个数据
     */
    fun addItem(item: T) {
        insertItem(data.size, item)
    }

    /**
     * 移除单个数据
     */
    fun removeItemAt(position: Int) {
        // removeAt throws for an out-of-range position, so no notify is sent in that case.
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * 移除单个数据
     */
    fun removeItem(item: T?) {
        // indexOf compares with equals and finds only the first match. When there is no match, the
        // list and the rows stay unchanged.
        val removeIndex = data.indexOf(item)
        if (removeIndex != -1) {
            removeItemAt(removeIndex)
        }
    }

    /**
     * 当前页数
     */
    fun getPageNumber(): Int = pageNumber

    /**
     * 设置页数
     */
    fun setPageNumber(@IntRange(from = 0) pageNumber: Int) {
        this.pageNumber = pageNumber
    }

    /**
     * 设置最后一页标志
     */
    fun setLastPage(lastPage: Boolean) {
        this.lastPage = lastPage
    }

    /**
     * 获取标记
     */
    fun getTag(): Any? {
        return tag
    }

    /**
     * 设置标记
     */
    fun setTag(tag: Any) {
        this.tag = tag
    }
}
