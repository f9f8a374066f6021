package app.ui;

import android.view.View;

import org.simple.eventbus.EventBus;

/**
 * Taps on the watch-time task icon: kind 0 (its close mark) takes the icon away, kind 1 opens the
 * welfare tab.
 */
public final class TaskIconClickListener extends BaseClickListener {
    public final int kind;

    public TaskIconClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            VideoHelper.removeTaskIcon(VideoHelper.containerView);
        } else {
            EventBus.getDefault().post("", "fuli_task");
        }
    }
}
