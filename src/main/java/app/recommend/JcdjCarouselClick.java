/*
 * Click handler that opens the category picker dialog for a JCDJFragment, passing the fragment's
 * context, its tabList and a SharedListCallback built from this listener and the constant 23.
 */
package app.recommend;

import android.view.View;

import com.weltatra.ztdh.app.fragment.recommend.JCDJFragment;

import app.ui.AppPopupManager;
import app.ui.BaseClickListener;
import app.ui.ClickListenerHolder;

import org.slf4j.Logger;

public final class JcdjCarouselClick extends BaseClickListener {
    public final JCDJFragment fragment;

    public JcdjCarouselClick(JCDJFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The click is ignored while no categories are loaded, so the dialog never opens with an
        // empty list.
        if(fragment.tabList.size()==0) return;
        // 读取该静态字段以确保 AppPopupManager 已初始化
        Logger logger = AppPopupManager.logger;
        ClickListenerHolder.listeners.showTypeDialog(fragment.getContext(), fragment.tabList,
                new com.google.android.material.carousel.SharedListCallback(this, 23));
    }
}
