/*
 * Binding runs down a chain of open methods on BaseViewHolder, and each default passes to the next
 * level. The adapter tracks the RecyclerView it is attached to, so holders built from a layout id
 * inflate against it.
 */
package com.lanberia.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 适配器基类: 绑定时交给 ViewHolder 的 onBindView(position)
 */
abstract class BaseAdapter<VH : BaseAdapter<VH>.BaseViewHolder>(private val mContext: Context) :
    RecyclerView.Adapter<VH>() {

    /** 当前依附的 RecyclerView，条目布局以它为父布局加载 */
    private var recyclerView: RecyclerView? = null

    @get:JvmName("context")
    val context: Context
        get() = mContext

    fun getContext(): Context = mContext

    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(mContext, id)

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.onBindView(position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Remembered so the layout-id constructor can inflate with this RecyclerView as parent;
        // after detach it is null, and items inflate with no parent.
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /**
     * 条目 ViewHolder: 子类重写 onBindView、bind、bindView、bindData 或 onBind 之一
     */
    abstract inner class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * attachToRoot is false because RecyclerView adds item views itself; the parent only
         * resolves the root's layout parameters.
         */
        constructor(@LayoutRes layoutId: Int) : this(
            LayoutInflater.from(mContext).inflate(layoutId, recyclerView, false)
        )

        /**
         * Overriding a level without calling super stops the chain there, so the lower levels are
         * never reached.
         */
        open fun onBindView(position: Int) = bind(position)
        open fun bind(position: Int) = bindView(position)
        open fun bindView(position: Int) = bindData(position)
        open fun bindData(position: Int) = onBind(position)
        open fun onBind(position: Int) {}

        /**
         * The cast to V is unchecked, so a wrong type fails at the caller.
         */
        fun <V : View?> findViewById(@IdRes id: Int): V = itemView.findViewById(id)
    }
}
