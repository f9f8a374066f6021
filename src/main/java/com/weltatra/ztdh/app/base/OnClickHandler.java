/*
 * Builds the update popup from a VersionBack: onCreate puts the version name into the title, keeps
 * the button row, progress row, bar and text in fields, and gives the cancel and update buttons an
 * UpdateClickListener of kind 0 and kind 1.
 */
package com.weltatra.ztdh.app.base;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.library.net.bean.VersionBack;
import com.lxj.xpopup.core.CenterPopupView;
import com.weltatra.ztdh.app.R;

/**
 * The update popup: the new version, "取消" (which quits the app when the update is forced) and
 * "立即更新", whose download progress then takes the buttons' place.
 */
public final class OnClickHandler extends CenterPopupView {
    public final VersionBack versionInfo;
    public final Context context;
    public View buttonLayout;
    public View progressLayout;
    public ProgressBar progressBar;
    public TextView progressText;

    /**
     * The first context builds the popup's view; the second is kept in the context field, separate
     * from it.
     */
    public OnClickHandler(Context context, VersionBack versionInfo, Context context2) {
        super(context);
        this.versionInfo = versionInfo;
        this.context = context2;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_app_update;
    }

    @Override
    public void onCreate() {
        TextView title = findViewById(R.id.tv_update_title);
        title.setText("发现新版本 " + versionInfo.versionName);
        // These four fields stay null until onCreate runs, so anything that reads them must wait
        // until the popup has been created.
        buttonLayout = findViewById(R.id.ll_update_buttons);
        progressLayout = findViewById(R.id.ll_update_progress);
        progressBar = findViewById(R.id.pb_update);
        progressText = findViewById(R.id.tv_update_progress);
        findViewById(R.id.tv_update_cancel).setOnClickListener(new UpdateClickListener(this, 0));
        findViewById(R.id.tv_update_ok).setOnClickListener(new UpdateClickListener(this, 1));
    }
}
