/*
 * Declares the diamond fragment's binding as sixteen public final view references, among them the
 * two RecyclerViews rcvCoin and rcvPay and several coin text views. The constructor stores them in
 * the order given, which the concrete subclass must match. Both inflate methods build
 * R.layout.fragment_diamond and, unlike the activity bindings, take a parent and an attachToRoot
 * choice.
 */
package com.melnobex.qifo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentDiamondBinding extends ViewDataBinding {

    /**
     * Parameters run alphabetically by field name rather than in layout order. Two arguments of
     * the same type, such as rcvCoin and rcvPay, can therefore be swapped without a compile error.
     */
    public FragmentDiamondBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.hjq.shape.layout.ShapeConstraintLayout block4
        , com.hjq.shape.view.ShapeTextView btnDiamondDetail
        , com.hjq.shape.layout.ShapeConstraintLayout coinInfoBg
        , android.widget.ImageView ivCoinTip
        , android.widget.ImageView ivDiamond
        , com.hjq.shape.layout.ShapeLinearLayout llDiamondDetail
        , androidx.recyclerview.widget.RecyclerView rcvCoin
        , androidx.recyclerview.widget.RecyclerView rcvPay
        , android.widget.LinearLayout section4
        , com.hjq.shape.view.ShapeView shapeCoinPackageBg
        , android.widget.TextView tvCoinTotal
        , android.widget.TextView tvCoinTotalText
        , android.widget.TextView tvFreeCoin
        , android.widget.TextView tvFreeCoinText
        , com.hjq.shape.view.ShapeTextView tvPay
        , com.hjq.shape.view.ShapeTextView tvPriorityUse
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.block4 = block4;
        this.btnDiamondDetail = btnDiamondDetail;
        this.coinInfoBg = coinInfoBg;
        this.ivCoinTip = ivCoinTip;
        this.ivDiamond = ivDiamond;
        this.llDiamondDetail = llDiamondDetail;
        this.rcvCoin = rcvCoin;
        this.rcvPay = rcvPay;
        this.section4 = section4;
        this.shapeCoinPackageBg = shapeCoinPackageBg;
        this.tvCoinTotal = tvCoinTotal;
        this.tvCoinTotalText = tvCoinTotalText;
        this.tvFreeCoin = tvFreeCoin;
        this.tvFreeCoinText = tvFreeCoinText;
        this.tvPay = tvPay;
        this.tvPriorityUse = tvPriorityUse;
    }
    public final com.hjq.shape.layout.ShapeConstraintLayout block4;
    public final com.hjq.shape.view.ShapeTextView btnDiamondDetail;
    public final com.hjq.shape.layout.ShapeConstraintLayout coinInfoBg;
    public final android.widget.ImageView ivCoinTip;
    public final android.widget.ImageView ivDiamond;
    public final com.hjq.shape.layout.ShapeLinearLayout llDiamondDetail;
    public final androidx.recyclerview.widget.RecyclerView rcvCoin;
    public final androidx.recyclerview.widget.RecyclerView rcvPay;
    public final android.widget.LinearLayout section4;
    public final com.hjq.shape.view.ShapeView shapeCoinPackageBg;
    public final android.widget.TextView tvCoinTotal;
    public final android.widget.TextView tvCoinTotalText;
    public final android.widget.TextView tvFreeCoin;
    public final android.widget.TextView tvFreeCoinText;
    public final com.hjq.shape.view.ShapeTextView tvPay;
    public final com.hjq.shape.view.ShapeTextView tvPriorityUse;
    @NonNull
    public static FragmentDiamondBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which is null unless one was set app-wide.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDiamondBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the parent only supplies layout params and the caller adds the
        // root; with true, the root joins the parent during inflation.
        return ViewDataBinding.<FragmentDiamondBinding>inflateInternal(inflater, com.melnobex.qifo.R.layout.fragment_diamond, root, attachToRoot, component);
    }
}
