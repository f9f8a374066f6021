/*
 * Handles the results and errors of a rewards page's RxJava streams, with the handler chosen by
 * the type given at construction, and writes everything it learns straight into the shared
 * fragment: its view binding, task lists, adapters, flag map, timer and load flags. The main path
 * takes the welfare list response and indexes entries by flag. For each known flag it then fills
 * and shows that page section, or hides it, reusing adapters kept on the fragment across calls.
 * The other handlers start the box countdown from a seconds value, show the error page only while
 * the first load is pending, and finish a box-open request by closing the loading dialog and
 * showing a reward or a message. The views it updates must be touched on Android's main thread.
 */
package app.handler;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import apm.util.LoadingDialog;
import text.StringBuilders;
import app.cash.listeners.CountDownTickTimer;
import toast.ToastUtils;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.WelfareBean;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.ErrorCallback;
import com.weltatra.ztdh.app.fragment.MoneyFragment;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Each instance serves one stream event kind; accept picks the handler from type, so the same
 * class can be passed as both success and error consumer.
 */
public final class WelfareResponseConsumer implements Consumer {
    // Selects which response or error of the money page this consumer handles
    public final int type;
    /**
     * Every handler reads or mutates this fragment's public state directly, so a handler's effects
     * depend on what earlier responses left there.
     */
    public final MoneyFragment fragment;

