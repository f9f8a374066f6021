/*
 * Routes clicks on HomeFragment to one of four behaviours picked by the action code fixed at
 * construction: open search, toggle collect, toggle praise, or ask AppHolder for the platform. The
 * toggle cases read flags on the fragment that HomeConsumer and ZanCollectConsumer set from server
 * responses.
 */
package app.handler;

import android.content.Intent;
import android.view.View;

import app.adapter.ActionCallback;

import com.weltatra.ztdh.app.activity.search.SearchActivity;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.fragment.HomeFragment;

import org.slf4j.Logger;

import app.ui.BaseClickListener;

public final class HomeClickListener extends BaseClickListener {
    public final int action;
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment homeFragment, int action) {
        this.action = action;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int i = HomeFragment.DEFAULT_INDEX;
                this.fragment.startActivity(new Intent(this.fragment.context, SearchActivity.class));
                return;
            case 1:
                // autoPlay holds the collect flag, so the call passes 0 when it is true and 1 when
                // false, asking for the opposite of what is shown.
                if (this.fragment.autoPlay) {
                    HomeFragment.collect(this.fragment, 0);
                    return;
                } else {
                    HomeFragment.collect(this.fragment, 1);
                    return;
                }
            case 2:
                // hasLoaded holds the praise flag and picks the praise argument the same way.
                if (this.fragment.hasLoaded) {
                    HomeFragment.praise(this.fragment, 0);
                    return;
                } else {
                    HomeFragment.praise(this.fragment, 1);
                    return;
                }
            // Any action other than 0, 1 or 2 lands here, and the ActionCallback tagged 21
            // receives the platform result.
            default:
                Logger logger = AppGlobals.logger;
                AppHolder.instance.getPlatform(new ActionCallback(this, 21), false);
                return;
        }
    }
}
