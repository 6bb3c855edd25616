/*
 * Shows one comment in full, with a like toggle, its list of replies and a dialog for writing a
 * reply. The comment bean arrives as an intent extra, or from the saved bundle after recreation,
 * and initData() fills the views and asks the presenter for page 1 of 20 replies. The presenter
 * hands the page back through setCommenSubData, which replaces the adapter's data. Replies start
 * from the input bar or from a CommentSubDetaileEvent on the event bus; both open the shared
 * NewsSubCommentDialog, and its text goes to mPresenter.setCommenSubData with the comment id.
 * upDateSubList repeats the first-page request.
 */
package com.melletix.news_lib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zendaren.commonlib.appliaction.BaseApplication;
import com.zendaren.commonlib.base.BaseActivity;
import com.zendaren.commonlib.manager.EventBusManager;
import com.zendaren.commonlib.model.newsbean.CommentDetaileDataBean;
import com.zendaren.commonlib.model.newsbean.SubcommentsDataBean;
import com.zendaren.commonlib.util.LogUtil;
import com.melletix.news_lib.Adapter.CommentSubListAdapter;
import com.melletix.news_lib.R;
import com.melletix.news_lib.contract.CommentSubDetaileAcContract;
import com.melletix.news_lib.event.CommentSubDetaileEvent;
import com.melletix.news_lib.presenter.CommentSubDetaileActivityPresenter;
import com.melletix.news_lib.utils.DataUtil;
import com.melletix.news_lib.widget.NewsLinearLayoutManager;
import com.melletix.news_lib.widget.NewsSubCommentDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CommentSubDetaileActivity extends BaseActivity<CommentSubDetaileActivityPresenter> implements CommentSubDetaileAcContract.View, View.OnClickListener {
    private String TAG = "CommentSubDetaileActivity";
    private ImageView comment_back;
    private TextView comment_title;
    private ImageView comment_detail_header;
    private ImageView comment_detail_favorite;
    private TextView comment_detail_name;
    private TextView comment_detail_time;
    private TextView commemt_detail_text;
    private TextView comment__detail_favorite_size;
    private RecyclerView sub_detail_recyclerview;
    private LinearLayout comment_sub_input;
    /**
     * The same key is used for the launch extra and for the saved instance state, so a first
     * launch and a restore both read the bean the same way.
     */
    public static final String COMMENTSUBDETAILEDATA = "commentDetaileDataBean";
    private CommentDetaileDataBean commentDetaileDataBean;
    private List<SubcommentsDataBean> subcommentsDataBeans = new ArrayList<>();
    private CommentSubListAdapter commentSubListAdapter;
    private NewsSubCommentDialog newsSubCommentDialog;//回复dialog
    private boolean admire_status;//是否赞过
    /**
     * A local copy of the like count, seeded from the bean in initData() and changed by each tap;
     * it stays 0 if no bean was set.
     */
    private int admireCount = 0;

    /**
     * The bean travels as an intent extra; any exception while starting is printed and swallowed,
     * so a failed launch leaves the caller where it was.
     */
    public static void launchActivity(Activity context, CommentDetaileDataBean commentDetaileDataBean1) {
        try {
            Intent intent = new Intent();
            intent.putExtra(COMMENTSUBDETAILEDATA, commentDetaileDataBean1);
            intent.setClass(context, CommentSubDetaileActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void initData(Bundle bundle) {
        // A saved bundle wins, because after recreation it holds the bean written by
        // onSaveInstanceState; otherwise the bean comes from the launching intent's extras.
        if (bundle != null) {
            CommentDetaileDataBean commentDetaileDataBean1 = bundle.getParcelable(COMMENTSUBDETAILEDATA);
            setIntentData(commentDetaileDataBean1);
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                CommentDetaileDataBean commentDetaileDataBean1 = (CommentDetaileDataBean) intent.getExtras().get(COMMENTSUBDETAILEDATA);
                setIntentData(commentDetaileDataBean1);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current bean under the same key so initData(Bundle) can restore it on
        // recreation.
        outState.putParcelable(COMMENTSUBDETAILEDATA, commentDetaileDataBean);
    }

    private void setIntentData(CommentDetaileDataBean commentDetaileDataBean1) {
        // A null bean is ignored and any earlier one is kept; with no bean at all, initData()
        // leaves every view unfilled and requests nothing.
        if (commentDetaileDataBean1 != null) {
            commentDetaileDataBean = commentDetaileDataBean1;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.news_comment_sub_detaile_layout;
    }

    @Override
    protected void initEventAndData() {
        // Registration lets onEvent receive reply requests; it is undone in onDestroy.
        EventBusManager.getInstance().register(this);
        comment_back = findViewById(R.id.comment_back);
        comment_title = findViewById(R.id.comment_title);
        comment_detail_header = findViewById(R.id.comment_detail_header);
        comment_detail_favorite = findViewById(R.id.comment_detail_favorite);
        comment_detail_name = findViewById(R.id.comment_detail_name);
        comment_detail_time = findViewById(R.id.comment_detail_time);
        commemt_detail_text = findViewById(R.id.commemt_detail_text);
        comment__detail_favorite_size = findViewById(R.id.comment__detail_favorite_size);
        sub_detail_recyclerview = findViewById(R.id.sub_detail_recyclerview);
        comment_sub_input = findViewById(R.id.comment_sub_input);
        // The input bar, back button and like icon all route to onClick, which tells them apart by
        // view id.
        comment_sub_input.setOnClickListener(this);
        comment_back.setOnClickListener(this);
        comment_detail_favorite.setOnClickListener(this);

        NewsLinearLayoutManager mLayoutManager1 = new NewsLinearLayoutManager(BaseApplication.getInstance());
        mLayoutManager1.setOrientation(RecyclerView.VERTICAL);
        sub_detail_recyclerview.setLayoutManager(mLayoutManager1);
        // The adapter starts on the field's empty list; later pages reach it through
        // setAdapterData rather than through this list.
        commentSubListAdapter = new CommentSubListAdapter(subcommentsDataBeans);
        commentSubListAdapter.setDataType();
        sub_detail_recyclerview.setAdapter(commentSubListAdapter);
        // The private no-argument initData(), not the Bundle overload, so it fills views from the
        // bean already stored.
        initData();
    }

    /**
     * Seeds the like state, its icon and the count from the bean, so the first tap in onClick
     * toggles from what is shown. It requests page 1 with 20 sub-comments.
     */
    private void initData() {
        if (commentDetaileDataBean != null) {
            comment_title.setText(R.string.comment_detail_title);
            admire_status = commentDetaileDataBean.isIs_admired();
            if (admire_status) {
                // Only the "on" icon is set here; when not admired the icon keeps whatever the
                // layout gives it.
                comment_detail_favorite.setBackgroundResource(R.mipmap.information_praise2_on);
            }
            admireCount = commentDetaileDataBean.getAdmire_count();
            setImageBackground(commentDetaileDataBean.getCommenter_avatar(), comment_detail_header);
            comment_detail_name.setText(commentDetaileDataBean.getCommenter());
            commemt_detail_text.setText(commentDetaileDataBean.getComment());
            comment__detail_favorite_size.setText(String.valueOf(admireCount));
            String commentTime = DataUtil.getNewsLong2StrTime(commentDetaileDataBean.getGenerated_time(), "yyyy-MM-dd HH:mm");
            comment_detail_time.setText(commentTime);
            if (mPresenter != null) {
                // The first page of replies, 20 per page; the presenter answers through
                // setCommenSubData.
                mPresenter.getCommenSubData(commentDetaileDataBean.getComment_id(), 1, 20);
            }
        }
    }

    /**
     * Loads the avatar through Glide with a circle crop; a null or empty URL leaves the view
     * unchanged, and any exception is swallowed.
     */
    private void setImageBackground(String imageUrl, ImageView imgView) {
        try {
            if (!TextUtils.isEmpty(imageUrl)) {
                Glide.with(mContext).load(imageUrl)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(imgView);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void setCommenSubData(List<SubcommentsDataBean> commentsDataBeans) {
        // The page replaces what the adapter shows rather than appending, so each call shows
        // exactly the page received.
        LogUtil.i(TAG, "setCommenSubData  :" + commentsDataBeans.size());
        commentSubListAdapter.setDataType();
        commentSubListAdapter.setAdapterData(commentsDataBeans);
    }

    @Override
    public void upDateSubList() {
        if (mPresenter != null) {
            // Asks again for page 1 of 20, the same request as at start, so the list is rebuilt
            // from the first page.
            mPresenter.getCommenSubData(commentDetaileDataBean.getComment_id(), 1, 20);
        }
    }

    /**
     * EventBus subscriber: the event's comment id becomes the reply target and its comment text is
     * appended to the reply hint.
     */
    @Subscribe
    public void onEvent(CommentSubDetaileEvent event) {
        LogUtil.i(TAG, "event :" + event.getComment_id());
        if (event != null) {
            showCommentDialog(event.getComment_id(), 2, event.getComment());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy and drops the dialog reference.
        EventBusManager.getInstance().unregister(this);
        if (newsSubCommentDialog != null) {
            newsSubCommentDialog = null;
        }
    }

    //弹出评论框  type: 1 主评论, 2 回复
    private void showCommentDialog(int comment_id, int type, String commenter1) {
        // The dialog is built once and reused; the callback is replaced on every call so it
        // captures the current comment_id and type.
        if (newsSubCommentDialog == null) {
            newsSubCommentDialog = new NewsSubCommentDialog(this, R.style.CustomDialog);
        }
        if (newsSubCommentDialog != null) {
            newsSubCommentDialog.setCommentDialogCallBack(new NewsSubCommentDialog.CommentDialogCallBack() {
                @Override
                public void onCommentDialogData(String result) {
                    LogUtil.i(TAG, "onCommentDialogData :" + result);
                    if (mPresenter != null) {
                        // Only type 2 sends the text to the presenter; type 1 does nothing with
                        // it.
                        if (1 == type) {
                            //主评论
                        } else if (2 == type) {
                            //子评论
                            mPresenter.setCommenSubData(comment_id, result);
                        }
                    }
                }
            });
            // Shown only if not already showing, so a second request while it is open just updates
            // the callback and hint.
            if (!newsSubCommentDialog.isShowing()) {
                newsSubCommentDialog.show();
            }
            // Type 2 shows the reply prefix plus the commenter's name; any other type shows the
            // default box text.
            if (type == 2) {
                newsSubCommentDialog.setEditHint(getResources().getString(R.string.news_comment_reply) + commenter1);
            } else {
                newsSubCommentDialog.setEditHint(getResources().getString(R.string.news_comment_box_text));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.comment_detail_favorite) {
            if (mPresenter != null) {
                // The presenter gets the state after the toggle. The local state and count then
                // flip right away, without waiting for a response.
                mPresenter.setArticleCommentFavoriteState(commentDetaileDataBean.getComment_id(),!admire_status);
                if (admire_status) {
                    admire_status = false;
                    admireCount--;
                    comment_detail_favorite.setBackgroundResource(R.mipmap.information_praise2);
                } else {
                    admire_status = true;
                    admireCount++;
                    comment_detail_favorite.setBackgroundResource(R.mipmap.information_praise2_on);
                }
                // The count is shown only when not negative; e.g. a bean marked admired with count
                // 0, tapped once, gives -1 and the view keeps showing 0.
                if(admireCount >=0) {
                    comment__detail_favorite_size.setText(String.valueOf(admireCount));
                }
            }
        } else if (i == R.id.comment_back) {
            finish();
        } else if (i == R.id.comment_sub_input) {
            if (commentDetaileDataBean != null) {
                // The input bar replies to the main comment itself, with its commenter's name in
                // the hint.
                showCommentDialog(commentDetaileDataBean.getComment_id(), 2, commentDetaileDataBean.getCommenter());
            }
        }
    }

    @Override
    public void showError(String error) {

    }
}