    /**
     * The type cannot change after construction, so a subscriber that needs two handlers builds
     * two instances.
     */
    public WelfareResponseConsumer(MoneyFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    /**
     * Only response code 200 changes the page. Any other code shows the error page while the
     * fragment's loaded flag is set, and otherwise does nothing. Each section below follows one
     * pattern: look up its flag, then either show and fill it or set it GONE. Sections whose flag
     * is absent are hidden, so content from an earlier response does not linger.
     */
    private void bindWelfare(Object response) {
        // An unchecked cast; a type-0 consumer given any other object throws ClassCastException
        // here.
        BaseResponse<ArrayList<WelfareBean>> result = (BaseResponse) response;
        if (result.getCode() == 200) {
            // The fragment's list is replaced by the new data. A null data value would fail on
            // size() in the loop below.
            this.fragment.welfareList = result.getData();
            // Cleared first so that flags missing from this response no longer map to positions
            // from a previous list.
            this.fragment.taskTypeMap.clear();
            // Maps each entry's flag to its position, so each section below fetches its bean from
            // welfareList by that index.
            for (int i = 0; i < this.fragment.welfareList.size(); i++) this.fragment.taskTypeMap.put(this.fragment.welfareList.get(i).flag, i);
            Integer index = this.fragment.taskTypeMap.get("NEW_USER");
            // A null index means this response has no entry with that flag.
            if (index != null) {
                this.fragment.binding.newUserLl.setVisibility(View.VISIBLE);
                WelfareBean welfareTask = this.fragment.welfareList.get(index);
                // Html.fromHtml lets the font tag color the cash amount red; rewardCash is
                // inserted into the markup as is.
                this.fragment.binding.newUserTitle.setText(Html.fromHtml("新人见面礼" + "<font color='#FE2C49'>" + welfareTask.rewardCash + "元现金</font>"));
                // The third argument distinguishes the two new-user buttons: 0 here, 1 for the
                // seven-day entry below.
                this.fragment.binding.newUserSignin.setOnClickListener(new NewUserClickListener(this.fragment, welfareTask, 0));
            } else {
                this.fragment.binding.newUserLl.setVisibility(View.GONE);
            }
            Integer index2 = this.fragment.taskTypeMap.get("NEW_USER_SEVEN");
            if (index2 != null) {
                this.fragment.binding.newUserDayLl.setVisibility(View.VISIBLE);
                WelfareBean welfareTask2 = this.fragment.welfareList.get(index2);
                this.fragment.binding.newUserDayTitle.setText(Html.fromHtml("新用户每天可领取" + "<font color='#FE2C49'>" + welfareTask2.rewardCash + "元现金</font>"));
                this.fragment.binding.newUserDaySignin.setOnClickListener(new NewUserClickListener(this.fragment, welfareTask2, 1));
                // Both branches set enabled state and text color because the binding views persist
                // across refreshes. Without the else branch, a button disabled by an earlier
                // response would stay gray.
                if (welfareTask2.isDone) {
                    this.fragment.binding.newUserDaySignin.setEnabled(false);
                    this.fragment.binding.newUserDaySignin.setTextColor(Color.parseColor("#B9B9B9"));
                } else {
                    this.fragment.binding.newUserDaySignin.setEnabled(true);
                    this.fragment.binding.newUserDaySignin.setTextColor(Color.parseColor("#FFFFFF"));
                }
            } else {
                this.fragment.binding.newUserDayLl.setVisibility(View.GONE);
            }
            Integer index3 = this.fragment.taskTypeMap.get("SIGN");
            if (index3 != null) {
                this.fragment.binding.dayLl.setVisibility(View.VISIBLE);
                WelfareBean signTask = this.fragment.welfareList.get(index3);

                int totalCoin = 0;
                boolean isDone = false;
                int todayIndex = 0;
                // One pass sums every day's reward and finds today's entry. When no task number
                // equals extraProgress, todayIndex stays 0 and isDone stays false, so the button
                // remains enabled.
                for (WelfareBean.TaskBean task : signTask.taskList) {
                    totalCoin += task.rewardNum;
                    // For example, with task numbers 1, 2, 3 and extraProgress 2, the second task
                    // matches, so todayIndex becomes 1 and isDone copies that task's flag.
                    if (signTask.extraProgress == task.number) {
                        isDone = task.isDone;
                        todayIndex = signTask.taskList.indexOf(task);
                    }
                }
                // The tip total is the sum of day rewards plus the bonus extraNum. For example,
                // rewards 10, 20 and 30 with extraNum 50 show 110.
                this.fragment.binding.dayTip.setText(Html.fromHtml("签到7天可得" + "<font color='#FE2C49'>" + (totalCoin + signTask.extraNum) + "金币</font>"));
                // A fresh listener is set on every bind so the button uses this response's bean
                // and today's index.
                this.fragment.binding.daySignin.setOnClickListener(new SignClickListener(this.fragment, signTask, todayIndex));
                // The adapter and layout manager are created only on the first bind. Later binds
                // reuse them and only refresh the list contents.
                if (this.fragment.dayAdapter == null) {
                    // The grid always has seven columns, whatever the number of tasks.
                    this.fragment.binding.dayList.setLayoutManager(new GridLayoutManager(this.fragment.getContext(), 7));
                    this.fragment.dayAdapter = new MoneyFragment.CoinAdapter(R.layout.item_money_coin_day_week, this.fragment.dayTaskList);
                    this.fragment.dayAdapter.setOnItemClickListener(new androidx.camera.camera2.interop.RowClickListener(25, this.fragment, signTask));
                    this.fragment.binding.dayList.setAdapter(this.fragment.dayAdapter);
                }
                // The list is refilled in place because the adapter holds this same list object.
                // Assigning a new list would leave the adapter showing the old one.
                this.fragment.dayTaskList.clear();
                this.fragment.dayTaskList.addAll(signTask.taskList);
                // Today's progress value is handed to the adapter through its type field before
                // notifying, so rows redraw with it.
                this.fragment.dayAdapter.type = signTask.extraProgress;
                this.fragment.dayAdapter.notifyDataSetChanged();
                if (isDone) {
                    this.fragment.binding.daySignin.setEnabled(false);
                    this.fragment.binding.daySignin.setTextColor(Color.parseColor("#B9B9B9"));
                } else {
                    this.fragment.binding.daySignin.setEnabled(true);
                    this.fragment.binding.daySignin.setTextColor(Color.parseColor("#FFFFFF"));
                }
            } else {
                this.fragment.binding.dayLl.setVisibility(View.GONE);
            }
            Integer index4 = this.fragment.taskTypeMap.get("EVERY_WEEK_WELFARE");
            if (index4 != null) {
                this.fragment.binding.weekLl.setVisibility(View.VISIBLE);
                WelfareBean welfareTask3 = this.fragment.welfareList.get(index4);
                // If no task number matches extraProgress, currentIndex stays 0 and the first
                // task's reward is shown.
                int currentIndex = 0;
                boolean isDone2 = false;
                for (WelfareBean.TaskBean task2 : welfareTask3.taskList) {
                    if (welfareTask3.extraProgress == task2.number) {
                        isDone2 = task2.isDone;
                        int indexOf = welfareTask3.taskList.indexOf(task2);
                        currentIndex = indexOf;
                    }
                }
                // Requires a non-empty taskList; get(0) on an empty list throws
                // IndexOutOfBoundsException.
                int rewardNum = welfareTask3.taskList.get(currentIndex).rewardNum;
                // taskNum is shown as the minutes to watch, and the coin figure comes from the
                // task matched above.
                this.fragment.binding.weekTip.setText(Html.fromHtml("看剧" + welfareTask3.taskNum + "分钟，今日赚" + "<font color='#FE2C49'>" + rewardNum + "金币</font>"));
                // The item codes given to MoneyItemClickListener in this method are 0, 1, 2, 3, 4,
                // 5 and 7.
                this.fragment.binding.weekSignin.setOnClickListener(new MoneyItemClickListener(this.fragment, 0));
                if (this.fragment.weekAdapter == null) {
                    this.fragment.binding.weekList.setLayoutManager(new GridLayoutManager(this.fragment.getContext(), 7));
                    this.fragment.weekAdapter = new MoneyFragment.CoinWeekAdapter(R.layout.item_money_coin_day_week, this.fragment.weekTaskList);
                    this.fragment.binding.weekList.setAdapter(this.fragment.weekAdapter);
                }
                this.fragment.weekTaskList.clear();
                this.fragment.weekTaskList.addAll(welfareTask3.taskList);

                this.fragment.weekAdapter.notifyDataSetChanged();
                // Only the done state is applied here; when not done, the button keeps whatever
                // look it already had.
                if (isDone2) {
                    this.fragment.binding.weekSignin.setEnabled(false);
                    this.fragment.binding.weekSignin.setBackgroundResource(R.drawable.shape_r50_eeeeee);
                    this.fragment.binding.weekSignin.setTextColor(Color.parseColor("#B9B9B9"));
                    this.fragment.binding.weekSignin.setText("已领取");
                }
            } else {
                this.fragment.binding.weekLl.setVisibility(View.GONE);
            }
            Integer index5 = this.fragment.taskTypeMap.get("WATCH_AD_COIN");
            if (index5 != null) {
                this.fragment.binding.adVideoTasksLl.setVisibility(View.VISIBLE);
                WelfareBean adCoinTask = this.fragment.welfareList.get(index5);
                int totalCoin2 = 0;
                // -1 marks that no unfinished task has been found yet; the check at 150 keeps only
                // the first one.
                int unfinishedIndex = -1;

                for (WelfareBean.TaskBean task3 : adCoinTask.taskList) {
                    totalCoin2 += task3.rewardNum;
                    if (unfinishedIndex == -1 && !task3.isDone) {
                        unfinishedIndex = adCoinTask.taskList.indexOf(task3);
                    }
                }
                TextView textView = this.fragment.binding.watchAdTitle;
                // The title takes the form "(progress/target)": progress is appended here, and the
                // helper receives the builder, extraReached, the closing parenthesis and the view.
                StringBuilder sb = new StringBuilder("看视频领金币(")
                        .append(adCoinTask.extraProgress)
                        .append("/");
                androidx.media3.extractor.mp4.OutlinedHelpers.appendAndSetText(sb, adCoinTask.extraReached, ")", textView);

                // The badge adds the bonus extraNum to the summed rewards. For example, rewards 5,
                // 10 and 20 with extraNum 30 show +65.
                this.fragment.binding.watchAdTotleNum.setText(new StringBuilder("+")
                        .append(adCoinTask.extraNum + totalCoin2)
                        .toString());
                TextView textView2 = this.fragment.binding.watchAdTip;
                androidx.media3.extractor.mp4.OutlinedHelpers.appendAndSetText(StringBuilders.of("本次最高", totalCoin2, "金币+"),
                        adCoinTask.extraNum, "额外金币奖励", textView2);
                // Lists with more than four tasks scroll horizontally. Otherwise a grid with one
                // column per task fills the width; for example, three tasks give three columns.
                if (this.fragment.taskAdapter == null) {
                    if (adCoinTask.taskList.size() > 4) {
                        // 0 is RecyclerView.HORIZONTAL, and false keeps the normal item order.
                        this.fragment.binding.watchAdList.setLayoutManager(new LinearLayoutManager(this.fragment.getContext(), 0, false));
                    } else {
                        this.fragment.binding.watchAdList.setLayoutManager(new GridLayoutManager(this.fragment.getContext(), adCoinTask.taskList.size()));
                    }
                    // The second argument selects the adapter's mode: 0 for ad tasks, 1 for short
                    // videos, 2 for meals and 3 for the listen section.
                    this.fragment.taskAdapter = new MoneyFragment.CoinLineAdapter(this.fragment.lineTaskList, 0);
                    this.fragment.binding.watchAdList.setAdapter(this.fragment.taskAdapter);
                }
                this.fragment.lineTaskList.clear();
                this.fragment.lineTaskList.addAll(adCoinTask.taskList);

                this.fragment.taskAdapter.notifyDataSetChanged();
                // unfinishedIndex is -1 only when every task is done, and then the last task is
                // done, so the branch at 180 handles it.
                this.fragment.binding.gotoWatchAd.setOnClickListener(new WatchAdClickListener(this.fragment, adCoinTask, unfinishedIndex));
                // Kotlin's last() throws NoSuchElementException on an empty list. When the last
                // task is done, the section switches to its completed state.
                if (((WelfareBean.TaskBean) kotlin.collections.CollectionsKt.last(adCoinTask.taskList)).isDone) {
                    this.fragment.binding.watchAdExtraTip.setText("已完成所有任务");
                    this.fragment.binding.gotoWatchAd.setEnabled(false);
                    this.fragment.binding.gotoWatchAd.setText("已完成");

                    this.fragment.binding.gotoWatchAd.setTextColor(Color.parseColor("#B9B9B9"));
                    this.fragment.binding.gotoWatchAd.setBackgroundResource(R.drawable.shape_r50_eeeeee);
                } else if (unfinishedIndex == 0) {
                    this.fragment.binding.watchAdExtraTip.setText(Html.fromHtml("再看"
                            + adCoinTask.taskList.get(unfinishedIndex).taskNum
                            + "次视频，可领"
                            + "<font color='#FE2C49'>"
                            + adCoinTask.taskList.get(unfinishedIndex).rewardNum
                            + "金币</font>"));

                } else {
                    // Views left are counted as the gap between this tier's taskNum and the
                    // previous one's. For example, with taskNums 1, 3 and 6 and the first undone
                    // at index 2, the tip shows 6 - 3 = 3 more views.
                    int remainingViews = adCoinTask.taskList.get(unfinishedIndex).taskNum - adCoinTask.taskList.get(unfinishedIndex - 1).taskNum;
                    this.fragment.binding.watchAdExtraTip.setText(Html.fromHtml("再看" + remainingViews + "次视频，可领"
                            + "<font color='#FE2C49'>"
                            + adCoinTask.taskList.get(unfinishedIndex).rewardNum
                            + "金币</font>"));
                }
            } else {
                this.fragment.binding.adVideoTasksLl.setVisibility(View.GONE);
            }
            Integer index6 = this.fragment.taskTypeMap.get("WATCH_SHORT_COIN");
            if (index6 != null) {
                this.fragment.binding.watchShortVideoTasksLl.setVisibility(View.VISIBLE);
                WelfareBean shortVideoTask = this.fragment.welfareList.get(index6);
                // Unlike the ad section, the short-video badge at 219 shows only the summed
                // rewards, without extraNum.
                int totalCoin3 = 0;
                for (WelfareBean.TaskBean task4 : shortVideoTask.taskList) {
                    totalCoin3 += task4.rewardNum;
                }
                TextView textView3 = this.fragment.binding.watchShortVideoTitle;
                StringBuilder sb3 = new StringBuilder("看短剧领金币(")
                        .append(shortVideoTask.extraProgress)
                        .append("分钟/");
                androidx.media3.extractor.mp4.OutlinedHelpers.appendAndSetText(sb3, shortVideoTask.extraReached, "分钟)", textView3);

                this.fragment.binding.watchShortVideoTotleNum.setText(new StringBuilder("+")
                        .append(totalCoin3)
                        .toString());
                TextView textView4 = this.fragment.binding.watchShortVideoTip;
                androidx.media3.extractor.mp4.OutlinedHelpers.appendAndSetText(StringBuilders.of("本次最高", totalCoin3, "金币+"),
                        shortVideoTask.extraNum, "额外金币奖励", textView4);
                if (this.fragment.rewardAdapter == null) {
                    if (shortVideoTask.taskList.size() > 4) {
                        this.fragment.binding.watchShortVideoList.setLayoutManager(new LinearLayoutManager(this.fragment.getContext(), 0, false));
                    } else {
                        this.fragment.binding.watchShortVideoList.setLayoutManager(new GridLayoutManager(this.fragment.getContext(), shortVideoTask.taskList.size()));
                    }
                    this.fragment.rewardAdapter = new MoneyFragment.CoinLineAdapter(this.fragment.timeTaskList, 1);
                    this.fragment.binding.watchShortVideoList.setAdapter(this.fragment.rewardAdapter);
                }
                this.fragment.timeTaskList.clear();
                this.fragment.timeTaskList.addAll(shortVideoTask.taskList);

                this.fragment.rewardAdapter.notifyDataSetChanged();
                this.fragment.binding.gotoWatchShortVideo.setOnClickListener(new MoneyItemClickListener(this.fragment, 1));
                // As with the ads, a finished last task means the whole section is complete.
                // Otherwise at least one task is undone, so the search below always finds one.
                if (((WelfareBean.TaskBean) kotlin.collections.CollectionsKt.last(shortVideoTask.taskList)).isDone) {
                    this.fragment.binding.WatchShortVideoExtraTip.setText("已完成所有任务");
                    this.fragment.binding.gotoWatchShortVideo.setEnabled(false);

                    this.fragment.binding.gotoWatchShortVideo.setText("已完成");
                    this.fragment.binding.gotoWatchShortVideo.setTextColor(Color.parseColor("#B9B9B9"));
                    this.fragment.binding.gotoWatchShortVideo.setBackgroundResource(R.drawable.shape_r50_eeeeee);
                } else {
                    List<WelfareBean.TaskBean> list2 = shortVideoTask.taskList;
                    Iterator<WelfareBean.TaskBean> it = list2.iterator();
                    // Holds the index of the first undone task. The loop stops at the first match,
                    // so later undone tasks are ignored.
                    int currentTaskId = 0;
                    while (true) {
                        if (it.hasNext()) {
                            WelfareBean.TaskBean next = it.next();
                            if (!next.isDone) {
                                currentTaskId = shortVideoTask.taskList.indexOf(next);
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if (currentTaskId == 0) {
                        this.fragment.binding.WatchShortVideoExtraTip.setText(Html.fromHtml("再看" + shortVideoTask.taskList.get(currentTaskId).taskNum + "分钟，可领"
                                + "<font color='#FE2C49'>" + shortVideoTask.taskList.get(currentTaskId).rewardNum + "金币</font>"));
                    } else {
                        // Minutes left are the difference between consecutive taskNum thresholds.
                        // For example, thresholds 10, 30 and 60 with index 1 undone show 30 - 10 =
                        // 20 minutes.
                        int remainingMinutes = shortVideoTask.taskList.get(currentTaskId).taskNum - shortVideoTask.taskList.get(currentTaskId - 1).taskNum;
                        this.fragment.binding.WatchShortVideoExtraTip.setText(Html.fromHtml("再看"
                                + remainingMinutes + "分钟，可领"
                                + "<font color='#FE2C49'>"
                                + shortVideoTask.taskList.get(currentTaskId).rewardNum
                                + "金币</font>"));

                    }
                }
            } else {
                this.fragment.binding.watchShortVideoTasksLl.setVisibility(View.GONE);
            }
            Integer index7 = this.fragment.taskTypeMap.get("WATCH_EAT_COIN");
            if (index7 != null) {
                this.fragment.binding.eatTasksLl.setVisibility(View.VISIBLE);
                WelfareBean eatTask = this.fragment.welfareList.get(index7);
                int totalCoin4 = 0;

                // hasMissed marks a meal whose slot has passed unclaimed. currentIndex2 is the
                // slot matching the current progress, and it stays 0 when nothing matches.
                boolean hasMissed = false;
                int currentIndex2 = 0;
                for (WelfareBean.TaskBean task5 : eatTask.taskList) {
                    // A task counts as missed when it is not done and its taskNum is below
                    // extraProgress. For example, with taskNums 0, 1, 2, 3 and extraProgress 2, an
                    // undone slot 0 or 1 sets hasMissed.
                    if (!task5.isDone && task5.taskNum < eatTask.extraProgress) {
                        hasMissed = true;
                    }
                    totalCoin4 += task5.rewardNum;
                    // Unlike the sign and week sections, meals match extraProgress against
                    // taskNum, not number.
                    if (eatTask.extraProgress == task5.taskNum) {
                        currentIndex2 = eatTask.taskList.indexOf(task5);
                    }
                }
                this.fragment.binding.foodTotleNum.setText("+" + (totalCoin4 + eatTask.extraNum));
                // Only slots 0 to 3 have a label; any other index leaves the button's existing
                // text unchanged.
                switch (currentIndex2) {
                    case 0:
                        this.fragment.binding.getFood.setText("领早餐");
                        break;
                    case 1:
                        this.fragment.binding.getFood.setText("领午餐");
                        break;
                    case 2:
                        this.fragment.binding.getFood.setText("领晚餐");
                        break;
                    case 3:
                        this.fragment.binding.getFood.setText("领宵夜");
                        break;
                }
                WelfareBean.TaskBean taskBean = eatTask.taskList.get(currentIndex2);
                // When the current slot cannot be received, the claim button is grayed out. If an
                // earlier slot was missed, the catch-up button replaces it.
                if (!taskBean.isReceive) {
                    this.fragment.binding.getFood.setEnabled(false);

                    this.fragment.binding.getFood.setTextColor(Color.parseColor("#B9B9B9"));
                    this.fragment.binding.getFood.setBackgroundResource(R.drawable.shape_r50_eeeeee);
                    if (hasMissed) {
                        this.fragment.binding.getFood.setVisibility(View.GONE);
                        this.fragment.binding.getBeforeFood.setVisibility(View.VISIBLE);
                    } else {
                        this.fragment.binding.getFood.setVisibility(View.VISIBLE);
                        this.fragment.binding.getBeforeFood.setVisibility(View.GONE);
                    }
                } else {
                    this.fragment.binding.getFood.setVisibility(View.VISIBLE);
                    this.fragment.binding.getBeforeFood.setVisibility(View.GONE);
                    this.fragment.binding.getFood.setEnabled(true);
                    this.fragment.binding.getFood.setTextColor(Color.parseColor("#FE2C49"));
                    this.fragment.binding.getFood.setBackgroundResource(R.drawable.select_shape_fl_bg);
                }
                if (this.fragment.mealAdapter == null) {
                    if (eatTask.taskList.size() > 4) {
                        this.fragment.binding.foodList.setLayoutManager(new LinearLayoutManager(this.fragment.getContext(), 0, false));
                    } else {
                        this.fragment.binding.foodList.setLayoutManager(new GridLayoutManager(this.fragment.getContext(), eatTask.taskList.size()));
                    }
                    this.fragment.mealAdapter = new MoneyFragment.CoinLineAdapter(this.fragment.rewardList, 2);
                    this.fragment.binding.foodList.setAdapter(this.fragment.mealAdapter);
                }
                this.fragment.rewardList.clear();
                this.fragment.rewardList.addAll(eatTask.taskList);

                this.fragment.mealAdapter.notifyDataSetChanged();
                // Both buttons get listeners with this response's bean, even when hidden or
                // disabled.
                this.fragment.binding.getFood.setOnClickListener(new EatSignClickListener(this.fragment, eatTask));
                this.fragment.binding.getBeforeFood.setOnClickListener(new TaskClickListener(this.fragment, eatTask));
                // This runs after the receivable branch, so a done slot always ends in the
                // received state, whatever isReceive said.
                if (eatTask.taskList.get(currentIndex2).isDone) {
                    this.fragment.binding.getFood.setEnabled(false);
                    this.fragment.binding.getFood.setText("已领取");
                    this.fragment.binding.getFood.setTextColor(Color.parseColor("#B9B9B9"));
                    this.fragment.binding.getFood.setBackgroundResource(R.drawable.shape_r50_eeeeee);
                }
            } else {
                this.fragment.binding.eatTasksLl.setVisibility(View.GONE);
            }
            Integer index8 = this.fragment.taskTypeMap.get("THUMBS_UP_EPISODE");
            // Set by any of the like, collect and share sections. It decides the container's
            // visibility at 460 only when the personal-data entry is absent, so those three
            // sections must run before it.
            boolean hasOtherTasks = false;
            if (index8 != null) {
                this.fragment.binding.dzGroup.setVisibility(View.VISIBLE);
                WelfareBean dzTask = this.fragment.welfareList.get(index8);
                TextView textView5 = this.fragment.binding.dzTitle;
                StringBuilder sb5 = new StringBuilder("点赞剧集(")
                        .append(dzTask.extraProgress)
                        .append("/");
                androidx.media3.extractor.mp4.OutlinedHelpers.appendAndSetText(sb5, dzTask.extraReached, ")", textView5);

                // These single-step tasks show one rewardCoin value rather than a sum of tiers.
                this.fragment.binding.dzTotleNum.setText(new StringBuilder()
                        .append("+")
                        .append(dzTask.rewardCoin)
                        .toString());
                TextView textView6 = this.fragment.binding.dzTip;
                StringBuilder sb6 = new StringBuilder("每日点赞");

                // The daily target shown in the tip is extraReached, the same value used as the
                // denominator in the title.
                androidx.media3.extractor.mp4.OutlinedHelpers.appendAndSetText(sb6, dzTask.extraReached, "部剧集", textView6);
                this.fragment.binding.gotoDz.setOnClickListener(new MoneyItemClickListener(this.fragment, 2));
                if (dzTask.isDone) {
                    this.fragment.binding.gotoDz.setEnabled(false);
                    this.fragment.binding.gotoDz.setText("已完成");

                    this.fragment.binding.gotoDz.setTextColor(Color.parseColor("#B9B9B9"));
                    this.fragment.binding.gotoDz.setBackgroundResource(R.drawable.shape_r50_eeeeee);
                }
                // Marks that the other-tasks container has visible content.
                hasOtherTasks = true;
            } else {
                this.fragment.binding.dzGroup.setVisibility(View.GONE);
            }
            Integer index9 = this.fragment.taskTypeMap.get("COLLECT_EPISODE");
            if (index9 != null) {
                this.fragment.binding.collectGroup.setVisibility(View.VISIBLE);
                WelfareBean collectTask = this.fragment.welfareList.get(index9);
                TextView textView7 = this.fragment.binding.collectTitle;
                StringBuilder sb7 = new StringBuilder("收藏新剧(")
                        .append(collectTask.extraProgress)
                        .append("/");
                androidx.media3.extractor.mp4.OutlinedHelpers.appendAndSetText(sb7, collectTask.extraReached, ")", textView7);

                this.fragment.binding.collectTotleNum.setText(new StringBuilder()
                        .append("+")
                        .append(collectTask.rewardCoin)
                        .toString());
                TextView textView8 = this.fragment.binding.collectTip;
                StringBuilder sb8 = new StringBuilder("每日收藏");

                androidx.media3.extractor.mp4.OutlinedHelpers.appendAndSetText(sb8, collectTask.extraReached, "部剧集", textView8);
                this.fragment.binding.gotoCollect.setOnClickListener(new MoneyItemClickListener(this.fragment, 3));
                if (collectTask.isDone) {
                    this.fragment.binding.gotoCollect.setEnabled(false);
                    this.fragment.binding.gotoCollect.setText("已完成");

                    this.fragment.binding.gotoCollect.setTextColor(Color.parseColor("#B9B9B9"));
                    this.fragment.binding.gotoCollect.setBackgroundResource(R.drawable.shape_r50_eeeeee);
                }
                hasOtherTasks = true;
            } else {
                this.fragment.binding.collectGroup.setVisibility(View.GONE);
            }
            Integer index10 = this.fragment.taskTypeMap.get("SHARE_EPISODE");
            if (index10 != null) {
                this.fragment.binding.shareGroup.setVisibility(View.VISIBLE);
                WelfareBean shareTask = this.fragment.welfareList.get(index10);
                TextView textView9 = this.fragment.binding.shareTitle;
                StringBuilder sb9 = new StringBuilder("分享新剧(")
                        .append(shareTask.extraProgress)
                        .append("/");
                androidx.media3.extractor.mp4.OutlinedHelpers.appendAndSetText(sb9, shareTask.extraReached, ")", textView9);

                this.fragment.binding.shareTotleNum.setText(new StringBuilder()
                        .append("+")
                        .append(shareTask.rewardCoin)
                        .toString());
                TextView textView10 = this.fragment.binding.shareTip;
                StringBuilder sb10 = new StringBuilder("每日分享");

                androidx.media3.extractor.mp4.OutlinedHelpers.appendAndSetText(sb10, shareTask.extraReached, "部剧集", textView10);
                this.fragment.binding.gotoShare.setOnClickListener(new MoneyItemClickListener(this.fragment, 4));
                if (shareTask.isDone) {
                    this.fragment.binding.gotoShare.setEnabled(false);
                    this.fragment.binding.gotoShare.setText("已完成");

                    this.fragment.binding.gotoShare.setTextColor(Color.parseColor("#B9B9B9"));
                    this.fragment.binding.gotoShare.setBackgroundResource(R.drawable.shape_r50_eeeeee);
                }
                hasOtherTasks = true;
            } else {
                this.fragment.binding.shareGroup.setVisibility(View.GONE);
            }
            Integer index11 = this.fragment.taskTypeMap.get("PERSONAL_DATA");
            if (index11 != null) {
                this.fragment.binding.userInfoGroup.setVisibility(View.VISIBLE);
                WelfareBean userInfoTask = this.fragment.welfareList.get(index11);
                this.fragment.binding.userInfoTotleNum.setText("+" + userInfoTask.rewardCoin);
                this.fragment.binding.gotoUserInfo.setOnClickListener(new MoneyItemClickListener(this.fragment, 5));
                if (userInfoTask.isDone) {
                    this.fragment.binding.gotoUserInfo.setEnabled(false);
                    this.fragment.binding.gotoUserInfo.setText("已完成");

                    this.fragment.binding.gotoUserInfo.setTextColor(Color.parseColor("#B9B9B9"));
                    this.fragment.binding.gotoUserInfo.setBackgroundResource(R.drawable.shape_r50_eeeeee);
                }
                // When the personal-data entry exists, the container is always shown, regardless
                // of hasOtherTasks.
                this.fragment.binding.otherTasksLl.setVisibility(View.VISIBLE);
            } else {
                this.fragment.binding.userInfoGroup.setVisibility(View.GONE);
                // Without personal data, the container is hidden only when none of the like,
                // collect and share entries were present.
                if (!hasOtherTasks) {
                    this.fragment.binding.otherTasksLl.setVisibility(View.GONE);
                } else {
                    this.fragment.binding.otherTasksLl.setVisibility(View.VISIBLE);
                }
            }
            Integer index12 = this.fragment.taskTypeMap.get("LISTEN");
            if (index12 != null) {
                this.fragment.binding.novelTasksLl.setVisibility(View.VISIBLE);
                WelfareBean novelTask = this.fragment.welfareList.get(index12);
                int totalCoin5 = 0;
                boolean hasUnfinished = false;
                // Sums every tier's reward for the badge and tip; the badge at 479 also adds
                // extraNum.
                for (WelfareBean.TaskBean task6 : novelTask.taskList) {
                    totalCoin5 += task6.rewardNum;
                    if (!hasUnfinished && !task6.isDone) {
                        novelTask.taskList.indexOf(task6);
                        hasUnfinished = true;
                    }
                }
                this.fragment.binding.novelTotleNum.setText("+" + (totalCoin5 + novelTask.extraNum));
                TextView textView11 = this.fragment.binding.novelTip;
                androidx.media3.extractor.mp4.OutlinedHelpers.appendAndSetText(StringBuilders.of("本次最高", totalCoin5, "金币+"),
                        novelTask.extraNum, "额外金币奖励", textView11);
                if (this.fragment.sleepAdapter == null) {
                    if (novelTask.taskList.size() > 4) {
                        this.fragment.binding.novelList.setLayoutManager(new LinearLayoutManager(this.fragment.getContext(), 0, false));
                    } else {
                        this.fragment.binding.novelList.setLayoutManager(new GridLayoutManager(this.fragment.getContext(), novelTask.taskList.size()));
                    }
                    this.fragment.sleepAdapter = new MoneyFragment.CoinLineAdapter(this.fragment.nightTaskList, 3);
                    this.fragment.binding.novelList.setAdapter(this.fragment.sleepAdapter);
                }
                this.fragment.nightTaskList.clear();
                this.fragment.nightTaskList.addAll(novelTask.taskList);

                this.fragment.sleepAdapter.notifyDataSetChanged();
                this.fragment.binding.gotoNovel.setOnClickListener(new MoneyItemClickListener(this.fragment, 7));
                // Only the last tier's done flag disables the button. An unfinished listen task
                // leaves it with its current look.
                if (((WelfareBean.TaskBean) kotlin.collections.CollectionsKt.last(novelTask.taskList)).isDone) {
                    this.fragment.binding.gotoNovel.setEnabled(false);
                    this.fragment.binding.gotoNovel.setText("已完成");

                    this.fragment.binding.gotoNovel.setTextColor(Color.parseColor("#B9B9B9"));
                    this.fragment.binding.gotoNovel.setBackgroundResource(R.drawable.shape_r50_eeeeee);
                }
            } else {
                this.fragment.binding.novelTasksLl.setVisibility(View.GONE);
            }
            // After the list sections are bound, the fragment's own refresh methods update further
            // sections.
            this.fragment.refreshComicsTask();
            this.fragment.refreshVideoTask();

            // The loaded flag is true only until the first successful bind. Only that bind
            // switches the load service to success, and clearing the flag at 514 stops later
            // failures from replacing the page with the error view.
            if (this.fragment.loaded) {
                this.fragment.loadService.showSuccess();
            }
            // Box time is requested again after each successful welfare bind.
            this.fragment.loadBoxTime();
            this.fragment.loaded = false;
        } else if (this.fragment.loaded) {
            this.fragment.loadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * Handles type-1 errors. The only effect is the error page, and only while the first load has
     * not yet succeeded.
     */
    private void refreshTaskInfo(Object response) {
        Throwable throwable = (Throwable) response;
        if (this.fragment.loaded) {
            this.fragment.loadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * Type-2 handler. It acts only on code 200 with non-null data; otherwise the box keeps its
     * current state.
     */
    private void bindBoxTime(Object response) {
        BaseResponse<Long> result = (BaseResponse<Long>) response;
        if (result.getCode() == 200 && result.getData() != null) {
            Long time = result.getData();
            // -1 means there is no countdown, and the box section is left untouched. Comparing
            // against -1 unboxes the Long.
            if (time != -1) {
                // The server value is in seconds and the timer in milliseconds. For example, 90
                // becomes 90000.
                this.fragment.boxTime = time * 1000;
                this.fragment.binding.rlBox.setVisibility(View.VISIBLE);
                // Any running timer is cancelled, then a new one is created and started on each
                // successful response with a time other than -1.
                if (this.fragment.countDownTimer != null) {
                    this.fragment.countDownTimer.cancel();
                }
                // The timer receives the fragment and mode 1, and runs for the full box time.
                this.fragment.countDownTimer = new CountDownTickTimer(this.fragment.boxTime, this.fragment, 1);
                this.fragment.countDownTimer.start();
            }
        }
    }

    /**
     * Type-3 handler. The error message is read and dropped, so box-time failures change nothing
     * on screen.
     */
    private void handleBoxTimeError(Object response) {
        Throwable throwable = (Throwable) response;
        throwable.getMessage();
    }

    /**
     * Type-4 handler for the box-open call. The loading dialog is dismissed on every path through
     * this method.
     */
    private void handleBoxOpenResult(Object response) {
        BaseResponse<Integer> result = (BaseResponse<Integer>) response;
        // The presenter decides success first. A 200 then grants the reward, and any other code
        // surfaces the server message as a toast.
        if (this.fragment.presenter.isSuccess(result)) {
            LoadingDialog.dismiss();
            if (result.getCode() == 200) {
                this.fragment.binding.rlBox.setVisibility(View.GONE);
                // The animation is cleared after hiding the box so it does not keep running on the
                // hidden view.
                this.fragment.binding.ivBox.clearAnimation();

                // boxTime is reset to -1 before loadBoxTime requests a new value, which
                // bindBoxTime sets again if the server returns a countdown.
                this.fragment.boxTime = -1L;
                this.fragment.loadBoxTime();
                // The reward amount goes inside a red font tag in the dialog markup.
                this.fragment.showDialog("恭喜！获得" + "<font color='#FE2C49'>" + result.getData() + "</font>" + "金币");
            }
            else {
                ToastUtils.show(this.fragment.context, result.getMsg());
            }
        }
        else {
            LoadingDialog.dismiss();
            // Failures the presenter rejects are passed back to it for handling after the dialog
            // closes.
            this.fragment.presenter.handleError(result);
        }
    }

    /**
     * Handler for a failed box-open call: it logs the stack trace, shows a generic network-error
     * toast and closes the loading dialog.
     */
    private void handleBoxOpenError(Object response) {
        Throwable throwable = (Throwable) response;
        throwable.printStackTrace();
        String msg = "网络异常，请稍后再试";
        ToastUtils.show(this.fragment.context, msg);
        LoadingDialog.dismiss();
    }

    @Override
    public final void accept(Object obj) {
        // Types 0 to 4 map to their handlers in order. Each case returns at once, so exactly one
        // handler runs per event.
        switch (this.type) {
            case 0:
                bindWelfare(obj);
                return;
            case 1:
                refreshTaskInfo(obj);
                return;
            case 2:
                bindBoxTime(obj);
                return;
            case 3:
                handleBoxTimeError(obj);
                return;
            case 4:
                handleBoxOpenResult(obj);
                return;
            // Any other type, including 5 and negative values, is treated as a box-open error and
            // must carry a Throwable.
            default:
                 handleBoxOpenError(obj);
                 return;
        }
    }
}
