/*
 * Stand-in for XPopup's BasePopupView (com.lxj.xpopup, not served by any registry here). A popup
 * is a view laid over the whole window of its activity (added to the decor view, so its views are
 * found like the activity's own). show() inflates getImplLayoutId() once, calls onCreate() once and
 * adds the popup; dismiss() removes it and calls onDismiss(). The PopupInfo settings are honoured:
 * dimmed background, dismissal on back press and on touches outside the content, size limits,
 * anchor view, drawer side, focus and navigation bar colour. Its lifecycle is created by the first
 * show, resumed while shown and stopped when dismissed.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    /** Default dimming of the background, as a translucent black. */
    private static final int SHADOW_COLOR = 0x7F000000;

    public PopupInfo popupInfo;
    /** Holds the inflated implementation layout. Touches on it don't count as outside touches. */
    protected final FrameLayout contentView;
    private boolean created;
    private Runnable dismissAction;
    private OnBackPressedCallback backCallback;
    private int previousNavigationBarColor;
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    public BasePopupView(Context context) {
        super(context);
        contentView = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                PopupInfo info = popupInfo;
                if (info.maxWidth > 0) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(widthMeasureSpec), info.maxWidth), MeasureSpec.getMode(widthMeasureSpec));
                }
                if (info.popupHeight > 0) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(info.popupHeight, MeasureSpec.EXACTLY);
                } else if (info.maxHeight > 0) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(heightMeasureSpec), info.maxHeight), MeasureSpec.getMode(heightMeasureSpec));
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        contentView.setClickable(true);
        addView(contentView);
        setOnClickListener(v -> {
            if (!Boolean.FALSE.equals(popupInfo.dismissOnTouchOutside)) {
                dismiss();
            }
        });
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** The layout shown in the popup; 0 for a popup that builds its views in onCreate(). */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, before the popup shows the first time, with its layout inflated. */
    protected void onCreate() {
    }

    /** Called each time the popup has been dismissed. */
    protected void onDismiss() {
    }

    /** Where the content sits in the window: centered here, subclasses change it. */
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /** The activity of this popup's context, or null. */
    public Activity getActivity() {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        PopupInfo info = popupInfo;
        info.applySettings();
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentView, true);
            }
            onCreate();
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }
        Activity activity = getActivity();
        FrameLayout.LayoutParams params = getContentLayoutParams();
        if (info.atView != null) {
            int[] location = new int[2];
            info.atView.getLocationInWindow(location);
            params.gravity = Gravity.TOP | Gravity.START;
            params.leftMargin = location[0];
            params.topMargin = location[1] + info.atView.getHeight();
        }
        contentView.setLayoutParams(params);
        setBackgroundColor(Boolean.FALSE.equals(info.hasShadowBg) ? 0 : info.shadowBgColor != 0 ? info.shadowBgColor : SHADOW_COLOR);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (info.navigationBarColor != 0) {
            previousNavigationBarColor = activity.getWindow().getNavigationBarColor();
            activity.getWindow().setNavigationBarColor(info.navigationBarColor);
        }
        if (info.requestFocus) {
            setFocusableInTouchMode(true);
            requestFocus();
        }
        if (activity instanceof ComponentActivity) {
            // Back press goes to the popup while it shows: it closes it, or is swallowed.
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (!Boolean.FALSE.equals(popupInfo.dismissOnBackPressed)) {
                        dismiss();
                    }
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        return this;
    }

    /** Whether the popup is on screen. */
    public boolean isShow() {
        return getParent() != null;
    }

    public void dismiss() {
        if (getParent() == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (popupInfo.navigationBarColor != 0) {
            getActivity().getWindow().setNavigationBarColor(previousNavigationBarColor);
        }
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        onDismiss();
        Runnable action = dismissAction;
        dismissAction = null;
        if (action != null) {
            action.run();
        }
    }

    /** Dismisses the popup, then runs the action. */
    public void dismissWith(Runnable runnable) {
        if (getParent() != null) {
            dismissAction = runnable;
            dismiss();
        }
    }
}
