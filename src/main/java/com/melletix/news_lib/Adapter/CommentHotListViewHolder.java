/*
 * Binds one top-level comment row: name, formatted time, like count, text, a circle-cropped avatar
 * and a nested list of at most two replies. On each bind the holder copies the like count and
 * liked flag from the bean into its own fields, and the click listeners set during that bind
 * change those fields and post events through EventBusManager. Replies go into a list the holder
 * owns, which the nested CommentSubListAdapter received in init, so every bind clears and refills
 * that one list.
 */
package com.melletix.news_lib.Adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zendaren.commonlib.manager.EventBusManager;
import com.zendaren.commonlib.model.newsbean.CommentDetaileDataBean;
import com.zendaren.commonlib.model.newsbean.SubcommentsDataBean;
import com.zendaren.commonlib.util.LogUtil;
import com.melletix.news_lib.R;
import com.melletix.news_lib.event.CommentFavoriteEvent;
import com.melletix.news_lib.event.CommentSubEvent;
import com.melletix.news_lib.utils.DataUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: CommentHotListViewHolder
 */
public class CommentHotListViewHolder extends RecyclerView.ViewHolder {
	private String TAG = "CommentHotListViewHolder";
	private ImageView comment_header, comment_favorite;
	private TextView comment_name, comment_time, comment_favorite_size, commemt_text,more_text;
    private RecyclerView sub_recyclerview;
    private CommentSubListAdapter commentSubListAdapter;
    private Context mContext;
	/**
	 * This list is owned by the holder and shared with commentSubListAdapter, so setCommentData
	 * refills it in place and never replaces it.
	 */
	private List<SubcommentsDataBean> subcommentsDataBeans = new ArrayList<>();
	/**
	 * These hold per-bind copies of the bean's liked flag and count, and the like click toggles
	 * these copies, not the bean.
	 */
	private boolean isFavorite = false;
	private int admire_count = 0;
    /**
     * Time in milliseconds of the last more_text click that canClick accepted.
     */
    private long lastClickTime = 0;



    public CommentHotListViewHolder(View itemView) {
		super(itemView);
        // Because the throttle starts at construction, a more_text click within two seconds of the
        // holder being created is ignored.
        lastClickTime = System.currentTimeMillis();
        mContext =  itemView.getContext();
		init(itemView);
	}

	private void init(View view) {
        comment_header = view.findViewById(R.id.comment_header);
        comment_favorite = view.findViewById(R.id.comment_favorite);
        comment_name = view.findViewById(R.id.comment_name);
        comment_time = view.findViewById(R.id.comment_time);
        comment_favorite_size = view.findViewById(R.id.comment_favorite_size);
        commemt_text = view.findViewById(R.id.commemt_text);
        sub_recyclerview = view.findViewById(R.id.sub_recyclerview);
        more_text = view.findViewById(R.id.more_text);
        // Each reply row defaults to full width and wrapped height.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new  RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        sub_recyclerview.setLayoutManager(layoutManager);
        commentSubListAdapter = new CommentSubListAdapter(subcommentsDataBeans);
        sub_recyclerview.setAdapter(commentSubListAdapter);

    }


