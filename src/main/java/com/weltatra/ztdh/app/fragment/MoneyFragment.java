/*
 * Runs the coin and welfare screen: it shows the user's coin and cash balances, fetches the
 * welfare task list and user info, and draws each task group through the nested adapters. initView
 * sets up the load-state wrapper and click handlers, and paints cached user info before asking for
 * fresh data. loadData repeats both requests and hands results to WelfareResponseConsumer and
 * WelfareLoadCallback objects, each built with this fragment and a numeric code. refreshComicsTask
 * and refreshVideoTask look up their section's index in taskTypeMap and read that entry of
 * welfareList, so both collections must be filled consistently before either runs. Data is
 * reloaded whenever the fragment is unhidden, and on resume while loaded is false.
 */
package com.weltatra.ztdh.app.fragment;

import loader.LoadService;

import popup.PopupConfig;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.extractor.mp4.OutlinedHelpers;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import util.ViewUtils;

import app.adapter.RetryListener;
import app.cash.listeners.CountDownTickTimer;
import app.handler.MoneyItemClickListener;
import handler.WelfareLoadCallback;
import handler.WelfarePopupView;
import app.handler.WelfareResponseConsumer;
import app.hub.MultiHandler;
import text.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.UserInfoBean;
import com.library.net.bean.WelfareBean;
import com.lxj.xpopup.core.BasePopupView;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.base.BaseFragment;
import com.weltatra.ztdh.app.databinding.AcMoneyBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoneyFragment extends BaseFragment<AcMoneyBinding> {

    /**
     * A value of -1 means the box time has not been requested, and loadBoxTime only issues a
     * request in that state. onDestroy sets it to 0, so loadBoxTime does nothing afterwards unless
     * something resets it to -1.
     */
    public long boxTime = -1L;
    public CountDownTickTimer countDownTimer;
    public CoinAdapter dayAdapter;
    public CoinWeekAdapter weekAdapter;
    public CoinLineAdapter taskAdapter;
    public CoinLineAdapter rewardAdapter;
    public CoinLineAdapter mealAdapter;
    public CoinLineAdapter sleepAdapter;
    public CoinLineAdapter comicsAdapter;//漫画任务
    public CoinVideoAdapter videoAdapter;

    /**
     * Starts true, so onResume reloads only after this has been set to false; onHiddenChanged
     * reloads whenever the fragment becomes visible, whatever this flag holds.
     */
    public boolean loaded = true;
    public LoadService loadService;

    public static final int DEFAULT_INDEX = 0;

    /**
     * Not final because it may be replaced as a whole; taskTypeMap values are positions in this
     * list, so the two must be replaced together.
     */
    public ArrayList<WelfareBean> welfareList = new ArrayList<>();
    /**
     * These final lists are the backing data handed to the adapters. Refreshes clear and refill
     * them in place, so the adapter keeps the same list and only needs notifyDataSetChanged.
     */
    public final ArrayList<WelfareBean.TaskBean> dayTaskList = new ArrayList<>();
    public final ArrayList<WelfareBean.TaskBean> weekTaskList = new ArrayList<>();
    public final ArrayList<WelfareBean.TaskBean> lineTaskList = new ArrayList<>();
    public final ArrayList<WelfareBean.TaskBean> timeTaskList = new ArrayList<>();
    public final ArrayList<WelfareBean.TaskBean> rewardList = new ArrayList<>();
    public final ArrayList<WelfareBean.TaskBean> nightTaskList = new ArrayList<>();
    public final ArrayList<WelfareBean.TaskBean> comicsTaskList = new ArrayList<>();
    public final ArrayList<WelfareBean.ShortBean> videoList = new ArrayList<>();
    /**
     * The shown lookups use "WATCH_COMIC" and "HOT_SHORT"; a missing key hides that section
     * instead of failing.
     */
    public final HashMap<String, Integer> taskTypeMap = new HashMap<>();//<taskType, index>

    /**
     * Snapshot of the comics button's original text, colors and background, taken once when the
     * comics adapter is first built. It lets the button be restored after it has been switched to
     * the grey "已完成" look.
     */
    private CharSequence comicsBtnText;
    private ColorStateList comicsBtnColors;
    private Drawable comicsBtnBg;

    @Override
    public final void initView() {
        // Wraps the scroll view in the load-state container; retries go through a RetryListener
        // bound to this fragment.
        loadService = MultiHandler.getInstance().wrapTarget(binding.scrollView, new RetryListener(this, 12));

        binding.tvRule3.setOnClickListener(new MoneyItemClickListener(this, 6));

        binding.vMoney.setOnClickListener(new MoneyItemClickListener(this, 9));

        binding.tvWithdraw.setOnClickListener(new MoneyItemClickListener(this, 10));

        // Cached balances are shown at once so the header is not blank while the refresh at the
        // end of this method is pending; an empty cash balance is shown as "0".
        AppGlobals appGlobals = AppHolder.instance;
        UserInfoBean userInfo = appGlobals.userInfo;
        if (userInfo != null) {
            OutlinedHelpers.appendAndSetText(new StringBuilder(), userInfo.goldBalance, "", binding.tvCoin);
            binding.tvMoney.setText(TextUtils.isEmpty(userInfo.balance) ? "0" : userInfo.balance);
        }

        appGlobals.getUserInfo(new WelfareLoadCallback(this, 0), false);
    }


    @Override
    public final void loadData() {
        AppGlobals appGlobals = AppHolder.instance;
        // Runs on the io scheduler and delivers on the main thread because the consumers update
        // views. The consumer with code 0 is the success handler and the one with code 1 is the
        // error handler. The returned Disposable is not stored.
        appGlobals.getApi().getWelfareList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WelfareResponseConsumer(this, 0),
                        new WelfareResponseConsumer(this, 1)).isDisposed();

        appGlobals.getUserInfo(new WelfareLoadCallback(this, 1), true);
    }

    public final void loadBoxTime() {
        if (boxTime != -1L) {
            return;
        }
        // Uses the same success and error pairing as loadData, with codes 2 and 3.
        AppHolder.instance.getApi().getBoxTime().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WelfareResponseConsumer(this, 2),
                        new WelfareResponseConsumer(this, 3)).isDisposed();
    }


    /**
     * Styles each sign-in day by comparing item.number with type. Earlier days show grey with the
     * reward if done, or a red "补签" label if not; the day equal to type is grey if done, or red
     * text on light red otherwise; later days are always red on light red. Example with type 3:
     * undone day 1 shows "补签", undone day 3 shows its reward in red, and day 5 looks the same as
     * undone day 3. While type is still 0, every item with a positive number takes the later-day
     * branch.
     */
    public static class CoinAdapter extends BaseQuickAdapter<WelfareBean.TaskBean, BaseViewHolder> {

        public int type;

        public CoinAdapter(int layoutResId, List<WelfareBean.TaskBean> data) {
            super(layoutResId, data);
        }

        @Override
        public final void convert(BaseViewHolder helper, WelfareBean.TaskBean item) {
            TextView view = helper.getView(R.id.coinNum);
            if (item.number < type) {
                if (item.isDone) {
                    view.setBackgroundResource(R.drawable.shape_r50_eeeeee);
                    view.setTextColor(Color.parseColor("#B9B9B9"));
                    OutlinedHelpers.appendAndSetText(new StringBuilder(), item.rewardNum, "", view);
                } else {
                    view.setBackgroundResource(R.drawable.shape_r50_red);
                    view.setTextColor(Color.WHITE);
                    view.setText("补签");
                }
            } else if (item.number == type) {
                if (item.isDone) {
                    view.setBackgroundResource(R.drawable.shape_r50_eeeeee);
                    view.setTextColor(Color.parseColor("#B9B9B9"));
                    OutlinedHelpers.appendAndSetText(new StringBuilder(), item.rewardNum, "", view);
                } else {
                    view.setBackgroundResource(R.drawable.shape_r50_ffefe7);
                    view.setTextColor(Color.parseColor("#FE2C49"));
                    OutlinedHelpers.appendAndSetText(new StringBuilder(), item.rewardNum, "", view);
                }
            } else {
                view.setBackgroundResource(R.drawable.shape_r50_ffefe7);
                view.setTextColor(Color.parseColor("#FE2C49"));
                OutlinedHelpers.appendAndSetText(new StringBuilder(), item.rewardNum, "", view);
            }
            helper.setText(R.id.coinDay, "第" + item.number + "天");
        }
    }


    /**
     * Unlike CoinAdapter there is no day threshold: only isDone chooses grey or red on light red,
     * and the reward is always shown.
     */
    public static class CoinWeekAdapter extends BaseQuickAdapter<WelfareBean.TaskBean, BaseViewHolder> {

        public CoinWeekAdapter(int layoutResId, List<WelfareBean.TaskBean> data) {
            super(layoutResId, data);
        }

        @Override
        public final void convert(BaseViewHolder helper, WelfareBean.TaskBean item) {
            TextView view = helper.getView(R.id.coinNum);
            if (item.isDone) {
                view.setBackgroundResource(R.drawable.shape_r50_eeeeee);
                view.setTextColor(Color.parseColor("#B9B9B9"));
            } else {
                view.setBackgroundResource(R.drawable.shape_r50_ffefe7);
                view.setTextColor(Color.parseColor("#FE2C49"));
            }

            OutlinedHelpers.appendAndSetText(new StringBuilder(), item.rewardNum, "", view);

            helper.setText(R.id.coinDay, "第" + item.number + "天");
        }
    }


    /**
     * Draws each task as a node on a horizontal progress line. style picks the caption: 0 is a
     * count ("看N次"), 1 is minutes watched, 2 is a meal slot with its claim state and hour range,
     * and 3 is bare minutes. Any other style leaves the caption as the layout has it.
     */
    public static class CoinLineAdapter extends BaseQuickAdapter<WelfareBean.TaskBean, BaseViewHolder> {

        public final int style;

        public CoinLineAdapter(ArrayList<WelfareBean.TaskBean> data, int style) {
            super(R.layout.item_money_coin_video, data);
            this.style = style;
        }

        @Override
        public final void convert(BaseViewHolder helper, WelfareBean.TaskBean item) {
            List<WelfareBean.TaskBean> data = getData();
            // The position comes from the backing list rather than the holder so the next item can
            // be read for the right-hand line segment. indexOf matches by equals, so equal beans
            // all resolve to the first one's position.
            int index = data.indexOf(item);

            helper.setText(R.id.coinNum, "" + item.rewardNum);
            if (style == 0) {
                helper.setText(R.id.coinDay, "看" + item.taskNum + "次");
            } else if (style == 1) {
                helper.setText(R.id.coinDay, "看" + item.taskNum + "分钟");
            } else if (style == 2) {//一日三餐的时间段
                // Numbers 1 to 4 map to the four meal slots; any other number gives an empty slot
                // name but still gets the claim state and hours. item.start is the start hour and
                // item.taskNum is reused as the end hour. Example: number 2, not done, start 9,
                // taskNum 13 builds "午餐·未领", a line break, then "0" before 9 and ":00" because 9
                // is below 10, then "-" before 13 and ":00" with no padding.
                String day;
                switch (item.number) {
                    case 1:
                        day = "早餐";
                        break;
                    case 2:
                        day = "午餐";
                        break;
                    case 3:
                        day = "晚餐";
                        break;
                    case 4:
                        day = "宵夜";
                        break;
                    default:
                        day = "";
                        break;
                }
                if (item.isDone) {
                    day = day.concat("·已领\n");
                } else {
                    day = day.concat("·未领\n");
                }
                if (item.start < 10) {
                    day = StringUtils.appendNumber(new StringBuilder(day).append("0"), item.start, ":00");
                } else {
                    day = StringUtils.appendNumber(new StringBuilder(day), item.start, ":00");
                }
                if (item.taskNum < 10) {
                    day = StringUtils.appendNumber(new StringBuilder(day).append("-0"), item.taskNum, ":00");
                } else {
                    day = StringUtils.appendNumber(new StringBuilder(day).append("-"), item.taskNum, ":00");
                }
                helper.setText(R.id.coinDay, day);
            } else if (style == 3) {
                helper.setText(R.id.coinDay, item.taskNum + "分钟");
            }

            // For a done node, the left segment and dot are grey. The right segment is grey only
            // when the next node is also done, and light red otherwise, so the line changes color
            // exactly where the claimed run ends. The last node has no next item, so its right
            // segment is simply grey.
            if (item.isDone) {
                if (index == data.size() - 1) {
                    helper.getView(R.id.line_start).setBackgroundColor(Color.parseColor("#EEEEEE"));
                    helper.getView(R.id.line_dot).setBackgroundResource(R.drawable.shape_r50_eeeeee);
                    helper.getView(R.id.line_end).setBackgroundColor(Color.parseColor("#EEEEEE"));
                } else {
                    helper.getView(R.id.line_start).setBackgroundColor(Color.parseColor("#EEEEEE"));
                    helper.getView(R.id.line_dot).setBackgroundResource(R.drawable.shape_r50_eeeeee);
                    WelfareBean.TaskBean bean = data.get(index + 1);
                    if (bean.isDone) {
                        helper.getView(R.id.line_end).setBackgroundColor(Color.parseColor("#EEEEEE"));
                    } else {
                        helper.getView(R.id.line_end).setBackgroundColor(Color.parseColor("#FFEFE7"));
                    }
                }

                helper.getView(R.id.coinLayout).setBackgroundResource(R.drawable.ic_money_coin_done_bg);
                helper.setTextColor(R.id.coinNum, Color.parseColor("#B9B9B9"));
            } else {
                helper.setTextColor(R.id.coinNum, Color.parseColor("#FE2C49"));
                helper.getView(R.id.line_start).setBackgroundColor(Color.parseColor("#FFEFE7"));
                helper.getView(R.id.line_dot).setBackgroundResource(R.drawable.shape_r50_ffefe7);
                helper.getView(R.id.line_end).setBackgroundColor(Color.parseColor("#FFEFE7"));
                helper.getView(R.id.coinLayout).setBackgroundResource(R.drawable.ic_money_coin_bg);
            }
        }

        @Override
        public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
            List<WelfareBean.TaskBean> data = getData();
            // With more than four items, each cell gets a fifth of the screen width minus 10dp, so
            // five fit across and the rest scroll. Example: on a 1080px screen where 10dp is 30px,
            // each cell is (1080 - 30) / 5 = 210px. With four or fewer items the layout width is
            // kept, which matches the grid chosen in refreshComicsTask.
            if (data.size() > 4) {
                View view = baseViewHolder.getView(R.id.content);
                view.getLayoutParams().width = (ViewUtils.getScreenWidth(parent.getContext())
                        - ViewUtils.dpToPx(parent.getContext(), 10.0F)) / 5;
            }
            return baseViewHolder;
        }
    }


    /**
     * An inner class, not static, because it needs the fragment's context for Glide. Covers are
     * center-cropped and then given 6dp rounded corners, with every cache variant kept on disk.
     */
    public class CoinVideoAdapter extends BaseQuickAdapter<WelfareBean.ShortBean, BaseViewHolder> {
        public CoinVideoAdapter(ArrayList<WelfareBean.ShortBean> videoList) {
            super(R.layout.item_money_video, videoList);
        }

        @Override
        public final void convert(BaseViewHolder helper, WelfareBean.ShortBean item) {
            ImageView view = helper.getView(R.id.iv_video);
            OutlinedHelpers.crossFadeInto(300, Glide.with(MoneyFragment.this.context).load(item.cover)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CenterCrop(), new RoundedCorners(ViewUtils.dpToPx(MoneyFragment.this.context, 6.0F))), view);

            helper.setText(R.id.tv_name, item.name);
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels the countdown and drops the reference. Setting boxTime to 0 rather than -1 keeps
        // loadBoxTime from issuing a new request.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        boxTime = 0L;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) loadData();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!loaded) loadData();
    }

    // 更新漫画列表数据
    public final void refreshComicsTask() {
        // Hides the comics section when the welfare list has no comics entry; otherwise the entry
        // is read at the mapped index.
        Integer integer = taskTypeMap.get("WATCH_COMIC");
        if (integer == null) {
            binding.comicsTasksLl.setVisibility(View.GONE);
            return;
        }
        binding.comicsTasksLl.setVisibility(View.VISIBLE);
        WelfareBean welfareBean = welfareList.get(integer);
        int totalNumber = 0;
        int index = 0;
        boolean find = false;
        // The total adds up every task's reward, whether done or not. Example: rewards 10, 20 and
        // 30 with extraNum 50 give "+110", and the tip is built from the 60 total and the 50
        // extra.
        for (WelfareBean.TaskBean bean : welfareBean.taskList) {
            totalNumber += bean.rewardNum;
            if (!find && !bean.isDone) {
                find = true;
                index = welfareBean.taskList.indexOf(bean);
            }
        }
        binding.comicsTotleNum.setText("+" + (totalNumber + welfareBean.extraNum));
        OutlinedHelpers.appendAndSetText(StringUtils.wrapNumber("本次最高", totalNumber, "金币+"), welfareBean.extraNum, "额外金币奖励", binding.comicsTip);

        // Runs only on the first call: it captures the button's original look before any "已完成"
        // styling can overwrite it, and fixes the layout manager. Later changes in task count do
        // not switch between linear and grid.
        if (comicsAdapter == null) {
            comicsBtnText = binding.gotoComics.getText();
            comicsBtnColors = binding.gotoComics.getTextColors();
            comicsBtnBg = binding.gotoComics.getBackground();
            // More than four tasks get a horizontal scrolling list, which matches the one-fifth
            // cell width set in CoinLineAdapter.onCreateViewHolder. Fewer tasks get a grid with
            // one column per task, so they share the width evenly.
            if (welfareBean.taskList.size() > 4) {
                binding.comicsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            } else {
                binding.comicsList.setLayoutManager(new GridLayoutManager(getContext(), welfareBean.taskList.size()));
            }
            comicsAdapter = new CoinLineAdapter(comicsTaskList, 3);
            binding.comicsList.setAdapter(comicsAdapter);
        }
        // Refills the adapter's own list in place so the existing adapter only needs a
        // data-changed notification.
        comicsTaskList.clear();
        comicsTaskList.addAll(welfareBean.taskList);
        comicsAdapter.notifyDataSetChanged();

        binding.gotoComics.setOnClickListener(new MoneyItemClickListener(this, 8));

        // Completion is judged by the last task alone. If it is done, the button is disabled and
        // greyed; otherwise the snapshot taken on the first call is put back, so the button
        // recovers after a list that was once complete.
        WelfareBean.TaskBean taskBean = (WelfareBean.TaskBean) kotlin.collections.CollectionsKt.last(welfareBean.taskList);
        if (taskBean.isDone) {
            binding.gotoComics.setEnabled(false);
            binding.gotoComics.setText("已完成");
            binding.gotoComics.setTextColor(Color.parseColor("#B9B9B9"));
            binding.gotoComics.setBackgroundResource(R.drawable.shape_r50_eeeeee);
        } else {
            binding.gotoComics.setEnabled(true);
            binding.gotoComics.setText(comicsBtnText);
            binding.gotoComics.setTextColor(comicsBtnColors);
            binding.gotoComics.setBackground(comicsBtnBg);
        }
    }


    public final void refreshVideoTask() {
        Integer integer = taskTypeMap.get("HOT_SHORT");
        // Hides the section when there is no short-video entry or when it has no videos to show.
        if (integer == null || welfareList.get(integer).shortList.size() == 0) {
            binding.videoTasksLl.setVisibility(View.GONE);
            return;
        }
        binding.videoTasksLl.setVisibility(View.VISIBLE);
        WelfareBean welfareBean = welfareList.get(integer);
        int extraNum = welfareBean.extraNum;
        OutlinedHelpers.appendAndSetText(new StringBuilder("看以下").append(welfareBean.shortList.size()).append("部剧累计"),
                welfareBean.extraReached, "分钟可获得", binding.videoTitle);
        binding.videoTotleNum.setText("+" + extraNum);

        // The remaining minutes are extraReached minus extraProgress. Example: 30 and 12 give
        // "再看18分钟可领" followed by the coin amount in red; Html.fromHtml is what turns the font tag
        // into colored text.
        if (welfareBean.isDone) {
            binding.videoTip.setText(Html.fromHtml("已完成，已领取<font color='#FE2C49'>" + extraNum + "金币</font>"));
        } else {
            binding.videoTip.setText(Html.fromHtml("再看" + (welfareBean.extraReached - welfareBean.extraProgress) + "分钟可领<font color='#FE2C49'>" + extraNum + "金币</font>"));
        }

        // First call only: sets up a three-column grid, the adapter and the item click callback.
        // Later calls just refill videoList.
        if (videoAdapter == null) {
            binding.videoList.setLayoutManager(new GridLayoutManager(getContext(), 3));
            videoAdapter = new CoinVideoAdapter(videoList);
            videoAdapter.setOnItemClickListener(new com.google.android.material.carousel.SharedListCallback(this, 17));
            binding.videoList.setAdapter(videoAdapter);
        }
        videoList.clear();
        videoList.addAll(welfareBean.shortList);
        videoAdapter.notifyDataSetChanged();
    }


    public final void showDialog(String money) {
        Context context = getContext();
        final PopupConfig popupConfig = new PopupConfig();
        popupConfig.dismissOnTouchOutside = true;
        popupConfig.onDismissListener = null;
        popupConfig.animationConfig = null;
        // backgroundColor is assigned twice, and the later night-color value is the one the popup
        // receives.
        popupConfig.backgroundColor = Color.TRANSPARENT;
        popupConfig.hasShadowBg = true;
        popupConfig.enableDrag = true;
        popupConfig.isCancelable = true;
        popupConfig.backgroundColor = context.getColor(R.color.main_color_night);

        BasePopupView basePopupView = new WelfarePopupView(getContext(), money);
        // The config is attached before show() so the popup opens with these settings.
        basePopupView.popupInfo = popupConfig;

        basePopupView.show();
    }

    /** {@link #loadData()}, under the name the task answers call. */
    public final void refreshData() {
        loadData();
    }

    /** {@link #showDialog(String)}, under the name the task answers call. */
    public final void showRewardDialog(String money) {
        showDialog(money);
    }

    /** {@link #api()}, under the name the box opener calls. */
    public final com.library.net.http.ApiService apiService() {
        return api();
    }
}
