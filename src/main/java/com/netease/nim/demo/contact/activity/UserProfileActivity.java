/*
 * Shows another user's profile, fetched from the server for the IM account passed in the "id"
 * extra, and routes taps to the chat, the chat settings or a friend request. The request in
 * initEventAndData uses account, so initData must already have read the extra. The single result
 * goes through show, which fills the views, keeps the bean in user and hides the add button for a
 * friend. onClick reads account and user, so the settings and friend-request screens see whatever
 * show stored.
 */
package com.netease.nim.demo.contact.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melletix.conversation_lib.activity.SendFriendsActivity;
import com.netease.nim.demo.R;
import com.netease.nim.demo.main.activity.ZendarenSettingActivity;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.zendaren.commonlib.base.BaseActivity;
import com.zendaren.commonlib.model.conversationbean.GetOtherFriendsBean;
import com.zendaren.commonlib.model.http.help.RetrofitHelper;
import com.zendaren.commonlib.model.http.help.RxHelper;
import com.zendaren.commonlib.util.ToastUtil.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * A user's profile, by IM account (extra "id"), as the server tells it: name, ID, region,
 * signature and picture. From here: the chat with them, their chat settings, and for someone who
 * is not a friend yet, the friend request.
 */
@Route(path = "/demo/UserProfileActivity")
public class UserProfileActivity extends BaseActivity implements View.OnClickListener {
    private String account;
    /**
     * Set only by show; it stays null until the profile response arrives, which is why the
     * settings branch of onClick checks it.
     */
    private GetOtherFriendsBean user;
    private ImageView head;
    private TextView name, identifier, region, sign, add;

    @Override
    protected void initData(Bundle savedInstanceState) {
        account = getIntent().getStringExtra("id");
    }

    @Override
    protected int getLayout() {
        return R.layout.user_profile_layout;
    }

    @Override
    protected void initEventAndData() {
        head = findViewById(R.id.profile_head);
        name = findViewById(R.id.profile_name);
        identifier = findViewById(R.id.profile_id);
        region = findViewById(R.id.profile_region);
        sign = findViewById(R.id.profile_sign);
        add = findViewById(R.id.profile_add);
        findViewById(R.id.comment_back).setOnClickListener(this);
        findViewById(R.id.profile_settings).setOnClickListener(this);
        findViewById(R.id.profile_chat).setOnClickListener(this);
        add.setOnClickListener(this);
        // account names the user whose profile is requested. The two compose steps apply
        // RxHelper's scheduling and result handling before the bean reaches onNext. A failure goes
        // to onError instead and is shown as a toast with RxHelper's message.
        RetrofitHelper.getInstance().getOtherFriendsInfo("", account)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.<GetOtherFriendsBean>handleResult())
                .subscribe(new Observer<GetOtherFriendsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GetOtherFriendsBean bean) {
                        show(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(UserProfileActivity.this, RxHelper.handleThrow(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void show(GetOtherFriendsBean bean) {
        user = bean;
        name.setText(bean.getUser_name());
        // The ID line stays blank when the server gives no identifier. Otherwise the ids label is
        // put in front, e.g. identifier "1024" shows as that label followed by 1024.
        identifier.setText(TextUtils.isEmpty(bean.getUser_identifier()) ? "" : getString(R.string.ids) + bean.getUser_identifier());
        region.setText(bean.getRegion_name());
        sign.setText(bean.getUser_detail());
        // Without a head URL the ImageView keeps what the layout gives it; with one, Glide loads
        // the picture cropped to a circle.
        if (!TextUtils.isEmpty(bean.getHead_url())) {
            Glide.with(this).load(bean.getHead_url()).apply(RequestOptions.circleCropTransform()).into(head);
        }
        // Either source counts as friendship: the server's is_friend equal to 1, or the IM SDK's
        // friend list containing account. For example, is_friend 0 with no SDK entry leaves the
        // add button visible.
        boolean friend = bean.getIs_friend() == 1 || NIMClient.getService(FriendService.class).isMyFriend(account);
        add.setVisibility(friend ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only the four views given this listener in initEventAndData reach here, and each id
        // selects one branch.
        int id = v.getId();
        if (id == R.id.profile_chat) {
            SessionHelper.startP2PSession(this, account);
        } else if (id == R.id.profile_settings) {
            ZendarenSettingActivity.launchActivity(this, account, user == null ? account : user.getUser_name());
        } else if (id == R.id.profile_add) {
            SendFriendsActivity.launchActivity(this, user);
        } else if (id == R.id.comment_back) {
            finish();
        }
    }

    @Override
    public void showError(String msg) {
    }
}
