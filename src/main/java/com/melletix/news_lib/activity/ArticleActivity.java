/*
 * Shows one news article in a web view and, once the page has loaded, a paged list of comments and
 * hot comments below it, with a bottom bar for commenting, sharing and closing. Launch extras
 * carry the article bean, its list position and an optional source string; these are restored from
 * saved state on recreation. One WeakHandler queue drives the timed steps: message 1000 shows the
 * comments after the page loads, 2000 loads the next comment page, and 3000 then 4000 end the
 * wallet animation and request the reading award. Presenter callbacks fill the comment lists, and
 * EventBus events from the comment views open the comment dialog, reload comments or open a
 * comment's detail screen.
 */
package com.melletix.news_lib.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zendaren.commonlib.appliaction.BaseApplication;
import com.zendaren.commonlib.base.BaseActivity;
import com.zendaren.commonlib.manager.EventBusManager;
import com.zendaren.commonlib.model.http.help.RetrofitHelper;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.model.newsbean.CommenDataBean;
import com.zendaren.commonlib.model.newsbean.CommentDetaileDataBean;
import com.zendaren.commonlib.model.newsbean.NewsListDataBean;
import com.zendaren.commonlib.util.AppUtils;
import com.zendaren.commonlib.util.LogUtil;
import com.zendaren.commonlib.util.ShPrUtil;
import com.zendaren.commonlib.util.ShopWebViewGetOutDataImp;
import com.zendaren.commonlib.util.StringUtils;
import com.zendaren.commonlib.util.WeakHandler;
import com.zendaren.commonlib.xrefreshview.XRefreshView;
import com.zendaren.jibonweblibrary.ZendarenWebView;
import com.melletix.news_lib.Adapter.CommentHotListAdapter;
import com.melletix.news_lib.Adapter.CommentListAdapter;
import com.melletix.news_lib.R;
import com.melletix.news_lib.contract.ArticleActivityContract;
import com.melletix.news_lib.event.CommentFavoriteEvent;
import com.melletix.news_lib.event.CommentSubEvent;
import com.melletix.news_lib.event.NewsListUpdateEvent;
import com.melletix.news_lib.event.RefreshCommentEvent;
import com.melletix.news_lib.presenter.ArticleActivityPresenter;
import com.melletix.news_lib.widget.NewsLinearLayoutManager;
import com.melletix.news_lib.widget.NewsSubCommentDialog;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the presenter's view, as the handler's target for delayed messages, and as the click
 * listener for the back button and the comment bar's four controls.
 */
public class ArticleActivity extends BaseActivity<ArticleActivityPresenter> implements WeakHandler.IHandler, ArticleActivityContract.View, View.OnClickListener {

    private String TAG = "ArticleActivity";

    private ZendarenWebView webView;
    private ProgressBar comment_progress;

    /**
     * These three constants serve as both the launch Intent extra keys and the saved-state Bundle
     * keys, so initData can read either source the same way.
     */
    public static final String POSITION = "position";
    public static final String NEWSDATA = "newsData";
    public static final String NEWSOURCE = "newSource";
    private XRefreshView xRefreshView;
    private LinearLayout comment_list_ll, comment_input, comment_hot_ll;
    private ImageView article_favorite, article_collect, article_more, comment_back;
    private RelativeLayout wallet_rl;
    private RecyclerView article_recyclerview;
    private CommentListAdapter commentListAdapter;
    private CommentHotListAdapter commentHotListAdapter;
    private RecyclerView comment_hot_recyclerview;
    private FrameLayout mNewContiner;
    private GifImageView wallet_cash;
    private ImageView wallet_bag;

    /**
     * Holds the main comment list the adapter shows; a first-page response replaces this reference
     * with the response's list, and later pages are appended into it.
     */
    private List<CommentDetaileDataBean> commentDetaileDataBeans = new ArrayList<>();
    private List<CommentDetaileDataBean> hot_comment = new ArrayList<>();
    /**
     * Set by the pull-to-load listener and read in setArticleCommenData to choose between
     * appending and replacing; it is cleared after any non-null response.
     */
    private boolean isLoadmore = false;
    /**
     * Next page to request on load-more, since the first load always asks for page 1. For example,
     * the initial load resets it to 2, a load-more fetches page 2, and its response raises it to
     * 3.
     */
    private int loadMoreIndex = 2;
    private NewsListDataBean newsItems;
    private NewsSubCommentDialog newsSubCommentDialog;
    private int position = 0;
    /**
     * Delayed messages posted here come back to handleMessage on this activity; onDestroy clears
     * the queue.
     */
    private WeakHandler mHandler = new WeakHandler(this);
    /**
     * Stays empty when the two-argument launcher is used, and an empty source is what makes the
     * wallet animation and award request run.
     */
    private String newsource = "";
    /**
     * Compared with "interest" to pick the collect icon; both status fields are taken from the
     * article bean in initCommentBox.
     */
    private String favorite_status;
    private boolean admire_status;


