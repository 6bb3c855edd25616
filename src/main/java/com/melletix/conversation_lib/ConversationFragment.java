package com.melletix.conversation_lib;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendaren.commonlib.base.BaseFragment;
import com.zendaren.commonlib.manager.EventBusManager;
import com.zendaren.commonlib.model.event.UpdateMessageEvent;
import com.zendaren.commonlib.model.newsbean.MessageBean;
import com.zendaren.commonlib.service.IMService;
import com.zendaren.commonlib.service.RouteServiceManager;
import com.zendaren.commonlib.util.AppUtils;
import com.zendaren.commonlib.util.LogUtil;
import com.zendaren.commonlib.util.ShPrUtil;
import com.zendaren.commonlib.util.ToastUtil.ToastUtils;
import com.melletix.conversation_lib.adapter.ConversationAdapter;
import com.melletix.conversation_lib.contract.ConversationFragmentContract;
import com.melletix.conversation_lib.fragment.ChatListFragment;
import com.melletix.conversation_lib.fragment.ContractsFragment;
import com.melletix.conversation_lib.listener.PortraitPagerChangeListener;
import com.melletix.conversation_lib.presenter.ConversationFragmentPresenter;
import com.melletix.conversation_lib.widget.ChartMoreListPopupWindow;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * 聊天列表页面
 */

@Route(path ="/chart/ConversationFragment")
public class ConversationFragment extends BaseFragment<ConversationFragmentPresenter> implements ConversationFragmentContract.View ,View.OnClickListener {
    private String TAG = "ConversationFragment";
    private int pageIndex =0;
    private ImageView chart_img       ;
    private ImageView contract_img    ;
    private ImageView contract_read_img;
    private ViewPager mViewPager;
    private ArrayList<Fragment> mFragmentList=new ArrayList<>();//页面列表
    private ContractsFragment contractsFragment;//通讯录列表fragment
    private ChatListFragment chatListFragment;//会话列表fragment
    private TextView chart_title      ;
    private TextView contract_title  ;
    private LinearLayout chat_ll ;
    private RelativeLayout contract_ll;
    private RelativeLayout chart_more_img;
    private ChartMoreListPopupWindow chartMoreListPopupWindow;
    @Override
    protected int getLayoutId() {
        return R.layout.conversation_fragment_layout;
    }

    @Override
    protected void initEventAndData() {
        // Paired with the unregister in onDestroy; registered before the views below are looked
        // up, so an early event may reach onEvent before they are assigned.
        EventBusManager.getInstance().register(this);
        chat_ll = mView.findViewById(R.id.chat_ll);
        contract_ll = mView.findViewById(R.id.contract_ll);
        chat_ll.setOnClickListener(this);
        contract_ll.setOnClickListener(this);
        chart_more_img = mView.findViewById(R.id.chart_more_img);
        chart_more_img.setOnClickListener(this);
        chart_title = mView.findViewById(R.id.chart_title);
        contract_title = mView.findViewById(R.id.contract_title);

        chart_img = mView.findViewById(R.id.chart_img);
        contract_img = mView.findViewById(R.id.contract_img);
        contract_read_img = mView.findViewById(R.id.contract_read_img);


        mViewPager = mView.findViewById(R.id.conversation_viewpager);
        initViewPager();
        // Paired with registerObservers(false) in onDestroy, so the online-status observer is
        // removed together with the fragment.
        registerObservers(true);
    }


    /**
     * Called through IMMiddleaware.hidePermit; does nothing if the contacts fragment has not been
     * created yet.
     */
    public void hidePermit() {
        if (contractsFragment!=null)
            contractsFragment.hidePermit();
    }



