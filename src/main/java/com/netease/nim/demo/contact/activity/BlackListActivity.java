/*
 * Shows the IM blacklist. initEventAndData reads the blacklisted accounts from the FriendService
 * into accounts, then asks the server for each account's user name. The adapter shows the fetched
 * name when there is one and the account otherwise, and each name reply refreshes the list. A
 * Remove tap asks the FriendService to unblock that account and drops it from accounts only on
 * success.
 */
package com.netease.nim.demo.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.demo.R;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.zendaren.commonlib.base.BaseActivity;
import com.zendaren.commonlib.model.conversationbean.GetOtherFriendsBean;
import com.zendaren.commonlib.model.http.help.RetrofitHelper;
import com.zendaren.commonlib.model.http.help.RxHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The users this one has blacklisted in IM, by name once the server has told it (by account until
 * then); "Remove" takes one off the blacklist.
 */
public class BlackListActivity extends BaseActivity {
    /**
     * The rows in order. The adapter reads this list directly, so each change here must be
     * followed by adapter.notifyDataSetChanged.
     */
    private final List<String> accounts = new ArrayList<>();
    /**
     * Maps account to user name and fills as server replies arrive; an account with no entry is
     * shown as itself.
     */
    private final Map<String, String> names = new HashMap<>();
    private BaseAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BlackListActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.black_list_layout;
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.comment_title)).setText(R.string.black_list_title);
        findViewById(R.id.comment_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView list = findViewById(R.id.black_list_view);
        // The empty view shows whenever accounts is empty, including after the last entry is
        // removed.
        list.setEmptyView(findViewById(R.id.black_list_empty));
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return accounts.size();
            }

            @Override
            public Object getItem(int position) {
                return accounts.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused. Each bind sets its text and a new listener, so a
                // reused row never keeps the previous row's account.
                View row = convertView != null ? convertView
                        : LayoutInflater.from(BlackListActivity.this).inflate(R.layout.black_list_item, parent, false);
                final String account = accounts.get(position);
                ((TextView) row.findViewById(R.id.black_list_name)).setText(names.containsKey(account) ? names.get(account) : account);
                row.findViewById(R.id.black_list_remove).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        remove(account);
                    }
                });
                return row;
            }
        };
        list.setAdapter(adapter);
        accounts.addAll(NIMClient.getService(FriendService.class).getBlackList());
        for (String account : accounts) {
            // Each account gets its own request. Replies may come back in any order, and each one
            // refreshes the whole list.
            loadName(account);
        }
    }

    private void loadName(final String account) {
        // The account is the user being looked up. handleResult turns the server response into the
        // GetOtherFriendsBean passed to onNext.
        RetrofitHelper.getInstance().getOtherFriendsInfo("", account)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.<GetOtherFriendsBean>handleResult())
                .subscribe(new Observer<GetOtherFriendsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GetOtherFriendsBean bean) {
                        // The name is stored even if the account was removed in the meantime; that
                        // entry is then simply never shown.
                        names.put(account, bean.getUser_name());
                        adapter.notifyDataSetChanged();
                    }

                    // A failed lookup leaves the row showing the account.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void remove(final String account) {
        NIMClient.getService(FriendService.class).removeFromBlackList(account).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // The row goes only after the SDK confirms. List.remove(Object) drops the first
                // entry equal to the account.
                accounts.remove(account);
                adapter.notifyDataSetChanged();
                ToastHelper.showToast(BlackListActivity.this, R.string.black_list_removed);
            }

            @Override
            public void onFailed(int code) {
                // Any failure code shows the network message and leaves the row in place.
                ToastHelper.showToast(BlackListActivity.this, R.string.network_is_not_available);
            }

            // An exception leaves the row in place without any message.
            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    /**
     * This screen shows nothing for errors reported through showError.
     */
    @Override
    public void showError(String msg) {
    }
}
