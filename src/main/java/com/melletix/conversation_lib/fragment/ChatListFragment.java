package com.melletix.conversation_lib.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zendaren.commonlib.base.BaseFragment;
import com.zendaren.commonlib.manager.EventBusManager;
import com.zendaren.commonlib.model.bean.ContractList;
import com.zendaren.commonlib.model.bean.Contracts;
import com.zendaren.commonlib.model.event.UpdateMessageEvent;
import com.melletix.conversation_lib.R;
import com.melletix.conversation_lib.adapter.ChatListAdapter;
import com.melletix.conversation_lib.presenter.ContractsListPresenter;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会话列表: the IM recent chats, latest first, with their unread counts. Each change posts
 * UpdateMessageEvent type 1 with the total unread count, for the tab title and the main badge.
 * Names and avatars come from the user's contact lists.
 */
public class ChatListFragment extends BaseFragment<ContractsListPresenter> implements ContractList.View {
    private List<RecentContact> sessions = new ArrayList<>();
    private Map<String, Contracts> users = new HashMap<>();
    private ChatListAdapter adapter;
    private TextView empty;

    @Override
    protected int getLayoutId() {
        return R.layout.chat_list_fragment;
    }

    @Override
    protected void initEventAndData() {
        empty = mView.findViewById(R.id.chat_list_empty);
        RecyclerView rv = mView.findViewById(R.id.chat_list_rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ChatListAdapter(sessions, users, new ChatListAdapter.OnItemClick() {
            @Override
            public void onClick(RecentContact contact) {
                NIMClient.getService(MsgService.class).clearUnreadCount(contact.getContactId(), contact.getSessionType());
                if (contact.getSessionType() == SessionTypeEnum.Team) {
                    NimUIKit.startTeamSession(mActivity, contact.getContactId());
                } else {
                    SessionHelper.startP2PSession(mActivity, contact.getContactId());
                }
            }
        });
        rv.setAdapter(adapter);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> list) {
                sessions.clear();
                sessions.addAll(list);
                refresh();
            }

            @Override
            public void onFailed(int code) {
                refresh();
            }

            @Override
            public void onException(Throwable exception) {
                refresh();
            }
        });
        mPresenter.getList();
    }

    /**
     * A changed chat replaces its old row at the top.
     */
    private Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> changed) {
            for (RecentContact contact : changed) {
                for (int i = sessions.size() - 1; i >= 0; i--) {
                    RecentContact old = sessions.get(i);
                    if (old.getContactId().equals(contact.getContactId()) && old.getSessionType() == contact.getSessionType()) {
                        sessions.remove(i);
                    }
                }
                sessions.add(0, contact);
            }
            refresh();
        }
    };

    private void refresh() {
        int unread = 0;
        for (RecentContact contact : sessions) {
            unread += contact.getUnreadCount();
        }
        adapter.notifyDataSetChanged();
        empty.setVisibility(sessions.isEmpty() ? View.VISIBLE : View.GONE);
        EventBusManager.getInstance().post(new UpdateMessageEvent(1, unread, 0));
    }

    @Override
    public void resultList(List<Contracts> list, List<Contracts> recommendList) {
        for (Contracts c : recommendList) {
            users.put(c.getYunxin_accid(), c);
        }
        for (Contracts c : list) {
            users.put(c.getYunxin_accid(), c);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void del(boolean success) {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
    }
}
