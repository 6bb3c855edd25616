/*
 * Lets the user search for other users by text and open a result's detail page. A search starts
 * from the Enter key in the edit box or from a tap on new_search_cancel. dealSearch checks the
 * text, shows a LoadingDialog and hands the query to the presenter, whose answer arrives in
 * searchFriendsData. That method closes the dialog and then either shows a toast or gives the new
 * list to the adapter. The screen is registered on the EventBus from initEventAndData until
 * onDestroy, and a SearchFriendsItemsBean posted there opens SearchFriendDetaileActivity.
 */
package com.melletix.conversation_lib.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendaren.commonlib.base.BaseActivity;
import com.zendaren.commonlib.manager.EventBusManager;
import com.zendaren.commonlib.model.conversationbean.SearchFriendsItemsBean;
import com.zendaren.commonlib.util.LogUtil;
import com.zendaren.commonlib.util.LoginUtil.LoadingDialog;
import com.zendaren.commonlib.util.ToastUtil.ToastUtils;
import com.melletix.conversation_lib.R;
import com.melletix.conversation_lib.adapter.SearchFriendsAdapter;
import com.melletix.conversation_lib.contract.SearchFriendsActivityContract;
import com.melletix.conversation_lib.presenter.SerachFriendsActivityPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * The route path lets ARouter open this screen by name, as well as through launchActivity.
 */
@Route(path = "/chart/SearchFriendsActivity")
public class SearchFriendsActivity extends BaseActivity<SerachFriendsActivityPresenter> implements SearchFriendsActivityContract.View, View.OnClickListener {
    private String TAG = "SearchFriendsActivity";
    private ImageView comment_back;
    private EditText friend_search_edit;
    private TextView new_search_cancel;
    private RecyclerView search_recyclerview;
    private LoadingDialog loadingDialog;
    /**
     * Starts empty for the adapter and is replaced, not refilled, by each non-empty result list.
     */
    private List<SearchFriendsItemsBean> searchlist = new ArrayList<>();
    private SearchFriendsAdapter searchFriendsAdapter;

    public final static void launchActivity(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setClass(activity, SearchFriendsActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.search_friends_layout;
    }

    @Override
    protected void initEventAndData() {
        // Registration here pairs with unregister in onDestroy; onEvent receives beans only in
        // between.
        EventBusManager.getInstance().register(this);
        comment_back = findViewById(R.id.comment_back);
        friend_search_edit = findViewById(R.id.friend_search_edit);
        new_search_cancel = findViewById(R.id.new_search_cancel);
        search_recyclerview = findViewById(R.id.search_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        search_recyclerview.setLayoutManager(linearLayoutManager);

        searchFriendsAdapter = new SearchFriendsAdapter(searchlist);
        search_recyclerview.setAdapter(searchFriendsAdapter);
        new_search_cancel.setOnClickListener(this);
        comment_back.setOnClickListener(this);
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    @Subscribe
    public void onEvent(SearchFriendsItemsBean itemdata) {
        // A null bean is dropped; each non-null one starts a new detail screen, so two posts open
        // two screens.
        if (itemdata != null) {
            SearchFriendDetaileActivity.launchActivity(SearchFriendsActivity.this, itemdata);
        }
    }

    private void initListener() {
        friend_search_edit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter searches, so one press runs one search.
                // Returning false leaves the key to the edit box's normal handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    LogUtil.i(TAG, "处理搜索");
                    dealSearch();
                }
                return false;
            }
        });
    }

    private void dealSearch() {
        LogUtil.i(TAG, "dealSearch 处理搜索");
        String content = friend_search_edit.getText().toString();
        // Blank or whitespace-only input shows a toast and returns before hideKeyBoard, so the
        // keyboard stays open.
        if ("".equals(content.trim())) {
            ToastUtils.showLongToast(SearchFriendsActivity.this, getString(R.string.wedwedfwefrf));
            return;
        } else {
            LogUtil.i(TAG, "content :" + content);
            // Without a presenter neither the dialog nor the search starts, yet the keyboard is
            // still hidden below.
            if (mPresenter != null) {
                loadingDialog = new LoadingDialog(SearchFriendsActivity.this);
                loadingDialog.show();
                // The text is sent as typed, without trimming, together with the fixed values 1
                // and 20.
                mPresenter.searchFriends(content, 1, 20);
            }
        }
        hideKeyBoard();
    }

    private void hideKeyBoard() {
        // Any failure while hiding the keyboard is only printed; the search already started does
        // not depend on it.
        try {
            // 拿到InputMethodManager
            InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(INPUT_METHOD_SERVICE);
            // 如果window上view获取焦点 && view不为空
            if (imm.isActive() && getCurrentFocus() != null) {

                // 拿到view的token 不为空
                if (getCurrentFocus().getWindowToken() != null) {
                    // 表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.comment_back == id) {
            finish();
        } else if (R.id.new_search_cancel == id) {
            // The cancel view runs a search rather than clearing the box.
            dealSearch();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The box is cleared after super.finish(). The null check covers a finish() that runs
        // before initEventAndData has bound the view.
        if (friend_search_edit != null) {
            friend_search_edit.setText("");
        }
    }

    @Override
    public void searchFriendsData(List<SearchFriendsItemsBean> itemsBeans) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Null or empty results show a toast and keep the previous list on screen; the dialog is
        // closed in both cases.
        if (itemsBeans == null || itemsBeans.size() == 0) {
            ToastUtils.showLongToast(SearchFriendsActivity.this, getString(R.string.wdwexxx));
        } else {
            // searchlist now refers to the presenter's list, which is then handed to the adapter.
            searchlist = itemsBeans;
            searchFriendsAdapter.setData(searchlist);
        }
    }

}
