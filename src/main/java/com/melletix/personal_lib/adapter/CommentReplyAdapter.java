/*
 * Fills item_personal_commentreply rows from CommentReplyBean items. Each row shows the
 * commenter's avatar and name, a month-day time and two text lines built from two different string
 * templates. The Glide options for avatars are created in the constructor and shared by all rows.
 */
package com.melletix.personal_lib.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendaren.commonlib.model.bean.CommentReplyBean;
import com.zendaren.commonlib.util.AppUtils;
import com.melletix.personal_lib.R;
import com.melletix.personal_lib.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 评论回复的adapter
 *
 */

public class CommentReplyAdapter extends BaseQuickAdapter<CommentReplyBean, BaseViewHolder> {

    /**
     * Avatar options from Utils.getUserHeadRequestOptions, created once and passed to every avatar
     * load in convert.
     */
    private RequestOptions options;

    public CommentReplyAdapter(@Nullable List<CommentReplyBean> data) {
        super(R.layout.item_personal_commentreply, data);
        options = Utils.getUserHeadRequestOptions();
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentReplyBean item) {
        String url = item.getHead_url();
        RoundedImageView iv_userhead = helper.getView(R.id.iv_userhead);
        // An empty or null url falls back to the default head image, which also overwrites
        // whatever image a recycled view held.
        if (TextUtils.isEmpty(url)) {
            iv_userhead.setImageResource(R.mipmap.ps_userhead_def);
        } else {
            AppUtils.loadImage(iv_userhead.getContext(), url,
                    options, iv_userhead);
        }
        TextView tv_username = helper.getView(R.id.tv_username);
        tv_username.setText(item.getCommenter_name());

        TextView tv_date = helper.getView(R.id.tv_date);
        // Same "MM-dd HH:mm" pattern as the admire list, so for example 3 March at 14:05 prints as
        // "03-03 14:05" with no year.
        tv_date.setText(AppUtils.timestampFormat(item.getGenerated_time(),"MM-dd HH:mm"));

        TextView tv_replycontent = helper.getView(R.id.tv_replycontent);
        // The bean's comment goes through ps_reply_message into tv_replycontent, while
        // getMy_comment goes through ps_reply_message2 into tv_content; swapping the templates or
        // getters would mix up the two lines.
        tv_replycontent.setText(String.format(AppUtils.
                getString(iv_userhead.getContext(), R.string.ps_reply_message), item.getComment()));

        TextView tv_content = helper.getView(R.id.tv_content);
        tv_content.setText(String.format(
                AppUtils.getString(iv_userhead.getContext(),R.string.ps_reply_message2),
                item.getMy_comment()));
    }
}
