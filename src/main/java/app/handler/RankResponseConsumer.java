/*
 * Receives the result of the rank type request for RankContentFragment: index 0 takes a
 * BaseResponse, any other index a Throwable. A successful list of CheckTypeBack entries is
 * compared with the fragment's current typeList. If there was no list, the sizes differ, or some
 * new entry has no match, the list is replaced, the hit view is shown and setupTabs rebuilds the
 * tabs. The resulting typeList is then saved as JSON under rankListImg in the default shared
 * preferences, whether or not it changed. Failures show the error view.
 */
package app.handler;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.gson.Gson;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.CheckTypeBack;
import com.weltatra.ztdh.app.permission.App;
import com.weltatra.ztdh.app.base.ErrorCallback;
import com.weltatra.ztdh.app.databinding.FragmentRankBinding;
import com.weltatra.ztdh.app.fragment.RankContentFragment;

import toast.ToastUtils;
import helper.ResponseHelper;

import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

/**
 * RankContentFragment 排行类型请求的回调：index 为 0 时处理响应，其他值处理异常
 */
public final class RankResponseConsumer implements Consumer {
    public final RankContentFragment fragment;
    public final int index;

    public RankResponseConsumer(RankContentFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public void accept(Object obj) {
        int i = index;
        RankContentFragment rankFragment = fragment;
        switch (i) {
            case 0: {
                BaseResponse baseResponse = (BaseResponse) obj;
                rankFragment.presenter.getClass();
                if (ResponseHelper.isSuccess(baseResponse)) {
                    ((List) baseResponse.getData()).toString();
                    List list = rankFragment.typeList;
                    // A null typeList means no tabs exist yet, so the response is taken as is.
                    if (list != null) {
                        boolean unchanged = true;
                        // Equal sizes alone do not prove equal lists, so each returned entry is
                        // searched for in the current list by id, name and sort. A size change
                        // skips this check and rebuilds at once.
                        if (list.size() == ((List) baseResponse.getData()).size()) {
                            for (CheckTypeBack back1 : (List<CheckTypeBack>) baseResponse.getData()) {
                                // This is a linear search for each entry, so 8 types need at most
                                // 64 comparisons.
                                Iterator it = rankFragment.typeList.iterator();
                                boolean find = false;
                                while (true) {
                                    if (it.hasNext()) {
                                        CheckTypeBack back = (CheckTypeBack) it.next();
                                        // Calls equals on the current entry's id and name, so both
                                        // must be non-null. Sort is compared as a number.
                                        if (back.id.equals(back1.id) && back.name.equals(back1.name) && back.sort == back1.sort) {
                                            find = true;
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                                // Matching only checks that each new entry exists somewhere in the
                                // current list. With equal sizes, current [A, B] and new [A, A]
                                // therefore count as unchanged.
                                if (!find) {
                                    // 类型有变化,需要重新设置 Tab
                                    unchanged = false;
                                    break;
                                }
                            }
                            if (!unchanged) {
                                // Tab 有变化,重新加载
                                rankFragment.typeList = (List) baseResponse.getData();
                                ((FragmentRankBinding) rankFragment.binding).hit.setVisibility(View.VISIBLE);
                                rankFragment.setupTabs();
                            }
                        } else {
                            // Tab 有变化,重新加载
                            rankFragment.typeList = (List) baseResponse.getData();
                            ((FragmentRankBinding) rankFragment.binding).hit.setVisibility(View.VISIBLE);
                            rankFragment.setupTabs();
                        }
                    } else {
                        rankFragment.typeList = (List) baseResponse.getData();
                        ((FragmentRankBinding) rankFragment.binding).hit.setVisibility(View.VISIBLE);
                        rankFragment.setupTabs();
                    }
                    // Saving runs after every successful response and stores whichever list was
                    // kept or set. apply writes asynchronously.
                    SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.instance);
                    List savedList = rankFragment.typeList;
                    String json = new Gson().toJson(savedList);
                    SharedPreferences.Editor edit = defaultSharedPreferences.edit();
                    edit.putString("rankListImg", json);
                    edit.apply();
                } else {
                    rankFragment.loadService.showCallback(ErrorCallback.class);
                    rankFragment.presenter.getClass();
                    ResponseHelper.handleError(baseResponse);
                }
                return;
            }
            default: {
                Throwable throwable = (Throwable) obj;
                rankFragment.getClass();
                throwable.printStackTrace();
                ToastUtils.show(rankFragment.context, "网络异常，请稍后再试");
                rankFragment.loadService.showCallback(ErrorCallback.class);
                return;
            }
        }
    }
}
