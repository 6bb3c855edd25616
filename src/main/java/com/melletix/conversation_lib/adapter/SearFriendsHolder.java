/*
 * Row holder for friend search results. It binds a SearchFriendsItemsBean's name and circular
 * avatar, and on tap posts that bean to EventBusManager so a subscriber can handle the choice.
 * Views are looked up once in the constructor, and setSearchItemData is called on each bind.
 */
package com.melletix.conversation_lib.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zendaren.commonlib.manager.EventBusManager;
import com.zendaren.commonlib.model.conversationbean.SearchFriendsItemsBean;
import com.zendaren.commonlib.util.LogUtil;
import com.melletix.conversation_lib.R;

public class SearFriendsHolder extends RecyclerView.ViewHolder {
    private String TAG = "SearFriendsHolder";
    private ImageView searsch_item_head;
    private TextView searsch_item_name;

    private RelativeLayout search_rl;

    /**
     * Context of the row view, used for the Glide loads.
     */
    private Context mContext;

    public SearFriendsHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        init(itemView);
    }

    private void init(View itemView) {
        search_rl = itemView.findViewById(R.id.search_rl);
        searsch_item_head = itemView.findViewById(R.id.searsch_item_head);
        searsch_item_name = itemView.findViewById(R.id.searsch_item_name);
    }

    /**
     * Writes into the holder passed in, which may be a different one, while Glide uses this
     * holder's context. A null bean leaves the row untouched.
     */
    public void setSearchItemData(SearFriendsHolder holder, final SearchFriendsItemsBean items, int position) {
        if (items != null) {
            holder.searsch_item_name.setText(items.getUser_name());
            setImageBackground(items.getHead_url(), holder.searsch_item_head);
            holder.search_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.i(TAG, "setSearchItemData onClick");
                    // The bean instance itself is the event, so subscribers receive a
                    // SearchFriendsItemsBean.
                    EventBusManager.getInstance().post(items);
                }
            });
        }
    }

    private void setImageBackground(String url, ImageView imageView) {
        try {
            // A null or empty URL skips the load and leaves whatever image the view already shows;
            // exceptions from starting the load are caught and printed.
            if (!TextUtils.isEmpty(url)) {
                Glide.with(mContext)
                        .load(url)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
