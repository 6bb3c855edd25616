/*
 * Builds the wallet page: it shows the user's balance and gold coins and a list of today's tasks
 * that the user can act on or claim rewards from. init binds the views and calls initData, which
 * starts two independent requests: getUserInfo saves the returned user and fills the two balance
 * fields, and getTodayUserTask rebuilds the task rows in task_con. The task rows are grouped
 * around a divider row and inflated by task type; claim buttons and reward icons call acceptPrize
 * and, on success, run initData again. The loadingDialog field is shared between a claim click and
 * the task-list callback that later dismisses it. Showing the page again after it was hidden also
 * reloads both parts.
 */
package com.melletix.wallet_lib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zendaren.commonlib.base.JBaseFragment;
import com.zendaren.commonlib.model.bean.PersonalInformationBean;
import com.zendaren.commonlib.model.bean.TodayTask;
import com.zendaren.commonlib.model.bean.TodayTaskItem;
import com.zendaren.commonlib.model.bean.TodayTaskRule;
import com.zendaren.commonlib.model.bean.UserInfoBean;
import com.zendaren.commonlib.model.http.help.RetrofitHelper;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.util.LogUtil;
import com.zendaren.commonlib.util.LoginUtil.LoadingDialog;
import com.zendaren.commonlib.util.ScreenUtil;
import com.zendaren.commonlib.util.ShPrUtil;
import com.zendaren.commonlib.util.ToastUtil.ToastUtils;
import com.melletix.wallet_lib.view.activity.ExchangeRecordsActivity;
import com.melletix.wallet_lib.view.activity.RankingActivity;
import com.melletix.wallet_lib.view.activity.SignInActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import zhanglj.zxc.com.wallet_lib.R;

/**
 * 钱包页面
 */
@Route(path = "/wallet/WalletFragment")
public class WalletFragment extends JBaseFragment implements View.OnClickListener {

    /**
     * Gold coin count, written by getUserInfo. onClick starts an activity only for the ranking and
     * detail images, so taps on this view and the balance views open nothing.
     */
    private TextView mTextViewGoldBalance;
    private TextView mTextViewBalance;
    /**
     * Container that getTodayUserTask empties and refills with one inflated row per task plus the
     * divider row.
     */
    private LinearLayout task_con;
    /**
     * Dialog of the latest claim; null until the first claim and replaced by each new claim. The
     * claim callbacks and the task-list callbacks both dismiss whatever this field holds at that
     * moment.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        // Layout that must hold every id looked up in init.
        return R.layout.wallet_fragment_layout;
    }

    @Override
    protected void init() {
        // Lookups go through mActivity, so each id must be present in the host activity's view
        // tree by the time init runs.
        mTextViewGoldBalance = mActivity.findViewById(R.id.text_goldcoin);
        mTextViewBalance = mActivity.findViewById(R.id.text_goldcoin2);
        ImageView imageGoldCoin = mActivity.findViewById(R.id.text_goldcoin22);
        task_con = mActivity.findViewById(R.id.task_con);

        ImageView imageViewRankingList = mActivity.findViewById(R.id.image_rankinglist);
        ImageView image_detail = mActivity.findViewById(R.id.image_detail);
        mTextViewGoldBalance.setOnClickListener(this);
        mTextViewBalance.setOnClickListener(this);
        imageGoldCoin.setOnClickListener(this);
        imageViewRankingList.setOnClickListener(this);
        image_detail.setOnClickListener(this);

        // Starts both requests on first setup; their answers can arrive in either order.
        initData();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // No follow-up action is needed here, so done is null.
        getUserInfo(this, mTextViewGoldBalance, mTextViewBalance, null);
        getTodayUserTask();
    }

    /**
     * 刷新用户信息: the wallet page's refresh, also run by the coin records after an exchange. The
     * page's activity is read when the answer arrives; done runs after the user is saved, while the
     * page is still attached.
     */
    public static void getUserInfo(final Fragment page, final TextView goldCoin, final TextView balance, final Runnable done) {
        // The request runs asynchronously; only this callback writes the two fields and the stored
        // user.
        RetrofitHelper.getApi().getUserInfo()
                .enqueue(new Callback<PersonalInformationBean>() {
                    @Override
                    public void onResponse(Call<PersonalInformationBean> call, Response<PersonalInformationBean> response) {
                        // A missing body leaves both fields and the stored user unchanged.
                        if (response.body() != null) {
                            UserInfoBean userInfo = response.body().getData();
                            // The user is saved only when logged in with a stored user, because
                            // the stored user's authcode is copied into the new one before saving.
                            if (userInfo != null && ShPrUtil.isLogin() && ShPrUtil.readUserInfo() != null) {
                                //保留本地的authcode
                                userInfo.setAuthcode(ShPrUtil.readUserInfo().getAuthcode());
                                ShPrUtil.saveUserInfo(userInfo);
                                // This field shows the balance, and goldCoin below shows the gold
                                // coins.
                                balance.setText("" + userInfo.getBalance());
                                ShPrUtil.readUserInfo().setGold_coin(userInfo.getGold_coin());
                                // The balance is also kept in the separate "user_info_b"
                                // preferences under "getBalance"; this is skipped once the page
                                // has no activity.
                                if (page.getActivity() != null)
                                    page.getActivity().getSharedPreferences("user_info_b", Context.MODE_PRIVATE).edit().putInt("getBalance", userInfo.getBalance()).apply();
                                int gold = userInfo.getGold_coin();

                                goldCoin.setText("" + gold);
                                // done runs only after both fields were set and only while the
                                // page is attached.
                                if (done != null && page.getActivity() != null)
                                    done.run();
                            }
                        }
                    }

                    // A failed request is ignored, so the fields keep the text they had.
                    @Override
                    public void onFailure(Call<PersonalInformationBean> call, Throwable t) {
                    }
                });
    }

