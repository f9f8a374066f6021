package com.library.net.http;

import com.library.net.bean.AboutListBack;
import com.library.net.bean.BalanceBean;
import com.library.net.bean.BalanceDetailBean;
import com.library.net.bean.BasePageBean;
import com.library.net.bean.RecommendSubPageBean;
import com.library.net.bean.BaseRequestBean;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.BaseSearchBean;
import com.library.net.bean.BuyBodyBean;
import com.library.net.bean.ChargeListBack;
import com.library.net.bean.CheckTypeBack;
import com.library.net.bean.CheckTypePageBean;
import com.library.net.bean.CoinPriceBean;
import com.library.net.bean.CollectRequestBean;
import com.library.net.bean.DetailBodyBean;
import com.library.net.bean.FeedBackBody;
import com.library.net.bean.FinishWatchAdBean;
import com.library.net.bean.HelpBack;
import com.library.net.bean.HistoryRequestBean;
import com.library.net.bean.HotSearchBack;
import com.library.net.bean.IntroduceBodyBean;
import com.library.net.bean.InvitateTotalBean;
import com.library.net.bean.InviteDetailBean;
import com.library.net.bean.ListBack;
import com.library.net.bean.OpenVipBean;
import com.library.net.bean.PicParamsBean;
import com.library.net.bean.PlatFormBack;
import com.library.net.bean.PraiseBack;
import com.library.net.bean.PraiseRequestBean;
import com.library.net.bean.ProtocolBack;
import com.library.net.bean.RankListBack;
import com.library.net.bean.RankPageBean;
import com.library.net.bean.RecommendBannerBack;
import com.library.net.bean.RecommendListBack;
import com.library.net.bean.SearchTipsBack;
import com.library.net.bean.SwitchConfig;
import com.library.net.bean.TXBean;
import com.library.net.bean.TaskConfigBean;
import com.library.net.bean.TaskIdsBack;
import com.library.net.bean.TeamLeveBean;
import com.library.net.bean.TeamStatisticBean;
import com.library.net.bean.TokenBack;
import com.library.net.bean.TokenBean;
import com.library.net.bean.UpdateUserInfoBean;
import com.library.net.bean.UserInfoBean;
import com.library.net.bean.VersionBack;
import com.library.net.bean.VideoBack;
import com.library.net.bean.VideoDetailBack;
import com.library.net.bean.VideoDetailRecommendBack;
import com.library.net.bean.VideoIntroduceBack;
import com.library.net.bean.VipListBack;
import com.library.net.bean.VisitorBack;
import com.library.net.bean.WatchAdRequestBean;
import com.library.net.bean.WatchRecordBack;
import com.library.net.bean.WelfareBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The server's API. Every answer is a {@link BaseResponse}; request bodies are JSON. Calls that
 * concern the user carry the token header that {@link TokenInterceptor} adds.
 */
public interface ApiService {

    // App configuration

    @GET("api/app/switch")
    Observable<BaseResponse<SwitchConfig>> getSwitchConfig();

    @GET("api/app/platform")
    Observable<BaseResponse<PlatFormBack>> getPlatform();

    @GET("api/app/version")
    Observable<BaseResponse<VersionBack>> checkVersion();

    /**
     * A named config value (WITHDRAWAL_TIPS, LOGOUT ...): {key}.
     */
    @POST("api/app/config")
    Observable<BaseResponse<String>> getConfigValue(@Body HashMap<String, String> map);

    @GET("api/ad/config")
    Observable<BaseResponse<TaskConfigBean>> getTaskBaseConfig();

    @GET("api/ad/pictures")
    Observable<BaseResponse<List<PicParamsBean>>> getPhotoAds();

    @GET("api/ad/ids")
    Observable<BaseResponse<TaskIdsBack>> getTaskId();

    /**
     * An ad impression (type 0) or click (type 1): {type, adId}.
     */
    @POST("api/ad/record")
    Observable<BaseResponse<Object>> recordAd(@Body HashMap<String, Object> map);

    // Account

    @POST("api/user/visitor")
    Observable<BaseResponse<VisitorBack>> getVisitorInfo();

    @GET("api/user/info")
    Observable<BaseResponse<UserInfoBean>> getUserInfo();

    /**
     * Sends an SMS code: {phone}.
     */
    @POST("api/user/sms")
    Observable<BaseResponse<Object>> getPhoneCode(@Body HashMap<String, String> map);

