package com.melletix.conversation_lib.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zendaren.commonlib.model.conversationbean.SearchFriendsItemsBean;
import com.melletix.conversation_lib.R;

import java.util.List;

/**
 * The users a search found, one SearFriendsHolder row each.
 */
public class SearchFriendsAdapter extends RecyclerView.Adapter<SearFriendsHolder> {
    private List<SearchFriendsItemsBean> mList;

    public SearchFriendsAdapter(List<SearchFriendsItemsBean> list) {
        mList = list;
    }

    public void setData(List<SearchFriendsItemsBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public SearFriendsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearFriendsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_friends_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SearFriendsHolder holder, int position) {
        holder.setSearchItemData(holder, mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
