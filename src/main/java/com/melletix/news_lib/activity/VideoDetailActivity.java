/*
 * Shows one video article by its id: it fetches the article over Retrofit, plays it in the player
 * widget with optional SRT subtitles fetched by OkHttp, and lists paged and hot comments below.
 * The launch helpers put the id, the list position and optionally the bean and a source into the
 * Intent, and initData reads them, or the saved state, before initEventAndData binds the views and
 * starts the fetch. On a successful fetch, initVideo, initVideoTitle and initCommentBox run in
 * that order, and then handler message 2000 requests comment pages, which come back through
 * setArticleCommenData. Like, dislike and collect state is kept in fields, sent to the presenter
 * on each toggle, and posted as an UpdateCommentEvent keyed by the list position, once more on
 * destroy.
 */
package com.melletix.news_lib.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zendaren.commonlib.appliaction.BaseApplication;
import com.zendaren.commonlib.base.BaseActivity;
import com.zendaren.commonlib.manager.EventBusManager;
import com.zendaren.commonlib.model.http.help.RetrofitHelper;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.model.newsbean.CommenDataBean;
import com.zendaren.commonlib.model.newsbean.CommentDetaileDataBean;
import com.zendaren.commonlib.model.newsbean.NewsListDataBean;
import com.zendaren.commonlib.service.IMService;
import com.zendaren.commonlib.service.RouteServiceManager;
import com.zendaren.commonlib.util.AppUtils;
import com.zendaren.commonlib.util.LogUtil;
import com.zendaren.commonlib.util.LoginUtil.LoadingDialog;
import com.zendaren.commonlib.util.PopMenu.ActionSheetDialog;
import com.zendaren.commonlib.util.ScreenUtil;
import com.zendaren.commonlib.util.ShareUtil.SystemShareUtil;
import com.zendaren.commonlib.util.TimeUtil;
import com.zendaren.commonlib.util.WeakHandler;
import com.zendaren.commonlib.xrefreshview.XRefreshView;
import com.melletix.news_lib.Adapter.CommentHotListAdapter;
import com.melletix.news_lib.Adapter.CommentListAdapter;
import com.melletix.news_lib.R;
import com.melletix.news_lib.contract.ArticleActivityContract;
import com.melletix.news_lib.event.CommentFavoriteEvent;
import com.melletix.news_lib.event.CommentSubEvent;
import com.melletix.news_lib.event.NewsListUpdateEvent;
import com.melletix.news_lib.event.RefreshCommentEvent;
import com.melletix.news_lib.event.UpdateCommentEvent;
import com.melletix.news_lib.presenter.ArticleActivityPresenter;
import com.melletix.news_lib.widget.ZendarenVideoPlayer;
import com.melletix.news_lib.widget.NewsLinearLayoutManager;
import com.melletix.news_lib.widget.NewsSubCommentDialog;
import com.melletix.news_lib.widget.SRT;
import com.melletix.news_lib.widget.SrtParser;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements WeakHandler.IHandler so that the messages sent through mHandler arrive in
 * handleMessage, and ArticleActivityContract.View so that the presenter can deliver comment pages
 * back through setArticleCommenData.
 */
public class VideoDetailActivity extends BaseActivity<ArticleActivityPresenter> implements WeakHandler.IHandler, ArticleActivityContract.View, View.OnClickListener {

    private String TAG = "VideoDetailActivity";

    public static final String NEWSDATA = "newsData";
    public static final String POSITION = "position";
    public static final String NEWSOURCE = "newSource";
    /**
     * The string "interest" means collected; any other value, including null, is treated as not
     * collected, and the collect toggle writes "normal" when it clears it.
     */
    public String favorite_status;

    ZendarenVideoPlayer videoPlayer;

    private NewsListDataBean newsItems;

    private TextView xia_size, ding_size;
    private ImageView ding, xia, shou, shouc, sharec;
    private LinearLayout share_l, ding_l, xia_l, shou_l;
    private RelativeLayout wallet_rl;
    private GifImageView wallet_cash;
    private ImageView video_detaile_head, wallet_bag, jianjie_click;
    private TextView video_title, video_head_name, video_head_time, video_head_time2, jianjie_con;
    private LinearLayout comment_list_ll, comment_hot_ll;
    private RecyclerView article_recyclerview, comment_hot_recyclerview;
    private XRefreshView xRefreshView;
    private CommentListAdapter commentListAdapter;
    private CommentHotListAdapter commentHotListAdapter;
    private boolean isLoadmore = false;
    /**
     * The next 1-based comment page to request. setArticleCommenData advances it after each
     * appended page and sets it to 2 after a full reload.
     */
    private int loadMoreIndex = 1;
    OrientationUtils orientationUtils;
    private ImageView article_favorite, article_collect, article_more;
    private LinearLayout comment_input;
    /**
     * Index of the row in the list this page was opened from; it is sent back in every
     * UpdateCommentEvent and NewsListUpdateEvent so that the list can update that row.
     */
    private int position = 0;
    private String newsource = "";
    private NewsSubCommentDialog newsSubCommentDialog;

