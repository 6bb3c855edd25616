/*
 * Shows the signed-in user's profile in a fragment registered at the ARouter path
 * /personal/MyFragment, and opens the profile, level, messages, collection, purchase, feedback,
 * invite and settings screens when those views are tapped. On setup it binds the views and reads
 * the cached user from ShPrUtil; if there is none, it logs out, and otherwise it fills the views.
 * Each time the fragment is shown again, it asks MyIndexPresenter for fresh user info. The success
 * callback saves that info back to ShPrUtil and refills the views, and a message-count callback
 * shows or hides the dot. The level, purchase and share actions take their URLs from the cached
 * PrivateUrlBean, and use an empty string when no value is found.
 */
package com.melletix.personal_lib;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;
import com.zendaren.commonlib.base.WebViewActivity;
import com.zendaren.commonlib.base.XFBaseFragment;
import com.zendaren.commonlib.model.bean.UrlBean.PrivateUrlBean;
import com.zendaren.commonlib.model.bean.UserInfoBean;
import com.zendaren.commonlib.util.AppUtils;
import com.zendaren.commonlib.util.ShPrUtil;
import com.zendaren.commonlib.util.ShareUtil.SystemShareUtil;
import com.zendaren.commonlib.util.ToastUtil.ToastUtils;
import com.melletix.personal_lib.activity.FeedbackActivity;
import com.melletix.personal_lib.activity.MessageCenterActivity;
import com.melletix.personal_lib.activity.SettingActivity;
import com.melletix.personal_lib.activity.UserInfoActivity;
import com.melletix.personal_lib.contract.MyIndexContract;
import com.melletix.personal_lib.presenter.MyIndexPresenter;
import com.melletix.personal_lib.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

@Route(path = "/personal/MyFragment")
public class MyFragment extends XFBaseFragment<MyIndexPresenter> implements MyIndexContract.View{

    private RoundedImageView ivUserHead;
    private TextView tvLevel;
    private ImageView sex_min;
    private TextView tvNickname;
    private TextView tvId;
    private TextView tv_id2;
    /**
     * Shown only when getMessageCenterTipSuccess receives a count above zero.
     */
    private View vDot;

    /**
     * Glide options for the avatar, built on the first initData call and reused on every later
     * refresh.
     */
    private RequestOptions options;
    /**
     * Set from the cache on setup and replaced by each successful presenter fetch; showShareDialog
     * reads its name, so it must be non-null by the time that runs.
     */
    private UserInfoBean userInfoBean;

    @Override
    protected MyIndexPresenter initPresenter() {
        return new MyIndexPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_my;
    }

    @Override
    protected void initEventAndData() {
        // Views are bound before the user check so that initData and the presenter callbacks can
        // use the fields.
        initView();

        userInfoBean = ShPrUtil.getMyUserInfo();
        // With no cached user the fragment logs out and skips initData, which would otherwise
        // dereference the null bean.
        if (userInfoBean == null){
            Utils.logout(getContext());
            return;
        }
        initData();
    }

    private void initView() {
        ivUserHead = mView.findViewById(R.id.iv_userhead);
        tvLevel = mView.findViewById(R.id.tv_level);
        tvNickname = mView.findViewById(R.id.tv_nickname);
        tvId = mView.findViewById(R.id.tv_id);
        tv_id2 = mView.findViewById(R.id.tv_id2);
        vDot = mView.findViewById(R.id.v_dot);

        sex_min = mView.findViewById(R.id.sex_min);

        // The fragment itself is the click listener, and initViewClick branches on these same ids.
        ivUserHead.setOnClickListener(this);
        mView.findViewById(R.id.iv_level_back).setOnClickListener(this);
        mView.findViewById(R.id.rl_message_center).setOnClickListener(this);
        mView.findViewById(R.id.ll_my_collection).setOnClickListener(this);
        mView.findViewById(R.id.ll_buy_record).setOnClickListener(this);
        mView.findViewById(R.id.ll_feedback).setOnClickListener(this);
        mView.findViewById(R.id.ll_invite_friend).setOnClickListener(this);
        mView.findViewById(R.id.iv_setting).setOnClickListener(this);
    }

