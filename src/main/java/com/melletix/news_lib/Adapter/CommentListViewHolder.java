/*
 * Binds one top-level comment row. It fills the name, time, like count, text and round avatar from
 * a CommentDetaileDataBean, and shows that comment's replies in a nested vertical list served by a
 * CommentSubListAdapter. User actions leave the row as events posted on the EventBusManager bus:
 * the whole bean when "more" is tapped, a CommentSubEvent when the text is tapped, and a
 * CommentFavoriteEvent when the like button toggles. The like state and count are kept in holder
 * fields that every bind reloads from the bean, so a toggle updates the screen at once and the
 * listener always reads the current values.
 */
package com.melletix.news_lib.Adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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

public class CommentListViewHolder extends RecyclerView.ViewHolder {

    private String TAG = CommentListViewHolder.class.getSimpleName();
    private Context mContext;

    private CommentSubListAdapter commentSubListAdapter;
    private ImageView comment_header;
    private ImageView comment_favorite;
    private TextView comment_name;
    private TextView comment_time;
    private TextView comment_favorite_size;
    private TextView commemt_text;
    private TextView more_text;
    private RecyclerView sub_recyclerview;
    /**
     * List given to the nested adapter when it is built; each bind then hands the adapter the
     * bean's own reply list instead.
     */
    private List<SubcommentsDataBean> subcommentsDataBeans = new ArrayList<>();
    /**
     * Like state and count for the comment now bound. setCommentData resets both from the bean,
     * and the like listener flips and adjusts them in place.
     */
    private boolean isFavorite = false;
    private int admire_count = 0;

