/*
 * Binds the rows of many unrelated list screens through one BaseQuickAdapter. Each constructor
 * takes the hosting activity, fragment or dialog, chooses the row layout, and stores two things: a
 * fixed integer code in viewType and that host in owner. When the list asks for a row, convert
 * switches on viewType. It either fills the row itself or hands off to bindRecommendItem,
 * bindInviteItem, bindVideoItem or bindRankItem, and each of these switches on the same code
 * again. The helpers cast owner back to the host class that the code implies, so they can read its
 * context and fields. The code, the item class in the list and the host class must therefore
 * always agree.
 */
package app.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.AboutListBack;
import com.library.net.bean.BalanceBean;
import com.library.net.bean.BalanceDetailBean;
import com.library.net.bean.ChargeListBack;
import com.library.net.bean.CountBean;
import com.library.net.bean.InviteDetailBean;
import com.library.net.bean.RankListBack;
import com.library.net.bean.VideoBack;
import com.library.net.bean.VideoDetailRecommendBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.book.BookDetailActivity;
import com.weltatra.ztdh.app.activity.book.ComicDetailActivity;
import com.weltatra.ztdh.app.activity.cash.BalanceDetailActivity;
import com.weltatra.ztdh.app.activity.cash.MyTeamActivity;
import com.weltatra.ztdh.app.activity.cash.TXActivity;
import com.weltatra.ztdh.app.activity.collect.EditCollectActivity;
import com.weltatra.ztdh.app.activity.setting.AboutusActivity;
import com.weltatra.ztdh.app.activity.video.VideoTypeListActivity;
import com.weltatra.ztdh.app.base.BaseFragment;
import com.weltatra.ztdh.app.fragment.ChargeListFragment;
import com.weltatra.ztdh.app.fragment.IncomeListFragment;
import com.weltatra.ztdh.app.fragment.InviteListFragment;
import com.weltatra.ztdh.app.fragment.RankHomement;
import com.weltatra.ztdh.app.fragment.SearchFragment;
import com.weltatra.ztdh.app.fragment.SearchRankFragment;
import com.weltatra.ztdh.app.fragment.collect.CollectHomement;
import com.weltatra.ztdh.app.fragment.collect.DzHomement;
import com.weltatra.ztdh.app.fragment.collect.HistoryHomement;
import com.weltatra.ztdh.app.fragment.recommend.JCPHBCommonFragment;

import app.callback.MultiClickListener;
import app.callback.VideoCheckListener;
import util.ViewUtils;
import app.ui.VideoCountDialog;
import app.ui.VideoHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.slf4j.Logger;

/**
 * The adapter uses the raw BaseQuickAdapter type, so convert receives each item as Object and
 * casts it to a bean class chosen by viewType. A list holding the wrong bean class for its code
 * fails with ClassCastException on the first bind.
 */
public final class MultiTypeAdapter extends BaseQuickAdapter {
    /**
     * The code is set once by the constructor and never changes. It selects the branch in convert
     * and in each bind helper. The nineteen constructors give the codes 0 to 18, one each, with no
     * two constructors sharing a code.
     */
    public final int viewType;
    /**
     * This is the host passed to the constructor, stored as a LifecycleOwner and cast back to its
     * concrete class inside the branches. Those casts only succeed because each constructor pairs
     * exactly one host class with one code.
     */
    public final LifecycleOwner owner;

    /**
     * Code 14 rows, bound by case 14 of bindVideoItem with VideoBack items, using the item_video
     * layout.
     */
    public MultiTypeAdapter(CollectHomement homement, ArrayList list) {
        super(R.layout.item_video, list);
        this.viewType = 14;
        this.owner = homement;
    }

    /**
     * Code 15 rows share item_video with codes 14 and 16. Their count line is built from
     * episodeIndex rather than historyEpisode.
     */
    public MultiTypeAdapter(DzHomement homement, ArrayList list) {
        super(R.layout.item_video, list);
        this.viewType = 15;
        this.owner = homement;
    }

    /**
     * Code 16 rows share item_video and show historyEpisode, falling back to episode 1.
     */
    public MultiTypeAdapter(HistoryHomement homement, ArrayList list) {
        super(R.layout.item_video, list);
        this.viewType = 16;
        this.owner = homement;
    }

    /**
     * Code 17 has no case of its own in bindVideoItem, so its rows are bound by that method's
     * default branch with the ranking layout.
     */
    public MultiTypeAdapter(JCPHBCommonFragment jCPHBCommonFragment, ArrayList list) {
        super(R.layout.item_phb_video, list);
        this.viewType = 17;
        this.owner = jCPHBCommonFragment;
    }

    /**
     * Code 18 has no case in convert, so its rows reach convert's default branch and are bound as
     * CountBean items. Null is passed instead of an initial list.
     */
    public MultiTypeAdapter(VideoCountDialog videoCountDialog) {
        super(R.layout.item_dialog_count_tab_grid, null);
        this.viewType = 18;
        this.owner = videoCountDialog;
    }

    /**
     * Codes 0 and 1 share item_other_recommed_video and bindRecommendItem. Code 0 casts owner to
     * BookDetailActivity. Null is passed instead of an initial list.
     */
    public MultiTypeAdapter(BookDetailActivity bookDetailActivity) {
        super(R.layout.item_other_recommed_video, null);
        this.viewType = 0;
        this.owner = bookDetailActivity;
    }

    /**
     * Code 1 falls to bindRecommendItem's default branch, which casts owner to
     * ComicDetailActivity.
     */
    public MultiTypeAdapter(ComicDetailActivity comicDetailActivity) {
        super(R.layout.item_other_recommed_video, null);
        this.viewType = 1;
        this.owner = comicDetailActivity;
    }