    private void initData() {
        if (options == null){
            options = Utils.getUserHeadRequestOptions();
        }

        String head_url = userInfoBean.getHead_url();
        // A null or empty URL leaves the avatar view as it is instead of starting a load.
        if (!TextUtils.isEmpty(head_url)){
            AppUtils.loadImage(getContext(), head_url, options, ivUserHead);
        }
        // Sex code 2 selects nvvvvvvvvv; any other value falls back to chat_headmale.
        if (userInfoBean.getUser_sex()==2) {
            sex_min.setImageResource(R.mipmap.nvvvvvvvvv);
        }else{
            sex_min.setImageResource(R.mipmap.chat_headmale);
        }
        // tv_id2 holds the invite code, which its click handler below copies; tvId holds the
        // formatted user identifier.
        tv_id2.setText(userInfoBean.getInvite_code());
        tvLevel.setText(userInfoBean.getUser_level_name());
        tvNickname.setText(userInfoBean.getUser_name());
        // The resource string is the format pattern and the identifier is its single argument,
        // passed as text; for example, identifier 1234 becomes "1234".
        tvId.setText(String.format(AppUtils.getString(
                getContext(), R.string.ps_zendaren_id), String.valueOf(userInfoBean.getUser_identifier()))
        );
        // Each refresh sets a new listener, which replaces the previous one; a tap copies the
        // displayed invite code to the clipboard as plain text with an empty label and then shows
        // a toast.
        tv_id2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("", tv_id2.getText().toString());
                cmb.setPrimaryClip(clip);
                ToastUtils.showToast(getActivity(),getActivity().getString(R.string.wefdwecxxxxx));
            }
        });
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean userInfoBean) {
        // The user is cached before the refresh so that a later setup reads this newer data.
        ShPrUtil.saveMyUserInfo(userInfoBean);
        this.userInfoBean = userInfoBean;
        this.initData();
    }

    @Override
    public void getMessageCenterTipSuccess(int count) {
        // Zero or negative counts use GONE, so the dot also gives up its layout space.
        vDot.setVisibility(count>0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initViewClick(int viewId) {
        super.initViewClick(viewId);
        // Each branch matches an id registered in initView; any other id gets no action here.
        if (viewId == R.id.iv_userhead){
            //用户头像
            startActivity(new Intent(getContext(), UserInfoActivity.class));

        } else if (viewId == R.id.iv_level_back) {
            //等级背景
            showMyLevel();

        } else if (viewId == R.id.rl_message_center) {
            //消息中心
            startActivity(new Intent(getContext(), MessageCenterActivity.class));

        } else if (viewId == R.id.ll_my_collection) {
            //我的收藏
            ARouter.getInstance().build("/news/NewsCollectActivity").navigation();

        } else if (viewId == R.id.ll_buy_record) {
            //购买记录
            showPurchaseRecord();

        } else if (viewId == R.id.ll_feedback) {
            //意见反馈
            startActivity(new Intent(getContext(), FeedbackActivity.class));

        } else if (viewId == R.id.ll_invite_friend) {
            //邀请好友
            showShareDialog();

        } else if (viewId == R.id.iv_setting) {
            //设置
            startActivity(new Intent(getContext(), SettingActivity.class));

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Android calls this only when the hidden state changes, so the first display relies on
        // the cached bean read in initEventAndData, and the refetched data arrives through
        // getUserInfoSuccess.
        if (!hidden){
            getUserInfo();
        }
    }

    private void getUserInfo(){
        // Skips the request when no presenter is attached.
        if (mPresenter != null){
            mPresenter.getUserInfo();
        }
    }

    public void showMyLevel(){
        // Stays empty when no private URL bean is cached or my_grade is empty, and the web view
        // then receives an empty url extra.
        String url = "";
        PrivateUrlBean privateUrl = ShPrUtil.getPrivateUrl();
        if (privateUrl != null){
            String my_grade = privateUrl.getMy_grade();
            if (!TextUtils.isEmpty(my_grade)){
                url = my_grade;
            }
        }

        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Uses the same lookup as showMyLevel, but reads purchase_record and also passes a title
     * string.
     */
    public void showPurchaseRecord(){
        String url = "";
        PrivateUrlBean privateUrl = ShPrUtil.getPrivateUrl();
        if (privateUrl != null){
            String purchase_record = privateUrl.getPurchase_record();
            if (!TextUtils.isEmpty(purchase_record)){
                url = purchase_record;
            }
        }

        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", getString(R.string.ps_purchase_history));
        startActivity(intent);
    }

    public void showShareDialog(){
        String url = "";

        PrivateUrlBean privateUrl = ShPrUtil.getPrivateUrl();
        if (privateUrl != null){
            String share_index_page = privateUrl.getShare_index_page();
            if (!TextUtils.isEmpty(share_index_page)){
                url = share_index_page;
            }
        }
        // The pattern receives the user name and then the share URL, which stays empty when
        // share_index_page is missing; the resulting text is handed to SystemShareUtil.
        String content = String.format(getString(R.string.share_invite_content), userInfoBean.getUser_name(), url);
        SystemShareUtil.share(content);
    }

    @Override
    public void showError(String message) {
        // Keeps the base class's error handling and also shows the message as a toast.
        super.showError(message);
        ToastUtils.showToast(getActivity(),message);
    }


}
