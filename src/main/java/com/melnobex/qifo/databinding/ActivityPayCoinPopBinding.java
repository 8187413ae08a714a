/*
 * Gives typed access to the ten id-bearing views of activity_pay_coin_pop. These include a root
 * ConstraintLayout, a ShapeConstraintLayout bottom panel, two RecyclerViews, a pay button, a
 * buy-more button, an entry to the member centre, and TextViews for the title, a test countdown
 * and the user's coin number. The inflate methods create the layout through the library, and the
 * subclass fills each final field through the constructor. The root is kept as a field, so the
 * subclass takes it from the mapped array instead of declaring its own.
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melnobex.qifo.R;

// 主基类：持有布局中带 id 的视图
public abstract class ActivityPayCoinPopBinding extends ViewDataBinding {

    @NonNull
    public final ShapeTextView btnBuyMore;

    /**
     * The layout's root, supplied by the subclass from slot 0 of the mapped array.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ShapeConstraintLayout clMainBottom;

    @NonNull
    public final ShapeLinearLayout llToMemberCenter;

    /**
     * Bound to the view with id rcv.
     */
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Bound to the view with id rcv_coin; it is a separate list from recyclerView, and the two are
     * easy to swap by mistake when editing the subclass.
     */
    @NonNull
    public final RecyclerView coinRecyclerView;

    @NonNull
    public final ShapeTextView tvPay;

    @NonNull
    public final TextView tvTestCountdown;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUserCoinNumber;


    /**
     * The parameter order must match the casts in the subclass one for one: the two RecyclerViews
     * and the two ShapeTextViews share a type, so a swapped argument would still compile but bind
     * the wrong view.
     */
    public ActivityPayCoinPopBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ShapeTextView btnBuyMore,
            ConstraintLayout rootLayout,
            ShapeConstraintLayout clMainBottom,
            ShapeLinearLayout llToMemberCenter,
            RecyclerView recyclerView,
            RecyclerView coinRecyclerView,
            ShapeTextView tvPay,
            TextView tvTestCountdown,
            TextView tvTitle,
            TextView tvUserCoinNumber
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBuyMore = btnBuyMore;
        this.rootLayout = rootLayout;
        this.clMainBottom = clMainBottom;
        this.llToMemberCenter = llToMemberCenter;
        this.recyclerView = recyclerView;
        this.coinRecyclerView = coinRecyclerView;
        this.tvPay = tvPay;
        this.tvTestCountdown = tvTestCountdown;
        this.tvTitle = tvTitle;
        this.tvUserCoinNumber = tvUserCoinNumber;
    }

    @NonNull
    public static ActivityPayCoinPopBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default binding component from DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPayCoinPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and does not attach the root; the caller decides where the
        // returned view goes.
        return (ActivityPayCoinPopBinding) inflateInternal(inflater, R.layout.activity_pay_coin_pop, null, false, component);
    }
}