	public void setCommentData(final CommentHotListViewHolder holder, final CommentDetaileDataBean commentDetaileDataBean, int position) {

			if (commentDetaileDataBean != null) {
			    final int comment_id = commentDetaileDataBean.getComment_id();
				// These are reset from the bean on every bind, so a recycled holder drops the
				// previous row's like state; this method never writes the toggled values back to
				// the bean.
				admire_count = commentDetaileDataBean.getAdmire_count();
				isFavorite = commentDetaileDataBean.isIs_admired();
                final String name = commentDetaileDataBean.getCommenter();
				holder.comment_name.setText(name);

				String s_time = DataUtil.getNewsLong2StrTime(commentDetaileDataBean.getGenerated_time(), "yyyy-MM-dd HH:mm");
				holder.comment_time.setText(s_time);
				holder.comment_favorite_size.setText(String.valueOf(admire_count));
				holder.commemt_text.setText(commentDetaileDataBean.getComment());
                //  显示头像
                setImageBackground(commentDetaileDataBean.getCommenter_avatar(), holder.comment_header);
                // 是否点赞
                showFavoriteState(holder, isFavorite);

                int num = commentDetaileDataBean.getComment_count();
                // The more link appears only when the comment count is above two: a count of 3
                // shows it and a count of 2 hides it.
                if (num >2) {
                    holder.more_text.setVisibility(View.VISIBLE);
                } else {
                    holder.more_text.setVisibility(View.GONE);
                }


                List<SubcommentsDataBean> subcommentsDataBeans2 = commentDetaileDataBean.getSubcomments();
                if(!subcommentsDataBeans2.isEmpty()) {
                    LogUtil.i(TAG, "subcomments.size :" + subcommentsDataBeans2.size());
                    // Only the first two replies are kept: with five replies, entries 0 and 1 are
                    // copied and the rest are dropped. Every branch clears the list first, so
                    // replies from a previously bound comment never linger.
                    if (subcommentsDataBeans2.size() > 2) {
                        subcommentsDataBeans.clear();
                        for (int i = 0; i < 2; i++) {
                            LogUtil.i(TAG, "subcomments.size :" + subcommentsDataBeans2.size());
                            LogUtil.i(TAG, "subcomments.size i:" + i);
                            subcommentsDataBeans.add(subcommentsDataBeans2.get(i));
                        }
                    } else {
                        subcommentsDataBeans.clear();
                        subcommentsDataBeans.addAll(subcommentsDataBeans2);
                    }

                    commentSubListAdapter.setAdapterData(subcommentsDataBeans);
                } else {
                    subcommentsDataBeans.clear();
                    commentSubListAdapter.setAdapterData(subcommentsDataBeans);
                }



                // Listeners are replaced on every bind, so they capture this bind's comment_id,
                // name and bean; a text click posts a CommentSubEvent carrying this comment's id
                // and commenter name.
                holder.commemt_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
				 	    EventBusManager.getInstance().post(new CommentSubEvent(comment_id, name));

                    }
                });
                // 点赞事件
                holder.comment_favorite.setOnClickListener(new View.OnClickListener() {
				    @Override
				    public void onClick(View v) {

				        // The icon and count change locally at once: with a count of 4 and not
				        // liked, a click shows 5 with the on icon.
				        if (!isFavorite) {
                            holder.comment_favorite.setBackgroundResource(R.mipmap.information_praise2_on);
                            admire_count ++;
                            holder.comment_favorite_size.setText(String.valueOf(admire_count));
                        } else {
                            holder.comment_favorite.setBackgroundResource(R.mipmap.information_praise2);
                            admire_count --;
                            holder.comment_favorite_size.setText(String.valueOf(admire_count));
                        }

                         // The flag flips before the post, so the CommentFavoriteEvent carries the
                         // new state, which is true in the example above.
                         isFavorite = !isFavorite;

                        EventBusManager.getInstance().post(new CommentFavoriteEvent(comment_id, isFavorite));
                    }
                });

                holder.more_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clicks within 2000 ms of the last accepted one are dropped, and the
                        // whole bean is posted as the event.
                        if(canClick(2000L)) {
                            EventBusManager.getInstance().post(commentDetaileDataBean);
                        }
                    }
                });

			}


	}

	/* 显示是否点赞状态*/
	private void showFavoriteState(CommentHotListViewHolder holder,boolean isFavorites){
	 	 // Chooses between the on and off praise icons for the button background.
	 	 if (isFavorites) {
	 	 	holder.comment_favorite.setBackgroundResource(R.mipmap.information_praise2_on);

		} else {
			holder.comment_favorite.setBackgroundResource(R.mipmap.information_praise2);

		}
	}


    /**
     * 显示图片
     */
    private void setImageBackground(String imageUrl, ImageView headerImage) {
        try {
            // Empty URLs show the bundled default head, and load errors are swallowed.
            if (!TextUtils.isEmpty(imageUrl)) {
                // Both branches circle-crop the image.
                Glide.with(mContext).load(imageUrl).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headerImage);
            } else {
                Glide.with(mContext).load(R.mipmap.chat_head_def).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headerImage);
            }
        } catch (Exception e) {
        }
    }

    // 防止重复点击
    private boolean canClick(long clickTime) {
        long currentTime = System.currentTimeMillis();
        // Only an accepted click moves lastClickTime. With lastClickTime at 10000, a call at 11500
        // returns false and leaves it unchanged, while a call at 12001 returns true and stores
        // 12001.
        if (currentTime - lastClickTime > clickTime) {
            lastClickTime = currentTime;
            return true;
        } else {
            return false;
        }
    }

}
