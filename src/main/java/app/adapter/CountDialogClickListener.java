/*
 * Handles the two buttons of EpisodeSelectPopup. Kind 0 restores the window's full opacity and
 * dismisses the popup, and any other kind flips the episode order that the popup shares with its
 * adapter.
 */
package app.adapter;

import android.view.View;

import com.weltatra.ztdh.app.R;

import java.util.Collections;

/**
 * Clicks in the episode popup: {@code kind} 0 closes it, any other kind toggles the sort order.
 */
public final class CountDialogClickListener implements View.OnClickListener {
    public final EpisodeSelectPopup dialog;
    public final int kind;

    public CountDialogClickListener(EpisodeSelectPopup dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int kind = this.kind;
        EpisodeSelectPopup dialog = this.dialog;
        switch (kind) {
            case 0:

                final EpisodeDialogCallback listener = dialog.callback;

                // Alpha returns to 1 before dismissal, so the host window is fully opaque again
                // once the popup closes.
                dialog.setWindowAlpha(1f);

                dialog.dismiss();
                return;
            default:
                // Both branches reverse the episodes in place, so the list follows the label.
                if (dialog.ascending) {

                    Collections.reverse(dialog.episodes);

                    dialog.adapter.setList(dialog.episodes);

                    dialog.adapter.notifyDataSetChanged();

                    dialog.sortIcon.setImageResource(R.drawable.icon_count_dao);

                    dialog.sortText.setText("倒序");

                    dialog.ascending = false;

                } else {

                    dialog.sortIcon.setImageResource(R.drawable.icon_count_zheng);

                    Collections.reverse(dialog.episodes);

                    dialog.adapter.setList(dialog.episodes);

                    dialog.adapter.notifyDataSetChanged();

                    dialog.sortText.setText("正序");

                    dialog.ascending = true;
                }
                
        }
    }
}