    /**
     * Phone and SMS code login; the data is the token.
     */
    @POST("api/user/login/phone")
    Observable<BaseResponse<String>> phoneLogin(@Query("recommend") String recommend, @Body BaseRequestBean bean);

    /**
     * WeChat login with the auth code: {code}; the data is the token.
     */
    @POST("api/user/login/wx")
    Observable<BaseResponse<String>> wxLogin(@Query("recommend") String recommend, @Body HashMap<String, String> map);

    @POST("api/user/login/auth-token")
    Observable<BaseResponse<TokenBack>> getToken(@Body TokenBean bean);

    /**
     * One-tap login: {verifyToken}; the data is the token.
     */
    @POST("api/user/login/quick")
    Observable<BaseResponse<String>> quickLogin(@Query("recommend") String recommend, @Body HashMap<String, String> map);

    /**
     * Account and password login; the data is the token.
     */
    @POST("api/user/login")
    Observable<BaseResponse<String>> login(@Body BaseRequestBean bean);

    @POST("api/user/register")
    Observable<BaseResponse<String>> register(@Body BaseRequestBean bean);

    @POST("api/user/password/reset")
    Observable<BaseResponse<String>> resetPassword(@Body BaseRequestBean bean);

    /**
     * Binds a phone to the signed-in account: {phone, code}; code 500 when the phone has another
     * account.
     */
    @POST("api/user/phone/bind")
    Observable<BaseResponse<String>> bingPhone(@Body HashMap<String, String> map);

    /**
     * Binds the Alipay account that authorised with this auth code to the signed-in account: {authCode}.
     */
    @POST("api/user/ali/bind")
    Observable<BaseResponse<Boolean>> bindAli(@Body HashMap<String, String> map);

    @POST("api/user/logout")
    Observable<BaseResponse<String>> logOut();

    /**
     * Deletes the account.
     */
    @POST("api/user/logoff")
    Observable<BaseResponse<String>> logOutUser();

    @POST("api/user/update")
    Observable<BaseResponse<String>> updateInfo(@Body UpdateUserInfoBean bean);

    /**
     * Stores a file; msg is its URL.
     */
    @Multipart
    @POST("file/upload")
    Observable<BaseResponse<Object>> uploadOss(@Part MultipartBody.Part file);

    @POST("api/user/feedback")
    Observable<BaseResponse<Object>> feedBack(@Body FeedBackBody body);

    @POST("api/user/cooperate")
    Observable<BaseResponse<Object>> cooperate(@Body FeedBackBody body);

    // Articles and help

    @GET("api/article/about")
    Observable<BaseResponse<List<AboutListBack>>> getAboutList();

    /**
     * An article: {essayEnum}.
     */
    @POST("api/article")
    Observable<BaseResponse<ProtocolBack>> getArticel(@Body HashMap<String, String> map);

    @GET("api/article/help")
    Observable<BaseResponse<List<HelpBack>>> helpCenter();

    // VIP, orders and cash

    @POST("api/vip/page")
    Observable<BaseResponse<ListBack<VipListBack>>> vipPage(@Body BasePageBean bean);

    @GET("api/pay/types")
    Observable<BaseResponse<String[]>> payList();

    /**
     * Orders a VIP plan; the data is the order string for the pay SDK.
     */
    @POST("api/vip/open")
    Observable<BaseResponse<String>> vipOpen(@Body OpenVipBean bean);

    /**
     * Orders an unlock of episodes; the data is the order string for the pay SDK.
     */
    @POST("api/short/buy")
    Observable<BaseResponse<String>> buyEpisode(@Body BuyBodyBean bean);

    @POST("api/order/recharge")
    Observable<BaseResponse<ListBack<ChargeListBack>>> rechargeList(@Body BasePageBean bean);

    @POST("api/order/unlock")
    Observable<BaseResponse<ListBack<ChargeListBack>>> lockOrderPage(@Body BasePageBean bean);

    @POST("api/withdraw/configs")
    Observable<BaseResponse<ListBack<BalanceBean>>> getWithdrawList(@Body BasePageBean bean);

    @POST("api/withdraw/add")
    Observable<BaseResponse<String>> addWithdrawal(@Body TXBean bean);