    /**
     * Page order is fixed: chat list at index 0, contacts at index 1. setTitleStyle and onClick
     * depend on these indexes.
     */
    private void initViewPager() {
        // onDestroy sets the list to null, so it is rebuilt here; clear() keeps fragments from
        // being added twice.
        if(mFragmentList == null)mFragmentList = new ArrayList<>();
        mFragmentList.clear();
        // Existing fragment instances are reused rather than recreated.
        if (chatListFragment==null)
            chatListFragment=new ChatListFragment();
        if (contractsFragment==null)
            contractsFragment = new ContractsFragment();
        mFragmentList.add(chatListFragment);
        mFragmentList.add(contractsFragment);
        ConversationAdapter adapter = new ConversationAdapter(getChildFragmentManager(), mFragmentList);
        mViewPager.setAdapter(adapter);
        //绑定 页面切换监管器
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                contract_read_img.setVisibility(View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //设置viewpager预加载的页面个数
        mViewPager.setOffscreenPageLimit(0);

        // Only the chat title is highlighted, matching page 0 shown first.
        setDefaultTitle();
        PortraitPagerChangeListener listener = new PortraitPagerChangeListener();
        mViewPager.addOnPageChangeListener(listener);
        listener.setOnPageChangeListener(new PortraitPagerChangeListener.PageChangeInterface() {
            @Override
            public void OnPageChange(int position) {
                // Keeps pageIndex in step with swipes as well as with taps on the tabs.
                pageIndex = position;
                setTitleStyle(position);
            }
        });
    }



    /**
     * Position 0 highlights the chat tab and 1 the contacts tab; any other value leaves the styles
     * unchanged.
     */
    private void setTitleStyle(int position) {
        if (position==0){
            chart_title.setTextColor(getResources().getColor(R.color.conversiation_textcolor_default));
            contract_title.setTextColor(getResources().getColor(R.color.conversiation_textcolor));
            contract_img.setVisibility(View.GONE);
            chart_img.setVisibility(View.VISIBLE);
        }else if (position==1){
            contract_title.setTextColor(getResources().getColor(R.color.conversiation_textcolor_default));
            chart_title.setTextColor(getResources().getColor(R.color.conversiation_textcolor));
            chart_img.setVisibility(View.GONE);
            contract_img.setVisibility(View.VISIBLE);

        }

    }

    private void setDefaultTitle() {
        chart_title.setTextColor(getResources().getColor(R.color.conversiation_textcolor_default));

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showTest(String result) {

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
        // Drops the fragment references; the list is null afterwards until initViewPager runs
        // again.
        if (mFragmentList!=null){
            mFragmentList.clear();
            mFragmentList=null;
        }
        registerObservers(false);

    }

    /**
     * Type 1 sets the unread count in the chat title, e.g. a count of 3 shows "title (3)", while
     * zero or a negative count shows the plain title. Type 2 shows the contacts dot while its count
     * is above zero. Other types are ignored.
     */
    @Subscribe
    public void onEvent(UpdateMessageEvent event) {
        LogUtil.i(TAG, "UpdateMessageEvent :");
        if (event!=null){
            int type = event.getType();
            LogUtil.i(TAG, "UpdateMessageEvent type :"+type);
            if (type==1){
                int badgerCount = event.getMessagesize();
                LogUtil.i(TAG, "UpdateMessageEvent badgerCount :"+badgerCount);
                String chat_title_name = getContext().getResources().getString(R.string.chat_title_name);
                if (chart_title!=null){
                    if (badgerCount>0){
                        LogUtil.i(TAG, "UpdateMessageEvent ..>>.0 :");
                        chart_title.setText(chat_title_name+" ("+badgerCount+")");
                    }else {
                        LogUtil.i(TAG, "UpdateMessageEvent ....0 :");
                        chart_title.setText(chat_title_name);
                    }
                }else {
                    LogUtil.i(TAG, "UpdateMessageEvent == null :");
                }
            }else if (type==2){
                int addmessagesize = event.getAddmessagesize();
                LogUtil.i(TAG, "UpdateMessageEvent addmessagesize :"+addmessagesize);
                contract_read_img.setVisibility(addmessagesize<=0 ? View.GONE : View.VISIBLE);
            }

        }else {
            LogUtil.i(TAG, "UpdateMessageEvent :== null");
        }

    }

    /**
     * The popup's create group, answered to the host activity (request 2): the picked friends and
     * this user become an IM group under the picked names, and its chat opens.
     */
    @Subscribe
    public void onEvent(MessageBean bean) {
        if (bean.getRequestCode() != ChartMoreListPopupWindow.REQUEST_CODE_CREATE_GROUP || bean.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        NIMClient.getService(TeamService.class).createTeam(bean.getData().getStringExtra("names"),
                bean.getData().getStringArrayListExtra("RESULT_DATA")).setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team team) {
                NimUIKit.startTeamSession(mActivity, team.getId());
            }

            @Override
            public void onFailed(int code) {
                ToastUtils.showToast(mContext, R.string.common_fail);
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtils.showToast(mContext, R.string.common_fail);
            }
        });
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // The popup is created once on first tap and reused afterwards.
        if (R.id.chart_more_img==i){//发起单聊弹窗处理
            LogUtil.i(TAG, "chart_more_img");
            if (chartMoreListPopupWindow==null){
                chartMoreListPopupWindow = new ChartMoreListPopupWindow(getActivity());
            }
            chartMoreListPopupWindow.showPopupWindow(chart_more_img);

        }else if(R.id.chat_ll==i){
            // Style is applied at once instead of waiting for the page change callback.
            pageIndex=0;
            setTitleStyle(pageIndex);
            if (mViewPager != null) {
                mViewPager.setCurrentItem(pageIndex, true);
            }
        }else if(R.id.contract_ll==i){
            pageIndex=1;
            setTitleStyle(pageIndex);
            if (mViewPager != null) {
                mViewPager.setCurrentItem(pageIndex, true);
            }
        }
    }


    private void registerObservers(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, register);
    }

    /**
     * Acts only on status codes after which the SDK will not log in again by itself.
     */
    Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            if (code.wontAutoLogin()) {
                kickOut(code);
            }
        }
    };
    /**
     * The isKick flag is saved before both logouts run. IM logout comes first, then the app-level
     * logout.
     */
    private void kickOut(StatusCode code) {
        LogUtil.i("Auth", "Kicked!");
        ToastUtils.showToast(mContext, getString(R.string.account_logged_out));
        ShPrUtil.put(mContext, "isKick", true);
        RouteServiceManager.provide(IMService.class).logoutIM();
        AppUtils.logout(mContext);
    }
}
