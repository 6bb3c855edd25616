/*
 * Shows the current user's name and avatar, then loads the daily rankings into a vertical list.
 * initEventAndData sets up the views, reads user info from ShPrUtil, loads the avatar with the
 * request options and ends by calling getDailyRankings. showDailyRankings handles the result. It
 * shows the empty view for a missing or empty list. Otherwise it fills the user's own rank and
 * coin total from the row marked as theirs and attaches a RankingAdapter.
 */
package com.melletix.wallet_lib.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zendaren.commonlib.base.BaseActivity;
import com.zendaren.commonlib.model.bean.UserCoinBean;
import com.zendaren.commonlib.util.AppUtils;
import com.zendaren.commonlib.util.ShPrUtil;
import com.melletix.wallet_lib.adapter.RankingAdapter;
import com.melletix.wallet_lib.contract.RankingActivityContract;
import com.melletix.wallet_lib.presenter.RankingActivityPresenter;
import com.makeramen.roundedimageview.RoundedImageView;

import zhanglj.zxc.com.wallet_lib.R;

public class RankingActivity extends BaseActivity<RankingActivityPresenter> implements RankingActivityContract.View {
    private RoundedImageView ivUserHead;
    private ImageView mImageBack;

    /**
     * Empty-state view, made visible when the ranking list is null or empty.
     */
    private TextView rankEmpty;

    @Override
    protected int getLayout() {
        return R.layout.wallet_ranking_layout;
    }

    @Override
    protected void initEventAndData() {
        mImageBack = findViewById(R.id.image_back);
        rankEmpty = findViewById(R.id.rank_emp);
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must be assigned before its layout manager is set below and before any ranking result
        // arrives.
        recyclerView = findViewById(R.id.recyclerview);
        String head_url = ShPrUtil.getMyUserInfo().getHead_url();
        // Avatar requests cache the decoded resource on disk, show the default head image while
        // loading and on failure, and are scaled to 300 by 300 pixels.
        RequestOptions options = new RequestOptions();
        {
            options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            options.placeholder(R.drawable.ps_userhead_def);
            options.error(R.drawable.ps_userhead_def);
            options.override(300, 300);
        }
        ivUserHead = findViewById(R.id.iv_userhead);
        TextView textView = findViewById(R.id.ss2);
        textView.setText(ShPrUtil.getMyUserInfo().getUser_name());
        // A null or empty URL skips the load and leaves the view as the layout defines it.
        if (!TextUtils.isEmpty(head_url)) {
            AppUtils.loadImage(this, head_url, options, ivUserHead);
        }
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // Called last, after the list and its layout manager are ready, since showDailyRankings
        // writes into those views.
        mPresenter.getDailyRankings();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showTest(String msg) {

    }

    /**
     * recyclerView is assigned in initEventAndData and adapter in showDailyRankings.
     */
    RecyclerView   recyclerView;
    RankingAdapter adapter;

    @Override
    public void showDailyRankings(UserCoinBean ranks) {
        // A null or zero-length list shows rankEmpty and returns before any adapter is set, so a
        // list shown by an earlier call keeps its contents.
        if (ranks.getData().getList() == null || ranks.getData().getList().size() <= 0) {
            rankEmpty.setVisibility(View.VISIBLE);
            return;
        }
        for (UserCoinBean.DataBean.ListBean ranking : ranks.getData().getList()) {
            // getIsMe equal to 1 marks the current user's row. Its ranking is appended to the
            // rank_no string and its coin total goes into text_task_rule. If several rows carry 1,
            // the last one wins.
            if (ranking.getIsMe() == 1) {
                TextView textView = findViewById(R.id.ss);
                textView.setText(getString(R.string.rank_no) + ranking.getRanking());
                TextView textView1 = findViewById(R.id.text_task_rule);
                textView1.setText(ranking.getAll_coin());
            }
        }
        // A new adapter is built for each result and replaces any earlier one.
        adapter = new RankingAdapter(ranks.getData().getList(),mContext);
        recyclerView.setAdapter(adapter);
    }
}
