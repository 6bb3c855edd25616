package com.melletix.conversation_lib.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zendaren.commonlib.model.bean.Contracts;
import com.melletix.conversation_lib.R;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;
import java.util.Map;

/**
 * Recent chats: who (a group's name; the known user's name and avatar, else the account), the last
 * message and the unread count.
 */
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.VH> {
    private List<RecentContact> mList;
    private Map<String, Contracts> mUsers;
    private OnItemClick mOnItemClick;

    public interface OnItemClick {
        void onClick(RecentContact contact);
    }

    public ChatListAdapter(List<RecentContact> list, Map<String, Contracts> users, OnItemClick onItemClick) {
        mList = list;
        mUsers = users;
        mOnItemClick = onItemClick;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        final RecentContact contact = mList.get(position);
        Contracts user = mUsers.get(contact.getContactId());
        Team team = contact.getSessionType() == SessionTypeEnum.Team ? TeamDataCache.getInstance().getTeamById(contact.getContactId()) : null;
        holder.name.setText(team != null ? team.getName() : user != null ? user.getUser_name() : contact.getContactId());
        holder.content.setText(TextUtils.isEmpty(contact.getContent()) ? "[" + contact.getMsgType() + "]" : contact.getContent());
        holder.unread.setVisibility(contact.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        holder.unread.setText(String.valueOf(contact.getUnreadCount()));
        Glide.with(holder.head.getContext()).load(user != null ? user.getHead_url() : null)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.ps_userhead_def).error(R.mipmap.ps_userhead_def))
                .into(holder.head);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClick.onClick(contact);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        private ImageView head;
        private TextView name;
        private TextView content;
        private TextView unread;

        VH(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.chat_item_head);
            name = itemView.findViewById(R.id.chat_item_name);
            content = itemView.findViewById(R.id.chat_item_content);
            unread = itemView.findViewById(R.id.chat_item_unread);
        }
    }
}
