/*
 * Declares the app's backend HTTP endpoints for Retrofit, which builds the implementation at
 * runtime from the annotations. Each method is one request: its annotations fix the verb, path and
 * parameter encoding, and its return type fixes how it runs. Every "/api/..." method is a POST,
 * most of them form-encoded, while "/apis/..." methods use GET queries or PUT/POST with a
 * converted @Body. Observable returns need an RxJava call adapter on the Retrofit instance, and
 * Call returns are run by execute() or enqueue(). Several endpoints appear more than once with
 * other return types or field subsets, such as getUserFriend, addUserFriend, getTodayTask and
 * setUserInfo.
 */
package com.zendaren.commonlib.model.http.api;

import com.zendaren.commonlib.model.bean.BeanContracts;
import com.zendaren.commonlib.model.bean.CityBeanResponse;
import com.zendaren.commonlib.model.bean.CommentAdmireBean;
import com.zendaren.commonlib.model.bean.CommentReplyBean;
import com.zendaren.commonlib.model.bean.GoldRecordBean;
import com.zendaren.commonlib.model.bean.CoinToMoneyBean;
import com.zendaren.commonlib.model.bean.NoticeSystemBean;
import com.zendaren.commonlib.model.bean.OtherAddressBean;
import com.zendaren.commonlib.model.bean.PersonalInformationBean;
import com.zendaren.commonlib.model.bean.SignInBean;
import com.zendaren.commonlib.model.bean.SmallSumBalance;
import com.zendaren.commonlib.model.bean.TabListDataBean;
import com.zendaren.commonlib.model.bean.TaskBean;
import com.zendaren.commonlib.model.bean.TestBean;
import com.zendaren.commonlib.model.bean.TodayTask;
import com.zendaren.commonlib.model.bean.UrlBean.PrivateUrlBean;
import com.zendaren.commonlib.model.bean.UrlBean.PublicUrlBean;
import com.zendaren.commonlib.model.bean.UserAddSign;
import com.zendaren.commonlib.model.bean.UserCoinBean;
import com.zendaren.commonlib.model.bean.UserInfoBean;
import com.zendaren.commonlib.model.bean.UserSignBean;
import com.zendaren.commonlib.model.bean.VersionInfoBean;
import com.zendaren.commonlib.model.conversationbean.AddFriendsDetaileBean;
import com.zendaren.commonlib.model.conversationbean.GetOtherFriendsBean;
import com.zendaren.commonlib.model.conversationbean.SearchFriendsBean;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.model.newsbean.ArticleCommenCollectBean;
import com.zendaren.commonlib.model.newsbean.ArticleCommenFavoriteBean;
import com.zendaren.commonlib.model.newsbean.CommenDataBean;
import com.zendaren.commonlib.model.newsbean.NewsCollectItemBean;
import com.zendaren.commonlib.model.newsbean.NewsListDataBean;
import com.zendaren.commonlib.model.newsbean.ScheduleTimeBean;
import com.zendaren.commonlib.model.newsbean.SetCommenDetaileBean;
import com.zendaren.commonlib.model.newsbean.SubcommentsDataBean;
import com.zendaren.commonlib.model.uploadbean.UploadUrlData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TestApi {

    /**
     * This is only a constant, and no method in this interface reads it. If it is the base URL
     * given to Retrofit, it has no path, so "/api/login" and the relative "apis/video/list/" both
     * resolve to HOST followed by "/" and the path, and uploadImg's "/" posts to the host root
     * itself. Changing it to a value with a path, which Retrofit then requires to end in "/",
     * would make the relative and root-based paths in this interface point to different places.
     */
    String HOST = "https://apiv1.service.example";

    /*获取任务的领取情况*/
    @POST("/api/getTodayTask")
    Call<TaskBean> getAllTask2();

    /**
     * 获取金币明细分页
     */
    @FormUrlEncoded
    @POST("/api/userCoin")
    Observable<GoldRecordBean> getGoldCoin(@Field("page") String page);

    /*
     * 获取积分或元宝列表
     * */
    @FormUrlEncoded
    @POST("/api/userMoneyList")
    Observable<SmallSumBalance> getSmallSumBalance(@Field("page") String page);

    /*
     * 金币转赠点数
     * */
    @FormUrlEncoded
    @POST("/api/coinToMoney")
    Observable<CoinToMoneyBean> coinToMoney(@Field("gold_coin") String gold_coin);


    /**
     * Sends all five arguments as form fields of one POST and yields the user wrapped in
     * TestResult. A null argument is left out of the body; for example, login("p", null, "t", "c",
     * "f") sends only phone, login_type, sms_code and fcm_token. The Observable is cold: nothing
     * is sent until it is subscribed, and each new subscription sends the request again, so
     * resubscribing or retry operators repeat the login. A non-2xx reply or a network failure
     * reaches the subscriber's onError, because the body type is not wrapped in Response.
     * thirdLogin follows the same pattern, with longitude and latitude passed as Strings, so the
     * caller chooses their formatting.
     */
    @FormUrlEncoded
    @POST("/api/login")
    Observable<TestResult<UserInfoBean>> login(@Field("phone") String phone, @Field("pass_word") String pass_word,
                                               @Field("login_type") String login_type, @Field("sms_code") String sms_code,
                                               @Field("fcm_token") String fcm_token);

    /*第三方登陆*/
    @FormUrlEncoded
    @POST("/api/loginThird")
    Observable<TestResult<UserInfoBean>> thirdLogin(@Field("login_type") String login_type, @Field("fb_token") String fb_token
            , @Field("fb_user_id") String fb_user_id,
                                                    @Field("fb_user_name") String fb_user_name, @Field("fb_head") String fb_head
            , @Field("longitude") String longitude, @Field("latitude") String latitude, @Field("fcm_token") String fcm_token
    );

    /*获取分享链接*/
    @POST("/api/getH5Url")
    Observable<TestResult<PrivateUrlBean>> getH5Url();

    /*获取公共H5链接*/
    @POST("/api/getH5UrlPub")
    Observable<TestResult<PublicUrlBean>> getH5UrlPub();

    /*获取短信验证码*/
    @FormUrlEncoded
    @POST("/api/sendSns")
    Observable<TestResult> sendSMS(@Field("phone") String phone, @Field("user_email") String user_email, @Field("sms_type") String sms_type);

    /*提交反馈*/
    @FormUrlEncoded
    @POST("/api/addSuggest")
    Observable<TestResult<Object>> addSuggest(@Field("suggest_value") String suggest_value);

    /*获取省市区信息*/
    @POST("/api/getCityList")
    Observable<TestResult<CityBeanResponse>> getCityList();

    /*获取联系人列表*/
    @POST("/api/getUserFriend")
    Observable<BeanContracts> getContractsList();

    /*获取推荐联系人列表*/
    @POST("/api/getRecommendUserFriend")
    Observable<BeanContracts> getContractsList2();

    /*获取联系人列表*/
    @POST("/api/getUserFriend")
    Call<BeanContracts> getContractsList3();

    /*获取好友的信息*/
    @FormUrlEncoded
    @POST("/api/getOtherUserInfo")
    Observable<TestResult<GetOtherFriendsBean>> getOtherFriendsInfo(@Field("user_id") String user_id
            , @Field("yunxin_accid") String yunxin_accid);

    /*添加好友*/
    @FormUrlEncoded
    @POST("/api/addUserFriend")
    Observable<TestResult<AddFriendsDetaileBean>> isCanAddFriends(@Field("follow_user_id") int follow_user_id
            , @Field("follow_yunxin_accid") String follow_yunxin_accid);

    /*不再推荐该好友*/
    @FormUrlEncoded
    @POST("/api/noRecommendFriend")
    Observable<TestResult> delContracts(@Field("follow_user_id") String follow_user_id);


    /**
     * 加好友申请
     *
     * @param follow_yunxin_accid 用户的唯一标识
     */
    @FormUrlEncoded
    @POST("/api/applyFriend")
    Observable<TestResult<AddFriendsDetaileBean>> applyAddFriends(@Field("follow_yunxin_accid") String follow_yunxin_accid);

    /*添加好友*/
    @FormUrlEncoded
    @POST("/api/addUserFriend")
    Call<TestResult<AddFriendsDetaileBean>> isCanAddFriends2(@Field("follow_user_id") int follow_user_id
            , @Field("follow_yunxin_accid") String follow_yunxin_accid);

    /*搜索联系人*/
    @FormUrlEncoded
    @POST("/api/searchUsers")
    Observable<TestResult<SearchFriendsBean>> searchFriends(@Field("keyword") String keyword, @Field("page") int page
            , @Field("page_size") int page_size);

    /**
     * 获取用户信息
     */
    @POST("/api/getUserInfo")
    Observable<TestResult<UserInfoBean>> getMyUserInfo();

    /**
     * 获取用户等级任务列表
     */
    @POST("/api/getTodayUserTask")
    Call<TodayTask> getTodayUserTask();

    /**
     * 重置或修改密码
     */
    @FormUrlEncoded
    @POST("/api/resetPassword")
    Observable<TestResult> resetPwd(@Field("phone") String phone, @Field("user_email") String user_email,
                                    @Field("pass_word") String pass_word, @Field("sms_code") String sms_code);

    /**
     * 绑定邮箱
     */
    @FormUrlEncoded
    @POST("/api/addUserEmail")
    Observable<TestResult> bindMail(@Field("user_email") String user_email, @Field("sms_code") String sms_code);

    /**
     * 修改手机
     */
    @FormUrlEncoded
    @POST("/api/editUserPhone")
    Observable<TestResult> changePhone(@Field("phone") String phone, @Field("sms_code") String sms_code);

    /**
     * 获取评论回复列表
     */
    @GET("/apis/notice/comment_reply/?format=json")
    Observable<TestResult<List<CommentReplyBean>>> getCommentReplyList(@Query("page") int page, @Query("page_size") int page_size);

    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @POST("/api/setUserInfo")
    Observable<TestResult> setUserInfo(@Field("head_url") String head_url, @Field("user_name") String user_name,
                                       @Field("user_sex") String user_sex, @Field("pass_word") String pass_word,
                                       @Field("old_pass_word") String old_pass_word, @Field("user_birthday") String user_birthday,
                                       @Field("user_detail") String user_detail, @Field("user_identifier") String user_identifier,
                                       @Field("invite_user_code") String invite_user_code);

    /**
     * 设置用户头像
     */
    @FormUrlEncoded
    @POST("/api/setUserInfo")
    Observable<TestResult<UserInfoBean>> setUserInfoByHeadUrl(@Field("head_url") String head_url);

    /**
     * 设置用户名字
     */
    @FormUrlEncoded
    @POST("/api/setUserInfo")
    Observable<TestResult<UserInfoBean>> setUserInfoByUserName(@Field("user_name") String user_name);

    /**
     * 设置用户性别
     */
    @FormUrlEncoded
    @POST("/api/setUserInfo")
    Observable<TestResult<UserInfoBean>> setUserInfoBySex(@Field("user_sex") String user_sex);

    /**
     * 设置用户邀请码
     */
    @FormUrlEncoded
    @POST("/api/setUserInfo")
    Call<TestResult<UserInfoBean>> setUserInfoByInviteCode(@Field("invite_user_code") String invite_user_code);

    /**
     * 设置用户生日
     */
    @FormUrlEncoded
    @POST("/api/setUserInfo")
    Observable<TestResult<UserInfoBean>> setUserInfoByBirthday(@Field("user_birthday") String user_birthday);

    /**
     * 设置用户介绍
     */
    @FormUrlEncoded
    @POST("/api/setUserInfo")
    Observable<TestResult<UserInfoBean>> setUserInfoByDetail(@Field("user_detail") String user_detail);

    /**
     * 设置用户标识
     */
    @FormUrlEncoded
    @POST("/api/setUserInfo")
    Observable<TestResult<UserInfoBean>> setUserInfoByIdentifier(@Field("user_identifier") String user_identifier);

    /**
     * 设置用户所在地
     */
    @FormUrlEncoded
    @POST("/api/setUserInfo")
    Observable<TestResult<UserInfoBean>> setUserInfoByRegionId(@Field("region_id") String region_id);

    /**
     * 设置用户所在的学校
     */
    @FormUrlEncoded
    @POST("/api/setUserInfo")
    Observable<TestResult<UserInfoBean>> setUserInfoBySchools(@Field("schools") String schools);

    /**
     * 获取个人信息
     */
    @POST("/api/getUserInfo")
    Call<PersonalInformationBean> getUserInfo();

    /**
     * 签到
     */
    @POST("/api/addUserSignIn")
    Observable<SignInBean> signIn();

    /*获取签到列表*/
    @POST("/api/getUserSignInList")
    Observable<UserSignBean> getUserSignList();

    /*补签*/
    @FormUrlEncoded
    @POST("/api/suppleSignIn")
    Observable<UserAddSign> signInAdd(@Field("supple_date") String supple_date);

    /*获取任务的领取情况*/
    @POST("/api/getTodayTask")
    Observable<TaskBean> getAllTask();

    /*领取奖励*/
    @FormUrlEncoded
    @POST("/api/acceptPrize")
    Call<TestResult> acceptPrize(@Field("signin_rule_id") String signin_rule_id, @Field("user_task_id") String user_task_id);

    /*上报每日任务*/
    @FormUrlEncoded
    @POST("/api/addDayTask")
    Call<TestResult> uploadTask(@Field("user_task_type") String user_task_type, @Field("task_time") String task_time, @Field("token") String token);

    /*绑定facebook*/
    @FormUrlEncoded
    @POST("/api/bindFaceBook")
    Call<TestResult> bindFaceBook(@Field("fb_token") String fb_token, @Field("fb_user_id") String fb_user_id, @Field("fb_user_name") String fb_user_name, @Field("fb_head") String fb_head);

    /*同步通讯录*/
    @FormUrlEncoded
    @POST("/api/syncContacts")
    Call<TestResult> syncContacts(@Field("contacts") String contacts);


    /**
     * Returns a Call rather than an Observable, like acceptPrize, uploadTask and other methods
     * here. A Call can be run only once, either by execute(), which blocks the calling thread, or
     * by enqueue(), which calls back later; a second run throws unless clone() is used. TestResult
     * is used raw here, so any payload inside it has no declared type for the converter to fill.
     * Methods such as getContractsList3 and isCanAddFriends2 repeat an Observable endpoint in this
     * Call form, so both shapes of the same request exist and must be kept in step when the
     * endpoint changes.
     */
    @FormUrlEncoded
    @POST("/api/sendFiend")
    Call<TestResult> sendFiend(@Field("phone") String phone);

    /*获取好友排行头部数据*/
    @POST("/api/getFriendTop")
    Observable<UserCoinBean> getFriendTop();

    /*测试的获取接口*/
    @GET("data/{mode}/{num}/{page}")
    Observable<TestResult<List<TestBean>>> getClassList(@Path("mode") String mode, @Path("num") int num, @Path("page") int page);

    /*获取分类*/
    @GET("/apis/news/tab/?format=json")
    Observable<TestResult<List<TabListDataBean>>> getTabListData();

    /*获取新闻列表*/
    @GET("/apis/news/article/?format=json")
    Call<TestResult<List<NewsListDataBean>>> getNewsListData(@Query("tab_name") String tab_name, @Query("page") Integer page, @Query("page_size") Integer page_size, @Query("article_id") Integer article_id);

    /*设置用户文章的收藏状态*/
    @PUT("/apis/news/favorite/")
    Call<TestResult<ArticleCommenCollectBean>> setArticleCollectState(@Body ArticleCommenCollectBean bean);

    /**
     * 获取视频列表
     */
    @GET("apis/video/list/")
    Call<TestResult<List<NewsListDataBean>>> getVideoListData(@Query("page") Integer page, @Query("page_size") Integer page_size);

    @POST("/apis/news/article_reward/")
    Observable<TestResult<ScheduleTimeBean>> getScheduleReward(@Body ScheduleTimeBean bean);

    /**
     * Uses a relative path, so it resolves against the base URL's path, not the host root.
     * article_id is a String here, while getCommenDataileData takes it as an int; a null String
     * drops the query, so the server sees no article_id at all rather than an empty one.
     * getVideoListData likewise takes Integer page and page_size, so either may be null and left
     * out. uploadImg has no URL parameter, so it always posts to the root of whatever base URL its
     * Retrofit instance was built with.
     */
    @GET("apis/video/info/")
    Call<TestResult<NewsListDataBean>> getVideoInfo(@Query("article_id") String article_id);

    /*获取收藏列表*/
    @GET("/apis/user/favorite/")
    Observable<TestResult<List<NewsCollectItemBean>>> getCollectListData(@Query("page") int page, @Query("page_size") int page_size);

    /*设置用户文章的点赞状态*/
    @PUT("/apis/news/article_admire/")
    Observable<TestResult<ArticleCommenFavoriteBean>> setArticleFavoriteState(@Body ArticleCommenFavoriteBean bean);

    /*不喜欢该文章*/
    @PUT("/apis/news/article_dislike/")
    Observable<TestResult<ArticleCommenFavoriteBean>> setArticleNotFavoriteState(@Body ArticleCommenFavoriteBean bean);

    /*设置用户文章评论的点赞状态*/
    @PUT("/apis/news/comment_admire/")
    Observable<TestResult<ArticleCommenFavoriteBean>> setArticleCommentFavoriteState(@Body ArticleCommenFavoriteBean bean);

    /*获取新闻评论列表 分页 article_id：新闻唯一标识*/
    @GET("/apis/news/comment/?format=json")
    Observable<TestResult<CommenDataBean>> getCommenDataileData(@Query("article_id") int article_id, @Query("page") int page, @Query("page_size") int page_size);

    /*设置文章评论数据*/
    @POST("/apis/news/comment/")
    Observable<TestResult<CommenDataBean>> setCommenDataileData(@Body SetCommenDetaileBean bean);

    /*获取文章子评论列表*/
    @GET("/apis/news/sub_comment/")
    Observable<TestResult<List<SubcommentsDataBean>>> getCommenSubData(@Query("comment_id") int comment_id, @Query("page") int page, @Query("page_size") int page_size);


    /*设置文章子评论数据*/
    @POST("/apis/news/sub_comment/")
    Observable<TestResult<CommenDataBean>> setCommenSubData(@Body SetCommenDetaileBean bean);

    /*获取评论点赞列表*/
    @GET("/apis/notice/comment_admire/?format=json")
    Observable<TestResult<List<CommentAdmireBean>>> getCommentAdmireList(@Query("page") int page, @Query("page_size") int page_size);


    /*获取系统通知的数据*/
    @GET("/apis/notice/system/?format=json")
    Observable<TestResult<List<NoticeSystemBean>>> getNoticeSystemList(@Query("page") int page, @Query("page_size") int page_size);

    /*获取关系联系人的第三方地址*/
    @POST("/api/getOtherAddressList")
    Observable<TestResult<OtherAddressBean>> getOtherAddressList();

    /*获取版本号的最新信息*/
    @GET("/apis/version/?format=json")
    Call<TestResult<VersionInfoBean>> getVersionInfo(@Query("version") String version);


    /**
     * 获取获取上传图片的路径和参数
     *
     * @param file_name 文件名称
     * @param folder    图片上传的文件夹
     */
    @GET("/apis/upload/")
    Observable<TestResult<UploadUrlData>> getUploadUrl(@Query("file_name") String file_name, @Query("folder") String folder);


    /**
     * 上传图片
     */
    @Multipart
    @POST("/")
    Observable<Response<Void>> uploadImg(@PartMap Map<String, RequestBody> params,
                                         @Part MultipartBody.Part file);
}