    @POST("api/withdraw/orders")
    Observable<BaseResponse<ListBack<BalanceDetailBean>>> getWithdrawOrderList(@Body BasePageBean bean);

    @GET("api/coin/rates")
    Observable<BaseResponse<List<CoinPriceBean>>> coinRateList();

    /**
     * Income records, coins (condition.type 1) or cash (2).
     */
    @POST("api/fund/page")
    Observable<BaseResponse<ListBack<InviteDetailBean>>> fundPage(@Body BasePageBean bean);

    // Invites and team

    @GET("api/invite/total")
    Observable<BaseResponse<InvitateTotalBean>> getFundInvitateTotal();

    /**
     * Invite income records, coins (condition.type 1) or cash (2).
     */
    @POST("api/invite/income")
    Observable<BaseResponse<ListBack<InviteDetailBean>>> fundInvitatePage(@Body BasePageBean bean);

    @POST("api/team/members")
    Observable<BaseResponse<ListBack<InviteDetailBean>>> getInviteList(@Body BasePageBean bean);

    @GET("api/team/statistic")
    Observable<BaseResponse<TeamStatisticBean>> getStatisticTotal();

    @POST("api/team/levels")
    Observable<BaseResponse<ListBack<TeamLeveBean>>> getTeamLevel(@Body BasePageBean bean);

    // Welfare

    @GET("api/welfare/list")
    Observable<BaseResponse<List<WelfareBean>>> getWelfareList();

    /**
     * Seconds until the box may be opened, -1 when there is no box.
     */
    @GET("api/welfare/box")
    Observable<BaseResponse<Long>> getBoxTime();

    /**
     * Opens the box; the data is the coins won.
     */
    @POST("api/welfare/box/open")
    Observable<BaseResponse<Integer>> openBox();

    @POST("api/welfare/sign")
    Observable<BaseResponse<Object>> sign();

    /**
     * Makes up a missed sign-in day: {configId}.
     */
    @POST("api/welfare/sign/repair")
    Observable<BaseResponse<Object>> finishWelfareRepairSign(@Body HashMap<String, String> map);

    @POST("api/welfare/eat")
    Observable<BaseResponse<Object>> finishWelfareSignEat();

    /**
     * Claims a missed meal: {configId}.
     */
    @POST("api/welfare/eat/repair")
    Observable<BaseResponse<Object>> finishWelfareRepairSignEat(@Body HashMap<String, String> map);

    @POST("api/welfare/new-user")
    Observable<BaseResponse<Object>> finishWelfareNewUser();

    @POST("api/welfare/new-user-seven")
    Observable<BaseResponse<Object>> finishWelfareNewUserSeven();

    @POST("api/welfare/watch-ad")
    Observable<BaseResponse<Object>> finishWelfareWatchAd(@Body FinishWatchAdBean bean);

    /**
     * Counts a minute of short drama watched; the data is the coins won.
     */
    @POST("api/welfare/watch/short")
    Observable<BaseResponse<Integer>> getWatchShortCoin();

    @POST("api/welfare/watch/novel")
    Observable<BaseResponse<Integer>> getWatchNovelCoin();

    @POST("api/welfare/watch/comic")
    Observable<BaseResponse<Integer>> getWatchComicCoin();

    /**
     * Counts a share of a title: {typeId, movieId}.
     */
    @POST("api/welfare/share")
    Observable<BaseResponse<Object>> addShare(@Body HashMap<String, Object> map);

    // Catalogue

    @GET("api/catalog/types")
    Observable<BaseResponse<List<CheckTypeBack>>> checkTypeList();

    /**
     * The drama-watching task with the hot short dramas to watch.
     */
    @GET("api/catalog/hot-short")
    Observable<BaseResponse<WelfareBean>> getHotShort();

    @GET("api/catalog/hot-search")
    Observable<BaseResponse<List<HotSearchBack>>> hotSearch();

    /**
     * Suggestions for a word being typed: names of titles that contain it.
     */
    @GET("api/catalog/search-tips")
    Observable<BaseResponse<List<SearchTipsBack>>> searchTips(@Query("value") String value);

    @POST("api/rank/hot-search")
    Observable<BaseResponse<ListBack<VideoBack>>> hotSearchRank(@Body CheckTypePageBean bean);

    @POST("api/rank/real-hot")
    Observable<BaseResponse<ListBack<VideoBack>>> realHotRank(@Body CheckTypePageBean bean);

