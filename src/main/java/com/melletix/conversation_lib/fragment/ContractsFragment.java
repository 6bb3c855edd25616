package com.melletix.conversation_lib.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zendaren.commonlib.base.BaseFragment;
import com.zendaren.commonlib.manager.EventBusManager;
import com.zendaren.commonlib.model.bean.ContractList;
import com.zendaren.commonlib.model.bean.Contracts;
import com.zendaren.commonlib.model.event.UpdateMessageEvent;
import com.zendaren.commonlib.util.ToastUtil.ToastUtils;
import com.melletix.conversation_lib.R;
import com.melletix.conversation_lib.adapter.ContractsAdapter;
import com.melletix.conversation_lib.bean.PinyinUtils;
import com.melletix.conversation_lib.presenter.ContractsListPresenter;
import com.melletix.conversation_lib.util.PhoneContacts;
import com.netease.nim.demo.main.activity.ContractsDetailsActivity;
import com.netease.nim.demo.main.event.ApplyFriendsEvent;
import com.netease.nim.demo.main.helper.MessageHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

/**
 * 通讯录: the user's friends (the server's contacts with an account, and the IM friends) in name
 * order, then a few recommended users and a row that opens them all (MoreContracts). Above them
 * the latest unread friend notice, else the newest friend request not answered yet; the unread
 * count goes out as UpdateMessageEvent type 2 for the tab's dot; a tap on the notice opens it
 * (ContractsDetailsActivity), whose acceptance is answered in IM here. With READ_CONTACTS (asked
 * through the host activity, request 201) the phone book is handed to the server first, which
 * recommends the users in it.
 */
public class ContractsFragment extends BaseFragment<ContractsListPresenter> implements ContractList.View {
    private static final int RECOMMENDED_SHOWN = 3;
    private View permit;
    private TextView notice;
    private SystemMessage latest;
    private List<Contracts> rows = new ArrayList<>();
    private ContractsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.contracts_fragment_layout;
    }

    @Override
    protected void initEventAndData() {
        permit = mView.findViewById(R.id.contracts_permit);
        notice = mView.findViewById(R.id.contracts_notice);
        RecyclerView rv = mView.findViewById(R.id.contracts_rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ContractsAdapter(rows, mActivity);
        adapter.setItemClick(new ContractsAdapter.ItemClick() {
            @Override
            public void addFriend() {
                ToastUtils.showToast(mContext, getString(R.string.dsds));
                mPresenter.getList();
            }

            @Override
            public void del(String user_id) {
                mPresenter.delOne(user_id);
            }
        });
        rv.setAdapter(adapter);
        permit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_CONTACTS}, 201);
            }
        });
        notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NIMClient.getService(SystemMessageService.class).resetSystemMessageUnreadCount();
                showNotice();
                ContractsDetailsActivity.launchActivity(mActivity, latest);
            }
        });
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(noticeObserver, true);
        EventBusManager.getInstance().register(this);
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            hidePermit();
        } else {
            mPresenter.getList();
        }
        showNotice();
    }

    /**
     * READ_CONTACTS is granted: the prompt goes, the phone book goes to the server, the lists
     * reload.
     */
    public void hidePermit() {
        permit.setVisibility(View.GONE);
        PhoneContacts.sync(mContext, new Runnable() {
            @Override
            public void run() {
                if (mPresenter != null) {
                    mPresenter.getList();
                }
            }
        });
    }

    private Observer<SystemMessage> noticeObserver = new Observer<SystemMessage>() {
        @Override
        public void onEvent(SystemMessage message) {
            showNotice();
            mPresenter.getList();
        }
    };

    private void showNotice() {
        final int unread = NIMClient.getService(SystemMessageService.class).querySystemMessageUnreadCountBlock();
        EventBusManager.getInstance().post(new UpdateMessageEvent(2, 0, unread));
        notice.setVisibility(View.GONE);
        NIMClient.getService(SystemMessageService.class).querySystemMessages().setCallback(new RequestCallback<List<SystemMessage>>() {
            @Override
            public void onSuccess(List<SystemMessage> list) {
                latest = unread > 0 ? list.get(0) : null;
                for (int i = 0; latest == null && i < list.size(); i++) {
                    if (list.get(i).getType() == SystemMessageType.FRIEND_REQUEST && list.get(i).getStatus() == SystemMessageStatus.init) {
                        latest = list.get(i);
                    }
                }
                if (latest != null) {
                    notice.setText(MessageHelper.getVerifyNotificationText(latest));
                    notice.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    @Override
    public void resultList(List<Contracts> list, List<Contracts> recommendList) {
        List<Contracts> friends = new ArrayList<>();
        List<Contracts> others = new ArrayList<>(recommendList);
        Set<String> accounts = new HashSet<>();
        for (Contracts c : list) {
            // numbers without an account are for MobileListActivity's invitations
            if (c.getCan_invite() == 0) {
                friends.add(c);
                accounts.add(c.getYunxin_accid());
            }
        }
        for (String account : NIMClient.getService(FriendService.class).getFriendAccounts()) {
            if (accounts.add(account)) {
                Contracts friend = null;
                for (Contracts c : others) {
                    if (account.equals(c.getYunxin_accid())) {
                        friend = c;
                    }
                }
                others.remove(friend);
                if (friend == null) {
                    friend = new Contracts();
                    friend.setUser_name(account);
                    friend.setYunxin_accid(account);
                }
                friend.setFriend(1);
                friends.add(friend);
            }
        }
        Collections.sort(friends, new Comparator<Contracts>() {
            @Override
            public int compare(Contracts o1, Contracts o2) {
                return PinyinUtils.NAME_ORDER.compare(o1.getUser_name(), o2.getUser_name());
            }
        });
        rows.clear();
        rows.addAll(friends);
        if (!others.isEmpty()) {
            Contracts header = new Contracts();
            header.setItemType(2);
            rows.add(header);
            for (Contracts c : others.subList(0, Math.min(RECOMMENDED_SHOWN, others.size()))) {
                c.setFriend(0);
                rows.add(c);
            }
            Contracts more = new Contracts();
            more.setItemType(1);
            rows.add(more);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void del(boolean success) {
        if (success) {
            mPresenter.getList();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(noticeObserver, false);
        EventBusManager.getInstance().unregister(this);
    }

    /**
     * The request was accepted on its detail screen: the IM friendship follows.
     */
    @Subscribe
    public void onEvent(ApplyFriendsEvent event) {
        NIMClient.getService(FriendService.class).ackAddFriendRequest(event.getAgreeMessage().getFromAccount(), event.isPass());
        showNotice();
        mPresenter.getList();
    }
}
