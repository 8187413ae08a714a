/*
 * Binds each VipPowerBean into a row that shows its title and three level values, one per
 * VipIndicatorView. The third indicator also gets a fill colour, and on the last row that fill is
 * a drawable with rounded bottom corners so the column ends with curved corners.
 */
package com.melnobex.qifo.view.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import device.DensityUtils as DimensionUtils
import com.lanberia.common.R as CommonR
import com.lanberia.common.adapter.AppAdapter
import com.melnobex.qifo.R
import com.melnobex.qifo.model.VipPowerBean
import com.melnobex.qifo.widget.VipIndicatorView

class MemberPowerAdapter(context: Context) : AppAdapter<VipPowerBean?>(context) {

    /**
     * Resolved lazily on first use; both background branches in bind share this one colour.
     */
    private val color by lazy { ContextCompat.getColor(context, CommonR.color.common_color_FFF2FF) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder() : AppAdapter<VipPowerBean?>.AppViewHolder(R.layout.item_member_power) {
        val tvText = findViewById<TextView>(R.id.tv_tip)
        val lvVip0 = findViewById<VipIndicatorView>(R.id.lv_vip_0)
        val lvVip1 = findViewById<VipIndicatorView>(R.id.lv_vip_1)
        val lvVip2 = findViewById<VipIndicatorView>(R.id.lv_vip_2)

        override fun bind(position: Int) {
            val item = getItem(position) ?: return

            tvText?.text = item.title
            lvVip0?.setVipValue(item.lv0)
            lvVip1?.setVipValue(item.lv1)
            lvVip2?.setVipValue(item.lv2)

            // With 5 items only position 4 is last and gets the rounded background.
            val isLastItem: Boolean = (position == getCount() - 1)

            lvVip2?.let {
                if (isLastItem) {
                    val radius = DimensionUtils.dp2px(it.context, 7f).toFloat()
                    val newBg = GradientDrawable().apply {
                        setColor(this@MemberPowerAdapter.color)
                        // Eight values form four x/y pairs, clockwise from the top-left: the top
                        // corners stay square and the bottom corners are rounded by 7 dp converted
                        // to pixels.
                        cornerRadii = floatArrayOf(
                            //上左上右下右下左
                            0f, 0f,
                            0f, 0f,
                            radius, radius,
                            radius, radius,
                        )
                    }
                    it.background = newBg
                } else {
                    // Non-last rows get a plain colour, which replaces any rounded drawable a
                    // recycled holder kept from a last row.
                    it.setBackgroundColor(color)
                }
            }
        }
    }
}
