/*
 * Acts as one RxJava Consumer for many screens: kind decides what target and payload are and what
 * is done with the response, and position is an index used by that kind. Kinds 0 to 2 pass
 * position, a String payload and the BaseResponse to static hooks on the book, comic and video
 * detail activities. Kind 3 builds a category list for an ApiCallback, and kinds 4 to 6 finish a
 * welfare task reward on MoneyFragment. Kind 7 and the default open a short video player chosen by
 * the response's source.
 */
package app.adapter;

import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.CheckTypeBack;
import com.library.net.bean.VideoDetailBack;
import com.library.net.bean.WelfareBean;
import com.weltatra.ztdh.app.activity.book.BookDetailActivity;
import com.weltatra.ztdh.app.activity.book.ComicDetailActivity;
import com.weltatra.ztdh.app.activity.video.CSJShortVideoDetailActivity;
import com.weltatra.ztdh.app.activity.video.LocalShortVideoActivity;
import com.weltatra.ztdh.app.activity.video.VideoDetailActivity;
import com.weltatra.ztdh.app.base.ApiCallback;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.fragment.MoneyFragment;
import com.weltatra.ztdh.app.fragment.SearchRankFragment;
import com.weltatra.ztdh.app.fragment.recommend.HomeRecommendFragment;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import app.handler.RepairSignCallback;
import app.handler.WatchAdCallback;
import app.handler.WatchAdClickListener;
import app.handler.SignClickListener;
import apm.util.LoadingDialog;
import toast.ToastUtils;

/**
 * Routes a response to the handler selected by {@code kind}.
 */
public final class DispatchConsumer implements Consumer {
    /**
     * The type of payload depends on kind: a String for kinds 0, 1, 2, 7 and the default, an
     * ApiCallback for kind 3, and a WelfareBean for kinds 4 to 6.
     */
    public final Object target;
    public final Object payload;
    /**
     * The meaning of position depends on kind: a type group in typeList for kind 3, a task in
     * taskList for kinds 4 to 6, and a value forwarded to the launched screen for kind 7 and the
     * default.
     */
    public final int position;
    public final int kind;

    public DispatchConsumer(Object target, int position, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.payload = payload;
    }

