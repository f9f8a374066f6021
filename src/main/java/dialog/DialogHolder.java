package dialog;

import android.content.Context;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.material.carousel.SharedListCallback;
import com.library.net.bean.VipListBack;

import handlers.VipAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay-method popup of the VIP screen (layout dialog_charge_vip): the pay types the server and
 * the switches allow, and the pay button with the plan's price. Its list state is static, as its
 * adapter and click handlers read it: the pay types shown, the index of the picked one, and the
 * adapter of the popup built last.
 */
public final class DialogHolder extends PopupWindow {
    /**
     * The pay types shown, under both names the handlers use.
     */
    public static final List payTypes = new ArrayList();
    public static final List items = payTypes;
    public static int selectedIndex;
    public static VipAdapter adapter;

    public Context context;
    public TextView payText;
    public VipListBack selectedItem;
    /**
     * Carries the VIP screen the pay button orders for.
     */
    public SharedListCallback listener;

    public DialogHolder(Context context) {
        super(context);
        this.context = context;
    }
}
