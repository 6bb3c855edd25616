package com.netease.nim.demo.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zendaren.commonlib.base.BaseActivity;
import com.zendaren.commonlib.util.ToastUtil.ToastUtils;
import com.netease.nim.demo.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;

import java.util.ArrayList;

/**
 * 黑名单: the accounts the logged-in user has blocked; tapping one takes it off the list.
 */
public class BlackListActivity extends BaseActivity {

    private ArrayAdapter<String> adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BlackListActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_black_list;
    }

    @Override
    protected void initEventAndData() {
        ListView listView = (ListView) findViewById(R.id.lv_black_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NIMClient.getService(FriendService.class).removeFromBlackList(adapter.getItem(position))
                        .setCallback(new RequestCallback<Void>() {
                            @Override
                            public void onSuccess(Void param) {
                                showBlackList();
                            }

                            @Override
                            public void onFailed(int code) {
                                ToastUtils.showToast(BlackListActivity.this, getString(R.string.common_fail));
                            }

                            @Override
                            public void onException(Throwable exception) {
                                ToastUtils.showToast(BlackListActivity.this, getString(R.string.common_fail));
                            }
                        });
            }
        });
        showBlackList();
    }

    private void showBlackList() {
        adapter.clear();
        adapter.addAll(NIMClient.getService(FriendService.class).getBlackList());
    }

    @Override
    public void showError(String msg) {
    }
}
