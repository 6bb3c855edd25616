/*
 * Builds one shared OkHttp client and a Retrofit proxy of TestApi, then exposes thin wrappers that
 * hand each app request to that proxy. The constructor runs initOkHttp before getApiService,
 * because the Retrofit builder reads the static mOkHttpClient that initOkHttp fills. Every request
 * passes through interceptors that serve from the disk cache when offline, attach the auth code
 * and language headers, and check the response code for a forced logout; debug builds also log the
 * traffic. Wrappers return cold Observables or Calls, so nothing is sent until the caller
 * subscribes, executes or enqueues. uploadImg alone builds a second Retrofit against a per-upload
 * base URL, reusing the same client.
 */
package com.zendaren.commonlib.model.http.help;

import android.app.Activity;
import android.text.TextUtils;

import com.zendaren.commonlib.R;
import com.zendaren.commonlib.appliaction.BaseApplication;
import com.zendaren.commonlib.manager.ActivityManager;
import com.zendaren.commonlib.model.bean.BeanContracts;
import com.zendaren.commonlib.model.bean.CityBeanResponse;
import com.zendaren.commonlib.model.bean.CommentAdmireBean;
import com.zendaren.commonlib.model.bean.CommentReplyBean;
import com.zendaren.commonlib.model.bean.GoldRecordBean;
import com.zendaren.commonlib.model.bean.CoinToMoneyBean;
import com.zendaren.commonlib.model.bean.NoticeSystemBean;
import com.zendaren.commonlib.model.bean.OtherAddressBean;
import com.zendaren.commonlib.model.bean.SignInBean;
import com.zendaren.commonlib.model.bean.SmallSumBalance;
import com.zendaren.commonlib.model.bean.TabListDataBean;
import com.zendaren.commonlib.model.bean.TaskBean;
import com.zendaren.commonlib.model.bean.TestBean;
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
import com.zendaren.commonlib.model.http.api.TestApi;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.model.newsbean.ArticleCommenCollectBean;
import com.zendaren.commonlib.model.newsbean.ArticleCommenFavoriteBean;
import com.zendaren.commonlib.model.newsbean.CommenDataBean;
import com.zendaren.commonlib.model.newsbean.NewsCollectItemBean;
import com.zendaren.commonlib.model.newsbean.NewsListDataBean;
import com.zendaren.commonlib.model.newsbean.ScheduleTimeBean;
import com.zendaren.commonlib.model.newsbean.SetCommenDetaileBean;
import com.zendaren.commonlib.model.newsbean.SubcommentsDataBean;
import com.zendaren.commonlib.model.uploadbean.UploadFields;
import com.zendaren.commonlib.model.uploadbean.UploadPostInfo;
import com.zendaren.commonlib.model.uploadbean.UploadUrlData;
import com.zendaren.commonlib.service.IMService;
import com.zendaren.commonlib.service.RouteServiceManager;
import com.zendaren.commonlib.util.AppUtils;
import com.zendaren.commonlib.util.GsonUtils;
import com.zendaren.commonlib.util.LanguageUtil.SpUtil;
import com.zendaren.commonlib.util.LogUtil;
import com.zendaren.commonlib.util.NetworkUtil;
import com.zendaren.commonlib.util.ShPrUtil;
import com.zendaren.commonlib.util.ToastUtil.ToastUtils;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {
    /**
     * Lazily created single instance filled by getInstance; the constructor is public, so separate
     * instances are still possible, and each one builds its own client and overwrites
     * mOkHttpClient.
     */
    private static RetrofitHelper mRetrofitHelper;
    /**
     * Retrofit proxy bound to the main host, set once by init and used by every wrapper except
     * uploadImg, which builds its own.
     */
    private TestApi mTestApi = null;
    private String TAG = "RetrofitHelper";

    /**
     * Static, so every instance and outside code share the last client built; getApiService reads
     * it, so it must be assigned before any service is created.
     */
    public static OkHttpClient mOkHttpClient;

    public RetrofitHelper() {
        init();
    }

    /**
     * Checks the field once without a lock and again inside it, so concurrent first callers end up
     * with one instance while later calls skip the lock entirely.
     */
    public static RetrofitHelper getInstance() {
        if (mRetrofitHelper == null) {
            synchronized (RetrofitHelper.class) {
                if (mRetrofitHelper == null) mRetrofitHelper = new RetrofitHelper();
            }
        }
        return mRetrofitHelper;
    }

    /**
     * 获取mTestApi对象
     */
    public static TestApi getApi() {
        // Goes through getInstance, so the first call here also builds the client and the proxy.
        return RetrofitHelper.getInstance().mTestApi;
    }

    /**
     * 初始化okhttp和retrofit
     */
    private void init() {
        // Must run first: getApiService passes mOkHttpClient to the Retrofit builder, which
        // rejects a null client.
        initOkHttp();
        // The host is read from the api.host system property, with a fixed fallback when the
        // property is unset.
        mTestApi = getApiService(System.getProperty("api.host", "https://apiv1.example"), TestApi.class);
    }

    private void initOkHttp() {
        Interceptor headerInterceptor;
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // Logs each request and its response with timing; it is registered after the header
        // interceptor, so it sees the authcode and clang headers already added.
        Interceptor loggingInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                long start = System.nanoTime();
                // Only form-encoded POST bodies are logged; a POST with any other body type writes
                // no request line at all, though its response is still logged.
                if ("POST".equals(request.method())) {
                    RequestBody requestBody = request.body();
                    StringBuilder sb = new StringBuilder();
                    if (requestBody instanceof FormBody) {
                        FormBody body = (FormBody) requestBody;
                        for (int i = 0; i < body.size(); i++) {
                            // Joins the encoded pairs as name=value with a comma after each, e.g.
                            // a=1,b=2, and the trailing comma is trimmed below.
                            sb.append(body.encodedName(i) + "=" + body.encodedValue(i) + ",");
                        }
                        // An empty form leaves the builder empty, so the trim is skipped; deleting
                        // from index -1 would throw.
                        if (sb.length() > 0) {
                            sb.delete(sb.length() - 1, sb.length());
                        }
                        LogUtil.e(TAG, String.format("发送请求 %s on %s %nRequest headers:%n%s %nRequestParams: {%s}",
                                request.url(),
                                chain.connection(),
                                request.headers(),
                                sb.toString()));
                    }
                } else {
                    // Requests other than POST log only URL, connection and headers; their bodies
                    // are never read.
                    LogUtil.e(TAG, String.format("发送请求 %s on %s%nRequest headers:%n%s",
                            request.url(),
                            chain.connection(),
                            request.headers()));
                }
                // Only the downstream call is timed, between the two nanoTime reads; dividing by
                // 1e6 gives milliseconds, e.g. 12,345,678 ns prints as 12.3ms.
                Response response = chain.proceed(request);
                long end = System.nanoTime();
                // peekBody copies at most 1 MiB (1,048,576 bytes) without consuming the body, so
                // the caller can still read the full response. A longer body is cut only here.
                String responseMsg = response.peekBody(1024 * 1024).string();
                LogUtil.e(TAG, String.format("接收响应: [%s] %n返回json:【%s】 %.1fms %nResponse headers:%n%s",
                        response.request().url(),
                        responseMsg,
                        (end - start) / 1e6d,
                        response.headers()));
                return response;
            }
        };
        // Added first, so it is the outermost application interceptor and sees the request before
        // the header interceptor and the response after it.
        Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Offline, the request is rewritten to FORCE_CACHE so OkHttp answers from the disk
                // cache, or with a 504 response when nothing usable is stored.
                if (!NetworkUtil.isNetworkConnected()) {
                    Request request = chain.request().newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                    return chain.proceed(request);
                } else {
                    Response response = chain.proceed(chain.request());
                    int maxAge = 0;
                    return response.newBuilder()
                            .removeHeader("pragma")
                            .header("Cache-Control", "max-age=" + maxAge)
                            .build();
                }
            }
        };
        // Adds per-request headers and inspects every response for a forced-logout code, then
        // returns the response itself unchanged.
        headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                String authCode = ShPrUtil.getAuthCode();
                Request.Builder newBuilder = chain.request().newBuilder();
                // The auth code is attached only when one is stored and non-empty, so logged-out
                // requests go without it.
                if (!TextUtils.isEmpty(authCode)) {
                    newBuilder.addHeader("authcode", authCode);
                }
                String language = SpUtil.getLocalLanguage();
                if (!TextUtils.isEmpty(language)) {
                    // The stored language bn is sent as bd, any other code is sent as is, and an
                    // empty one sends no clang header.
                    newBuilder.addHeader("clang", language.equals("bn") ? "bd" : language);
                }
                // The check below runs on a peeked copy after the call returns, so the caller
                // still receives and reads the full body.
                Response response = chain.proceed(newBuilder.build());
                // Every build checks the answer's code for a forced logout. The peeked copy is at
                // most 1 MiB; a longer body is cut and then fails to parse in parseStatusCode.
                parseStatusCode(response.peekBody(1024 * 1024).string());
                return response;
            }
        };
        // Responses are cached on disk under the app's external files directory named test, capped
        // at 10 * 1024 * 1024 = 10,485,760 bytes.
        final File baseFile = new File(BaseApplication.getInstance().getExternalFilesDir("test").getPath());
        int cacheSize = 10 * 1024 * 1024;//缓存大小为10M
        final Cache cache = new Cache(baseFile, cacheSize); //创建缓存对象
        // Application interceptors run in the order added: cache, then headers, then logging in
        // debug builds.
        httpClientBuilder.addInterceptor(cacheInterceptor);
        httpClientBuilder.addInterceptor(headerInterceptor);
        if (AppUtils.isAppDebug()) {
            httpClientBuilder.addInterceptor(loggingInterceptor);
        }
        httpClientBuilder.cache(cache);
        httpClientBuilder.connectTimeout(5, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(20, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(20, TimeUnit.SECONDS);
        // Stored in the static field so getApiService, both in init and in uploadImg, builds
        // Retrofit on this same client.
        mOkHttpClient = httpClientBuilder.build();
    }

    /**
     * Reads the top-level code from a JSON body and, for codes 900 to 999 while logged in, forces
     * a logout on the UI thread; e.g. 901 triggers it, while 899, 1000 or a missing code do not.
     */
    private void parseStatusCode(String responseMsg) {
        Integer code = null;
        try {
            // Only bodies starting with { are parsed, so arrays, plain text or a body with leading
            // whitespace leave code null and change nothing.
            if (responseMsg != null && responseMsg.startsWith("{")) {
                TestResult testResult = GsonUtils.fromJson(responseMsg, TestResult.class);
                if (testResult != null) {
                    code = testResult.getCode();
                }
            }
            //code大于等于900小于1000并且已经登录会退出登录
            if (code != null && (code >= 900 && code < 1000)
                    && ShPrUtil.isLogin()) {
                // Toast and logout touch views and app state, so they are posted to the top
                // activity's UI thread instead of running on the thread that runs the interceptor.
                final Activity activity = ActivityManager.getScreenManager().getTopActivity();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(activity, R.string.account_logged_out);
                        // The isKick flag is stored before the IM and app logout run in this same
                        // runnable, so it is already set when AppUtils.logout executes.
                        ShPrUtil.put(activity, "isKick", true);
                        RouteServiceManager.provide(IMService.class).logoutIM();
                        AppUtils.logout(activity);
                    }
                });
            }
        } catch (Exception e) {
            // Any parse or dispatch failure is printed and swallowed, so the response still
            // reaches the caller and the request never fails here.
            e.printStackTrace();
        }

    }

    /**
     * @param url     接口的Root
     * @param service 接口类
     */
    private <T> T getApiService(String url, Class<T> service) {
        // Each call builds a new Retrofit with Gson conversion and RxJava2 call adapters on the
        // shared client; Retrofit rejects a base URL whose path does not end in /.
        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl(url)
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Returns a dynamic proxy; no request is made until a returned Observable is subscribed or
        // a Call is executed or enqueued.
        return retrofit.create(service);
    }

    /**
     * Most wrappers below pass their arguments to a TestApi method of similar name; the return
     * type, Observable or Call, decides how the caller starts the request.
     */
    public Observable<TestResult<List<TestBean>>> test(String mode, int num, int page) {
        return mTestApi.getClassList(mode, num, page);
    }

    public Observable<TestResult<List<TabListDataBean>>> getTabData(String entityName, int status, int page) {
        return mTestApi.getTabListData();
    }

    /**
     * Returns a Call rather than an Observable, so the caller runs it with execute or enqueue; the
     * Integer arguments may be null and are passed as given.
     */
    public Call<TestResult<List<NewsListDataBean>>> getNewsListData(String tabName, Integer page, Integer pageSize, Integer articleId) {
        return mTestApi.getNewsListData(tabName, page, pageSize, articleId);
    }

    public Observable<TestResult<List<NewsCollectItemBean>>> getCollectListData(int page, int pageSize) {
        return mTestApi.getCollectListData(page, pageSize);
    }

    //获取评论列表
    public Observable<TestResult<CommenDataBean>> getCommentDetaileData(int id, int page, int pageSize) {
        return mTestApi.getCommenDataileData(id, page, pageSize);
    }

    //发表留言
    public Observable<TestResult<CommenDataBean>> setCommentDetaileData(int id, String comment) {
        LogUtil.i(TAG, "article_id :" + id + ",comment :" + comment);
        return mTestApi.setCommenDataileData(new SetCommenDetaileBean(id, comment));
    }

    //留言
    public Observable<TestResult<CommenDataBean>> setCommenSubData(int id, String comment) {
        // Builds the same bean type as setCommentDetaileData but with an extra argument 2, and
        // sends it to a different endpoint.
        return mTestApi.setCommenSubData(new SetCommenDetaileBean(id, comment, 2));
    }

    //喜欢
    public Observable<TestResult<ArticleCommenFavoriteBean>> setArticleFavoriteState(int id, boolean setState) {
        return mTestApi.setArticleFavoriteState(new ArticleCommenFavoriteBean(id, setState));

    }

    //取消喜欢
    public Observable<TestResult<ArticleCommenFavoriteBean>> setArticleNotFavoriteState(int id, boolean setState) {
        // Both favorite wrappers send the same bean shape, so only the endpoint tells them apart;
        // setState is passed through as given.
        return mTestApi.setArticleNotFavoriteState(new ArticleCommenFavoriteBean(id, setState));
    }

    //获取二级留言列表
    public Observable<TestResult<List<SubcommentsDataBean>>> getCommenSubData(int id, int page, int pageSize) {
        return mTestApi.getCommenSubData(id, page, pageSize);
    }

    //留言喜欢
    public Observable<TestResult<ArticleCommenFavoriteBean>> setArticleCommentFavoriteState(int id, boolean setState) {
        LogUtil.i(TAG, "comment_id :" + id + ",status :" + setState);
        // Differs from setArticleFavoriteState only by the extra argument 2 in the bean and by the
        // endpoint it calls.
        return mTestApi.setArticleCommentFavoriteState(new ArticleCommenFavoriteBean(id, setState, 2));
    }

    //收藏
    public Call<TestResult<ArticleCommenCollectBean>> setArticleCollectState(int id, String setState) {
        // Unlike the other comment and favorite wrappers, this returns a Call and takes the state
        // as a String.
        return mTestApi.setArticleCollectState(new ArticleCommenCollectBean(id, setState));
    }

    //奖励
    public Observable<TestResult<ScheduleTimeBean>> getScheduleReward(int id) {
        return mTestApi.getScheduleReward(new ScheduleTimeBean(id));
    }

    //邮箱密码登录
    public Observable<TestResult<UserInfoBean>> login(String phone, String password, String loginType, String smsCode, String fcmToken) {
        return mTestApi.login(phone, password, loginType, smsCode, fcmToken);
    }

    //第三方登录
    public Observable<TestResult<UserInfoBean>> thirdLogin(String loginType, String fbToken, String fbUserId, String fbUserName, String fbHead, String longitude, String latitude, String fcmToken) {
        return mTestApi.thirdLogin(loginType, fbToken, fbUserId, fbUserName, fbHead, longitude, latitude, fcmToken);
    }

    //获取其他地区地址
    public Observable<TestResult<OtherAddressBean>> getOtherAddressList() {
        return mTestApi.getOtherAddressList();
    }

    //获取关于我们，条款等公共url
    public Observable<TestResult<PublicUrlBean>> getH5UrlPub() {
        return mTestApi.getH5UrlPub();
    }

    //获取，我的钱包，等需要登录的url
    public Observable<TestResult<PrivateUrlBean>> getH5Url() {
        return mTestApi.getH5Url();
    }

    //搜索联系人
    public Observable<TestResult<SearchFriendsBean>> searchFriends(String keyword, int page, int pageSize) {
        return mTestApi.searchFriends(keyword, page, pageSize);
    }

    //是否可以添加好友
    public Observable<TestResult<AddFriendsDetaileBean>> isCanAddFriends(int friendsId, String friendsAccid) {
        return mTestApi.isCanAddFriends(friendsId, friendsAccid);
    }

    //新的朋友通联系人列表
    public Observable<BeanContracts> getContractsList() {
        // Returns BeanContracts directly rather than a TestResult wrapper, as getContractsList2
        // does too.
        return mTestApi.getContractsList();
    }

    //获取新的朋友通联系人列表
    public Observable<BeanContracts> getContractsList2() {
        return mTestApi.getContractsList2();
    }

    //申请添加好友
    public Observable<TestResult<AddFriendsDetaileBean>> applyAddFriends(int friendsId, String friendsAccid) {
        return mTestApi.applyAddFriends(friendsAccid);
    }

    //获取其他用户资料
    public Observable<TestResult<GetOtherFriendsBean>> getOtherFriendsInfo(String userid, String accid) {
        return mTestApi.getOtherFriendsInfo(userid, accid);
    }

    //删除联系人
    public Observable<TestResult> delContracts(String userId) {
        // Raw TestResult: the payload type is left open, so callers get the envelope with an
        // untyped body.
        return mTestApi.delContracts(userId);
    }

    //发送短信验证码
    public Observable<TestResult> sendSMS(String phoneNumber, String email, String smsType) {
        return mTestApi.sendSMS(phoneNumber, email, smsType);
    }

    //注册
    public Observable<TestResult> setUserInfo(String headUrl, String userName, String userSex, String password, String oldPassword, String birthday, String detail,
                                              String identifier, String inviteCode) {
        // Overloaded with setUserInfo(int, String); this form passes all nine fields to a single
        // TestApi call.
        return mTestApi.setUserInfo(headUrl, userName, userSex, password, oldPassword, birthday, detail, identifier, inviteCode);
    }

    //获取积分
    public Observable<GoldRecordBean> getGoldCoin(String page) {
        // Every wrapper from here through getAllTask2 returns its own bean type rather than a
        // TestResult wrapper.
        return mTestApi.getGoldCoin(page);
    }

    //积分兑换现金
    public Observable<CoinToMoneyBean> coinToMoney(String goldnum) {
        return mTestApi.coinToMoney(goldnum);
    }

    //获取签到列表
    public Observable<UserSignBean> getSignList() {
        return mTestApi.getUserSignList();
    }

    //获取积分排行
    public Observable<UserCoinBean> getFriendTop() {
        return mTestApi.getFriendTop();
    }

    //签到
    public Observable<SignInBean> signIn() {
        return mTestApi.signIn();
    }

    /**
     * 增加用户签到
     *
     * @param suppleDate 补签的日期
     */
    public Observable<UserAddSign> addSignIn(String suppleDate) {
        return mTestApi.signInAdd(suppleDate);
    }

    //获取首页任务
    public Observable<TaskBean> getAllTask() {
        return mTestApi.getAllTask();
    }

    //获取首页任务2
    public Call<TaskBean> getAllTask2() {
        // Returns a Call instead of an Observable, for callers that run the request themselves.
        return mTestApi.getAllTask2();
    }

    //上传分享任务
    public Call<TestResult> uploadTask(String taskType, String taskTime, String token) {
        return mTestApi.uploadTask(taskType, taskTime, token);
    }

    //获取零钱余额
    public Observable<SmallSumBalance> getSmallSumBalance(String page) {
        return mTestApi.getSmallSumBalance(page);
    }

    //重置密码
    public Observable<TestResult> resetPwd(String phone, String email, String password, String smsCode) {
        return mTestApi.resetPwd(phone, email, password, smsCode);
    }

    //获取上传鉴权Url
    public Observable<TestResult<UploadUrlData>> getUploadUrl(String fileName, String folder) {
        return mTestApi.getUploadUrl(fileName, folder);
    }

    //上传图片
    public Observable<retrofit2.Response<Void>> uploadImg(UploadPostInfo upLoadPostInfo, File fileImg) {
        // The file part is typed multipart/form-data, and fileImg is read from disk only when the
        // request body is written.
        RequestBody mFile = RequestBody.create(MediaType.parse("multipart/form-data"), fileImg);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", fileImg.getName(), mFile);
        UploadFields uploadFields = upLoadPostInfo.getFields();
        RequestBody acl = toRequestBodyOfText(uploadFields.getAcl());
        RequestBody key = toRequestBodyOfText(uploadFields.getKey());
        RequestBody AWSAccessKeyId = toRequestBodyOfText(uploadFields.getAWSAccessKeyId());
        RequestBody policy = toRequestBodyOfText(uploadFields.getPolicy());
        RequestBody signature = toRequestBodyOfText(uploadFields.getSignature());
        // Each key is the form name of its text part; the values are the text bodies built above.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("acl", acl);
        map.put("key", key);
        map.put("AWSAccessKeyId", AWSAccessKeyId);
        map.put("policy", policy);
        map.put("signature", signature);
        return getApiService(upLoadPostInfo.getUrl(), TestApi.class).uploadImg(map, filePart);
    }

    /**
     * Wraps a field value as a text/plain part; a null value makes RequestBody.create throw.
     */
    private RequestBody toRequestBodyOfText(String key) {
        return RequestBody.create(MediaType.parse("text/plain"), key);
    }

    //修改用户信息
    public Observable<TestResult<UserInfoBean>> setUserInfo(int type, String value) {
        // Types 1 to 8 select which profile field is updated. Any other type returns null, so
        // callers must check before subscribing.
        if (type == 1) {
            return mTestApi.setUserInfoByHeadUrl(value);
        } else if (type == 2) {
            return mTestApi.setUserInfoByUserName(value);
        } else if (type == 3) {
            return mTestApi.setUserInfoByIdentifier(value);
        } else if (type == 4) {
            return mTestApi.setUserInfoBySex(value);
        } else if (type == 5) {
            return mTestApi.setUserInfoByBirthday(value);
        } else if (type == 6) {
            return mTestApi.setUserInfoByDetail(value);
        } else if (type == 7) {
            return mTestApi.setUserInfoBySchools(value);
        } else if (type == 8) {
            return mTestApi.setUserInfoByRegionId(value);
        }
        return null;
    }

    //获取用户信息
    public Observable<TestResult<UserInfoBean>> getMyUserInfo() {
        return mTestApi.getMyUserInfo();
    }

    //绑定邮箱
    public Observable<TestResult> bindMail(String mail, String smsCode) {
        return mTestApi.bindMail(mail, smsCode);
    }

    //绑定手机
    public Observable<TestResult> changePhone(String phoneNumber, String smsCode) {
        return mTestApi.changePhone(phoneNumber, smsCode);
    }

    //获取城市信息
    public Observable<TestResult<CityBeanResponse>> getCityList() {
        return mTestApi.getCityList();
    }

    //提交问题
    public Observable<TestResult<Object>> addSuggest(String suggestion) {
        return mTestApi.addSuggest(suggestion);
    }

    //获取版本信息
    public Call<TestResult<VersionInfoBean>> getVersionInfo() {
        // The installed app's version name is read at call time and sent with the request.
        String versionName = AppUtils.getVersionName();
        return mTestApi.getVersionInfo(versionName);
    }

    //获取系统通知
    public Observable<TestResult<List<NoticeSystemBean>>> getNoticeSystemList(int page,int pageSize) {
        // This and the two notice wrappers below pass page and pageSize through unchanged.
        return mTestApi.getNoticeSystemList(page,pageSize);
    }

    //获取赞中信
    public Observable<TestResult<List<CommentAdmireBean>>> getCommentAdmireList(int page,int pageSize) {
        return mTestApi.getCommentAdmireList(page,pageSize);
    }

    //获取评论信
    public Observable<TestResult<List<CommentReplyBean>>> getCommentReplyList(int page,int pageSize) {
        return mTestApi.getCommentReplyList(page,pageSize);
    }
}
