/*
 * Shows the profile of the account that sent a friend-request system message and lets the user
 * send a friend application back to it. launchActivity passes the message in the Intent, and
 * onCreate runs initData, which stores it, before initView, because initView and the profile
 * request read it. The profile response fills the avatar, blurred header, region, level and
 * signature, and stores user_id. applyAddFriends later sends that id with the sender's account. On
 * success it posts an ApplyFriendsEvent, shows a toast and closes the screen.
 */
package com.netease.nim.demo.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zendaren.commonlib.manager.EventBusManager;
import com.zendaren.commonlib.model.conversationbean.AddFriendsDetaileBean;
import com.zendaren.commonlib.model.conversationbean.GetOtherFriendsBean;
import com.zendaren.commonlib.model.http.help.RetrofitHelper;
import com.zendaren.commonlib.model.http.help.RxHelper;
import com.zendaren.commonlib.util.AppUtils;
import com.zendaren.commonlib.util.CircleBlurTransformation;
import com.zendaren.commonlib.util.LogUtil;
import com.zendaren.commonlib.util.ToastUtil.ToastUtils;
import com.netease.nim.demo.R;
import com.netease.nim.demo.main.event.ApplyFriendsEvent;
import com.netease.nim.demo.main.helper.MessageHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ContractsDetailsActivity extends UI implements View.OnClickListener {
    /**
     * View references are null until initView binds them, which is why the profile callback
     * null-checks the text views.
     */
    private ImageView detail_nav_img, comment_back, nave_social_more, contracts_header;
    private String TAG = "ContractsDetailsActivity";
    private TextView contracts_name, search_leavel, contracts_adress, contracts_sign, contracts_text, add_contracts_friends;
    /**
     * Stays null when the Intent carries no message, because setIntentData ignores null.
     */
    private SystemMessage message;
    /**
     * Stays 0 until the profile response's onNext sets it, and applyAddFriends sends whatever
     * value it holds when tapped.
     */
    private int user_id;
    /**
     * Extra key that must match between launchActivity and initData.
     */
    private static final String DETAILMESSAGE = "detailMessage";
    protected RetrofitHelper mRetrofitHelper = RetrofitHelper.getInstance();

    /**
     * The message goes as the DETAILMESSAGE extra, which initData reads back.
     */
    public static void launchActivity(Activity activity, SystemMessage message) {
        // Any exception while building or starting the Intent is caught, and the screen just does
        // not open, with no message to the user.
        try {
            Intent intent = new Intent();
            intent.putExtra(DETAILMESSAGE, message);
            intent.setClass(activity, ContractsDetailsActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contract_detaile_layout);

        // initData must come first, since initView reads the message it sets.
        initData();
        initView();
    }

    private void initView() {
        detail_nav_img = findView(R.id.detail_nav_img);
        comment_back = findView(R.id.comment_back);
        nave_social_more = findView(R.id.nave_social_more);
        contracts_header = findView(R.id.contracts_header);
        contracts_name = findView(R.id.contracts_name);
        search_leavel = findView(R.id.search_leavel);
        contracts_adress = findView(R.id.contracts_adress);
        contracts_sign = findView(R.id.contracts_sign);
        contracts_text = findView(R.id.contracts_text);
        add_contracts_friends = findView(R.id.add_contracts_friends);

        // onClick has branches only for the back and add buttons, so a tap on any other registered
        // view does nothing.
        comment_back.setOnClickListener(this);
        nave_social_more.setOnClickListener(this);
        add_contracts_friends.setOnClickListener(this);

        // Without a message, the name and verification text keep their layout defaults.
        if (message != null) {
            // The fallback string is handed to UserInfoHelper along with the sender account, for
            // when no display name can be resolved.
            contracts_name.setText(UserInfoHelper.getUserDisplayNameEx(message.getFromAccount(), "我"));
            contracts_text.setText(MessageHelper.getVerifyNotificationText(message));
        }
        // The profile request uses the message too. If no message arrived, the exception is caught
        // inside getZendarenUserInfo, only logged, and no request is sent.
        getZendarenUserInfo();
    }

    /**
     * The message comes from the launching Intent, on recreation too (the Intent is kept).
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The extra is read as SystemMessage, and a null result leaves the field untouched.
            setIntentData((SystemMessage) intent.getExtras().get(DETAILMESSAGE));
        }
    }

    private void setIntentData(SystemMessage message) {
        if (message != null) {
            this.message = message;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_contracts_friends) {
            applyAddFriends();
        } else if (id == R.id.comment_back) {
            finish();
        }
    }

    private void getZendarenUserInfo() {
        try {
            // The first argument is an empty string and the second is the sender account. The
            // response goes through RxHelper's scheduler and result transformers before it reaches
            // the observer.
            mRetrofitHelper.getOtherFriendsInfo("", message.getFromAccount())
                    .compose(RxHelper.rxSchedulerHelper())
                    .compose(RxHelper.handleResult())
                    .subscribe(new Observer<GetOtherFriendsBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            LogUtil.i(TAG, "onSubscribe");
                        }

                        @Override
                        public void onNext(GetOtherFriendsBean mGetOtherFriendsBean) {
                            LogUtil.i(TAG, "onNext");
                            if (mGetOtherFriendsBean != null) {
                                String region_name = mGetOtherFriendsBean.getRegion_name();
                                // Saved for applyAddFriends, which needs the server-side user id
                                // rather than the account.
                                user_id = mGetOtherFriendsBean.getUser_id();
                                String user_level_name = mGetOtherFriendsBean.getUser_level_name();
                                String user_detail = mGetOtherFriendsBean.getUser_detail();
                                // The same head URL is loaded twice, as a circular avatar and as a
                                // blurred header background.
                                setImageBackground(mGetOtherFriendsBean.getHead_url(), contracts_header);
                                setBlurBackground(mGetOtherFriendsBean.getHead_url(), detail_nav_img);
                                if (contracts_adress != null) {
                                    contracts_adress.setText(region_name);
                                }
                                if (search_leavel != null) {
                                    search_leavel.setText(user_level_name);
                                }

                                if (contracts_sign != null) {
                                    contracts_sign.setText(user_detail);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures are only logged. The views keep their layout defaults and
                            // user_id stays 0.
                            LogUtil.i(TAG, "onError  == null:" + e.getMessage());

                        }

                        @Override
                        public void onComplete() {
                            LogUtil.i(TAG, "onComplete");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, "onClick :" + e.toString());
        }
    }

    private void applyAddFriends() {
        try {
            // The log shows the target id, but the request below uses the sender account.
            LogUtil.i(TAG, "applyAddFriends accid" + message.getTargetId());
            // Pairs the profile's user_id with the message sender's account. If the message is
            // null, this throws and the outer catch only logs it.
            mRetrofitHelper.applyAddFriends(user_id, message.getFromAccount()).compose(RxHelper.rxSchedulerHelper())
                    .compose(RxHelper.handleResult())
                    .subscribe(new Observer<AddFriendsDetaileBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            LogUtil.i(TAG, "onSubscribe");
                        }

                        @Override
                        public void onNext(AddFriendsDetaileBean mAddFriendsDetaileBean) {
                            LogUtil.i(TAG, "onNext");
                            if (mAddFriendsDetaileBean != null) {
                                // The event carries this message and true, and is sent only when
                                // the response body is non-null.
                                EventBusManager.getInstance().post(new ApplyFriendsEvent(message, true));

                                ToastUtils.showToast(ContractsDetailsActivity.this, AppUtils.getString(AppUtils.getContext(), R.string.apply_message));
                                // The screen closes only after a successful application.
                                finish();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The server error text is shown, and the activity stays open so the
                            // user can tap again.
                            ToastUtils.showToast(ContractsDetailsActivity.this, e.getMessage());

                            LogUtil.i(TAG, "onError  == null:" + e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            LogUtil.i(TAG, "onComplete");
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, "onClick :" + e.toString());
        }
    }

    /**
     * 设置前端主页头像
     */
    private void setImageBackground(String usrImg, ImageView usr_img) {
        try {
            // An empty URL skips loading, so the avatar keeps its layout image. setBlurBackground
            // has no such check.
            if (!TextUtils.isEmpty(usrImg)) {
                // The transformation gets the white color resource, looked up with getColor, along
                // with the numbers passed as given.
                Glide.with(this).load(usrImg).apply(RequestOptions.bitmapTransform(new CircleBlurTransformation(13,3,getResources().getColor(R.color.white)))).into(usr_img);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the image blurred into the given view as a background.
     */
    private void setBlurBackground(String usrImg, ImageView blur_img) {
        try {
            // In the wasabeef BlurTransformation, 13 is the blur radius.
            Glide.with(this).load(usrImg).apply(RequestOptions.bitmapTransform( new BlurTransformation(13))).into(blur_img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
