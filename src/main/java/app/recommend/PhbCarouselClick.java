/*
 * Click handler that opens the category picker dialog for a JCPHBCommonFragment, passing the
 * fragment's context, its tabItems and a SharedListCallback built from this listener and the
 * constant 24.
 */
package app.recommend;

import android.view.View;

import com.weltatra.ztdh.app.fragment.recommend.JCPHBCommonFragment;

import app.ui.AppPopupManager;
import app.ui.BaseClickListener;
import app.ui.ClickListenerHolder;

import org.slf4j.Logger;

public final class PhbCarouselClick extends BaseClickListener {
    public final JCPHBCommonFragment fragment;

    public PhbCarouselClick(JCPHBCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The click is ignored while tabItems is empty, so the dialog never opens without
        // categories.
        if(fragment.tabItems.size()==0) return;
        // 读取该静态字段以确保 AppPopupManager 已初始化
        Logger logger = AppPopupManager.logger;
        ClickListenerHolder.listeners.showTypeDialog(fragment.getContext(), fragment.tabItems,
                new com.google.android.material.carousel.SharedListCallback(this, 24));
    }
}