    /**
     * Backing list for the paged comments. Load-more results are appended to it, and a reload
     * replaces it with the list the server returned.
     */
    private List<CommentDetaileDataBean> commentDetaileDataBeans = new ArrayList<>();
    private List<CommentDetaileDataBean> hot_comment = new ArrayList<>();
    /**
     * Delayed work runs as numbered messages on this handler: 1000 shows the comment section, 2000
     * loads a comment page, and 3000 then 4000 finish the wallet animation.
     */
    private WeakHandler mHandler = new WeakHandler(this);
    /**
     * Seeded from the fetched bean in initVideo and then flipped locally by the like and dislike
     * bars; neither toggle changes the other, so both can be on at once.
     */
    private boolean admire_status, dislike_status;
    private int viewCount;
    /**
     * Counters shown beside the like and dislike icons, taken from the bean in initCommentBox and
     * changed by one on each toggle.
     */
    private int likeCount, dislikeCount;

    public void setFavorite_status(String favorite_status) {
        this.favorite_status = favorite_status;
    }

    public String getFavorite_status() {
        return favorite_status;
    }

    /**
     * The only input the fetch needs. It is read from the launch Intent or from saved state, so a
     * recreated activity loads the article again.
     */
    private String articleId;

    /**
     * Passes the bean, its article id as the "id" extra, and the position. Any exception thrown
     * while starting is printed and swallowed, so the caller never sees it.
     */
    public static void launchActivity(Activity activity, NewsListDataBean item, int position) {
        try {
            Intent intent = new Intent();
            intent.putExtra(NEWSDATA, item);
            intent.putExtra(POSITION, position);
            intent.putExtra("id", item.getArticle_id() + "");
            intent.setClass(activity, VideoDetailActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An id-only launch carries no bean and no source, so initData gets null for both and the bean
     * comes only from the fetch in initEventAndData.
     */
    public static void launchActivity(Activity activity, String id, int position) {
        try {
            Intent intent = new Intent();
            intent.putExtra("id", id);
            intent.putExtra(POSITION, position);
            intent.setClass(activity, VideoDetailActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same extras as the two-argument bean launch, plus the source string that ends up in
     * newsource.
     */
    public static void launchActivity(Activity activity, NewsListDataBean item, int position, String newSource) {
        try {
            Intent intent = new Intent();
            intent.putExtra(NEWSDATA, item);
            intent.putExtra(POSITION, position);
            intent.putExtra("id", item.getArticle_id() + "");
            intent.putExtra(NEWSOURCE, newSource);
            intent.setClass(activity, VideoDetailActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        if (bundle != null) {
            NewsListDataBean listDataBean = (NewsListDataBean) bundle.get(NEWSDATA);
            Integer position = (Integer) bundle.get(POSITION);
            String newsource = (String) bundle.get(NEWSOURCE);
            articleId = (String) bundle.get("id");
            if (null != position) {
                setIntentData(listDataBean, position, newsource);
            }
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                NewsListDataBean listDataBean = (NewsListDataBean) intent.getExtras().get(NEWSDATA);
                int position = (int) intent.getExtras().get(POSITION);
                String newsource = (String) intent.getExtras().get(NEWSOURCE);
                articleId = intent.getStringExtra("id");

                setIntentData(listDataBean, position, newsource);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The item itself is fetched again by its id.
        outState.putInt(POSITION, position);
        // The same keys are read back in the bundle branch of initData.
        outState.putString(NEWSOURCE, newsource);
        outState.putString("id", articleId);
    }

    /**
     * Reads the whole file in 1 KB chunks into an in-memory buffer and decodes it with the
     * platform default charset. The loop ends when read reports end of stream; a read or open
     * error propagates as IOException.
     */
    public static String readExternal(String fileName) throws IOException {
        ByteArrayOutputStream sb = new ByteArrayOutputStream();
        FileInputStream fis = new FileInputStream(fileName);

        byte[] buffer = new byte[1024];

        int len = fis.read(buffer);
        while (len > 0) {
            sb.write(buffer, 0, len);
            len = fis.read(buffer);
        }
        fis.close();
        return sb.toString();

    }

    /**
     * The bean is stored only when one came with the launch; position and source always are, so
     * an id-only launch still updates the list row it came from.
     */
    private void setIntentData(NewsListDataBean item, int position, String newsource) {
        // A null item leaves any bean that is already held in place.
        if (item != null) {
            newsItems = item;
        }
        this.position = position;
        this.newsource = newsource;
    }

    @Override
    protected int getLayout() {
        return R.layout.news_video_detile_layout;
    }

    /**
     * Unlike the collect bar's own listener, this does not flip favorite_status. It only sets the
     * icon from the current value and then sends that value to the presenter and to the list.
     */
    public void collectClick() {
        if (mPresenter != null && newsItems != null) {

            if (!"interest".equals(favorite_status)) {
                shou.setImageResource(R.mipmap.information_cllect_2);
            } else {
                shou.setImageResource(R.mipmap.information_cllecton_2);
            }

            mPresenter.setArticleCollectState(newsItems.getArticle_id(), favorite_status);
            EventBusManager.getInstance().post(new UpdateCommentEvent(position, admire_status, dislike_status, favorite_status, viewCount));
        }
    }


    /**
     * true shows the collected icon and false the plain one, matching the icons the collect toggle
     * uses.
     */
    public void showCollectState(boolean isCollected) {

        if (!isCollected) {
            shou.setImageResource(R.mipmap.information_cllect_2);
        } else {
            shou.setImageResource(R.mipmap.information_cllecton_2);
        }
    }

    @Override
    protected void initEventAndData() {
        LogUtil.i(TAG, "initEventAndData :");
        EventBusManager.getInstance().register(this);
        videoPlayer = findViewById(R.id.video_player);
        xia_size = findViewById(R.id.xia_size);
        ding_size = findViewById(R.id.ding_size);
        ding = findViewById(R.id.ding);
        xia = findViewById(R.id.xia);
        shou = findViewById(R.id.shou);
        ding_l = findViewById(R.id.ding_l);
        xia_l = findViewById(R.id.xia_l);
        shou_l = findViewById(R.id.shou_l);
        share_l = findViewById(R.id.share_l);
        shouc = findViewById(R.id.shouc);
        sharec = findViewById(R.id.sharec);

        video_head_time2 = findViewById(R.id.video_head_time2);
        share_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareClick();
            }
        });
        ding_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before the fetch succeeds do nothing, because newsItems is still null.
                if (newsItems != null) {
                    // Toggles the like, for example count 5 and not liked becomes 6 and liked, and
                    // a second click gives 5 and not liked again. The new state then goes to the
                    // presenter and to the list row.
                    if (admire_status) {
                        likeCount--;
                        ding_size.setText(likeCount + "");
                        ding.setImageResource(R.mipmap.information_praise2);
                        admire_status = false;
                    } else {
                        likeCount++;
                        ding_size.setText(likeCount + "");
                        ding.setImageResource(R.mipmap.information_praise_on);
                        admire_status = true;
                    }
                    if (mPresenter != null && newsItems != null) {
                        mPresenter.setArticleFavoriteState(newsItems.getArticle_id(), admire_status);
                        EventBusManager.getInstance().post(new UpdateCommentEvent(position, admire_status, dislike_status, favorite_status, viewCount));
                    }
                }
            }
        });

        xia_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (newsItems != null) {
                    // Mirrors the like toggle for the dislike count and icon, for example 3
                    // becomes 4 on the first click and goes back to 3 on the next.
                    if (dislike_status) {
                        xia.setImageResource(R.mipmap.information_underpraise);
                        dislike_status = false;
                        dislikeCount--;
                        xia_size.setText(dislikeCount + "");
                    } else {
                        dislikeCount++;
                        xia_size.setText(dislikeCount + "");
                        xia.setImageResource(R.mipmap.information_underpraise_on);
                        dislike_status = true;
                    }
                    if (mPresenter != null && newsItems != null) {
                        mPresenter.setArticleNotFavoriteState(newsItems.getArticle_id(), dislike_status);
                        EventBusManager.getInstance().post(new UpdateCommentEvent(position, admire_status, dislike_status, favorite_status, viewCount));
                    }
                }


            }
        });

        shou_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPresenter != null && null != newsItems) {

                    // "interest" becomes "normal", and anything else, including null, becomes
                    // "interest". Both the bar icon and the player's own collect indicator are
                    // updated, so the two always agree.
                    if ("interest".equals(favorite_status)) {
                        favorite_status = "normal";
                        shou.setImageResource(R.mipmap.information_cllect_2);
                        videoPlayer.showCollectState(false);
                    } else {
                        favorite_status = "interest";
                        shou.setImageResource(R.mipmap.information_cllecton_2);
                        videoPlayer.showCollectState(true);
                    }
                    mPresenter.setArticleCollectState(newsItems.getArticle_id(), favorite_status);
                    EventBusManager.getInstance().post(new UpdateCommentEvent(position, admire_status, dislike_status, favorite_status, viewCount));
                }
            }
        });
        jianjie_con = findViewById(R.id.jianjie_con);

        jianjie_click = findViewById(R.id.jianjie_click);
        jianjie_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View View) {
                // isExpanded true means the text is currently expanded to wrap its content. This
                // click collapses it to a fixed 33dp height. It starts false, so the first click
                // expands.
                if (isExpanded) {
                    LinearLayout.LayoutParams parma = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(VideoDetailActivity.this, 33));
                    jianjie_con.setLayoutParams(parma);
                    isExpanded = false;
                    jianjie_click.setImageResource(R.mipmap.information_detailsmore);

                } else {
                    LinearLayout.LayoutParams parma = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    jianjie_con.setLayoutParams(parma);
                    isExpanded = true;
                    jianjie_click.setImageResource(R.mipmap.wdwdwdwd);

                }
            }
        });
        wallet_rl = findViewById(R.id.wallet_rl);
        video_detaile_head = findViewById(R.id.video_detaile_head);
        video_title = findViewById(R.id.video_title);
        video_head_name = findViewById(R.id.video_head_name);
        video_head_time = findViewById(R.id.video_head_time);
        comment_list_ll = findViewById(R.id.comment_list_ll);
        comment_hot_ll = findViewById(R.id.comment_hot_ll);
        xRefreshView = findViewById(R.id.article_xrefreshview);
        article_recyclerview = findViewById(R.id.article_recyclerview);
        // Each list gets its own layout manager built on the application context; the comment list
        // and the hot list use separate adapters over separate backing lists.
        NewsLinearLayoutManager linearLayoutManager = new NewsLinearLayoutManager(BaseApplication.getInstance());
        article_recyclerview.setLayoutManager(linearLayoutManager);
        commentListAdapter = new CommentListAdapter(commentDetaileDataBeans);
        article_recyclerview.setAdapter(commentListAdapter);

        comment_hot_recyclerview = findViewById(R.id.article_comment_hot_recyclerview);
        NewsLinearLayoutManager linearLayoutManager2 = new NewsLinearLayoutManager(BaseApplication.getInstance());
        comment_hot_recyclerview.setLayoutManager(linearLayoutManager2);
        commentHotListAdapter = new CommentHotListAdapter(hot_comment);
        comment_hot_recyclerview.setAdapter(commentHotListAdapter);

        // Both lists have nested scrolling turned off and are declared fixed-size; loading more is
        // driven by the surrounding refresh view, not by the lists themselves.
        article_recyclerview.setNestedScrollingEnabled(false);
        article_recyclerview.setHasFixedSize(true);

        comment_hot_recyclerview.setNestedScrollingEnabled(false);
        comment_hot_recyclerview.setHasFixedSize(true);

        // Only pull-up load-more is enabled; pull-down refresh is off.
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setHeadMoveLargestDistence(AppUtils.getContext().getResources().getDimensionPixelSize(R.dimen.xrefresh_pull_height));
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                LogUtil.i(TAG, "onLoadMore :" + isSilence);

                // Marks the next comment result as a page to append. Removing any pending 2000
                // message before posting a new one merges repeated triggers within 500 ms into a
                // single request.
                isLoadmore = true;

                mHandler.removeMessages(2000);
                mHandler.sendEmptyMessageDelayed(2000, 500);
            }
        });

        // Non-cancelable until the fetch ends; it is dismissed on success, on an empty body and on
        // failure alike.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        RetrofitHelper.getApi().getVideoInfo(articleId).enqueue(new retrofit2.Callback<TestResult<NewsListDataBean>>() {
            @Override
            public void onResponse(Call<TestResult<NewsListDataBean>> call, Response<TestResult<NewsListDataBean>> response) {
                // When the body or its result is null, newsItems stays as it was, no video or
                // comments are set up, and the handlers that check newsItems do nothing.
                if (response.body() != null) {
                    NewsListDataBean d = response.body().getResults();
                    Log.e("aaa", "d:" + d);
                    if (d != null) {
                        newsItems = d;
                        initVideo();
                        initVideoTitle();
                        initCommentBox();
                        // Requests the first comment page through the load-more path.
                        // loadMoreIndex starts at 1, so the result is appended to the initially
                        // empty list.
                        isLoadmore = true;
                        mHandler.removeMessages(2000);
                        mHandler.sendEmptyMessageDelayed(2000, 500);
                    }
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(Call<TestResult<NewsListDataBean>> call, Throwable t) {
                Log.e("aaa", "d2:" + t.getMessage());
                loadingDialog.dismiss();
            }
        });

        // The wallet area stays hidden, and the comment section is visible even before any
        // comments arrive.
        wallet_rl.setVisibility(View.GONE);
        comment_list_ll.setVisibility(View.VISIBLE);
    }

    /**
     * Plays the wallet frame animation and then sends message 3000. The delay adds the frame
     * durations from index 1 upward, skipping frame 0; for example frames of 100, 200 and 300 ms
     * give 500 ms.
     */
    private void initAnimation() {
        wallet_cash = findViewById(R.id.wallet_cash);
        wallet_bag = findViewById(R.id.wallet_bag);
        AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.wallet_bag_layout);
        wallet_bag.setImageDrawable(animationDrawable);
        animationDrawable.start();
        int duration = 0;
        for (int i = 1; i < animationDrawable.getNumberOfFrames(); i++) {
            duration = duration + animationDrawable.getDuration(i);
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(3000);
            }
        }, duration);

    }

    private void initVideoTitle() {
        // Fills the header with title, author, formatted time and a round avatar; it needs the
        // fetched bean.
        if (newsItems != null) {
            video_title.setText(newsItems.getTitle());
            video_head_name.setText(newsItems.getAuthor_name());
            String time = TimeUtil.formatTime2String(newsItems.getGenerated_time(), false);
            video_head_time.setText(time);
            setImageBackground(newsItems.getAuthor_avatar(), video_detaile_head);
        }
    }

    private void setImageBackground(String url, ImageView imageView) {
        try {
            // An empty url leaves the view's current image. Any exception from the load is
            // swallowed, so a failed image never interrupts the setup around it.
            if (!TextUtils.isEmpty(url)) {
                Glide.with(mContext).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Called only after a successful fetch, so newsItems is not null here. Besides wiring the
     * comment bar clicks, it seeds the like and dislike counters and the view count from the bean.
     */
    private void initCommentBox() {
        comment_input = findViewById(R.id.comment_input);
        article_favorite = findViewById(R.id.article_favorite);
        article_collect = findViewById(R.id.article_collect);
        article_more = findViewById(R.id.article_more);
        comment_input.setOnClickListener(this);
        article_favorite.setOnClickListener(this);
        article_collect.setOnClickListener(this);
        article_more.setOnClickListener(this);

        dislikeCount = newsItems.getDislike_count();
        likeCount = newsItems.getAdmire_count();
        ding_size.setText(newsItems.getAdmire_count() + "");
        xia_size.setText(newsItems.getDislike_count() + "");
        // The expand arrow appears only when the introduction is longer than 40 characters;
        // shorter text fits in the collapsed 33dp height.
        if (newsItems.getIntroduce() == null || newsItems.getIntroduce().equals("") || newsItems.getIntroduce().length() <= 40) {
            jianjie_click.setVisibility(View.GONE);
        } else {
            jianjie_click.setVisibility(View.VISIBLE);
        }
        jianjie_con.setText(newsItems.getIntroduce() + "");
        viewCount = newsItems.getView_count();
        String view_count = viewCount + "";
        // Counts above 1000 are shown in thousands with one decimal, dropping a trailing zero. For
        // example 1234 gives "1.2k", 2000 gives "2.0", which becomes "2k", and 1000 stays "1000".
        // Locale.US keeps a dot as the decimal separator.
        if (viewCount > 1000) {
            view_count = String.format(Locale.US, "%.1f", viewCount * 1.0 / 1000);
            if (view_count.endsWith("0")) {
                view_count = viewCount / 1000 + "";
            }
            view_count =  view_count + "k";
        }
        video_head_time2.setText(view_count + getString(R.string.views));
    }

    /**
     * Type 1 posts a top-level comment on the id given, and type 2 posts a reply to that comment,
     * with the hint prefixed by the nickname. The dialog is created once and reused, but its
     * callback is replaced on every call, so the current id and type are the ones used.
     */
    private void showCommentDialog(final int commentId, final int type, final String nickName) {
        if (newsSubCommentDialog == null) {
            newsSubCommentDialog = new NewsSubCommentDialog(VideoDetailActivity.this, R.style.CustomDialog);
        }
        if (newsSubCommentDialog != null) {
            newsSubCommentDialog.setCommentDialogCallBack(new NewsSubCommentDialog.CommentDialogCallBack() {
                @Override
                public void onCommentDialogData(String data) {
                    LogUtil.i(TAG, "onCommentDialogData :" + data);
                    if (mPresenter != null) {
                        if (1 == type) {
                            mPresenter.setCommentDetaileData(commentId, data);

                        } else if (2 == type) {
                            mPresenter.setCommenSubData(commentId, data);
                        }
                    }
                }
            });
            if (!newsSubCommentDialog.isShowing()) {
                newsSubCommentDialog.show();
            }
            if (2 == type) {
                newsSubCommentDialog.setEditHint(getResources().getString(R.string.news_comment_reply) + nickName);

            } else {
                newsSubCommentDialog.setEditHint(getResources().getString(R.string.news_comment_box_text));
            }
        }
    }

    /**
     * Sets up the player from newsItems. cover_url actually holds the video url from getUrl; the
     * cover picture comes from getCover_url further down.
     */
    private void initVideo() {
        String cover_url = newsItems.getUrl();

        String subtitle_url = newsItems.getSubtitle_url();

        // The subtitles download asynchronously, and the parsed SRT entries are handed to the
        // player from OkHttp's callback thread. A failed download only logs, so the video plays
        // without subtitles.
        if (subtitle_url != null && !subtitle_url.equals("")) {

            Request request = new Request.Builder().url(subtitle_url).build();
            new OkHttpClient.Builder().build().newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    Log.e("aaa", "res:::0");

                }

                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                    Log.e("aaa", "res:::");
                    InputStream is = response.body().byteStream();

                    ArrayList<SRT> list = new ArrayList<>();
                    new SrtParser().parseSrt2(list, is);
                    videoPlayer.setData(list);
                    
                }
            });
        }

        LogUtil.i(TAG, "url \uff1a" + cover_url);
        if (cover_url != null && !TextUtils.isEmpty(cover_url)) {
            if (cover_url.startsWith("https")) {

            }
        }

        videoPlayer.getCollectButton().setVisibility(View.GONE);

        LogUtil.i(TAG, "url-n :" + cover_url);
        if (newsItems != null) {
            // The three statuses must be seeded here, before the icons below are chosen from them.
            favorite_status = newsItems.getFavorite_status();
            admire_status = newsItems.getAdmire_status();
            dislike_status = newsItems.isDislike_status();
        }

        videoPlayer.setEnlargeImageRes(R.mipmap.information_enlarge);
        videoPlayer.setShrinkImageRes(R.mipmap.information_shrink2);

        Drawable drawable = getResources().getDrawable(R.drawable.video_progress2);
        videoPlayer.setBottomProgressBarDrawable(drawable);
        videoPlayer.setShowFullAnimation(false);

        // Starts the player on the video url with the article title; playback itself begins at
        // startPlayLogic at the end of this method.
        videoPlayer.setUp(cover_url, true, newsItems.getTitle() + "");
        if (!"interest".equals(favorite_status)) {
            shou.setImageResource(R.mipmap.information_cllect_2);
            videoPlayer.showCollectState(false);
        } else {
            shou.setImageResource(R.mipmap.information_cllecton_2);
            videoPlayer.showCollectState(true);
        }

        if (admire_status) {
            ding.setImageResource(R.mipmap.information_praise_on);
        } else {
            ding.setImageResource(R.mipmap.information_praise2);
        }

        if (dislike_status) {
            xia.setImageResource(R.mipmap.information_underpraise_on);
        } else {
            xia.setImageResource(R.mipmap.information_underpraise);
        }

        videoPlayer.getCollectButton().setVisibility(View.VISIBLE);
        //增加封面
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The placeholder shows until Glide replaces it with the cover image, or for good when the
        // cover url is empty.
        imageView.setImageResource(R.mipmap.chat_head_def);
        setImageBackground(newsItems.getCover_url(), imageView);
        videoPlayer.setThumbImageView(imageView);
        GSYVideoType.setShowType(0);
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        //设置全屏按键功能
        orientationUtils = new OrientationUtils(this, videoPlayer);
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i("tomas", "getFullscreenButton 0");
                // Rotates between the embedded player and full screen through the orientation
                // helper.
                orientationUtils.resolveByClick();
            }
        });
        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);
        //设置返回按键功能
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i("tomas", "getBackButton");
                onBackPressed();
            }
        });



        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                orientationUtils.setEnable(false);
                isPlay = true;
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                LogUtil.i("tomas", "onQuitFullscreen");
                // When the helper reports screen type 0 on leaving full screen, it restores the
                // embedded layout through backToProtVideo and records type 1, the value
                // onBackPressed treats as not full screen.
                if (orientationUtils.getScreenType() == 0) {
                    if (orientationUtils != null) {
                        orientationUtils.backToProtVideo();
                        orientationUtils.setScreenType(1);
                    }
                }

            }
        });

        videoPlayer.startPlayLogic();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Returns the full-window player while one exists, else the embedded one, so pause and resume
     * act on whichever is on screen.
     */
    private GSYVideoPlayer getCurPlay() {
        if (videoPlayer.getFullWindowPlayer() != null) {
            return videoPlayer.getFullWindowPlayer();
        }
        return videoPlayer;
    }

    /**
     * Set by onPause and cleared by onResume; together with isPlay it decides whether rotations
     * reach the player.
     */
    private boolean isPause;
    boolean isPlay;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 如果旋转了就全屏
        if (isPlay && !isPause) {
            // Forwarded only after the video is prepared and while the activity is resumed.
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
        // Made only once the video has loaded.
        if (orientationUtils != null)
            orientationUtils.setEnable(false);
    }


    @Override
    protected void onPause() {
        // The player pauses before the superclass call and isPause is set after it; onResume
        // reverses the same steps.
        getCurPlay().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        getCurPlay().onVideoResume();
        super.onResume();
        isPause = false;


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().post(new UpdateCommentEvent(position, admire_status, dislike_status, favorite_status, viewCount));
        isExpanded = false;
        EventBusManager.getInstance().unregister(this);
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        if (null != newsSubCommentDialog) {
            newsSubCommentDialog = null;
        }
        if (null != wallet_cash) {
            wallet_cash.clearAnimation();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        newsource = "";
    }


    @Override
    public void onBackPressed() {
        if (orientationUtils == null) {
            super.onBackPressed();
            return;
        }
        LogUtil.i("tomas", "onBackPressed:" + orientationUtils.getScreenType());
        if (orientationUtils.getScreenType() == 0) {
            videoPlayer.getFullscreenButton().performClick();
            return;
        }
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }


    @Override
    public void setScheduleAwardPrompt(String status) {

    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId != R.id.article_favorite && viewId != R.id.article_collect) {
            if (viewId == R.id.article_more) {
                try {

                    SystemShareUtil.share(newsItems.getTitle() + "\n\nLink: " + newsItems.getUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (viewId == R.id.comment_input) {
                showCommentDialog(newsItems.getArticle_id(), 1, "");
            }
        }
    }

    private boolean isExpanded;

    @Override
    public void handleMessage(Message msg) {
        if (1000 == msg.what) {
            comment_list_ll.setVisibility(View.VISIBLE);
        } else if (2000 == msg.what) {
            LogUtil.i(TAG, "loadMoreIndex \uff1a" + loadMoreIndex);
            // Each load requests 20 comments for the current page index, the size of the reload
            // after a new comment. The page index advances only when a result arrives in
            // setArticleCommenData.
            getCommentData(loadMoreIndex, 20);
            xRefreshView.stopLoadMore();
        } else if (3000 == msg.what) {
            LogUtil.i(TAG, "initAnimation \uff1a3000");
            if (null != wallet_cash) {
                wallet_cash.setVisibility(View.GONE);
            }

            if (null != wallet_bag) {
                wallet_bag.setBackgroundResource(R.mipmap.bag21);
            }
            mHandler.sendEmptyMessageDelayed(4000, 2000);
        } else if (4000 == msg.what) {
            LogUtil.i(TAG, "initAnimation \uff1a4000");
            if (null != wallet_bag) {
                wallet_bag.setVisibility(View.GONE);
            }

            if (mPresenter != null)
                mPresenter.scheduleAward(newsItems.getArticle_id());

        }
    }

    @Override
    public void setArticleCommenData(CommenDataBean commenDataBean) {
        if (commenDataBean != null) {
            if (isLoadmore) {
                // The index advances even when the returned page is empty, so an empty page still
                // moves the next request on by one.
                loadMoreIndex++;

                List<CommentDetaileDataBean> commentDetaileDataBeans2 = commenDataBean.getComment();
                if (commentDetaileDataBeans2.isEmpty()) {

                } else {
                    for (int i = 0; i < commentDetaileDataBeans2.size(); i++) {
                        commentDetaileDataBeans.add(commentDetaileDataBeans2.get(i));
                    }
                    commentListAdapter.setAdapterData(commentDetaileDataBeans);
                }
            } else {
                loadMoreIndex = 2;
                comment_list_ll.setVisibility(View.VISIBLE);
                // From here on the list the server returned becomes the backing list, and later
                // pages are appended to it.
                commentDetaileDataBeans = commenDataBean.getComment();
                if (commentDetaileDataBeans.isEmpty()) {

                } else {
                    commentListAdapter.setAdapterData(commentDetaileDataBeans);

                }

                hot_comment = commenDataBean.getHot_comment();
                if (hot_comment.isEmpty()) {

                    comment_hot_ll.setVisibility(View.GONE);
                } else {
                    comment_hot_ll.setVisibility(View.VISIBLE);
                    commentHotListAdapter.setAdapterData(hot_comment);
                }
            }
            // Cleared after every result, so a result not preceded by a load-more trigger is
            // handled as a reload. The hot list is then refreshed from each result in either mode.
            isLoadmore = false;
            hot_comment = commenDataBean.getHot_comment();
            if (hot_comment.isEmpty()) {
                comment_hot_ll.setVisibility(View.GONE);
            } else {
                comment_hot_ll.setVisibility(View.VISIBLE);
                commentHotListAdapter.setAdapterData(hot_comment);
            }

        } else {
            comment_list_ll.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEvent(final CommentSubEvent event) {
        LogUtil.i(TAG, "event :" + event.getComment_id());
        if (event != null) {
            showCommentDialog(event.getComment_id(), 2, event.getComment());
        }
    }

    @Subscribe
    public void onEvent(final RefreshCommentEvent event) {
        getCommentData(1, 20);
        EventBusManager.getInstance().post(new NewsListUpdateEvent(position));
    }

    /**
     * Requests the page through the presenter; it relies on newsItems being set, which holds once
     * the fetch has succeeded.
     */
    private void getCommentData(int page, int limit) {
        if (mPresenter != null) {
            mPresenter.getArticleCommenData(newsItems.getArticle_id(), page, limit);
        }
    }

    @Subscribe
    public void onEvent(final CommentFavoriteEvent event) {
        LogUtil.i(TAG, "CommentFavoriteEvent");
        if (event != null) {

            if (mPresenter != null) {
                mPresenter.setArticleCommentFavoriteState(event.getComment_id(), event.getStatus());
            }
        }
    }

    @Subscribe
    public void onEvent(final CommentDetaileDataBean bean) {
        LogUtil.i(TAG, "CommentFavoriteEvent");
        if (bean != null) {
            CommentSubDetaileActivity.launchActivity(this, bean);
        }
    }

    /**
     * Offers two sheet items, and both build "title, newline, Link: share url" when clicked. The
     * first forwards it through the IMService that RouteServiceManager provides, and the second
     * uses the system share sheet. Unlike the more icon, these use the share url, not the video
     * url.
     */
    public void shareClick() {

        if (newsItems != null) {

            new ActionSheetDialog(mContext)
                    .builder()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem(mContext.getString(com.zendaren.commonlib.R.string.news_invite_zendaren_friends), ActionSheetDialog.SheetItemColor.DarkGray,
                            0, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    String share_url = "";
                                    String newsTitle = "";
                                    if (newsItems != null) {
                                        newsTitle = newsItems.getTitle();
                                        share_url = newsItems.getShare_url();
                                    }
                                    String forward_str = newsTitle + "\nLink: " + share_url;

                                    IMService service = RouteServiceManager.provide(IMService.class);
                                    service.forwardMsgPerson(forward_str );
                                }
                            })
                    .addSheetItem(mContext.getString(com.zendaren.commonlib.R.string.news_share_url_link), ActionSheetDialog.SheetItemColor.DarkGray,
                            0, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    String share_url = "";
                                    String newsTitle = "";
                                    if (newsItems != null) {
                                        newsTitle = newsItems.getTitle();
                                        share_url = newsItems.getShare_url();
                                    }
                                    String forward_str = newsTitle  + "\nLink: " + share_url;
                                    SystemShareUtil.share(forward_str);
                                }
                            })
                    .show();


        }
    }


}
