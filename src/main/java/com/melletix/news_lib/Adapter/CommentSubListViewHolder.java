/*
 * Renders one reply in either of two layouts chosen by view type: 1001 is the detail layout with
 * avatar, name, time and text, and any other value is the compact layout with a name and a reply
 * line. Only the views of the chosen layout are looked up, so the other layout's fields stay null.
 * In both layouts the reply line is built from a prefix string, the replied-to name, a colon and
 * the comment, with both names coloured. A tap on the line posts an event on EventBusManager
 * carrying the reply's id and author.
 */
package com.melletix.news_lib.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zendaren.commonlib.manager.EventBusManager;
import com.zendaren.commonlib.model.newsbean.SubcommentsDataBean;
import com.zendaren.commonlib.util.LogUtil;
import com.melletix.news_lib.R;
import com.melletix.news_lib.event.CommentSubDetaileEvent;
import com.melletix.news_lib.event.CommentSubEvent;
import com.melletix.news_lib.utils.DataUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentSubListViewHolder extends RecyclerView.ViewHolder {

    private String TAG = CommentSubListViewHolder.class.getSimpleName();
    private Context mContext;
    private ImageView comment_sub_detail_header;
    private TextView comment_sub_detail_name;
    private TextView comment_sub_detail_time;
    private TextView commemt_sub_detail_text;

    private TextView name_text;
    private TextView name_replay_text;
    private LinearLayout replay_text_ll;
    private TextView commemt_sub_text;

    /**
     * Used by the adapter's getViewHolder; the value -1 selects the compact layout lookups.
     */
    public CommentSubListViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        init(itemView, -1);
    }

    public CommentSubListViewHolder(View itemView, int viewType) {
        super(itemView);
        mContext = itemView.getContext();
        init(itemView, viewType);
    }

    private void init(View itemView, int viewType) {
        if (1001 == viewType) {
            comment_sub_detail_header = itemView.findViewById(R.id.comment_sub_detail_header);
            comment_sub_detail_name = itemView.findViewById(R.id.comment_sub_detail_name);
            comment_sub_detail_time = itemView.findViewById(R.id.comment_sub_detail_time);
            commemt_sub_detail_text = itemView.findViewById(R.id.commemt_sub_detail_text);
        } else {
            name_text = itemView.findViewById(R.id.name_text);
            name_replay_text = itemView.findViewById(R.id.name_replay_text);
            replay_text_ll = itemView.findViewById(R.id.replay_text_ll);
            commemt_sub_text = itemView.findViewById(R.id.commemt_sub_text);
        }
    }

    /**
     * itemViewType must equal the type the holder was built with, because only that layout's views
     * were found. The holder argument is the one whose views are written, and a null bean does
     * nothing.
     */
    public void setCommentData(CommentSubListViewHolder commentSubListViewHolder, SubcommentsDataBean data,
                               int position, int itemViewType) {
        if (data != null) {
            if (1001 == itemViewType) {
                long generatedTime = data.getGenerated_time();
                final String commenter = data.getCommenter();
                String replay_to = data.getReplay_to();
                String comment = data.getComment();
                final int comment_id = data.getComment_id();

                // In the detail layout the author's name has its own view, so the reply line
                // starts with the resource prefix alone.
                String replaySubCommentText = mContext.getString(R.string.news_sub_comment_box_text);

                // Example: with a prefix string P, replay_to "Bob" and comment "hi", the line is P
                // + "Bob:hi". A null comment is joined in as the text "null".
                String replayStr = replaySubCommentText + replay_to + ":" + comment;
                SpannableString spanString = highlightNames(replayStr, commenter, replay_to);

                commentSubListViewHolder.comment_sub_detail_name.setText(commenter);
                commentSubListViewHolder.commemt_sub_detail_text.setText(spanString);

                commentSubListViewHolder.commemt_sub_detail_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Detail rows post a CommentSubDetaileEvent, while compact rows post a
                        // CommentSubEvent with the same id and author.
                        EventBusManager.getInstance().post(new CommentSubDetaileEvent(comment_id, commenter));
                    }
                });

                String newsLong2StrTime = DataUtil.getNewsLong2StrTime(generatedTime, "yyyy-MM-dd HH:mm");
                commentSubListViewHolder.comment_sub_detail_time.setText(newsLong2StrTime);
                // Loads into the holder's own header field rather than through the passed holder.
                setImageBackground(data.getCommenter_avatar(), comment_sub_detail_header);
            } else {
                LogUtil.i(TAG, "getComment() :" + data.getComment());

                final String commenter = data.getCommenter();
                String replay_to = data.getReplay_to();
                String comment = data.getComment();
                final int comment_id = data.getComment_id();

                // Compact rows put the author first, for example "Ann" + P + "Bob:hi", so both
                // names appear in the coloured line.
                String replaySubCommentText = commenter + mContext.getString(R.string.news_sub_comment_box_text);

                String replayStr = replaySubCommentText + replay_to + ":" + comment;
                SpannableString spanString = highlightNames(replayStr, commenter, replay_to);

                commentSubListViewHolder.name_text.setText(commenter);
                commentSubListViewHolder.commemt_sub_text.setText(spanString);

                commentSubListViewHolder.commemt_sub_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBusManager.getInstance().post(new CommentSubEvent(comment_id, commenter));
                    }
                });
            }
        }
    }

    // 搜索出指定的，做标记
    private SpannableString highlightNames(String text, String name, String secondName) {
        // Colours every literal occurrence of both names anywhere in the text, including inside
        // the comment body. Pattern.quote stops characters such as "." or "*" in a name from
        // acting as regex syntax. Both names must be non-null, because quoting a null string
        // throws; the adapter's catch then leaves the row as it was, since nothing has been set on
        // its views yet.
        LogUtil.i(TAG, "highlightNames");
        SpannableString spanString = new SpannableString(text);
        Pattern pattern = Pattern.compile(Pattern.quote(name));
        Matcher matcher = pattern.matcher(spanString);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // Both names get the same colour. Where matches overlap, for example when one name
            // contains the other, spans of that colour simply stack.
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#DC4855")), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        Pattern secPattern = Pattern.compile(Pattern.quote(secondName));
        Matcher secMatcher = secPattern.matcher(spanString);
        while (secMatcher.find()) {
            int start = secMatcher.start();
            int end = secMatcher.end();
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#DC4855")), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanString;
    }

    /**
     * An empty or null URL loads nothing here and leaves the header image as it is. Exceptions
     * raised while starting the request are discarded.
     */
    private void setImageBackground(String commenter_avatar, ImageView image) {
        try {
            if (!TextUtils.isEmpty(commenter_avatar)) {
                Glide.with(mContext)
                        .load(commenter_avatar)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(image);
            }
        } catch (Exception e) {
        }
    }
}
