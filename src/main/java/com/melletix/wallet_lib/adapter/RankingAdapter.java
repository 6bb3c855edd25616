/*
 * Shows a coin ranking list from a plain list of user entries, each row with its rank, user name,
 * total coins and avatar. Ranks 1 to 3 each get their own colour and the rank_no string before the
 * number. All other ranks show the bare number in a dark colour. The avatar is loaded through
 * AppUtils with Glide RequestOptions built per row, and the Activity supplies both the string
 * resource and the image loading context.
 */
package com.melletix.wallet_lib.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zendaren.commonlib.model.bean.UserCoinBean;
import com.zendaren.commonlib.util.AppUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import zhanglj.zxc.com.wallet_lib.R;

/**
 * 金币排行榜适配器
 */
public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.MyViewHolder> {
    /**
     * The constructor replaces this list. Rows are read from it by position, and its size is the
     * item count.
     */
    private List<UserCoinBean.DataBean.ListBean> data = new ArrayList<>();
    private Activity mActivity;

    public RankingAdapter(List<UserCoinBean.DataBean.ListBean> data, Activity activity) {
        this.data = data;
        this.mActivity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_ranking_list_item_layout, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        UserCoinBean.DataBean.ListBean bean = data.get(position);
        // Ranking 2 is shown as the rank_no text followed by "2", while ranking 7 is shown as just
        // "7". Every branch sets a colour, so a reused row never keeps a top-three colour.
        if (bean.getRanking() == 1) {
            holder.rank.setTextColor(Color.parseColor("#EB4858"));
            holder.rank.setText(mActivity.getString(R.string.rank_no) + bean.getRanking());

        } else if (bean.getRanking() == 2) {
            holder.rank.setTextColor(Color.parseColor("#F5A623"));
            holder.rank.setText(mActivity.getString(R.string.rank_no) + bean.getRanking());

        } else if (bean.getRanking() == 3) {
            holder.rank.setTextColor(Color.parseColor("#4A90E2"));
            holder.rank.setText(mActivity.getString(R.string.rank_no) + bean.getRanking());

        } else {
            holder.rank.setTextColor(Color.parseColor("#181818"));
            holder.rank.setText(bean.getRanking() + "");

        }
        holder.userName.setText(bean.getUser_name());
        // The total coins are turned into a string by appending "".
        holder.coins.setText(bean.getAll_coin() + "");

        // A new options object is built for each bind. It caches the transformed image on disk,
        // shows the default head image while loading and on failure, and requests a 300 by 300
        // pixel size.
        RequestOptions mRequestOption = new RequestOptions();
        mRequestOption.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        mRequestOption.placeholder(R.drawable.ps_userhead_def);
        mRequestOption.error(R.drawable.ps_userhead_def);
        mRequestOption.override(300, 300);
        AppUtils.loadImage(mActivity, bean.getHead_url(), mRequestOption, holder.image_user_icon);//头像
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView userName, coins, rank;
        private RoundedImageView image_user_icon;

        /**
         * Name and coins reuse the ids text_task_type and text_task_rule, and the rank goes into
         * text_goldcoin_add.
         */
        public MyViewHolder(View view) {
            super(view);
            image_user_icon = view.findViewById(R.id.image_user_icon);
            userName = view.findViewById(R.id.text_task_type);
            coins = view.findViewById(R.id.text_task_rule);
            rank = view.findViewById(R.id.text_goldcoin_add);
        }

    }
}