    public CommentListViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        init(itemView);
    }

    private void init(View itemView) {
        comment_header = itemView.findViewById(R.id.comment_header);
        comment_favorite = itemView.findViewById(R.id.comment_favorite);
        comment_name = itemView.findViewById(R.id.comment_name);
        comment_time = itemView.findViewById(R.id.comment_time);
        comment_favorite_size = itemView.findViewById(R.id.comment_favorite_size);
        commemt_text = itemView.findViewById(R.id.commemt_text);
        more_text = itemView.findViewById(R.id.more_text);
        sub_recyclerview = itemView.findViewById(R.id.sub_recyclerview);

        // The override makes every reply row as wide as the nested list and as tall as its own
        // content, instead of using the manager's default params.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        ((LinearLayoutManager) mLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        sub_recyclerview.setLayoutManager(mLayoutManager);

        commentSubListAdapter = new CommentSubListAdapter(subcommentsDataBeans);
        sub_recyclerview.setAdapter(commentSubListAdapter);
    }


    /**
     * Must be called on every bind; a null bean leaves every view and listener as it was. The
     * three listeners are replaced on each call, so they capture this comment's id, name and bean
     * rather than those of the row's previous occupant.
     */
    public void setCommentData(CommentListViewHolder commentListViewHolder, CommentDetaileDataBean commentDetaileDataBean, int position) {
        if (commentDetaileDataBean != null) {
            List<SubcommentsDataBean> subcomments = commentDetaileDataBean.getSubcomments();
            if (subcomments != null && subcomments.size() > 0) {
                if (subcomments.size() > 2) {
                    for (int i = 0; i < subcomments.size(); i++) {
                        subcommentsDataBeans.add(subcomments.get(i));
                    }
                } else {
                    commentListViewHolder.more_text.setVisibility(View.VISIBLE);
                }
                // The nested adapter takes the bean's list by reference and redraws; a null list
                // shows no replies because its item count is then zero.
                commentSubListAdapter.setAdapterData(subcomments);
            } else {
                LogUtil.e(TAG, " == null");
                commentSubListAdapter.setAdapterData(subcomments);
            }

            // This check decides the final visibility of more_text and overrides anything the
            // reply branch above set. A comment_count of 3 shows it, while 2 or less hides it.
            if (commentDetaileDataBean.getComment_count() > 2){
                commentListViewHolder.more_text.setVisibility(View.VISIBLE);
            }else {
                commentListViewHolder.more_text.setVisibility(View.GONE);
            }

            commentListViewHolder.more_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Throttled through canClick, so repeated taps within 2000 ms post only one
                    // event.
                    if (canClick(2000)) {
                        // Posts the whole bean rather than an id, so the receiver gets the full
                        // comment together with its replies.
                        EventBusManager.getInstance().post(commentDetaileDataBean);
                    }
                }
            });

            int commentId = commentDetaileDataBean.getComment_id();
            admire_count = commentDetaileDataBean.getAdmire_count();
            isFavorite = commentDetaileDataBean.isIs_admired();
            String commenter = commentDetaileDataBean.getCommenter();
            LogUtil.i(TAG, "admire_count :" + admire_count);
            LogUtil.i(TAG, "isFavorite :" + isFavorite);

            commentListViewHolder.comment_name.setText(commenter);

            String newsLong2StrTime = DataUtil.getNewsLong2StrTime(commentDetaileDataBean.getGenerated_time(), "yyyy-MM-dd HH:mm");
            commentListViewHolder.comment_time.setText(newsLong2StrTime);

            commentListViewHolder.comment_favorite_size.setText(String.valueOf(admire_count));

            commentListViewHolder.commemt_text.setText(commentDetaileDataBean.getComment());

            setImageBackground(commentDetaileDataBean.getCommenter_avatar(), commentListViewHolder.comment_header);

            // Sets the like icon from the bean's state, so a reused row never keeps the previous
            // comment's icon.
            showFavoriteState(commentListViewHolder, isFavorite);

            commentListViewHolder.commemt_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBusManager.getInstance().post(new CommentSubEvent(commentId, commenter));
                }
            });

            commentListViewHolder.comment_favorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.i(TAG, "isFavorite 000:" + !isFavorite);
                    // Example: with a shown count of 5 and no like, a tap sets the "on" icon,
                    // shows 6 and posts a CommentFavoriteEvent with true; a second tap goes back
                    // to 5 and posts false. The count changes only in this holder, and the next
                    // bind restores it from the bean.
                    if (!isFavorite) {
                        commentListViewHolder.comment_favorite.setBackgroundResource(R.mipmap.information_praise2_on);
                        admire_count++;
                        commentListViewHolder.comment_favorite_size.setText(String.valueOf(admire_count));
                    } else {
                        commentListViewHolder.comment_favorite.setBackgroundResource(R.mipmap.information_praise2);
                        admire_count--;
                        commentListViewHolder.comment_favorite_size.setText(String.valueOf(admire_count));
                    }
                    isFavorite = !isFavorite;
                    EventBusManager.getInstance().post(new CommentFavoriteEvent(commentId, isFavorite));

                    LogUtil.i(TAG, "isFavorite 111:" + isFavorite);
                }
            });

        }
    }

    private void showFavoriteState(CommentListViewHolder commentListViewHolder, boolean isFavorite) {
        if (isFavorite) {
            commentListViewHolder.comment_favorite.setBackgroundResource(R.mipmap.information_praise2_on);
        } else {
            commentListViewHolder.comment_favorite.setBackgroundResource(R.mipmap.information_praise2);
        }
    }

    /**
     * Loads the avatar through Glide, cropped to a circle, and falls back to the bundled default
     * head image when the URL is null or empty. Any exception raised while starting the request is
     * discarded, and the view is left unchanged.
     */
    private void setImageBackground(String commenter_avatar, ImageView image) {
        try {
            if (!TextUtils.isEmpty(commenter_avatar)) {
                Glide.with(mContext)
                        .load(commenter_avatar)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(image);
            } else {
                Glide.with(mContext)
                        .load(R.mipmap.chat_head_def)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(image);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts at the holder's construction time rather than zero, so a tap on "more" within the
     * first 2000 ms after the holder is created is also ignored.
     */
    private long lastClickTime = System.currentTimeMillis();

    /**
     * Returns true and records the time only when more than span ms have passed since the last
     * accepted tap; rejected taps do not move the window. Example: with a tap accepted at 10000
     * ms, a tap at 11500 returns false (1500 ms) and a tap at 12001 returns true (2001 ms).
     */
    private boolean canClick(long span) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > span) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }

}
