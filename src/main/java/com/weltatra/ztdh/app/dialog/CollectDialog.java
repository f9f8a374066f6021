package com.weltatra.ztdh.app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.weltatra.ztdh.app.R;

import app.events.ViewClickListener;

/**
 * Asks the user to confirm collecting a title; on confirm the {@link #callback} is told (it
 * usually sends the collect request and dismisses the dialog), on cancel the dialog closes.
 */
public class CollectDialog extends DialogFragment {

    /**
     * Told when the user confirms.
     */
    public interface Callback {
        void onConfirm(CollectDialog dialog);
    }

    public Callback callback;
    public FragmentActivity activity;

    public CollectDialog() {
    }

    /**
     * A dialog shown over the activity by {@link #show()}.
     */
    public CollectDialog(FragmentActivity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void show() {
        show(activity.getSupportFragmentManager(), getClass().getSimpleName());
    }

    /**
     * The question asked.
     */
    public String message() {
        return "确定收藏吗？";
    }

    /**
     * What the cancel button does (ViewClickListener 9 dismisses this dialog).
     */
    public View.OnClickListener cancelListener() {
        return new ViewClickListener(this, 9);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_collect, container, false);
        ((TextView) view.findViewById(R.id.tv_content)).setText(message());
        view.findViewById(R.id.tv_cancel).setOnClickListener(cancelListener());
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (callback != null) {
                callback.onConfirm(this);
            }
        });
        return view;
    }
}
