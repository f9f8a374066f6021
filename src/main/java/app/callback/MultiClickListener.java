/*
 * Runs one of several unrelated click actions, picked by the action code, and casts target and
 * data to whatever that branch expects, so a mismatched pair fails with ClassCastException. Code 0
 * toggles a checkbox and redraws a list. Code 3 writes a wheel-picked date into the user-info
 * screen, and code 4 opens a file through an intent. Code 5 moves the single check mark in a
 * payment-type list, and any other code handles a pick in an episode-count dialog and forwards it
 * to the screen behind the dialog's callback.
 */
package app.callback;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import app.adapter.ActionCallback;
import app.adapter.MultiTypeAdapter;

import app.cash.handlers.PayTypeAdapter;
import app.dialog.CountCallback;
import dialog.DialogHolder;
import app.helper.NotificationHelper;
import app.listener2.BirthPickerOrMovieDetailPopup;
import app.ui.BaseClickListener;
import app.ui.VideoCountDialog;

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.library.net.bean.CheckTypeBack;
import com.library.net.bean.CountBean;
import com.library.net.bean.OtherTopBean;
import com.library.net.bean.PayTypeBean;
import com.lxj.xpopup.util.SharedCallback;
import com.weltatra.ztdh.app.activity.search.CheckTypeActivity;
import com.weltatra.ztdh.app.activity.setting.UserInfoActivity;
import com.weltatra.ztdh.app.activity.video.DetailClickListener;
import com.weltatra.ztdh.app.activity.video.LocalShortVideoActivity;
import com.weltatra.ztdh.app.activity.video.LocalVipShortVideoActivity;
import com.weltatra.ztdh.app.base.UpdateClickListener;
import com.weltatra.ztdh.app.databinding.AcChecktypeBinding;
import com.weltatra.ztdh.app.databinding.AcUserinfoBinding;
import com.weltatra.ztdh.app.databinding.ActivityViewPager2Binding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class MultiClickListener extends BaseClickListener {
    public final Object target;
    public final Object data;
    public final int action;
    public MultiClickListener(int action, Object target, Object data) {
        this.action = action;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(final View v) {
        // Actions 1 and 2 have no case and fall through to default, the count-dialog branch.
        switch (this.action) {
            case 0:
                CheckBox checkBox = (CheckBox) data;
                // performClick toggles the box and runs its own listeners before the adapter
                // redraws the list.
                checkBox.performClick();
                MultiTypeAdapter adapter = (MultiTypeAdapter) target;
                adapter.notifyDataSetChanged();
                break;
            case 3:
                BirthPickerOrMovieDetailPopup popup = (BirthPickerOrMovieDetailPopup) target;
                // Joins year, month and day with the literal separators and no padding: 1990, 5, 3
                // gives 1990年5月3日. The same string goes to the activity field and the text box.
                DateWheelLayout wheelLayout = (DateWheelLayout) data;
                ((UserInfoActivity) popup.activity).birthday = wheelLayout.getSelectedYear() + "年" + wheelLayout.getSelectedMonth() + "月" + wheelLayout.getSelectedDay() + "日";
                ((AcUserinfoBinding) UserInfoActivity.access$getBinding((UserInfoActivity) popup.activity)).etBirthday.setText(((UserInfoActivity) popup.activity).birthday);
                popup.dismiss();
                break;
            case 4:
                // target must be a SharedCallback wrapping an UpdateClickListener; the popup
                // behind it supplies the context for both the intent and the file authority.
                Context context = ((UpdateClickListener) ((SharedCallback) (target)).target).popup.context;
                context.startActivity(NotificationHelper.createFileIntent(context, (File) data, NotificationHelper.getFileAuthority(context)));
                break;
            case 5:
                PayTypeBean payTypeBean;
                // Clicking the position that is already selected does nothing; a new position
                // clears every item, checks the clicked one and redraws. The selected index lives
                // in static DialogHolder fields, so it stays set until reassigned.
                if (DialogHolder.selectedIndex != DialogHolder.adapter.getItemPosition(data)) {
                    for (int i = 0; i < DialogHolder.items.size(); i++) {
                        payTypeBean = (PayTypeBean) DialogHolder.items.get(i);
                        payTypeBean.setChecked(false);
                    }
                    DialogHolder.selectedIndex = DialogHolder.adapter.getItemPosition(data);
                    payTypeBean = (PayTypeBean) data;
                    payTypeBean.setChecked(true);
                    PayTypeAdapter targetAdapter = (PayTypeAdapter) target;
                    targetAdapter.notifyDataSetChanged();
                }
                break;
            default:
                CountBean countBean = (CountBean) data;
                // Picking the count that is already selected does nothing, not even closing the
                // dialog; without a callback the dialog still closes.
                if (!countBean.isSelect) {
                    MultiTypeAdapter ownerAdapter = (MultiTypeAdapter) target;
                    VideoCountDialog dialog = (VideoCountDialog) ownerAdapter.owner;
                    CountCallback countCallback = dialog.countCallback;
                    if (countCallback != null) {
                        // Zero-based position of the picked bean in countList, or -1 if it is
                        // absent.
                        int i = dialog.countList.indexOf(countBean);
                        ActionCallback callback = (ActionCallback) countCallback;
                        int count = callback.kind;
                        Object callbackTarget = callback.target;
                        // kind picks the screen: 0 the drama detail, 2 the local short-video
                        // pager, any other value the VIP pager.
                        switch (count) {
                            case 0:
                                DetailClickListener detailClickListener = (DetailClickListener) callbackTarget;
                                // The detail widget gets i + 1 while the pagers get i: the third
                                // bean gives 3 here and 2 there. The loop then marks only the item
                                // at i as selected.
                                detailClickListener.activity.dramaDetailWidget.setCurrentDramaIndex(i + 1);
                                for (int ix = 0; ix < detailClickListener.activity.items.size(); ix++) {
                                    CountBean bean = (CountBean) detailClickListener.activity.items.get(ix);
                                    if (ix == i) {
                                        bean.setSelect(true);
                                    } else {
                                        bean.setSelect(false);
                                    }
                                }
                                break;
                            case 2:
                                ((ActivityViewPager2Binding) LocalShortVideoActivity.access$getBinding((LocalShortVideoActivity) callbackTarget)).viewPager2.setCurrentItem(i);
                                break;
                            default:
                                ((ActivityViewPager2Binding) LocalVipShortVideoActivity.access$getBinding((LocalVipShortVideoActivity) callbackTarget)).viewPager2.setCurrentItem(i);
                                break;
                        }
                    }
                    ((VideoCountDialog) ownerAdapter.owner).dismiss();
                }
                break;
        }
    }
}