    @POST("api/rank/new-drama")
    Observable<BaseResponse<ListBack<VideoBack>>> newDramaRank(@Body CheckTypePageBean bean);

    @POST("api/rank/word-mouth")
    Observable<BaseResponse<ListBack<VideoBack>>> wordMouthRank(@Body CheckTypePageBean bean);

    @POST("api/rank/drama-list")
    Observable<BaseResponse<ListBack<VideoBack>>> dramaListRank(@Body CheckTypePageBean bean);

    /**
     * Titles filtered by type, classify, region and year, in the given sort order.
     */
    @POST("api/catalog/check")
    Observable<BaseResponse<ListBack<VideoBack>>> checkList(@Body CheckTypePageBean bean);

    @POST("api/catalog/search")
    Observable<BaseResponse<ListBack<VideoBack>>> search(@Body BaseSearchBean bean);

    /**
     * The ranking of one type.
     */
    @POST("api/rank/type")
    Observable<BaseResponse<ListBack<RankListBack>>> recommendTypeList(@Body RankPageBean bean);

    @GET("api/recommend/list")
    Observable<BaseResponse<List<RecommendListBack>>> recommendList();

    @GET("api/recommend/banner")
    Observable<BaseResponse<List<RecommendBannerBack>>> recommendBanner();

    @GET("api/recommend/watch-record")
    Observable<BaseResponse<WatchRecordBack>> watchRecord();

    /**
     * One page of a recommend section (condition = the section id).
     */
    @POST("api/recommend/sub-list")
    Observable<BaseResponse<ListBack<VideoBack>>> recommendSubList(@Body RecommendSubPageBean bean);

    /**
     * The short-drama feed of a mode (condition.mode).
     */
    @POST("api/short/flow")
    Observable<BaseResponse<ListBack<VideoBack>>> flowList(@Body BasePageBean bean);

    // Detail and playback

    @POST("api/movie/detail")
    Observable<BaseResponse<VideoDetailBack>> videoDetail(@Body DetailBodyBean bean);

    @POST("api/movie/desc")
    Observable<BaseResponse<VideoIntroduceBack>> movieDesc(@Body IntroduceBodyBean bean);

    /**
     * Praise and collect counts: {movieId, typeId, episodeIndex, source}.
     */
    @POST("api/movie/praise/total")
    Observable<BaseResponse<PraiseBack>> totalPraise(@Body Map<String, Object> map);

    @POST("api/movie/praise")
    Observable<BaseResponse<Object>> doPraise(@Body PraiseRequestBean bean);

    @POST("api/movie/collect")
    Observable<BaseResponse<Object>> collectMovie(@Body CollectRequestBean bean);

    @POST("api/movie/history")
    Observable<BaseResponse<Object>> commitHistotyMovie(@Body HistoryRequestBean bean);

    /**
     * Titles of the same type: {typeId}.
     */
    @POST("api/movie/more-like")
    Observable<BaseResponse<List<VideoDetailRecommendBack>>> moreLike(@Body Map<String, Object> map);

    /**
     * The playable URL of an episode URL on a source.
     */
    @GET("api/movie/analysis")
    Observable<BaseResponse<String>> analysisMovieUrl(@Query("url") String url, @Query("playerId") int playerId);

    @POST("api/movie/watch-ad")
    Observable<BaseResponse<Object>> watchAd(@Body WatchAdRequestBean bean);

    // Collect, history and likes

    @POST("api/collect/page")
    Observable<BaseResponse<ListBack<VideoBack>>> collectList(@Body BasePageBean bean);

    @POST("api/history/page")
    Observable<BaseResponse<ListBack<VideoBack>>> historyList(@Body BasePageBean bean);

    @POST("api/thumbs-up/page")
    Observable<BaseResponse<ListBack<VideoBack>>> thumbsUpList(@Body BasePageBean bean);

    @POST("api/collect/delete")
    Observable<BaseResponse<String>> deleteCollect(@Body int[] ids);

    @POST("api/history/delete")
    Observable<BaseResponse<String>> deleteHistory(@Body int[] ids);

    @POST("api/thumbs-up/delete")
    Observable<BaseResponse<String>> deleteThumbsUp(@Body int[] ids);

    // Files

    /**
     * A file from the given byte on ("bytes=N-").
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Header("Range") String range, @Url String url);
}
