/*
 * Fills item_personal_noticesystem rows with a NoticeSystemBean's title, content and generation
 * time. It loads no images, so unlike the comment adapters it keeps no request options.
 */
package com.melletix.personal_lib.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendaren.commonlib.model.bean.NoticeSystemBean;
import com.zendaren.commonlib.util.AppUtils;
import com.melletix.personal_lib.R;

import java.util.List;

/**
 * 系统通知的adapter
 *
 */

public class NoticeSystemAdapter extends BaseQuickAdapter<NoticeSystemBean, BaseViewHolder> {

    public NoticeSystemAdapter(@Nullable List<NoticeSystemBean> data) {
        super(R.layout.item_personal_noticesystem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeSystemBean item) {

        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(item.getTitle());

        TextView tv_content = helper.getView(R.id.tv_content);
        tv_content.setText(item.getContent());

        TextView tv_date = helper.getView(R.id.tv_date);
        // Uses the same "MM-dd HH:mm" pattern as the comment adapters, so entries in all three
        // lists show their times in one format.
        tv_date.setText(AppUtils.timestampFormat(item.getGenerated_time(),"MM-dd HH:mm"));
    }
}
