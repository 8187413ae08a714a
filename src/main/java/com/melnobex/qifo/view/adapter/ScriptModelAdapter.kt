/*
 * Lists ScriptModelBean entries as single-choice rows and keeps the chosen index in
 * selectedPosition. A tap calls selectPosition, which redraws only the old and new rows so bind
 * can move the highlight. selectUserModel instead presets the index from the session user's
 * modelCode without any redraw. getSelectBean turns the index back into an item, and bind also
 * shows per-type badges and a price block.
 */
package com.melnobex.qifo.view.adapter

import app.device.SessionManager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.lanberia.common.adapter.AppAdapter
import com.hjq.shape.layout.ShapeLinearLayout
import com.melnobex.qifo.R
import com.melnobex.qifo.model.ScriptModelBean

class ScriptModelAdapter(context: Context) :
    AppAdapter<ScriptModelBean>(context) {

    /**
     * Index of the chosen row in data; -1 means none is chosen.
     */
    private var selectedPosition: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    /**
     * Example: moving from 2 to 5 rebinds rows 2 and 5, while choosing 5 again returns at once.
     * The index is not range-checked here.
     */
    fun selectPosition(position: Int) {
        if (position == selectedPosition) {
            return
        }
        val oldPosition = selectedPosition
        selectedPosition = position
        if (oldPosition != -1) {
            notifyItemChanged(oldPosition)
        }
        notifyItemChanged(selectedPosition)
    }

    /**
     * Scans every row, so if several share the code the last one wins. With no match the old
     * selection stays, and no row is redrawn.
     */
    fun selectUserModel() {
        val code = SessionManager.userInfo?.getModelCode()
        if (code.isNullOrEmpty()) {
            return
        }
        data.forEachIndexed { index, scriptModelBean ->
            if (scriptModelBean.code == code) {
                selectedPosition = index
            }
        }
    }

    fun getSelectBean(): ScriptModelBean? {
        // Returns null both for -1 and for an index left past the end after data shrinks.
        return if (selectedPosition in 0..<data.size)
            data[selectedPosition] else null
    }

    inner class ViewHolder : AppAdapter<ScriptModelBean>.AppViewHolder(R.layout.item_script_model) {
        val bgSelected: View? = findViewById(R.id.bg_selected)
        val tvName: TextView? by lazy { findViewById(R.id.tv_name) }
        val tvTitle: TextView? by lazy { findViewById(R.id.tv_title) }
        val tvInfo: TextView? by lazy { findViewById(R.id.tv_info) }
        val tvModelType1: View? by lazy { findViewById(R.id.tv_model_type_1) }
        val tvModelType2: View? by lazy { findViewById(R.id.tv_model_type_2) }
        val llModelType3: View? by lazy { findViewById(R.id.ll_model_type_3) }
        val llModelType4: View? by lazy { findViewById(R.id.ll_model_type_4) }

        val tvPrice: TextView? by lazy { findViewById(R.id.tv_price) }
        val llTalkPrice: ShapeLinearLayout? by lazy { findViewById(R.id.ll_talk_price) }

        override fun bind(position: Int) {
            val item = getItem(position)
            tvName?.text = item.name
            tvTitle?.text = item.title
            tvInfo?.text = item.info

            // All badges are hidden first because a recycled row still carries the previous row's
            // visibility.
            tvModelType1?.visibility = View.GONE
            tvModelType2?.visibility = View.GONE
            llModelType3?.visibility = View.GONE
            llModelType4?.visibility = View.GONE
            // Type "1" shows badges 1 and 2, "2" shows 2 and 3, "3" shows 3, and "4" or "5" shows
            // 4. Any other value shows none.
            val modelType = item.type
            if (modelType == "1") {
                tvModelType1?.visibility = View.VISIBLE
                tvModelType2?.visibility = View.VISIBLE
            } else if (modelType == "2") {
                tvModelType2?.visibility = View.VISIBLE
                llModelType3?.visibility = View.VISIBLE
            } else if (modelType == "3") {
                llModelType3?.visibility = View.VISIBLE
            } else if (modelType == "4" || modelType == "5") {
                llModelType4?.visibility = View.VISIBLE
            }

            // A null, empty or exactly "0" price hides the block; "0.0" would still be shown.
            if (item.price.isNullOrEmpty() || item.price == "0") {
                llTalkPrice?.visibility = View.GONE
            } else {
                llTalkPrice?.visibility = View.VISIBLE
                tvPrice?.text = item.price
            }

            bgSelected?.visibility =
                if (position == selectedPosition) View.VISIBLE else View.GONE

            // Selects the position captured at this bind.
            itemView.setOnClickListener {
                selectPosition(position)
            }
        }
    }


}