    /**
     * Code 2 rows are filled inline in convert from BalanceDetailBean items.
     */
    public MultiTypeAdapter(BalanceDetailActivity balanceDetailActivity, ArrayList list) {
        super(R.layout.item_coin_detail, list);
        this.viewType = 2;
        this.owner = balanceDetailActivity;
    }

    /**
     * Codes 3 and 10 share item_invite_detail, but bindInviteItem formats them differently. Code 3
     * shows a level prefix before the time and never sets tv_money.
     */
    public MultiTypeAdapter(MyTeamActivity myTeamActivity, ArrayList list) {
        super(R.layout.item_invite_detail, list);
        this.viewType = 3;
        this.owner = myTeamActivity;
    }

    /**
     * Code 4 rows are filled inline in convert from BalanceBean items.
     */
    public MultiTypeAdapter(TXActivity tXActivity, ArrayList list) {
        super(R.layout.item_mybalance, list);
        this.viewType = 4;
        this.owner = tXActivity;
    }

    /**
     * For code 5, bindVideoItem reads the host's selectedMap to restore each row's checkbox.
     */
    public MultiTypeAdapter(EditCollectActivity editCollectActivity, ArrayList list) {
        super(R.layout.item_collect, list);
        this.viewType = 5;
        this.owner = editCollectActivity;
    }

    /**
     * Code 6 only sets a name from AboutListBack items. Null is passed instead of an initial list.
     */
    public MultiTypeAdapter(AboutusActivity aboutusActivity) {
        super(R.layout.item_aboutuslist, null);
        this.viewType = 6;
        this.owner = aboutusActivity;
    }

    /**
     * Code 7 rows get only a cover and a name in bindVideoItem.
     */
    public MultiTypeAdapter(VideoTypeListActivity videoTypeListActivity, ArrayList list) {
        super(R.layout.item_other_video, list);
        this.viewType = 7;
        this.owner = videoTypeListActivity;
    }

    /**
     * Code 8 is filled inline in convert. The host's type field chooses between two sets of
     * ChargeListBack fields.
     */
    public MultiTypeAdapter(ChargeListFragment chargeListFragment, ArrayList list) {
        super(R.layout.item_chargerecord, list);
        this.viewType = 8;
        this.owner = chargeListFragment;
    }

    /**
     * For code 9, bindInviteItem reads this host's type field to decide whether the amount is cut
     * to a whole number.
     */
    public MultiTypeAdapter(IncomeListFragment incomeListFragment, ArrayList list) {
        super(R.layout.item_my_income, list);
        this.viewType = 9;
        this.owner = incomeListFragment;
    }

    /**
     * Code 10 takes bindInviteItem's default branch, which casts owner to InviteListFragment.
     */
    public MultiTypeAdapter(InviteListFragment inviteListFragment, ArrayList list) {
        super(R.layout.item_invite_detail, list);
        this.viewType = 10;
        this.owner = inviteListFragment;
    }

    /**
     * Codes 11 and 13 both go through bindRankItem. Code 11 uses the full row with a cover, a rank
     * badge and a description. Null is passed instead of an initial list.
     */
    public MultiTypeAdapter(RankHomement rankHomement) {
        super(R.layout.item_rank_list, null);
        this.viewType = 11;
        this.owner = rankHomement;
    }

    /**
     * Code 12 reuses the item_rank_list layout, but its items are VideoBack and are bound by
     * bindVideoItem, not bindRankItem.
     */
    public MultiTypeAdapter(SearchFragment searchFragment, ArrayList list) {
        super(R.layout.item_rank_list, list);
        this.viewType = 12;
        this.owner = searchFragment;
    }

    /**
     * Code 13 takes bindRankItem's default branch, which reads an icon from the host's rankIcons
     * array.
     */
    public MultiTypeAdapter(SearchRankFragment searchRankFragment) {
        super(R.layout.item_search_rank_list, null);
        this.viewType = 13;
        this.owner = searchRankFragment;
    }