    /**
     * Starts the article screen without a source, so the wallet animation and award path will run;
     * failures to start are only printed.
     */
    public static void launchActivity(Activity activity, NewsListDataBean newsListDataBean, int position) {
        try {
            Intent intentDown = new Intent();
            intentDown.putExtra(NEWSDATA, newsListDataBean);
            intentDown.putExtra(POSITION, position);
            intentDown.setClass(activity, ArticleActivity.class);
            activity.startActivity(intentDown);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as the three-argument launcher but also passes a source string; a non-empty source
     * hides the wallet area.
     */
    public static void launchActivity(Activity activity, NewsListDataBean newsListDataBean, int position, String newsource) {
        try {
            Intent intentDown = new Intent();
            intentDown.putExtra(NEWSDATA, newsListDataBean);
            intentDown.putExtra(POSITION, position);
            intentDown.putExtra(NEWSOURCE, newsource);
            intentDown.setClass(activity, ArticleActivity.class);
            activity.startActivity(intentDown);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected int getLayout() {
        return R.layout.news_article_detile_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        if (savedInstanceState != null) {

            NewsListDataBean newsData = (NewsListDataBean) savedInstanceState.get("newsData");
            Integer position = (Integer) savedInstanceState.get("position");
            String newsrc = (String) savedInstanceState.get("newSource");

            if (position != null) {
                setIntentData(newsData, position, newsrc);
            }
        } else {
            final Intent intent = getIntent();
            if (intent != null) {

                Integer position = (Integer) intent.getExtras().get(POSITION);
                String newsrc = (String) intent.getExtras().get(NEWSOURCE);
                NewsListDataBean newsData = (NewsListDataBean) intent.getExtras().get(NEWSDATA);
                setIntentData(newsData, position, newsrc);
            }

        }
    }

    /**
     * A null bean leaves all three fields unchanged, so position stays 0 and the source stays
     * empty.
     */
    private void setIntentData(NewsListDataBean newsListDataBean, int position, String newsource) {
        if (null != newsListDataBean) {
            this.newsItems = newsListDataBean;
            this.position = position;
            this.newsource = newsource;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same keys the launchers use, so initData reads them back without a
        // separate mapping.
        outState.putSerializable(NEWSDATA, newsItems);
        outState.putInt(POSITION, position);
        outState.putString(NEWSOURCE, newsource);
    }

    @Override
    protected void initEventAndData() {
        EventBusManager.getInstance().register(this);
        comment_back = findViewById(R.id.comment_back);
        xRefreshView = this.findViewById(R.id.article_xrefreshview);
        comment_list_ll = this.findViewById(R.id.comment_list_ll);
        comment_hot_ll = this.findViewById(R.id.comment_hot_ll);
        webView = this.findViewById(R.id.jibonwebview);
        wallet_rl = this.findViewById(R.id.wallet_rl);
        mNewContiner = this.findViewById(R.id.new_continer);
        article_recyclerview = findViewById(R.id.article_recyclerview);
        article_recyclerview.setLayoutManager(new NewsLinearLayoutManager(BaseApplication.getInstance()));
        commentListAdapter = new CommentListAdapter(commentDetaileDataBeans);
        article_recyclerview.setAdapter(commentListAdapter);
        // Nested scrolling is turned off on both lists so they scroll with the XRefreshView
        // container, not on their own.
        article_recyclerview.setNestedScrollingEnabled(false);
        article_recyclerview.setHasFixedSize(true);

        comment_hot_recyclerview = findViewById(R.id.article_comment_hot_recyclerview);
        comment_hot_recyclerview.setLayoutManager(new NewsLinearLayoutManager(BaseApplication.getInstance()));
        commentHotListAdapter = new CommentHotListAdapter(commentDetaileDataBeans);
        comment_hot_recyclerview.setAdapter(commentHotListAdapter);
        comment_back.setOnClickListener(this);
        comment_hot_recyclerview.setNestedScrollingEnabled(false);
        comment_hot_recyclerview.setHasFixedSize(true);

        // Only pull-up loading is enabled; the comments are reloaded from the top through the
        // handler and events, not by pulling down.
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setHeadMoveLargestDistence(AppUtils.getContext().getResources().
                getDimensionPixelSize(R.dimen.xrefresh_pull_height));
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                LogUtil.i(TAG, "onLoadMore :" + isSilence);
                isLoadmore = true;
                // Clearing any pending 2000 before posting a new one debounces repeated load-more
                // triggers within 500 ms into one request.
                mHandler.removeMessages(2000);
                mHandler.sendEmptyMessageDelayed(2000, 500);
            }
        });

        comment_progress = findViewById(R.id.comment_progress);

        webView.setYaoWebViewUseActivity(this, ShopWebViewGetOutDataImp.class);
        webView.setZendarenWebChromeClient(new ZendarenWebView.WebChromeClientCallBack() {
            @Override
            public void onReceivedTitle(String title) {

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (comment_progress != null) {
                    LogUtil.i(TAG, "progress ：" + newProgress);
                    comment_progress.setProgress(newProgress);
                }

                // Comments are shown only after the page reports 100 percent, plus a 2 second
                // delay; each time progress reaches 100, another 1000 message is queued.
                if (100 == newProgress) {
                    comment_progress.setVisibility(View.GONE);
                    mHandler.sendEmptyMessageDelayed(1000, 2 * 1000);
                }
            }
        });
        // Must run before the page loads so the bar's icons reflect the article's saved favorite
        // and praise state.
        initCommentBox();
        String url = newsItems.getUrl();
        if (TextUtils.isEmpty(url)) {
            url = "http://news.example/error.html";
        }
        LogUtil.i(TAG, "url :" + url);
        webView.loadUrl(url);
        LogUtil.i(TAG, "newsource :+" + newsource);
        // The wallet area appears only for launches without a source; otherwise it is hidden and
        // no award message chain starts.
        if (StringUtils.isEmpty(this.newsource)) {
            wallet_rl.setVisibility(View.VISIBLE);
            initAnimation();
        } else {
            wallet_rl.setVisibility(View.GONE);
        }
    }

    private void initAnimation() {
        wallet_cash = findViewById(R.id.wallet_cash);
        wallet_bag = findViewById(R.id.wallet_bag);
        // The drawable is started as a frame animation in the bag view; its frame durations set
        // when the next step fires.
        AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.wallet_bag_layout);
        wallet_bag.setImageDrawable(animationDrawable);
        animationDrawable.start();
        int timeAll = 0;// total duration of all frames after the first
        for (int i = 1; i < animationDrawable.getNumberOfFrames(); i++) {
            timeAll += animationDrawable.getDuration(i);
        }
        // Posts 3000 once the frames after the first have played. For example, three frames of 100
        // ms each give 200 ms.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(3000);
            }
        }, timeAll);
    }

    /**
     * Binds the four bar controls to onClick and sets their icons. The collect icon follows
     * favorite_status and the praise icon on the favorite view follows admire_status.
     */
    private void initCommentBox() {
        comment_input = this.findViewById(R.id.comment_input);
        article_favorite = this.findViewById(R.id.article_favorite);
        article_collect = this.findViewById(R.id.article_collect);
        article_more = this.findViewById(R.id.article_more);
        comment_input.setOnClickListener(this);
        article_favorite.setOnClickListener(this);
        article_collect.setOnClickListener(this);
        article_more.setOnClickListener(this);

        if (null != newsItems) {
            favorite_status = this.newsItems.getFavorite_status();
            admire_status = this.newsItems.getAdmire_status();
        }
        // Any status other than "interest", null included, shows the plain collect icon.
        if ("interest".equals(favorite_status)) {
            article_collect.setBackgroundResource(R.mipmap.information_cllecton_2);
        } else {
            article_collect.setBackgroundResource(R.mipmap.information_cllect);
        }

        if (admire_status) {
            article_favorite.setBackgroundResource(R.mipmap.information_praise_on);
        } else {
            article_favorite.setBackgroundResource(R.mipmap.information_praise);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        if (1000 == what) {
            ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
            // The web view's height becomes WRAP_CONTENT so the comment list placed below it can
            // be reached by scrolling.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            webView.setLayoutParams(layoutParams);
            comment_list_ll.setVisibility(View.VISIBLE);
            // The first page always uses size 20 and leaves isLoadmore false, so the response
            // replaces the list and resets loadMoreIndex.
            getCommentData(1, 20);
        } else if (2000 == what) {
            LogUtil.i(TAG, "loadMoreIndex ：" + loadMoreIndex);
            getCommentData(loadMoreIndex, 20);
            // Stops the footer spinner as soon as the request is sent; the result arrives later
            // through setArticleCommenData.
            xRefreshView.stopLoadMore();

        } else if (3000 == what) {
            LogUtil.i(TAG, "initAnimation ：3000");
            if (null != wallet_cash) {
                wallet_cash.setVisibility(View.GONE);

            }

            if (null != wallet_bag) {
                wallet_bag.setBackgroundResource(R.mipmap.bag21);
            }
            // Waits a further 2 seconds with the bag image shown before hiding it and asking for
            // the award.
            mHandler.sendEmptyMessageDelayed(4000, 2 * 1000);
        } else if (4000 == what) {
            LogUtil.i(TAG, "initAnimation ：4000");
            if (null != wallet_bag) {
                wallet_bag.setVisibility(View.GONE);
            }

            if (mPresenter != null) {
                // Requests the reading award for this article once the wallet animation sequence
                // finishes.
                mPresenter.scheduleAward(newsItems.getArticle_id());
            }


        }
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void setScheduleAwardPrompt(String status) {

    }

    @Override
    public void setArticleCommenData(CommenDataBean commenDataBean) {
        if (null != commenDataBean) {

            if (isLoadmore) {
                loadMoreIndex++;
                List<CommentDetaileDataBean> comment = commenDataBean.getComment();
                // An empty page leaves the adapter alone, but loadMoreIndex has already advanced,
                // so the next load-more asks for the page after it.
                if (!comment.isEmpty()) {
                    for (int i = 0; i < comment.size(); i++) {
                        commentDetaileDataBeans.add(comment.get(i));
                    }
                    commentListAdapter.setAdapterData(commentDetaileDataBeans);
                }
            } else {
                loadMoreIndex = 2;
                comment_list_ll.setVisibility(View.VISIBLE);
                // From here the list is the response's own List object, so later appends change
                // that object.
                commentDetaileDataBeans = commenDataBean.getComment();
                if (!commentDetaileDataBeans.isEmpty()) {
                    commentListAdapter.setAdapterData(commentDetaileDataBeans);
                }
                hot_comment = commenDataBean.getHot_comment();
                // The hot-comment block is shown only when the response has hot comments and is
                // hidden otherwise.
                if (!hot_comment.isEmpty()) {
                    comment_hot_ll.setVisibility(View.VISIBLE);
                    commentHotListAdapter.setAdapterData(hot_comment);
                } else {
                    comment_hot_ll.setVisibility(View.GONE);
                }

            }
            isLoadmore = false;
        } else {
            comment_list_ll.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.comment_input) {
            // Type 1 marks a top-level comment on the article, so the dialog's text is sent with
            // the article id.
            showCommentDialog(newsItems.getArticle_id(), 1, "");
        } else if (id == R.id.article_favorite) {
            // no action
        } else if (id == R.id.article_collect) {
            // no action
        } else if (id == R.id.article_more) {
            try {
                String projectName = newsItems.getTitle();
                String linkUrl = newsItems.getUrl();
                // The shared text is the title, a blank line, then "Link: " and the article URL.
                String shareText = projectName + "\n\n" + "Link: " + linkUrl;

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "NewsApp");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_dialog_title)));
                // The share task is reported right after the chooser opens, whether or not the
                // user finishes sharing.
                uploadTaskRequest();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (id == R.id.comment_back) {
            finish();
        }

    }

    private void uploadTaskRequest() {
        String time_stamp = StringUtils.getTime();
        // sign = md5(md5(authCode + timestamp + task) + salt)
        String signkey = ShPrUtil.getAuthCode() + time_stamp + "share_new_news";
        String auth_sign = StringUtils.md5(StringUtils.md5(signkey) + "SIGN_SALT_PLACEHOLDER");
        // The task name here must be the same string as in the signed key above, or the signature
        // will not match; both the response and any failure are ignored.
        RetrofitHelper.getApi().uploadTask("share_new_news",
                time_stamp, auth_sign).enqueue(new Callback<TestResult>() {
            @Override
            public void onResponse(Call<TestResult> call, Response<TestResult> response) {

            }

            @Override
            public void onFailure(Call<TestResult> call, Throwable t) {

            }
        });
    }

    @Subscribe
    public void onEvent(CommentSubEvent commentSubEvent) {
        LogUtil.i(TAG, "event :" + commentSubEvent.getComment_id());
        LogUtil.i(TAG, "event :" + commentSubEvent.getComment());
        if (null != commentSubEvent) {
            showCommentDialog(commentSubEvent.getComment_id(), 2, commentSubEvent.getComment());
        }
    }

    /**
     * Creates the dialog on first use and reuses it afterwards. Each call replaces its callback,
     * so the latest comment_id and type decide where submitted text goes.
     */
    private void showCommentDialog(final int comment_id, final int type, String comment) {
        if (newsSubCommentDialog == null) newsSubCommentDialog =
                new NewsSubCommentDialog(this, R.style.CustomDialog);

        if (newsSubCommentDialog != null) {
            newsSubCommentDialog.setCommentDialogCallBack(new NewsSubCommentDialog.CommentDialogCallBack() {
                @Override
                public void onCommentDialogData(String commentStr) {
                    LogUtil.i(TAG, "onCommentDialogData :" + commentStr);
                    if (mPresenter != null) {
                        // Type 1 sends an article comment and type 2 sends a reply to an existing
                        // comment; any other type is dropped.
                        if (1 == type) {
                            mPresenter.setCommentDetaileData(comment_id, commentStr);
                        } else if (2 == type) {
                            mPresenter.setCommenSubData(comment_id, commentStr);
                        }
                    }

                }


            });
            if (!newsSubCommentDialog.isShowing())
                newsSubCommentDialog.show();

            // The hint is set after show, so a reused dialog switches between the reply prompt,
            // which ends with the quoted comment, and the plain comment prompt.
            if (type == 2) {
                newsSubCommentDialog.setEditHint(getResources().getString(R.string.news_comment_reply) + comment);
            } else {
                newsSubCommentDialog.setEditHint(getResources().getString(R.string.news_comment_box_text));
            }
        }
    }

    /**
     * Does nothing when no presenter is attached; otherwise it asks for one page of this article's
     * comments.
     */
    private void getCommentData(int page, int size) {
        if (mPresenter != null) {
            mPresenter.getArticleCommenData(newsItems.getArticle_id(), page, size);
        }
    }


    @Subscribe
    public void onEvent(RefreshCommentEvent event) {
        getCommentData(1, 20);
        EventBusManager.getInstance().post(new NewsListUpdateEvent(position));
    }

    @Subscribe
    public void onEvent(CommentFavoriteEvent commentFavoriteEvent) {
        LogUtil.i(TAG, "CommentFavoriteEvent");
        if (null != commentFavoriteEvent) {
            if (mPresenter != null) {
                mPresenter.setArticleCommentFavoriteState(commentFavoriteEvent.getComment_id(), commentFavoriteEvent.getStatus());
            }
        }
    }

    @Subscribe
    public void onEvent(CommentDetaileDataBean commentDetaileDataBean) {
        LogUtil.i(TAG, "CommentFavoriteEvent");
        if (null != commentDetaileDataBean) {
            if (mPresenter != null) {
                int comment_count = commentDetaileDataBean.getComment_count();
                String commenter = commentDetaileDataBean.getCommenter();
                LogUtil.i(TAG, "commenter :" + commenter);
                LogUtil.i(TAG, "comment_count :" + comment_count);

                CommentSubDetaileActivity.launchActivity(this, commentDetaileDataBean);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
        if (null != newsSubCommentDialog) {
            newsSubCommentDialog = null;
        }
        if (null != webView) {
            webView.destroy();
        }
        if (null != wallet_cash) {
            wallet_cash.clearAnimation();
        }

        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
        newsource = "";
    }

}
