/*
 * Binds one saved-article row of a RecyclerView. The constructor looks up the row's cover, title,
 * author and time views once, and setDataList later fills them from a NewsCollectItemBean.
 * setDataList also wires the cover area to the adapter's OnItemClickListener, and the cover image
 * is loaded through Glide.
 */
package com.melletix.news_lib.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.bumptech.glide.Glide;
import com.zendaren.commonlib.model.newsbean.NewsCollectItemBean;
import com.zendaren.commonlib.util.TimeUtil;
import com.melletix.news_lib.R;

public class NewsListCollectionViewHolder extends RecyclerView.ViewHolder {

        private String TAG = "NewsListViewHolder";

        private Context mContext;

        private RelativeLayout rl_left_image;
        private ImageView iv_collect_image;
        private TextView tv_lcollect_image_title;
        private TextView news_collect_name;
        private TextView news_collect_time;

        private NewsCollectListAdapter.OnItemClickListener listener;


        /**
         * With this constructor the listener stays null, so taps on the cover area do nothing.
         */
        public NewsListCollectionViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            init(itemView, -1);
        }


        public NewsListCollectionViewHolder(View itemView, int viewType, NewsCollectListAdapter.OnItemClickListener listener) {
            super(itemView);
            mContext = itemView.getContext();
            this.listener = listener;
            init(itemView, viewType);
        }


        /**
         * The type argument is ignored, because every row of this holder uses the same layout ids.
         */
        private void init(View itemView, int type) {
            rl_left_image = itemView.findViewById(R.id.rl_left_image);
            iv_collect_image = itemView.findViewById(R.id.iv_collect_image);
            tv_lcollect_image_title = itemView.findViewById(R.id.tv_lcollect_image_title);
            news_collect_name = itemView.findViewById(R.id.news_collect_name);
            news_collect_time = itemView.findViewById(R.id.news_collect_time);
        }

        /**
         * A null item leaves the row exactly as it was. The click handler reports the item's
         * article type string and the position captured at bind time, so the position is only as
         * current as the last bind.
         */
        public void setDataList(int position, final NewsListCollectionViewHolder holder, NewsCollectItemBean items) {
            if (null != items) {
                String cover_url = items.getArticle_cover_url();
                String title = items.getArticle_name();
                String author = items.getAuthor_name();
                final String type = items.getArticle_type();
                items.getArticle_url();
                // The generated time is passed to TimeUtil as the bean returns it, and the
                // resulting string is shown as is.
                String time = TimeUtil.formatTime2String(items.getGenerated_time());

                holder.tv_lcollect_image_title.setText(title);
                holder.news_collect_name.setText(author);
                holder.news_collect_time.setText(time);

                setImageBackgroundHeader(cover_url, holder.iv_collect_image);

                holder.rl_left_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.onItemClick(holder.itemView, type, position);
                    }
                });

            }
        }

        /**
         * An empty URL starts no load and leaves whatever image the view already shows. Any
         * exception thrown while starting the Glide request is printed and swallowed, so binding
         * still finishes.
         */
        public void setImageBackgroundHeader(String url, ImageView view) {
            try {
                if (!TextUtils.isEmpty(url)) {
                    Glide.with(mContext)
                            .load(url)
                            .into(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