    /**
     * Fills InviteDetailBean rows for codes 3, 9 and 10. The default label sits before case 9, but
     * Java matches explicit case labels first, whatever their order. So code 9 still reaches its
     * own branch, and only code 10 takes default.
     */
    public final void bindInviteItem(BaseViewHolder holder, InviteDetailBean bean) {
        int type = this.viewType;
        LifecycleOwner lifecycleOwner = this.owner;
        switch (type) {
            case 3:
                // Level 1 gets one prefix and every other level gets the second. An unexpected
                // level value is therefore shown as the second kind.
                if (bean.level == 1) {
                    holder.setText(R.id.tv_time, "直推  " + bean.time);
                } else {
                    holder.setText(R.id.tv_time, "间推  " + bean.time);
                }
                holder.setText(R.id.tv_name, bean.nickName);
                ImageView img = (ImageView) holder.getView(R.id.img);
                // The head image is circle-cropped. The same head drawable is used as placeholder
                // while loading and as fallback on failure. The Glide context is taken from the
                // host activity through getContextAltTwo.
                com.bumptech.glide.RequestBuilder glideRequest = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(MyTeamActivity.getContextAltTwo((MyTeamActivity) lifecycleOwner)).load(bean.cover).transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).placeholder(R.drawable.icon_new_head)).error(R.drawable.icon_new_head);
                glideRequest.into(img);
                return;
            default:
                holder.setText(R.id.tv_time, bean.time);
                holder.setText(R.id.tv_name, bean.nickName);
                TextView tv_money = (TextView) holder.getView(R.id.tv_money);
                // operationEnum must be non-null, because equals is called on it. Only the exact
                // string ADD counts as an addition. For example, ADD with amount 5 shows +5 in
                // red, and any other value shows -5 in green.
                if (bean.operationEnum.equals("ADD")) {
                    tv_money.setText("+" + bean.amount);
                    tv_money.setTextColor(Color.parseColor("#FE2C49"));
                } else {
                    tv_money.setText("-" + bean.amount);
                    tv_money.setTextColor(Color.parseColor("#09BB07"));
                }
                ImageView img2 = (ImageView) holder.getView(R.id.img);
                // This cast assumes code 10's host. Any other code that reached this branch would
                // fail here with ClassCastException.
                BaseFragment context = (InviteListFragment) lifecycleOwner;
                int defaultIndex = InviteListFragment.DEFAULT_INDEX;
                com.bumptech.glide.RequestBuilder glideRequest2 = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context.context).load(bean.cover).transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).placeholder(R.drawable.icon_new_head)).error(R.drawable.icon_new_head);
                glideRequest2.into(img2);
                return;
            case 9:
                holder.setText(R.id.tv_time, bean.time);
                holder.setText(R.id.tv_type, bean.title);
                TextView tv_money2 = (TextView) holder.getView(R.id.tv_money);
                // shown in place of the amount when it cannot be parsed
                String amountText = "Invalid number format";
                if (bean.operationEnum.equals("ADD")) {
                    // With host type 1, the amount is parsed as a double and the int cast
                    // truncates toward zero. So 12.9 shows +12, -0.4 shows +0, and a value past
                    // the int range is clamped to Integer.MAX_VALUE. Other host types show the raw
                    // amount string unchanged.
                    if (((IncomeListFragment) lifecycleOwner).type == 1) {
                        StringBuilder sb = new StringBuilder("+");
                        String amount = bean.amount;
                        try {
                            // If parsing throws NumberFormatException the catch does nothing, so
                            // amountText keeps its fallback and the row reads a plus sign followed
                            // by that text.
                            amountText = String.valueOf((int) Double.parseDouble(amount));
                        } catch (NumberFormatException e) {
                        }
                        tv_money2.setText(sb.append(amountText).toString());
                    } else {
                        tv_money2.setText("+" + bean.amount);
                    }
                    tv_money2.setTextColor(Color.parseColor("#FE2C49"));
                    // Returning here keeps the subtraction branch below from overwriting the text
                    // and colour just set.
                    return;
                }
                // The subtraction path mirrors the addition path above with a minus sign and green
                // text. For example, amount 7.5 under host type 1 shows -7, and under another type
                // it shows -7.5.
                if (((IncomeListFragment) lifecycleOwner).type == 1) {
                    StringBuilder sb2 = new StringBuilder("-");
                    String amount2 = bean.amount;
                    try {
                        amountText = String.valueOf((int) Double.parseDouble(amount2));
                    } catch (NumberFormatException e2) {
                    }
                    tv_money2.setText(sb2.append(amountText).toString());
                } else {
                    tv_money2.setText("-" + bean.amount);
                }
                tv_money2.setTextColor(Color.parseColor("#09BB07"));
                return;
        }
    }

    /**
     * Fills VideoBack rows for codes 5, 7, 12, 14, 15 and 16, and through default for code 17.
     * Most branches load bean.cover through Glide with a placeholder and apply CenterCrop followed
     * by RoundedCorners. The corner radius is 6dp converted to pixels with the host's context. The
     * request is then handed to crossFadeInto with 300 and the target ImageView. The branches
     * differ in which host owner is cast to and which text fields they fill.
     */
    public final void bindVideoItem(BaseViewHolder holder, VideoBack bean) {
        // DiskCacheStrategy.ALL keeps both the original and the transformed image in Glide's disk
        // cache. Every branch here uses it except the history tile in case 14.
        com.bumptech.glide.load.engine.DiskCacheStrategy cacheStrategy = com.bumptech.glide.load.engine.DiskCacheStrategy.ALL;
        int type = this.viewType;
        // The empty default means case 12 appends an empty string, not null, when the area is
        // missing.
        String area = "";
        LifecycleOwner lifecycleOwner = this.owner;
        // desc is read once up front. Case 12 and the default branch both fall back to a fixed
        // text when it is empty.
        String desc = bean.desc;
        switch (type) {
            case 5:
                ImageView iv_thumb = (ImageView) holder.getView(R.id.iv_thumb);
                EditCollectActivity context = (EditCollectActivity) lifecycleOwner;
                // override takes the ImageView's current width and height, so Glide decodes the
                // image to the size the view reports at bind time.
                com.bumptech.glide.RequestBuilder glideRequest = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(EditCollectActivity.getActivityContextSecond(context)).load(bean.cover).override(iv_thumb.getWidth(), iv_thumb.getHeight())).diskCacheStrategy(cacheStrategy)).placeholder(R.drawable.shape_default_6dp);
                com.bumptech.glide.load.resource.bitmap.CenterCrop centerCrop = new com.bumptech.glide.load.resource.bitmap.CenterCrop();
                int radius = ViewUtils.dp2px(EditCollectActivity.getActivityContext(context), 6.0f);
                androidx.media3.extractor.mp4.OutlinedHelpers.crossFadeInto(300, (com.bumptech.glide.RequestBuilder) glideRequest.transform(centerCrop, new RoundedCorners(radius)), iv_thumb);
                holder.setText(R.id.tv_name, bean.name);
                final LinearLayout container = (LinearLayout) holder.getView(R.id.ll_content);
                final CheckBox ck_box = (CheckBox) holder.getView(R.id.ck_box);
                // The listener is replaced before setChecked below is called. A recycled holder
                // would otherwise keep the previous bean's listener. setChecked fires the listener
                // only when the state actually changes, so restoring the state can call
                // VideoCheckListener with this row's bean.
                ck_box.setOnCheckedChangeListener(new VideoCheckListener(this, bean));
                // The whole row container gets a MultiClickListener with selector 0 and this row's
                // checkbox. Code 18 uses selector 6 with its bean instead.
                container.setOnClickListener(new MultiClickListener(0, this, ck_box));
                HashMap hashMap = context.selectedMap;
                // Selection is held in the host's selectedMap, keyed by the bean id, not in the
                // view. It therefore survives view recycling. A null map, or an id missing from
                // it, leaves the box unchecked.
                if (hashMap == null || !hashMap.containsKey(bean.id)) {
                    ck_box.setChecked(false);
                } else {
                    ck_box.setChecked(true);
                }
                // An empty or null historyEpisode shows episode 1. Otherwise historyEpisode is
                // appended as given.
                if (TextUtils.isEmpty(bean.historyEpisode)) {
                    holder.setText(R.id.tv_count, "观看至1");
                    return;
                } else {
                    holder.setText(R.id.tv_count, "观看至" + bean.historyEpisode);
                    return;
                }
            case 7:
                ImageView iv_video = (ImageView) holder.getView(R.id.iv_video);
                VideoTypeListActivity context2 = (VideoTypeListActivity) lifecycleOwner;
                com.bumptech.glide.RequestBuilder glideRequest2 = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(VideoTypeListActivity.getActivityContextSecond(context2)).load(bean.cover).override(iv_video.getWidth(), iv_video.getHeight())).diskCacheStrategy(cacheStrategy)).placeholder(R.drawable.shape_default_6dp);
                com.bumptech.glide.load.resource.bitmap.CenterCrop centerCrop2 = new com.bumptech.glide.load.resource.bitmap.CenterCrop();
                int radius2 = ViewUtils.dp2px(VideoTypeListActivity.getActivityContext(context2), 6.0f);
                androidx.media3.extractor.mp4.OutlinedHelpers.crossFadeInto(300, (com.bumptech.glide.RequestBuilder) glideRequest2.transform(centerCrop2, new RoundedCorners(radius2)), iv_video);
                holder.setText(R.id.tv_name, bean.name);
                return;
            case 12:
                ImageView iv_video2 = (ImageView) holder.getView(R.id.iv_video);
                BaseFragment context3 = (SearchFragment) lifecycleOwner;
                int searchIndex = SearchFragment.DEFAULT_INDEX;
                com.bumptech.glide.RequestBuilder glideRequest3 = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context3.context).load(bean.cover).override(iv_video2.getWidth(), iv_video2.getHeight())).diskCacheStrategy(cacheStrategy)).placeholder(R.drawable.shape_default_6dp);
                com.bumptech.glide.load.resource.bitmap.CenterCrop centerCrop3 = new com.bumptech.glide.load.resource.bitmap.CenterCrop();
                int radius3 = ViewUtils.dp2px(context3.context, 6.0f);
                androidx.media3.extractor.mp4.OutlinedHelpers.crossFadeInto(300, (com.bumptech.glide.RequestBuilder) glideRequest3.transform(centerCrop3, new RoundedCorners(radius3)), iv_video2);
                ((TextView) holder.getView(R.id.tv_tag)).setVisibility(8);
                holder.setText(R.id.tv_name, bean.name);
                if (TextUtils.isEmpty(desc)) {
                    holder.setText(R.id.tv_discribe, "暂无简介");
                } else {
                    holder.setText(R.id.tv_discribe, desc);
                }
                // Builds year/type/area with blanks for missing parts, so both slashes always
                // appear. For example, a year and an area with no type give year//area, and all
                // three missing give //.
                StringBuilder dateBuilder = new StringBuilder().append(TextUtils.isEmpty(bean.year) ? "" : bean.year).append("/");
                dateBuilder.append(TextUtils.isEmpty(bean.type) ? "" : bean.type);
                dateBuilder.append("/");
                if (!TextUtils.isEmpty(bean.area)) {
                    area = bean.area;
                }
                dateBuilder.append(area);
                holder.setText(R.id.tv_date, dateBuilder.toString());
                return;
            case 14:
                String name = bean.name;
                ImageView iv_thumb2 = (ImageView) holder.getView(R.id.iv_thumb);
                // A null name only sets empty name text in this branch. No image is requested and
                // no visibility is changed.
                if (name == null) {
                    holder.setText(R.id.tv_name, "");
                } else if (name.equals("浏览历史")) {
                    com.bumptech.glide.RequestManager glideRequests = com.bumptech.glide.Glide.with(getContext());
                    Integer historyIcon = Integer.valueOf(R.drawable.icon_history);
                    // Calling as(Drawable.class) and then loading the Integer resource id makes
                    // Glide load the local drawable rather than a remote cover.
                    com.bumptech.glide.RequestBuilder glideRequest4 = glideRequests.as(Drawable.class);
                    com.bumptech.glide.RequestBuilder historyRequest = glideRequest4.load(historyIcon);
                    com.bumptech.glide.load.resource.bitmap.CenterCrop centerCrop4 = new com.bumptech.glide.load.resource.bitmap.CenterCrop();
                    BaseFragment historyOwner = (CollectHomement) lifecycleOwner;
                    int collectIndex = CollectHomement.DEFAULT_INDEX;
                    int radius4 = ViewUtils.dp2px(historyOwner.context, 6.0f);
                    androidx.media3.extractor.mp4.OutlinedHelpers.crossFadeInto(300, (com.bumptech.glide.RequestBuilder) historyRequest.transform(centerCrop4, new RoundedCorners(radius4)), iv_thumb2);
                    holder.setVisible(R.id.tv_name, false);
                    holder.setVisible(R.id.tv_count, false);
                } else {
                    BaseFragment context4 = (CollectHomement) lifecycleOwner;
                    int collectIndex2 = CollectHomement.DEFAULT_INDEX;
                    // Normal entries also get an error drawable, so a failed cover load shows the
                    // list's default image.
                    com.bumptech.glide.RequestBuilder glideRequest5 = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context4.context).load(bean.cover).diskCacheStrategy(cacheStrategy)).placeholder(R.drawable.shape_default_6dp)).error(R.drawable.icon_list_default);
                    com.bumptech.glide.load.resource.bitmap.CenterCrop centerCrop5 = new com.bumptech.glide.load.resource.bitmap.CenterCrop();
                    int radius5 = ViewUtils.dp2px(context4.context, 6.0f);
                    androidx.media3.extractor.mp4.OutlinedHelpers.crossFadeInto(300, (com.bumptech.glide.RequestBuilder) glideRequest5.transform(centerCrop5, new RoundedCorners(radius5)), iv_thumb2);
                    // Name and count are made visible again because this holder may have been a
                    // history tile before it was recycled, and that tile hid both views.
                    holder.setVisible(R.id.tv_name, true);
                    holder.setVisible(R.id.tv_count, true);
                    holder.setText(R.id.tv_name, bean.name);
                }
                // The count is set in every path, including the history tile, where the view stays
                // hidden.
                if (TextUtils.isEmpty(bean.historyEpisode)) {
                    holder.setText(R.id.tv_count, "观看至1");
                    return;
                } else {
                    holder.setText(R.id.tv_count, "观看至" + bean.historyEpisode);
                    return;
                }
            case 15:
                ImageView iv_thumb3 = (ImageView) holder.getView(R.id.iv_thumb);
                BaseFragment context5 = (DzHomement) lifecycleOwner;
                int dzIndex = DzHomement.DEFAULT_INDEX;
                com.bumptech.glide.RequestBuilder glideRequest6 = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context5.context).load(bean.cover).override(iv_thumb3.getWidth(), iv_thumb3.getHeight())).diskCacheStrategy(cacheStrategy)).placeholder(R.drawable.shape_default_6dp)).error(R.drawable.icon_list_default);
                com.bumptech.glide.load.resource.bitmap.CenterCrop centerCrop6 = new com.bumptech.glide.load.resource.bitmap.CenterCrop();
                int radius6 = ViewUtils.dp2px(context5.context, 6.0f);
                androidx.media3.extractor.mp4.OutlinedHelpers.crossFadeInto(300, (com.bumptech.glide.RequestBuilder) glideRequest6.transform(centerCrop6, new RoundedCorners(radius6)), iv_thumb3);
                holder.setText(R.id.tv_name, bean.name);
                // episodeIndex is zero-based, so index 0 shows as 1 and index 4 shows as 5.
                holder.setText(R.id.tv_count, "观看至" + (bean.episodeIndex + 1));
                return;
            case 16:
                ImageView iv_thumb4 = (ImageView) holder.getView(R.id.iv_thumb);
                BaseFragment context6 = (HistoryHomement) lifecycleOwner;
                int defaultPage = HistoryHomement.DEFAULT_PAGE;
                com.bumptech.glide.RequestBuilder glideRequest7 = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context6.context).load(bean.cover).override(iv_thumb4.getWidth(), iv_thumb4.getHeight())).diskCacheStrategy(cacheStrategy)).placeholder(R.drawable.shape_default_6dp)).error(R.drawable.icon_list_default);
                com.bumptech.glide.load.resource.bitmap.CenterCrop centerCrop7 = new com.bumptech.glide.load.resource.bitmap.CenterCrop();
                int radius7 = ViewUtils.dp2px(context6.context, 6.0f);
                androidx.media3.extractor.mp4.OutlinedHelpers.crossFadeInto(300, (com.bumptech.glide.RequestBuilder) glideRequest7.transform(centerCrop7, new RoundedCorners(radius7)), iv_thumb4);
                holder.setText(R.id.tv_name, bean.name);
                if (TextUtils.isEmpty(bean.historyEpisode)) {
                    holder.setText(R.id.tv_count, "观看至1");
                    return;
                } else {
                    holder.setText(R.id.tv_count, "观看至" + bean.historyEpisode);
                    return;
                }
            // Code 17, and any other code without its own case, is bound here as a ranking row and
            // cast to JCPHBCommonFragment.
            default:
                ImageView iv_video3 = (ImageView) holder.getView(R.id.iv_video);
                JCPHBCommonFragment jCPHBCommonFragment = (JCPHBCommonFragment) lifecycleOwner;
                Logger logger = JCPHBCommonFragment.LOG;
                com.bumptech.glide.RequestBuilder glideRequest8 = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(jCPHBCommonFragment.context).as(Drawable.class).load(bean.cover).override(iv_video3.getWidth(), iv_video3.getHeight())).diskCacheStrategy(cacheStrategy)).placeholder(R.drawable.shape_default_6dp);
                com.bumptech.glide.load.resource.bitmap.CenterCrop centerCrop8 = new com.bumptech.glide.load.resource.bitmap.CenterCrop();
                int radius8 = ViewUtils.dp2px(jCPHBCommonFragment.context, 6.0f);
                androidx.media3.extractor.mp4.OutlinedHelpers.crossFadeInto(300, (com.bumptech.glide.RequestBuilder) glideRequest8.transform(centerCrop8, new RoundedCorners(radius8)), iv_video3);
                holder.setText(R.id.tv_name, bean.name);
                if (TextUtils.isEmpty(desc)) {
                    holder.setText(R.id.tv_discribe, "暂无简介");
                } else {
                    holder.setText(R.id.tv_discribe, desc);
                }
                // With empty or null classify, the first tag shows a fixed default label and the
                // other two tags are hidden.
                if (TextUtils.isEmpty(bean.classify)) {
                    holder.setText(R.id.videoTag, "都市");
                    holder.getView(R.id.videoTag2).setVisibility(8);
                    holder.getView(R.id.videoTag3).setVisibility(8);
                } else {
                    // Tags two and three are hidden first so a recycled row cannot keep extra tags
                    // from an earlier item. Only the tags filled below are shown again.
                    holder.getView(R.id.videoTag2).setVisibility(8);
                    holder.getView(R.id.videoTag3).setVisibility(8);
                    // The full-width comma is checked before the ASCII one. A string containing
                    // both is split only on the full-width comma, so A，B,C gives the two tags A
                    // and B,C.
                    if (bean.classify.contains("，")) {
                        String[] tags = bean.classify.split("，");
                        // At most three tags are shown: part i goes to tag i+1, and the loop stops
                        // once it meets a non-empty part past index 2. Empty parts are skipped but
                        // still use up their position. For example, A，，C fills tags one and three
                        // and leaves tag two hidden.
                        for (int index = 0; index < tags.length; index++) {
                            if (!TextUtils.isEmpty(tags[index])) {
                                if (index > 2) {
                                    break;
                                }
                                if (index == 0) {
                                    holder.setText(R.id.videoTag, tags[index]);
                                }
                                if (index == 1) {
                                    holder.setText(R.id.videoTag2, tags[index]);
                                    holder.getView(R.id.videoTag2).setVisibility(0);
                                }
                                if (index == 2) {
                                    holder.setText(R.id.videoTag3, tags[index]);
                                    holder.getView(R.id.videoTag3).setVisibility(0);
                                }
                            }
                        }
                    } else if (bean.classify.contains(",")) {
                        // The same three-slot rule applies to ASCII commas. Java's split drops
                        // trailing empty strings, so A,B, gives only two parts.
                        String[] tags2 = bean.classify.split(",");
                        for (int index2 = 0; index2 < tags2.length; index2++) {
                            if (!TextUtils.isEmpty(tags2[index2])) {
                                if (index2 > 2) {
                                    break;
                                }
                                if (index2 == 0) {
                                    holder.setText(R.id.videoTag, tags2[index2]);
                                }
                                if (index2 == 1) {
                                    holder.setText(R.id.videoTag2, tags2[index2]);
                                    holder.getView(R.id.videoTag2).setVisibility(0);
                                }
                                if (index2 == 2) {
                                    holder.setText(R.id.videoTag3, tags2[index2]);
                                    holder.getView(R.id.videoTag3).setVisibility(0);
                                }
                            }
                        }
                    } else {
                        // With no separator at all, the whole classify string becomes the single
                        // first tag.
                        holder.setText(R.id.videoTag, bean.classify);
                    }
                }
                // The result of k picks the badge. The values 0, 1 and 2 each have their own
                // drawable, and any other value uses the shared one. The number text is k plus
                // one, so 0 reads 1 and 9 reads 10.
                int k = k(bean);
                if (k == 0) {
                    holder.setImageResource(R.id.numIv, R.drawable.ic_phb_1);
                } else if (k == 1) {
                    holder.setImageResource(R.id.numIv, R.drawable.ic_phb_2);
                } else if (k == 2) {
                    holder.setImageResource(R.id.numIv, R.drawable.ic_phb_3);
                } else {
                    holder.setImageResource(R.id.numIv, R.drawable.ic_phb_other);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(k + 1);
                holder.setText(R.id.num, sb.toString());
                TextView textView = (TextView) holder.getView(R.id.tv_date);
                // The host's rankIndex chooses the statistic shown under the title: 0 is hotNum, 1
                // is collectNum, 2 is hotSreachNum, and 3 or 4 is playNum. Each has its own colour
                // and leading icon. Any other value returns without touching tv_date.
                int rankIndex = jCPHBCommonFragment.rankIndex;
                if (rankIndex != 0) {
                    if (rankIndex != 1) {
                        if (rankIndex != 2) {
                            if (rankIndex == 3 || rankIndex == 4) {
                                // VideoHelper.formatCount turns the raw count into display text.
                                // setCompoundDrawablesRelativeWithIntrinsicBounds puts the icon at
                                // the start edge, which is the left in left-to-right layouts.
                                textView.setText(VideoHelper.formatCount(bean.playNum) + "人看过");
                                textView.setTextColor(Color.parseColor("#4571FB"));
                                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_search_now);
                                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, (Drawable) null, (Drawable) null, (Drawable) null);
                                return;
                            }
                            return;
                        }
                        textView.setText("搜索" + VideoHelper.formatCount(bean.hotSreachNum));
                        textView.setTextColor(Color.parseColor("#FF8400"));
                        Drawable drawable2 = ContextCompat.getDrawable(getContext(), R.drawable.ic_search_hot);
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable2, (Drawable) null, (Drawable) null, (Drawable) null);
                        return;
                    }
                    textView.setText(VideoHelper.formatCount(bean.collectNum) + "人点赞");
                    textView.setTextColor(Color.parseColor("#FE2C49"));
                    Drawable drawable3 = ContextCompat.getDrawable(getContext(), R.drawable.ic_collect_new);
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable3, (Drawable) null, (Drawable) null, (Drawable) null);
                    return;
                }
                textView.setText("热门值" + VideoHelper.formatCount(bean.hotNum));
                textView.setTextColor(Color.parseColor("#FF4000"));
                Drawable drawable4 = ContextCompat.getDrawable(getContext(), R.drawable.ic_phb_hot);
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable4, (Drawable) null, (Drawable) null, (Drawable) null);
                return;
        }
    }

    /**
     * Fills RankListBack rows for code 11, and through default for code 13, which uses the smaller
     * search-rank layout.
     */
    public final void bindRankItem(BaseViewHolder holder, RankListBack bean) {
        int type = this.viewType;
        LifecycleOwner lifecycleOwner = this.owner;
        switch (type) {
            case 11:
                ImageView iv_video = (ImageView) holder.getView(R.id.iv_video);
                BaseFragment context = (RankHomement) lifecycleOwner;
                int defaultIndex = RankHomement.DEFAULT_INDEX;
                // Here the placeholder, sizing, cache strategy and transforms are chained in one
                // expression, so the fully built request goes straight to crossFadeInto.
                com.bumptech.glide.RequestBuilder glideRequest = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context.context).load(bean.cover).override(iv_video.getWidth(), iv_video.getHeight())).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).placeholder(R.drawable.shape_default_6dp)).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(ViewUtils.dp2px(context.context, 6.0f)));
                androidx.media3.extractor.mp4.OutlinedHelpers.crossFadeInto(300, glideRequest, iv_video);
                TextView tv_tag = (TextView) holder.getView(R.id.tv_tag);
                // k is called again for each test. The values 0, 1 and 2 get distinct backgrounds
                // with the fixed labels 1 to 3. Other values get a shared dark background with the
                // label k plus one, so 3 shows 4.
                if (k(bean) == 0) {
                    tv_tag.setBackgroundResource(R.drawable.shape_r6_top_down_appred);
                    tv_tag.setText("1");
                } else if (k(bean) == 1) {
                    tv_tag.setBackgroundResource(R.drawable.shape_r6_top_down_ff4000);
                    tv_tag.setText("2");
                } else if (k(bean) == 2) {
                    tv_tag.setBackgroundResource(R.drawable.shape_r6_top_down_yellow);
                    tv_tag.setText("3");
                } else {
                    tv_tag.setBackgroundResource(R.drawable.shape_r6_top_down_black24);
                    tv_tag.setText((k(bean) + 1) + "");
                }
                holder.setText(R.id.tv_name, bean.name);
                if (TextUtils.isEmpty(bean.desc)) {
                    holder.setText(R.id.tv_discribe, "暂无简介");
                } else {
                    holder.setText(R.id.tv_discribe, bean.desc);
                }
                // Uses the same year/type/area pattern as case 12 of bindVideoItem. For example,
                // type and area with no year give /type/area.
                StringBuilder dateBuilder = new StringBuilder().append(TextUtils.isEmpty(bean.year) ? "" : bean.year).append("/");
                dateBuilder.append(TextUtils.isEmpty(bean.type) ? "" : bean.type);
                dateBuilder.append("/");
                dateBuilder.append(TextUtils.isEmpty(bean.area) ? "" : bean.area);
                holder.setText(R.id.tv_date, dateBuilder.toString());
                return;
            default:
                holder.setText(R.id.tv_name, bean.name);
                // The icon comes from the host's rankIcons array, indexed directly by k's result.
                // That result must lie inside the array, or the lookup throws
                // ArrayIndexOutOfBoundsException.
                holder.setImageResource(R.id.num, ((SearchRankFragment) lifecycleOwner).rankIcons[k(bean)]);
                return;
        }
    }

    /**
     * Fills VideoDetailRecommendBack rows for code 0, and through default for code 1. Both load
     * the cover with CenterCrop and 6dp rounded corners, using the host activity's contexts, and
     * set only the name.
     */
    public final void bindRecommendItem(BaseViewHolder holder, VideoDetailRecommendBack bean) {
        int type = this.viewType;
        LifecycleOwner lifecycleOwner = this.owner;
        switch (type) {
            case 0:
                ImageView iv_video = (ImageView) holder.getView(R.id.iv_video);
                BookDetailActivity context = (BookDetailActivity) lifecycleOwner;
                // Code 0 also sizes the request to the view and caches with DiskCacheStrategy.ALL.
                // Code 1 below sets neither, so Glide's defaults apply there.
                com.bumptech.glide.RequestBuilder glideRequest = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(BookDetailActivity.getActivityContextSecond(context)).load(bean.cover).override(iv_video.getWidth(), iv_video.getHeight())).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).placeholder(R.drawable.shape_default_6dp)).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(ViewUtils.dp2px(BookDetailActivity.getActivityContext(context), 6.0f)));
                androidx.media3.extractor.mp4.OutlinedHelpers.crossFadeInto(300, glideRequest, iv_video);
                holder.setText(R.id.tv_name, bean.name);
                return;
            default:
                ImageView iv_video2 = (ImageView) holder.getView(R.id.iv_video);
                ComicDetailActivity context2 = (ComicDetailActivity) lifecycleOwner;
                com.bumptech.glide.RequestBuilder glideRequest2 = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(ComicDetailActivity.getActivityContextSecond(context2)).load(bean.cover)).placeholder(R.drawable.shape_default_6dp)).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(ViewUtils.dp2px(ComicDetailActivity.getActivityContext(context2), 6.0f)));
                androidx.media3.extractor.mp4.OutlinedHelpers.crossFadeInto(300, glideRequest2, iv_video2);
                holder.setText(R.id.tv_name, bean.name);
                return;
        }
    }

    /**
     * BaseQuickAdapter calls this for each row. Codes 0, 1, 3, 5, 7 and 9 to 17 are passed to a
     * bind helper. Codes 2, 4, 6 and 8, plus default (code 18), are bound here. Each item is cast
     * to the bean class its code implies before use.
     */
    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder holder, Object t) {
        int type = this.viewType;
        LifecycleOwner lifecycleOwner = this.owner;
        // Starts as 0, which is View.VISIBLE. Only case 4 changes it.
        int visibility = 0;
        switch (type) {
            case 0:
                bindRecommendItem(holder, (VideoDetailRecommendBack) t);
                return;
            case 1:
                bindRecommendItem(holder, (VideoDetailRecommendBack) t);
                return;
            case 2:
                BalanceDetailBean bean = (BalanceDetailBean) t;
                holder.setText(R.id.tv_time, bean.time);
                // The amount always gets a minus prefix, and every row gets the same fixed type
                // label.
                holder.setText(R.id.tv_money, "-" + bean.amount);
                holder.setText(R.id.tv_type, "提现");
                // Status 0 and 1 set their own state label and hide the tip. Status 2 shows the
                // tip with the remark, or with empty text when the remark is empty. Any other
                // status returns without touching tv_state or tv_tip.
                int status = bean.status;
                if (status == 0) {
                    holder.setText(R.id.tv_state, "审核中");
                    holder.getView(R.id.tv_tip).setVisibility(8);
                    return;
                }
                if (status == 1) {
                    holder.setText(R.id.tv_state, "已通过");
                    holder.getView(R.id.tv_tip).setVisibility(8);
                    return;
                } else {
                    if (status == 2) {
                        holder.setText(R.id.tv_state, "已拒绝");
                        holder.getView(R.id.tv_tip).setVisibility(0);
                        holder.setText(R.id.tv_tip, TextUtils.isEmpty(bean.remark) ? "" : bean.remark);
                        return;
                    }
                    return;
                }
            case 3:
                bindInviteItem(holder, (InviteDetailBean) t);
                return;
            case 4:
                BalanceBean bean2 = (BalanceBean) t;
                TextView textView = (TextView) holder.getView(R.id.tv_money);
                holder.setText(R.id.tv_money, bean2.withdrawalAmount);
                // Only isNew equal to 1 keeps the new tag visible. Any other value sets 8, which
                // is View.GONE.
                if (bean2.isNew != 1) {
                    visibility = 8;
                }
                holder.getView(R.id.tagNew).setVisibility(visibility);
                // Both branches set the background, so a recycled row always matches the current
                // isCheck state.
                if (bean2.isCheck) {
                    textView.setBackgroundResource(R.drawable.shape_r8_black21_select);
                    return;
                } else {
                    textView.setBackgroundResource(R.drawable.shape_r8_black21);
                    return;
                }
            case 5:
                bindVideoItem(holder, (VideoBack) t);
                return;
            case 6:
                AboutListBack bean3 = (AboutListBack) t;
                holder.setText(R.id.tv_name, bean3.name);
                return;
            case 7:
                bindVideoItem(holder, (VideoBack) t);
                return;
            case 8:
                ChargeListBack bean4 = (ChargeListBack) t;
                // Rows for host type 1 use payName, vipName, time and amount. Any other host type
                // uses the payment fields below.
                if (((ChargeListFragment) lifecycleOwner).type == 1) {
                    holder.setText(R.id.tv_type, bean4.payName + "  " + bean4.vipName);
                    holder.setText(R.id.tv_time, bean4.time);
                    holder.setText(R.id.tv_money, bean4.amount + "元");
                    return;
                }
                // payMethod must be non-null, because equals is called on it. Only ALI gets the
                // first label, and every other method gets the second.
                holder.setText(R.id.tv_type, (bean4.payMethod.equals("ALI") ? "支付宝支付" : "微信支付") + "  " + bean4.shortName);
                // isAllUnlock shows the whole-series text. Otherwise the zero-based shortSubIndex
                // is shown plus one, so 2 shows episode 3.
                holder.setText(R.id.tv_time, bean4.createTime + "  " + (bean4.isAllUnlock ? "解锁全集" : "解锁" + (bean4.shortSubIndex + 1) + "集"));
                holder.setText(R.id.tv_money, bean4.payAmount + "元");
                return;
            case 9:
                bindInviteItem(holder, (InviteDetailBean) t);
                return;
            case 10:
                bindInviteItem(holder, (InviteDetailBean) t);
                return;
            case 11:
                bindRankItem(holder, (RankListBack) t);
                return;
            case 12:
                bindVideoItem(holder, (VideoBack) t);
                return;
            case 13:
                bindRankItem(holder, (RankListBack) t);
                return;
            case 14:
                bindVideoItem(holder, (VideoBack) t);
                return;
            case 15:
                bindVideoItem(holder, (VideoBack) t);
                return;
            case 16:
                bindVideoItem(holder, (VideoBack) t);
                return;
            case 17:
                bindVideoItem(holder, (VideoBack) t);
                return;
            // Code 18, and any other code without a case, is bound as a CountBean cell.
            default:
                CountBean bean5 = (CountBean) t;
                TextView textView2 = (TextView) holder.getView(R.id.tv_type);
                RelativeLayout rl_type = (RelativeLayout) holder.getView(R.id.rl_type);
                ImageView iv_tag = (ImageView) holder.getView(R.id.iv_tag);
                textView2.setText(bean5.getTitle());
                // The lock view is set to 0 (VISIBLE) or 8 (GONE) on every bind, so recycled cells
                // reflect the current isLock value.
                if (bean5.isLock) {
                    holder.getView(R.id.lock).setVisibility(0);
                } else {
                    holder.getView(R.id.lock).setVisibility(8);
                }
                if (bean5.isSelect) {
                    iv_tag.setVisibility(0);
                    // asGif makes Glide decode the bundled selected resource as an animated GIF.
                    // It is shown in iv_tag only for the selected cell.
                    com.bumptech.glide.RequestBuilder glideRequest = com.bumptech.glide.Glide.with(getContext()).asGif();
                    com.bumptech.glide.RequestBuilder gifRequest = (com.bumptech.glide.RequestBuilder) glideRequest.load(Integer.valueOf(R.drawable.selected));
                    gifRequest.into(iv_tag);
                } else {
                    iv_tag.setVisibility(8);
                }
                // A new MultiClickListener with selector 6 and this cell's bean is attached on
                // each bind. It replaces the listener left from the cell's previous item.
                rl_type.setOnClickListener(new MultiClickListener(6, this, bean5));
                return;
        }
    }
}
