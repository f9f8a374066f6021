package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.weltatra.ztdh.app.R;

/**
 * Holds the views of ac_my_income. titleLayout is exposed as its own nested binding rather than as
 * a View. All fields are non-null once built.
 */
public final class AcMyIncomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cashTv;

    @NonNull
    public final TextView coinTv;

    @NonNull
    public final View lineCash;

    @NonNull
    public final View lineCoin;

    @NonNull
    public final ViewTitleLayoutBinding titleLayout;

    @NonNull
    public final TextView tvCoin;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvWatch;

    @NonNull
    public final ViewPager viewPager2;

    private AcMyIncomeBinding(@NonNull LinearLayout rootView, @NonNull TextView cashTv,
            @NonNull TextView coinTv, @NonNull View lineCash, @NonNull View lineCoin,
            @NonNull ViewTitleLayoutBinding titleLayout, @NonNull TextView tvCoin,
            @NonNull TextView tvMoney, @NonNull TextView tvWatch, @NonNull ViewPager viewPager2) {
        this.rootView = rootView;
        this.cashTv = cashTv;
        this.coinTv = coinTv;
        this.lineCash = lineCash;
        this.lineCoin = lineCoin;
        this.titleLayout = titleLayout;
        this.tvCoin = tvCoin;
        this.tvMoney = tvMoney;
        this.tvWatch = tvWatch;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcMyIncomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent, the root element's layout params
        // are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcMyIncomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens below, so bind always receives
        // the inflated root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.ac_my_income, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcMyIncomeBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id of the first view
        // not found.
        int id;
        missingId: {
            id = R.id.cashTv;
            TextView cashTv = ViewBindings.findChildViewById(rootView, id);
            if (cashTv == null) {
                break missingId;
            }

            id = R.id.coinTv;
            TextView coinTv = ViewBindings.findChildViewById(rootView, id);
            if (coinTv == null) {
                break missingId;
            }

            id = R.id.line_cash;
            View lineCash = ViewBindings.findChildViewById(rootView, id);
            if (lineCash == null) {
                break missingId;
            }

            id = R.id.line_coin;
            View lineCoin = ViewBindings.findChildViewById(rootView, id);
            if (lineCoin == null) {
                break missingId;
            }

            // The included layout's root is looked up as a plain View; its own children are
            // bound by ViewTitleLayoutBinding.
            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            ViewTitleLayoutBinding binding_titleLayout = ViewTitleLayoutBinding.bind(titleLayout);

            id = R.id.tv_coin;
            TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvCoin == null) {
                break missingId;
            }

            id = R.id.tv_money;
            TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tv_watch;
            TextView tvWatch = ViewBindings.findChildViewById(rootView, id);
            if (tvWatch == null) {
                break missingId;
            }

            id = R.id.viewPager2;
            ViewPager viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }

            // rootView must be a LinearLayout; any other root type throws ClassCastException here.
            return new AcMyIncomeBinding((LinearLayout) rootView, cashTv, coinTv, lineCash,
                    lineCoin, binding_titleLayout, tvCoin, tvMoney, tvWatch, viewPager2);
        }
        // Fails with the missing view's resource name instead of returning a partly filled
        // binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
