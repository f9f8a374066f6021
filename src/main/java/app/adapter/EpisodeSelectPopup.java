/*
 * Holds the state of an episode picker popup: the episode list, its adapter, the selected index,
 * the sort direction and the sort controls. Listeners and the adapter read and change these fields
 * directly.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class EpisodeSelectPopup extends PopupWindow {
    public Context context;
    public List episodes;

    public EpisodeDialogCallback callback;

    public EpisodeTabAdapter adapter;
    public int selectedIndex;
    public boolean ascending;
    public LinearLayout container;
    public TextView sortText;
    public ImageView sortIcon;
    public static final int DEFAULT_VALUE = 0;
    public RecyclerView recyclerView;

    /**
     * Sets the alpha of the whole host window. context must be an Activity or the cast fails, and
     * passing 1 restores full opacity.
     */
    public final void setWindowAlpha(float f) {
        Window win = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.alpha = f;
        win.setAttributes(lp);
    }

    /**
     * Only passes context to PopupWindow; the context field and every other field stay unset until
     * the caller assigns them.
     */
    public EpisodeSelectPopup(Context context) {
        super(context);
    }
}
