/*
 * Shows the profile of one friend-search result and lets the user start a friend request. initData
 * takes the SearchFriendsItemsBean from the launching Intent, keeps it and asks the server whether
 * the two users are already friends, and the answer decides whether the add button is shown.
 * initEventAndData binds the views and fills name, identifier, region, signature, sex icon and
 * avatar from the kept bean. The add button goes through the presenter's isCanAddFriends check,
 * and the contract callback of the same name opens SendFriendsActivity with the bean.
 */
package com.melletix.conversation_lib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zendaren.commonlib.base.BaseActivity;
import com.zendaren.commonlib.model.conversationbean.GetOtherFriendsBean;
import com.zendaren.commonlib.model.conversationbean.SearchFriendsItemsBean;
import com.zendaren.commonlib.model.http.help.RetrofitHelper;
import com.zendaren.commonlib.model.http.help.RxHelper;
import com.zendaren.commonlib.util.CircleBlurTransformation;
import com.zendaren.commonlib.util.LogUtil;
import com.zendaren.commonlib.util.ToastUtil.ToastUtils;
import com.melletix.conversation_lib.R;
import com.melletix.conversation_lib.contract.SearchFriendsDetaileContract;
import com.melletix.conversation_lib.presenter.SearchFriendsDetailePresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class SearchFriendDetaileActivity extends BaseActivity<SearchFriendsDetailePresenter> implements View.OnClickListener,SearchFriendsDetaileContract.View{
    public static final String ITEMDATA = "itemdata";
    private String TAG = "SearchFriendDetaileActivity";
    private ImageView search_header;
    private ImageView search_sex;
    private TextView seach_name;
    private TextView zendaren_id;
    private TextView search_adress;
    private TextView search_sign;
    private TextView add_search_friends;
    /**
     * Set only by setIntentData. initViewData and the click handler read it, and initViewData
     * leaves the views as laid out while it is still null.
     */
    private SearchFriendsItemsBean itemsBean;
    private ImageView comment_back;
    private ImageView nave_social_more;

    /**
     * The bean travels as a Serializable extra under ITEMDATA, which initData reads back. A failure
     * to start is only printed.
     */
    public static void launchActivity(Activity activity, SearchFriendsItemsBean itemdata) {
        try {
            Intent intent = new Intent();
            intent.setClass(activity, SearchFriendDetaileActivity.class);
            intent.putExtra(ITEMDATA, itemdata);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // On recreation too: the launching Intent is kept.
        Intent intent = getIntent();
        if (intent != null) {
            // Bundle.get returns null for a missing key, and setIntentData ignores a null bean.
            SearchFriendsItemsBean notHandleBean = (SearchFriendsItemsBean) intent.getExtras().get(ITEMDATA);
            setIntentData(notHandleBean);
        }
    }

    private void setIntentData(SearchFriendsItemsBean itemsBean) {
        if (itemsBean != null){
            this.itemsBean = itemsBean;
            String yunxinAccid = itemsBean.getYunxin_accid();
            try {
              // The lookup is keyed by the bean's Yunxin accid. The try/catch only covers building
              // and subscribing the request; request failures arrive in onError instead.
              RetrofitHelper.getInstance().getOtherFriendsInfo("",yunxinAccid)
                      .compose(RxHelper.rxSchedulerHelper())
                      .compose(RxHelper.handleResult())
                      .subscribe(new Observer<GetOtherFriendsBean>() {
                          @Override
                          public void onSubscribe(Disposable d) {
                              LogUtil.i(TAG, "onSubscribe");
                          }

                          @Override
                          public void onNext(GetOtherFriendsBean otherFriendsBean) {
                              LogUtil.i(TAG, "onNext");
                              if (otherFriendsBean != null){
                                  int is_friend = otherFriendsBean.getIs_friend();
                                  // Only is_friend equal to 1 hides the add button; 0 or any other
                                  // value shows it. A null response changes nothing.
                                  if (is_friend == 1){
                                      add_search_friends.setVisibility(View.GONE);
                                  }else {
                                      add_search_friends.setVisibility(View.VISIBLE);
                                  }
                              }

                          }

                          @Override
                          public void onError(Throwable e) {
                              // A failed lookup is only logged, so the add button keeps the
                              // visibility it already had.
                              LogUtil.i(TAG, "onError  "+"== null:"+e.getMessage());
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
    }

    @Override
    protected int getLayout() {
        return R.layout.search_item_detaile_layout;
    }

    @Override
    protected void initEventAndData() {
        comment_back = findViewById(R.id.comment_back);
        nave_social_more = findViewById(R.id.nave_social_more);
        search_header = findViewById(R.id.search_header);
        seach_name = findViewById(R.id.seach_name);
        search_sex = findViewById(R.id.search_sex);
        zendaren_id = findViewById(R.id.zendaren_id);
        search_adress = findViewById(R.id.search_adress);
        search_sign = findViewById(R.id.search_sign);
        add_search_friends = findViewById(R.id.add_search_friends);
        add_search_friends.setOnClickListener(this);
        comment_back.setOnClickListener(this);
        nave_social_more.setOnClickListener(this);
        // The more button is hidden, so its empty click branch is never reached through the
        // screen.
        nave_social_more.setVisibility(View.GONE);
        initViewData();
    }

    private void initViewData() {
        if (itemsBean !=null){
            String head_url = itemsBean.getHead_url();
            String user_name = itemsBean.getUser_name();
            String user_identifier = itemsBean.getUser_identifier();
            String region_name = itemsBean.getRegion_name();
            String user_detail = itemsBean.getUser_detail();
            // Text fields take the bean's strings as they are; a null string shows an empty field.
            seach_name.setText(user_name);
            zendaren_id.setText(user_identifier);
            search_adress.setText(region_name);
            search_sign.setText(user_detail);
            setImageBackground(head_url, search_header);
            // Sex value 2 picks the female icon; every other value, 0 and 1 included, gets the
            // male icon.
            if (itemsBean.getUser_sex() == 2){
                search_sex.setImageResource(R.mipmap.nvvvvvvvvv);
            }else {
                search_sex.setImageResource(R.mipmap.chat_headmale);
            }
        }
    }
    private void setImageBackground(String url, ImageView mHeadView) {
        try {
            // An empty or null URL skips loading and leaves the layout's image in place; an
            // exception while building the request is only printed.
            if (!TextUtils.isEmpty(url)) {
                Glide.with(mContext).load(url).apply(RequestOptions.bitmapTransform(new CircleBlurTransformation(13, 3,mContext.getResources().getColor(R.color.white)))).into(mHeadView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setBlurBackground(String url, ImageView mHeadView) {
        try {
          Glide.with(mContext).load(url).apply(RequestOptions.bitmapTransform(new BlurTransformation(13))).into(mHeadView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.add_search_friends == id){
            if (mPresenter != null){
                // Nothing is sent while mPresenter is null. The bean's user id and Yunxin accid
                // identify the user to add.
                mPresenter.isCanAddFriends(itemsBean.getUser_id(),itemsBean.getYunxin_accid());
            }
        }else if (R.id.nave_social_more == id){

        }else if (R.id.comment_back == id){
            finish();
        }
    }

    @Override
    public void isCanAddFriends() {
        // Called by the presenter once the server took the request; the IM request with its
        // message follows, and SendFriendsActivity closes this page when it is sent.
        SendFriendsActivity.launchActivity(this, itemsBean);
    }

    @Override
    public void showToast(String data) {
        // The toast uses the application context rather than this activity.
        ToastUtils.showToast(getApplicationContext(), data);
    }

    @Override
    public void showError(String msg) {

    }
}