    @Override
    public void accept(Object t) {
        int start = (int) position;
        switch (kind) {
            case 0: {
                BookDetailActivity ctx = (BookDetailActivity) target;
                String path = (String) payload;
                BaseResponse bean = (BaseResponse) t;
                BookDetailActivity.onVideoDetailResult(ctx, start, path, bean);
                return;
            }
            case 1: {
                ComicDetailActivity ctx = (ComicDetailActivity) target;
                String id = (String) payload;
                BaseResponse bean = (BaseResponse) t;
                ComicDetailActivity.onVideoDetailResult(ctx, start, id, bean);
                return;
            }
            case 2: {
                VideoDetailActivity ctx = (VideoDetailActivity) target;
                String id = (String) payload;
                BaseResponse bean = (BaseResponse) t;
                VideoDetailActivity.onShortVideoResponse(ctx, start, id, bean);
                return;
            }
            case 3: {
                AppGlobals ctx = (AppGlobals) target;
                ApiCallback callback = (ApiCallback) payload;
                BaseResponse bean = (BaseResponse) t;
                if (bean.getCode() == 200) {
                    // typeList is replaced by the new data before start is used, so start indexes
                    // the fresh list and must be in range for it.
                    ctx.typeList = (List) bean.getData();
                    List<CheckTypeBack.ChildrenDTO> children = ((CheckTypeBack) ctx.typeList.get(start)).children;
                    // Only the first child named 类型 is used. For a 类型 child that holds A and B,
                    // the list becomes 全部 (selected, with that child's id and parentId), A, B.
                    // With no such child the list stays empty and is still reported as a success.
                    ArrayList list = new ArrayList<>();
                    // The "type" group gets an extra selected "all" entry in front of its children
                    for (int i = 0; i < children.size(); i++) {
                        if (children.get(i).name.equals("类型")) {
                            CheckTypeBack.ChildrenDTO.ChildrenBean all = new CheckTypeBack.ChildrenDTO.ChildrenBean();
                            all.name = "全部";
                            all.id = children.get(i).id;
                            all.parentId = children.get(i).parentId;
                            all.setSelect(true);
                            list.add(all);
                            list.addAll(children.get(i).children);
                            break;
                        }
                    }
                    if (callback != null) {
                        callback.onSuccess(list, true);
                    }
                    return;
                }
                // A non-200 code becomes an Exception whose message is the response's toString.
                // With no callback, the result is dropped silently.
                if (callback != null) {
                    callback.onError(new Exception(bean.toString()));
                }
                return;
            }
            case 4: {
                RepairSignCallback ctx = (RepairSignCallback) target;
                WelfareBean finalBean = (WelfareBean) payload;
                BaseResponse bean = (BaseResponse) t;
                // The loading dialog closes before the code is checked, so it also goes away on
                // failure.
                LoadingDialog.hide();
                MoneyFragment fragment = ctx.fragment;
                if (bean.getCode() == 200) {
                    fragment.refreshData();
                    // The reward count comes from the task at start and is placed inside a font
                    // tag, so showRewardDialog receives HTML rather than plain text; for a
                    // rewardNum of 50, the 50 sits between the tags.
                    fragment.showRewardDialog("恭喜！获得<font color='#FE2C49'>" + finalBean.taskList.get(start).rewardNum
                            + "</font>金币");
                } else {
                    ToastUtils.show(fragment.context, bean.getMsg() + "，请稍后再试");
                }
                return;
            }
            case 5: {
                WatchAdCallback ctx = (WatchAdCallback) target;
                WelfareBean finalBean = (WelfareBean) payload;
                BaseResponse bean = (BaseResponse) t;
                LoadingDialog.hide();
                // This is the same flow as kind 4, but the fragment is reached through the
                // callback's owner, and the failure toast uses getContext().
                WatchAdClickListener owner = ctx.owner;
                if (bean.getCode() == 200) {
                    owner.fragment.refreshData();
                    String text = "恭喜！获得<font color='#FE2C49'>" + finalBean.taskList.get(start).rewardNum
                            + "</font>金币";
                    owner.fragment.showRewardDialog(text);
                } else {
                    ToastUtils.show(owner.fragment.getContext(), bean.getMsg() + "，请稍后再试");
                }
                return;
            }
            case 6: {
                SignClickListener ctx = (SignClickListener) target;
                WelfareBean finalBean = (WelfareBean) payload;
                BaseResponse bean = (BaseResponse) t;
                LoadingDialog.hide();
                MoneyFragment fragment = ctx.fragment;
                if (bean.getCode() == 200) {
                    fragment.refreshData();
                    fragment.showRewardDialog("恭喜！获得<font color='#FE2C49'>" + finalBean.taskList.get(start).rewardNum
                            + "</font>金币");
                } else {
                    ToastUtils.show(fragment.context, bean.getMsg() + "，请稍后再试");
                }
                return;
            }
            case 7: {
                SearchRankFragment ctx = (SearchRankFragment) target;
                String path = (String) payload;
                BaseResponse bean = (BaseResponse) t;
                LoadingDialog.hide();
                // Code 200 is checked only after presenter accepts the bean. A rejected bean
                // goes to handleError with no toast.
                if (ctx.presenter.isSuccess(bean)) {
                    if (bean.getCode() == 200) {
                        // Source 0 opens LocalShortVideoActivity with start and the path. Any
                        // other source opens CSJShortVideoDetailActivity with the default
                        // enter-from value and an empty last argument.
                        if (((VideoDetailBack) bean.getData()).source == 0) {
                            LocalShortVideoActivity.launch(ctx.context, start, path);
                        } else {
                            CSJShortVideoDetailActivity.startActivity(ctx.context, path, start,
                                    DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT, "");
                        }
                    } else {
                        ToastUtils.show(ctx.context, bean.getMsg());
                    }
                } else {
                    ctx.presenter.handleError(bean);
                }
                return;
            }
            // Every kind from 8 up, and any negative kind, lands here.
            default: {
                HomeRecommendFragment ctx = (HomeRecommendFragment) target;
                String name = (String) payload;
                BaseResponse bean = (BaseResponse) t;
                // Unlike kind 7, the loading dialog is hidden inside each branch after presenter
                // has judged the response, and both branches close it.
                if (ctx.presenter.isSuccess(bean)) {
                    LoadingDialog.hide();
                    if (bean.getCode() == 200) {
                        if (((VideoDetailBack) bean.getData()).source == 0) {
                            LocalShortVideoActivity.launch(ctx.context, start, name);
                        } else {
                            CSJShortVideoDetailActivity.startActivity(ctx.context, name, start,
                                    DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT, "");
                        }
                    } else if (bean.getMsg() != null && !bean.getMsg().contains("未获取用户信息")) {
                        ToastUtils.show(ctx.context, bean.getMsg());
                    }
                } else {
                    LoadingDialog.hide();
                    ctx.presenter.handleError(bean);
                }
                return;
            }
        }
    }

    /**
     * Sets the same fields as the other constructor but takes payload before position. Because
     * WelfareBean is not an int, a call with a WelfareBean second argument can only match this
     * overload.
     */
    public DispatchConsumer(Object target, WelfareBean payload, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.position = position;
    }
}
