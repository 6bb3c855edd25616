/*
 * Hosts five tab fragments, obtained through ARouter, in one frame and switches among them with a
 * radio group, hiding every tab but the chosen one instead of replacing it. Setup and each tab
 * change share one FragmentTransaction: the caller begins it, showFragment queues hide and show
 * steps, and the caller commits. The activity also runs a newbie guide driven by stored guide
 * flags and shows yellow points on tabs not yet opened. It updates a chat badge from event-bus
 * messages and forwards activity results and one permission grant to other modules.
 */
package com.melletix.main_lib;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;
import com.zendaren.commonlib.base.BaseActivity;
import com.zendaren.commonlib.base.BaseFragment;
import com.zendaren.commonlib.manager.EventBusManager;
import com.zendaren.commonlib.model.bean.UrlBean.PrivateUrlBean;
import com.zendaren.commonlib.model.event.UpdateMessageEvent;
import com.zendaren.commonlib.model.newsbean.MessageBean;
import com.zendaren.commonlib.service.IMService;
import com.zendaren.commonlib.service.RouteServiceManager;
import com.zendaren.commonlib.service.ShopService;
import com.zendaren.commonlib.util.LogUtil;
import com.zendaren.commonlib.util.ShPrUtil;
import com.zendaren.commonlib.widget.BadgeView;
import com.melletix.main_lib.contract.MainContract;
import com.melletix.main_lib.presenter.MainPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/main/MainActivity")
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View, RadioGroup.OnCheckedChangeListener {
    /**
     * Set in normalFragment and reused by onCheckedChanged to begin each later transaction.
     */
    private FragmentManager fm;
    /**
     * Shared by showFragment, which only queues hide and show steps. Each caller must begin a
     * transaction before calling it and commit afterwards.
     */
    private FragmentTransaction transaction;
    /**
     * Public so MainMiddleware.switchTab can check a tab from outside; checking one fires
     * onCheckedChanged.
     */
    public RadioButton rb_Chat, rb_Consultation, rb_ShopCart, rb_Wallet, rb_My;
    /**
     * Set by showWalletYellowPoint; while it is true, opening the wallet tab leaves the wallet
     * yellow point visible.
     */
    private boolean hasNewReward;
    // 维护Fragment的集合
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The fragment now shown. showFragment compares against it to skip reshowing the same tab, and
     * onResume and onBackPressed forward to it.
     */
    private Fragment currentFragment;
    /**
     * Kept apart from the list so that a permission grant can be passed to the chat fragment.
     */
    private Fragment chatFragment;
    private String TAG = MainActivity.class.getSimpleName();
    /**
     * Created on first use in remind and reused after that.
     */
    public BadgeView chatBadgeView;
    public View chatTipCenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    /**
     * 普通的Fragment的切换. 初始化fragment
     */
    public void normalFragment() {
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        // After a recreation the fragment manager has brought the old tabs back; the new ones
        // below take their place.
        for (Fragment restored : fm.getFragments()) {
            // Only fragments hosted in the tab frame are dropped; other fragments the manager
            // holds are left alone.
            if (restored.getId() == R.id.fragment_frame_layout) {
                transaction.remove(restored);
            }
        }
        // 添加集合中所有的Fragment
        fragments = getFragments();
        // Every fragment is added once up front, so a later tab switch only hides and shows them
        // and each keeps its own state.
        for (int i = 0; i < fragments.size(); i++) {
            transaction.add(R.id.fragment_frame_layout, fragments.get(i));
        }
        // currentFragment is still null here, so index 0 gets past the early return in
        // showFragment.
        showFragment(0); // 只显示第一个fragment
        transaction.commit();
    }

    /**
     * The list order fixes each tab's index: 0 chat, 1 consultation, 2 shopping cart, 3 wallet, 4
     * my. This matches onCheckedChanged and MainMiddleware.switchTab. The list is cleared in place
     * and refilled with new instances, so fragments from an earlier call are no longer in it.
     */
    public List<Fragment> getFragments() {
        if (fragments != null) {
            fragments.clear();
        }
        // navigation() returns an Object that is cast to Fragment; the chat fragment is also kept
        // in a field.
        chatFragment = (Fragment) ARouter.getInstance().build("/chart/ConversationFragment").navigation();
        Fragment consultationFragment = (Fragment) ARouter.getInstance().build("/news/ConsultationListFragment").navigation();
        Fragment shopCartFragment = (Fragment) ARouter.getInstance().build("/shop/ShopppingCartFragment").navigation();
        Fragment walletFragment = (Fragment) ARouter.getInstance().build("/wallet/WalletFragment").navigation();
        Fragment myFragment = (Fragment) ARouter.getInstance().build("/personal/MyFragment").navigation();
        fragments.add(chatFragment);
        fragments.add(consultationFragment);
        fragments.add(shopCartFragment);
        fragments.add(walletFragment);
        fragments.add(myFragment);
        return fragments;
    }

    @Override
    protected void initEventAndData() {
        // Registered here and unregistered in onDestroy, so onEvent receives UpdateMessageEvent
        // posts while the activity lives.
        EventBusManager.getInstance().register(this);
        RadioGroup mRadioGroup = findViewById(R.id.mRadioGroup);
        rb_Chat = findViewById(R.id.mRb_chat);
        chatTipCenter = findViewById(R.id.chat_tip_center);
        rb_Consultation = findViewById(R.id.mRb_consultat);
        rb_ShopCart = findViewById(R.id.mRb_shopping_cart);
        rb_Wallet = findViewById(R.id.mRb_wallet);
        rb_My = findViewById(R.id.mRb_my);
        mRadioGroup.setOnCheckedChangeListener(this);
        // Builds all tabs and shows tab 0 before the presenter requests start.
        normalFragment();
        // With no presenter both requests are skipped; the getH5Url result comes back through
        // getH5UrlFinished.
        if (mPresenter != null) {
            mPresenter.getTest("Android");
            mPresenter.getH5Url();
        }


    }

    @Override
    public void showTest(String test) {
    }

    /**
     * 新手Guide
     */
    Controller controller;

    @Override
    protected void onResume() {
        super.onResume();
        // Guide state lives in shared preferences. kIsNewUser gates it; kGuideStep 1 means the
        // shopping-cart highlight is still due, and 2 means only the yellow-point hints remain.
        // Any other step shows nothing.
        boolean isNewUser = (boolean) ShPrUtil.get(this, "kIsNewUser", false);
        if (isNewUser) {
            int step = (int) ShPrUtil.get(this, "kGuideStep", 0);
            if (step == 1) {
                // Clicking the highlight removes the guide and checks the shopping-cart button,
                // which runs onCheckedChanged and shows tab 2. It then moves the step to 2, so the
                // highlight is not shown again on the next resume.
                HighlightOptions options = new HighlightOptions.Builder().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (controller != null) {
                            controller.remove();
                        }
                        rb_ShopCart.setChecked(true);
                        ShPrUtil.put(mContext, "kGuideStep", 2);
                        showWeakGuideYellowPoint();
                    }
                }).build();

                View view = findViewById(R.id.mRb_shopping_cart);
                GuidePage guidePage = GuidePage.newInstance()
                        .addHighLightWithOptions(view, options)
                        .setEverywhereCancelable(false)//是否点击任何地方跳转下一页
                        .setLayoutRes(R.layout.hard_guide_shop)
                        .setBackgroundColor(0x66000000);

                // alwaysShow(true) lets the page appear each time this runs, so the stored step
                // alone decides whether the guide shows.
                controller = NewbieGuide.with(this).setLabel("guide_shop")
                        .alwaysShow(true)
                        .addGuidePage(guidePage).build();
                controller.show();
            } else if (step == 2) {
                showWeakGuideYellowPoint();
            }
        }
        // On every resume the visible fragment gets onHiddenChanged(false), so it can react as
        // though it had just been shown.
        if (currentFragment != null) {
            currentFragment.onHiddenChanged(false);
        }
    }

    @Override
    public void getH5UrlFinished(PrivateUrlBean bean) {
        // A null result leaves any previously saved URL in place.
        if (bean != null) {
            ShPrUtil.savePrivateUrl(bean);
        }
    }

    @Override
    public void showError(String msg) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i(TAG, "onActivityResult :" + requestCode + ",resultCode :" + resultCode);
        // Passes the result on as a MessageBean event, so any subscriber, such as a tab fragment,
        // can handle it.
        EventBusManager.getInstance().post(new MessageBean(requestCode, resultCode, data));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A new transaction is started for each check change. If the chosen tab is already
        // visible, showFragment queues nothing and an empty transaction is committed.
        transaction = fm.beginTransaction();
        // Tabs 1 and 3 also record that the user has opened them, which clears their guide points.
        if (checkedId == R.id.mRb_chat) {
            showFragment(0);
        } else if (checkedId == R.id.mRb_consultat) {
            showFragment(1);
            markClickState(1);
        } else if (checkedId == R.id.mRb_shopping_cart) {
            showFragment(2);
        } else if (checkedId == R.id.mRb_wallet) {
            showFragment(3);
            markClickState(3);
        } else if (checkedId == R.id.mRb_my) {
            showFragment(4);
        }
        transaction.commit();
    }

    /**
     * Example: index 1 hides the consultation point and stores kGuideConsultat true. Index 3 hides
     * the wallet point only when hasNewReward is false, but it always stores kGuideWallet true, so
     * showWeakGuideYellowPoint stops showing it. Any other index does nothing.
     */
    public void markClickState(int index) {
        if (index == 1) {
            findViewById(R.id.consultat_yellow_point).setVisibility(View.GONE);
            ShPrUtil.put(this, "kGuideConsultat", true);
        } else if (index == 3) {
            if (!hasNewReward) {
                findViewById(R.id.wallet_yellow_point).setVisibility(View.GONE);
            }
            ShPrUtil.put(this, "kGuideWallet", true);
        }
    }

    @Override
    public void onBackPressed() {
        // A current fragment that is not a BaseFragment gets the default back handling.
        if (currentFragment instanceof BaseFragment) {
            BaseFragment baseFragment = (BaseFragment) currentFragment;
            boolean handledBySelf = baseFragment != null && baseFragment.onBackPressed();//当前Fragment未处理返回事件,BaseFragment为自定义的Fragment扩展类
            if (!handledBySelf) {

                // With an empty back stack the default handling runs; otherwise only the top entry
                // is popped.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    super.onBackPressed();
                } else {
                    getSupportFragmentManager().popBackStack();
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.i(TAG, "onDestroy");
        EventBusManager.getInstance().unregister(this);
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
    }

    @Subscribe
    public void onEvent(UpdateMessageEvent messageEvent) {
        LogUtil.i(TAG, "UpdateMessageEvent 99999:");
        // Only type 1 updates the chat badge; null events and other types are ignored.
        if (messageEvent != null && messageEvent.getType() == 1) {
            int messagesize = messageEvent.getMessagesize();
            remind(chatTipCenter, messagesize);
        }
    }


    /**
     * The badge is built once around area, and later calls only change its text and visibility, so
     * area matters only on the first call. Example: count 3 shows "3", and count 0 hides the
     * badge.
     */
    private void remind(View area, int count) {
        if (chatBadgeView == null) {
            chatBadgeView = new BadgeView(this, area);
        }
        chatBadgeView.setText("" + count);
        chatBadgeView.setBadgePosition(2);
        chatBadgeView.setTextColor(Color.WHITE);
        chatBadgeView.setBadgeBackgroundColor(Color.RED);
        chatBadgeView.setTextSize(12);
        chatBadgeView.setBadgeMargin(0, 10);
        if (count > 0)
            chatBadgeView.show(); // 显示
        else
            chatBadgeView.hide(); // 隐藏
    }

    /**
     * Shows each yellow point whose tab has not been opened since markClickState set its flag; a
     * point that is already visible is not hidden here.
     */
    public void showWeakGuideYellowPoint() {
        boolean conState = (boolean) ShPrUtil.get(this, "kGuideConsultat", false);
        boolean walletState = (boolean) ShPrUtil.get(this, "kGuideWallet", false);
        if (!conState) {
            findViewById(R.id.consultat_yellow_point).setVisibility(View.VISIBLE);
        }
        if (!walletState) {
            findViewById(R.id.wallet_yellow_point).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reached from MainMiddleware. The flag it sets keeps markClickState from hiding the wallet
     * point.
     */
    public void showWalletYellowPoint(boolean isShow) {
        hasNewReward = isShow;
        findViewById(R.id.wallet_yellow_point).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示index对应的fragment，隐藏其余的fragment
     *
     * @param index 要显示的fragment的下标
     */
    public void showFragment(int index) {
        // An identity check, so choosing the visible tab again queues nothing.
        if (fragments.get(index) == currentFragment) {
            return;
        }

        currentFragment = fragments.get(index);
        // Opening the shopping-cart tab asks the shop module to refresh user info for that
        // fragment.
        if (index == 2) {
            RouteServiceManager.provide(ShopService.class).refreshUserInfo(currentFragment);
        }
        // Example: index 2 queues hide for fragments 0, 1, 3 and 4 and show for fragment 2.
        for (int i = 0; i < fragments.size(); i++) {
            if (i != index) {
                transaction.hide(fragments.get(i));
            } else {
                transaction.show(fragments.get(i));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 201 is handled, and only the first grant result is checked; when it
        // was granted, the chat fragment is passed to IMService.hidePermit.
        if (requestCode == 201) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && chatFragment != null) {
                RouteServiceManager.provide(IMService.class).hidePermit(chatFragment);
            }
        }
    }
}
