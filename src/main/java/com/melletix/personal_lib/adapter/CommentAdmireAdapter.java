/*
 * Binds each CommentAdmireBean to one row of item_personal_commentadmire in a BaseQuickAdapter
 * list. Each row shows an avatar, the admiring user's name, a month-day time and the comment
 * placed into the ps_reply_message2 template. The avatar request options are built once in the
 * constructor, and convert reuses them for every row it fills.
 */
package com.melletix.personal_lib.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendaren.commonlib.model.bean.CommentAdmireBean;
import com.zendaren.commonlib.util.AppUtils;
import com.melletix.personal_lib.R;
import com.melletix.personal_lib.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 被点赞的adapter
 *
 */

public class CommentAdmireAdapter extends BaseQuickAdapter<CommentAdmireBean, BaseViewHolder> {

    /**
     * Built once from Utils.getUserHeadRequestOptions so that every row's avatar load shares one
     * options object.
     */
    private RequestOptions options;

    public CommentAdmireAdapter(@Nullable List<CommentAdmireBean> data) {
        super(R.layout.item_personal_commentadmire, data);
        options = Utils.getUserHeadRequestOptions();
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentAdmireBean item) {
        String url = item.getHead_url();
        RoundedImageView iv_userhead = helper.getView(R.id.iv_userhead);
        // A null or empty head url sets the bundled default avatar directly instead of starting a
        // load, so a recycled row never keeps the previous user's picture.
        if (TextUtils.isEmpty(url)) {
            iv_userhead.setImageResource(R.mipmap.ps_userhead_def);
        } else {
            AppUtils.loadImage(iv_userhead.getContext(), url,
                    options, iv_userhead);
        }
        TextView tv_username = helper.getView(R.id.tv_username);
        tv_username.setText(item.getAdmire_user_name());

        TextView tv_date = helper.getView(R.id.tv_date);
        // The pattern drops the year, so a time on 3 March at 14:05 shows as "03-03 14:05".
        tv_date.setText(AppUtils.timestampFormat(item.getGenerated_time(),"MM-dd HH:mm"));

        TextView tv_content = helper.getView(R.id.tv_content);
        // The comment text is substituted into the ps_reply_message2 format string; the context
        // comes from the avatar view because the adapter holds none of its own.
        tv_content.setText(String
                .format(AppUtils.getString(iv_userhead.getContext(),R.string.ps_reply_message2), item.getComment()));
    }
}
