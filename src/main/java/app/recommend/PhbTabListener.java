/*
 * Tab listener for JCPHBFragment. It passes both the newly selected and the deselected tab to
 * JCPHBFragment.styleTab together with the fragment, so each is restyled on a switch. Reselecting
 * a tab does nothing.
 */
package app.recommend;

import com.google.android.material.tabs.TabLayout;
import com.weltatra.ztdh.app.fragment.recommend.JCPHBFragment;

/**
 * The single fragment reference is shared by both callbacks.
 */
public final class PhbTabListener implements TabLayout.OnTabSelectedListener {
    public final JCPHBFragment fragment;

    public PhbTabListener(JCPHBFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        JCPHBFragment.styleTab(fragment, tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        JCPHBFragment.styleTab(fragment, tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
