/*
 * Fills each item_script_model_question row with a ScriptModelQuestionBean's q and a texts. The
 * adapter keeps no state and sets no click handling.
 */
package com.melnobex.qifo.view.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.lanberia.common.adapter.AppAdapter
import com.melnobex.qifo.R
import com.melnobex.qifo.model.ScriptModelQuestionBean

class ScriptModelQuestionAdapter(context: Context) :
    AppAdapter<ScriptModelQuestionBean>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder :
        AppAdapter<ScriptModelQuestionBean>.AppViewHolder(R.layout.item_script_model_question) {
        /**
         * Both views are looked up on first use in bindData, then reused for the life of the holder.
         */
        val tvQuestion: TextView? by lazy { findViewById(R.id.tv_question) }
        val tvAnswer: TextView? by lazy { findViewById(R.id.tv_answer) }
        override fun bindData(position: Int) {
            val item = getItem(position)
            tvQuestion?.text = item.q
            tvAnswer?.text = item.a
        }
    }


}