    /**
     * Fetches today's tasks and rebuilds task_con from them; it also ends the loading dialog of a
     * claim that led to this reload.
     */
    private void getTodayUserTask() {
        RetrofitHelper.getApi().getTodayUserTask()
                .enqueue(new Callback<TodayTask>() {
                    @Override
                    public void onResponse(Call<TodayTask> call, Response<TodayTask> response) {
                        Log.e("aaa", "::::000");
                        TodayTask body;
                        // This dismisses the dialog opened by a prize claim, because a successful
                        // claim leads back here through initData, with or without a body. On the
                        // first load the field is still null.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // Without a body nothing is rebuilt and the current rows stay.
                        if (response.body() != null) {
                            body = response.body();
                            Log.e("aaa", "::::" + body.getCode());
                            // The code here is a String compared with "200"; any other code, or no
                            // data, leaves the rows as they are.
                            if (body.getCode().equals("200") && body.getData() != null) {
                                ArrayList<TodayTaskItem> list = body.getData().getList();
                                ArrayList<TodayTaskItem> aboveDivider = new ArrayList<>();
                                ArrayList<TodayTaskItem> belowDivider = new ArrayList<>();
                                for (TodayTaskItem item : list) {
                                    // Types 6, 7, 8, 9 and 12 go above the divider and every other
                                    // type below it, each group keeping the server's order.
                                    // Example: types [5, 8, 10, 9] become [8, 9, 999, 5, 10].
                                    if (item.getTask_type() == 8 || item.getTask_type() == 9 || item.getTask_type() == 12 || item.getTask_type() == 7 || item.getTask_type() == 6) {
                                        aboveDivider.add(item);
                                    } else
                                        belowDivider.add(item);
                                }
                                ArrayList<TodayTaskItem> items = new ArrayList<>(aboveDivider);
                                // Divider entry with only its type set; case 999 below inflates
                                // task_item4 for it and reads nothing else.
                                TodayTaskItem item = new TodayTaskItem();
                                item.setTask_type(999);
                                items.add(item);
                                items.addAll(belowDivider);
                                Log.e("aaa", "::::" + list.size());

                                // The check uses the server list, since items always holds the
                                // divider; an empty list keeps the old rows on screen.
                                if (list.size() > 0) {
                                    task_con.removeAllViews();
                                    // The rows are already removed at this point, so a detached
                                    // page returns with an empty container.
                                    if (getActivity() == null) {
                                        Log.e("aaa", "error:null");
                                        return;
                                    }
                                    for (final TodayTaskItem item1 : items) {
                                        View view;
                                        LinearLayout button;
                                        TextView detail;
                                        // Types 5, 6, 7 and 10 get a status button row, 9 and 12 a
                                        // progress row, 8 a progress row with one marker per rule,
                                        // and 999 the divider; any other type adds no row.
                                        switch (item1.getTask_type()) {
                                            case 5:
                                            case 7:
                                            case 6:
                                            case 10:
                                                view = LayoutInflater.from(getActivity()).inflate(R.layout.task_item1, null);
                                                TextView title = view.findViewById(R.id.i_name);
                                                title.setText(item1.getTask_name_title());
                                                detail = view.findViewById(R.id.i_name2);
                                                detail.setText(item1.getTask_name_detail());
                                                final TextView coins = view.findViewById(R.id.i_name3);//goldcoin_num
                                                coins.setText("+" + item1.getTask_coin());
                                                button = view.findViewById(R.id.bt_i);

                                                // Status 0 gets a button that opens a screen, status
                                                // 1 a finished look with no listener, and any other
                                                // status a claim button.
                                                if (item1.getTask_status() == 0) {
                                                    button.setBackgroundResource(R.drawable.task_normal_btn_shape2);
                                                    button.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // The task id is matched as a string. Each
                                                            // navigation starts its screen in turn, so the last
                                                            // one ends on top and backing out passes through the
                                                            // earlier ones; ids not listed do nothing.
                                                            switch (item1.getUser_task_id()) {
                                                                //签到
                                                                case "1":
                                                                    startActivity(new Intent(mActivity, SignInActivity.class));
                                                                    break;
                                                                case "11":
                                                                    ARouter.getInstance().build("/personal/SettingActivity").navigation();
                                                                    ARouter.getInstance().build("/personal/BindMailActivity").navigation();
                                                                    break;
                                                                //修改用户信息
                                                                case "7":
                                                                case "8":
                                                                case "9":
                                                                case "18":
                                                                    ARouter.getInstance().build("/personal/SettingActivity").navigation();
                                                                    ARouter.getInstance().build("/personal/UserInfoActivity").navigation();
                                                                    break;
                                                                //修改自我介绍
                                                                case "10":
                                                                    ARouter.getInstance().build("/personal/SettingActivity").navigation();
                                                                    ARouter.getInstance().build("/personal/UserInfoActivity").navigation();
                                                                    ARouter.getInstance().build("/personal/EditIntroductionActivity").navigation();
                                                                    break;
                                                                case "19":
                                                                    ARouter.getInstance().build("/personal/SettingActivity").navigation();
                                                                    break;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                    });
                                                } else if (item1.getTask_status() == 1) {
                                                    // The coin image is hidden and the "+N" text is
                                                    // replaced by the done string in grey; no listener
                                                    // is set, so the button does nothing.
                                                    view.findViewById(R.id.coin_im).setVisibility(View.GONE);
                                                    coins.setText(getString(R.string.wallet_task_done));
                                                    coins.setTextColor(Color.parseColor("#9B9B9B"));
                                                    button.setBackgroundResource(R.drawable.task_complte_btn_shape);
                                                } else {
                                                    button.setBackgroundResource(R.drawable.task_normal_btn_shape);
                                                    button.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // The dialog is not cancelable, so it stays until
                                                            // one of the callbacks below, or the task-list
                                                            // callback after a reload, dismisses it.
                                                            loadingDialog = new LoadingDialog(getActivity());
                                                            loadingDialog.setCancelable(false);
                                                            loadingDialog.show();
                                                            // The first rule's signin_rule_id is sent with the
                                                            // task id, so the task must carry at least one rule.
                                                            RetrofitHelper.getApi().acceptPrize(item1.getRule().get(0).getSignin_rule_id() + "", item1.getUser_task_id() + "")
                                                                    .enqueue(new Callback<TestResult>() {
                                                                        @Override
                                                                        public void onResponse(Call<TestResult> call, Response<TestResult> response) {
                                                                            // Code 200 reloads the whole page, and the dismiss
                                                                            // happens in the task-list callback of that reload.
                                                                            // Any other answer dismisses it, and a body shows
                                                                            // "code:msg".
                                                                            if (response.body() != null && response.body().getCode() == 200) {
                                                                                initData();
                                                                            } else {
                                                                                loadingDialog.dismiss();
                                                                                if (response.body() != null)
                                                                                    ToastUtils.showToast(getActivity(), response.body().getCode() + ":" + response.body().getMsg());
                                                                            }
                                                                        }

                                                                        @Override
                                                                        public void onFailure(Call<TestResult> call, Throwable t) {
                                                                            // A failure dismisses the dialog and shows the error
                                                                            // text only while the page is attached.
                                                                            if (getActivity() != null) {
                                                                                loadingDialog.dismiss();
                                                                                ToastUtils.showToast(getActivity(), t.getMessage());
                                                                            }
                                                                        }
                                                                    });
                                                        }
                                                    });

                                                }
                                                task_con.addView(view);

                                                break;
                                            case 9:
                                                // Type 9 uses the same layout as type 12 but hides
                                                // its button, so the row shows only title, detail
                                                // and progress.
                                                view = LayoutInflater.from(getActivity()).inflate(R.layout.task_item3, null);
                                                button = view.findViewById(R.id.bt_i);
                                                button.setVisibility(View.GONE);
                                                button.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        ARouter.getInstance().build("/chart/MobileListActivity").navigation();
                                                    }
                                                });
                                                title = view.findViewById(R.id.i_name);
                                                title.setText(item1.getTask_name_title());
                                                detail = view.findViewById(R.id.i_name2);
                                                detail.setText(item1.getTask_name_detail());
                                                JProgress mp = view.findViewById(R.id.mp_1);
                                                // A zero maximum shows no progress. Otherwise the
                                                // percentage multiplies before dividing, so 3 of 8
                                                // gives 300 / 8 = 37 in integer math instead of 0.
                                                if (item1.getRule_number_max() == 0) {
                                                    mp.setProgress(0);
                                                } else
                                                    mp.setProgress((item1.getRule_number()) * 100 / (item1.getRule_number_max()));
                                                task_con.addView(view);
                                                break;
                                            case 8:
                                                view = LayoutInflater.from(getActivity()).inflate(R.layout.task_item2, null);
                                                title = view.findViewById(R.id.i_name);
                                                title.setText(item1.getTask_name_title());
                                                detail = view.findViewById(R.id.i_name2);
                                                detail.setText(item1.getTask_name_detail());
                                                // Same percentage rule as the other progress rows,
                                                // for example 5 of 20 gives 25.
                                                JProgress mp2 = view.findViewById(R.id.mp_1);
                                                if (item1.getRule_number_max() == 0) {
                                                    mp2.setProgress(0);
                                                } else {
                                                    Log.e("ccc", "a:" + item1.getRule_number() + "--" + item1.getRule_number_max());
                                                    mp2.setProgress(item1.getRule_number() * 100 / item1.getRule_number_max());
                                                }
                                                // Holds the rule markers and their labels, each
                                                // placed by margins along the width.
                                                FrameLayout item_con = view.findViewById(R.id.item_con);
                                                // Each rule becomes an icon plus a label under it,
                                                // placed at the share of the item's maximum that the
                                                // rule's own maximum reaches.
                                                for (final TodayTaskRule rule : item1.getRule()) {
                                                    Log.e("aaa", "type:" + item1.getTask_name_title() + "_" + item1.getTask_type() + "_" + rule.getRule_number_max());

                                                    ImageView icon = new ImageView(getActivity());
                                                    // give_type_status 0 and 2 get plain icons without a
                                                    // listener; any other status gets a clickable claim
                                                    // icon.
                                                    if (rule.getGive_type_status() == 0) {
                                                        icon.setImageResource(R.drawable.wallet_listgoldcoin4);
                                                    } else if (rule.getGive_type_status() == 2) {
                                                        icon.setImageResource(R.drawable.wallet_listgoldcoin1);
                                                    } else {
                                                        icon.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                loadingDialog = new LoadingDialog(getActivity());
                                                                loadingDialog.setCancelable(false);
                                                                loadingDialog.show();
                                                                // Unlike the button claim, this sends the id of the
                                                                // tapped rule, not of the first rule.
                                                                RetrofitHelper.getApi().acceptPrize(rule.getSignin_rule_id() + "", item1.getUser_task_id() + "")
                                                                        .enqueue(new Callback<TestResult>() {
                                                                            @Override
                                                                            public void onResponse(Call<TestResult> call, Response<TestResult> response) {
                                                                                if (response.body() != null && response.body().getCode() == 200) {
                                                                                    initData();
                                                                                } else {
                                                                                    loadingDialog.dismiss();
                                                                                    if (response.body() != null)
                                                                                        ToastUtils.showToast(getActivity(), response.body().getCode() + ":" + response.body().getMsg());
                                                                                }
                                                                            }

                                                                            @Override
                                                                            public void onFailure(Call<TestResult> call, Throwable t) {
                                                                                // Unlike the button claim, this dismisses and shows
                                                                                // the error without checking that the page is still
                                                                                // attached.
                                                                                loadingDialog.dismiss();
                                                                                ToastUtils.showToast(getActivity(), t.getMessage());
                                                                            }
                                                                        });
                                                            }
                                                        });
                                                        icon.setImageResource(R.drawable.wallet_listgoldcoin2);
                                                    }
                                                    // Status 1 icons are drawn at 45 dp and all others
                                                    // at 30 dp, the height of the marker row.
                                                    float iconSize = 30;
                                                    if (rule.getGive_type_status() == 1) {
                                                        iconSize = 45;
                                                    }
                                                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtil.dip2px(getActivity(), iconSize), ScreenUtil.dip2px(getActivity(), iconSize));

                                                    // Centers the icon on the 30-dp row: (30 - 45) / 2 =
                                                    // -7.5 dp lifts a 45-dp icon, while a 30-dp icon
                                                    // gets 0.
                                                    layoutParams.topMargin = ScreenUtil.dip2px(getActivity(), (30 - iconSize) / 2);
                                                    // Screen width minus the icon width, so a leftMargin
                                                    // of fillWidth would put the icon's right edge at
                                                    // the screen edge.
                                                    int fillWidth = ScreenUtil.getScreenWidth(getActivity()) - ScreenUtil.dip2px(getActivity(), iconSize);
                                                    // A rule that reaches the item's maximum is pulled
                                                    // 40 dp in from the far end. Others are placed
                                                    // proportionally: with a 1080 px screen and a 90 px
                                                    // icon, fillWidth is 990, and a rule max of 5 out of
                                                    // 20 gives 5 * 990 / 20 = 247 px.
                                                    if (rule.getRule_number_max() == item1.getRule_number_max()) {
                                                        layoutParams.leftMargin = fillWidth - ScreenUtil.dip2px(getActivity(), 40);
                                                    } else {
                                                        Log.e("aaa", "a:" + rule.getRule_number_max() + "--" + item1.getRule_number_max());
                                                        layoutParams.leftMargin = rule.getRule_number_max() * fillWidth / item1.getRule_number_max();
                                                    }
                                                    icon.setLayoutParams(layoutParams);

                                                    // The label shows the rule's maximum as its number
                                                    // and is a 30-dp square centered on that number.
                                                    TextView label = new TextView(getActivity());
                                                    label.setGravity(Gravity.CENTER);
                                                    label.setTextSize(13);
                                                    label.setText(rule.getRule_number_max() + "");
                                                    FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(ScreenUtil.dip2px(getActivity(), 30), ScreenUtil.dip2px(getActivity(), 30));
                                                    // Computed with the 30-dp label width, so a label
                                                    // and a 30-dp icon get the same leftMargin and line
                                                    // up; a 45-dp icon sits slightly further left.
                                                    int fillWidth2 = ScreenUtil.getScreenWidth(getActivity()) - ScreenUtil.dip2px(getActivity(), 30);
                                                    // Places the label in the band just below the 30-dp
                                                    // icon row.
                                                    layoutParams2.topMargin = ScreenUtil.dip2px(getActivity(), 30);
                                                    if (rule.getRule_number_max() == item1.getRule_number_max()) {
                                                        layoutParams2.leftMargin = fillWidth2 - ScreenUtil.dip2px(getActivity(), 40);
                                                    } else {
                                                        Log.e("aaa", "a:" + rule.getRule_number_max() + "--" + item1.getRule_number_max());
                                                        layoutParams2.leftMargin = rule.getRule_number_max() * fillWidth2 / item1.getRule_number_max() + ScreenUtil.dip2px(getActivity(), 0);
                                                    }

                                                    label.setLayoutParams(layoutParams2);
                                                    // The label is added before the icon, so the icon is
                                                    // drawn on top where the two overlap.
                                                    item_con.addView(label);
                                                    item_con.addView(icon);
                                                }
                                                task_con.addView(view);
                                                break;
                                            case 12:
                                                view = LayoutInflater.from(getActivity()).inflate(R.layout.task_item3, null);
                                                button = view.findViewById(R.id.bt_i);
                                                // Type 12 shows the button, which opens
                                                // MobileListActivity.
                                                button.setVisibility(View.VISIBLE);
                                                button.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        ARouter.getInstance().build("/chart/MobileListActivity").navigation();
                                                    }
                                                });
                                                title = view.findViewById(R.id.i_name);
                                                title.setText(item1.getTask_name_title());
                                                detail = view.findViewById(R.id.i_name2);
                                                detail.setText(item1.getTask_name_detail());
                                                // Same zero guard and percentage rule as type 9.
                                                mp = view.findViewById(R.id.mp_1);
                                                if (item1.getRule_number_max() == 0) {
                                                    mp.setProgress(0);
                                                } else
                                                    mp.setProgress((item1.getRule_number()) * 100 / (item1.getRule_number_max()));
                                                task_con.addView(view);

                                                break;
                                            // Divider between the two task groups; it carries no
                                            // data.
                                            case 999:
                                                view = LayoutInflater.from(getActivity()).inflate(R.layout.task_item4, null);
                                                task_con.addView(view);

                                                break;
                                            // Types without a case are skipped, so they appear in
                                            // items but add no row.
                                            default:
                                                break;
                                        }
                                    }

                                }

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<TodayTask> call, Throwable t) {
                        // A failed load keeps the old rows and still ends any claim dialog.
                        Log.e("aaa", "error:" + t.getMessage());
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Hiding and showing the page reloads both the user info and the task list. This callback only
     * reports changes in the hidden state, so the first load comes from init.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            LogUtil.i(TAG, "显示了钱包页面");
            initData();
        }
    }


    @Override
    public void onClick(View v) {
        // Only the ranking and detail images start an activity; every other view that uses this
        // listener opens nothing.
        Intent intent = null;
        int id = v.getId();
        if (id == R.id.image_rankinglist) {
            intent = new Intent(mActivity, RankingActivity.class);
        } else if (id == R.id.image_detail) {
            intent = new Intent(mActivity, ExchangeRecordsActivity.class);
        }
        if (null != intent) {
            startActivity(intent);
        }
    }
}
