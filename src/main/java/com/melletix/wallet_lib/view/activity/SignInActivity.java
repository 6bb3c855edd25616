/*
 * Drives a monthly check-in calendar. initEventAndData installs a handler, asks the presenter to
 * sign in for today and to load this month's records, then binds the views and sets up the month
 * label and day clicks. showSignIn shows today's coin reward in a dialog that a delayed task
 * closes. showSignList rebuilds the per-day list, hands it to SignView through a SignAdapter and
 * marks today as signed. Clicking a day asks for confirmation and requests a make-up sign.
 * showAddSign then marks that day using the signDay saved at click time.
 */
package com.melletix.wallet_lib.view.activity;

import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaren.commonlib.base.BaseActivity;
import com.zendaren.commonlib.model.bean.SignInBean;
import com.zendaren.commonlib.model.bean.UserAddSign;
import com.zendaren.commonlib.model.bean.UserSignBean;
import com.zendaren.commonlib.util.HandlerUtil;
import com.zendaren.commonlib.util.LogUtil;
import com.zendaren.commonlib.util.ToastUtil.ToastUtils;
import com.melletix.wallet_lib.caleandar.SignAdapter;
import com.melletix.wallet_lib.caleandar.SignDialogFragment;
import com.melletix.wallet_lib.caleandar.SignEntity;
import com.melletix.wallet_lib.caleandar.SignView;
import com.melletix.wallet_lib.contract.SignInActivityContract;
import com.melletix.wallet_lib.presenter.SignInActivityPresenter;
import com.melletix.wallet_lib.view.dialog.MyAlertDialog;
import com.melletix.wallet_lib.view.widget.SignAddDialog;
import com.melletix.wallet_lib.view.widget.SignDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import zhanglj.zxc.com.wallet_lib.R;

/**
 * 签到界面
 */

public class SignInActivity extends BaseActivity<SignInActivityPresenter> implements SignInActivityContract.View {

    private TextView   tvSignDay, tvScore, tvYear;
    private SignView   signView;
    /**
     * One SignEntity per day of the current month, with index equal to day minus 1. It is null
     * until showSignList runs and is rebuilt on each call.
     */
    private List<SignEntity> data;
    /**
     * The day clicked for a make-up sign, held until showAddSign reports the result.
     */
    private int signDay;
    private ImageView mImageBack;
    SignAddDialog mSignAddDiaglog;
    SignDialog    mSignDialog;
    @Override
    protected int getLayout() {
        return R.layout.sign_in_activity_layout;
    }

    @Override
    protected void initEventAndData() {
        // HandlerUtil holds one shared handler. It is set here, used by showSignIn for its delayed
        // dismiss and released in onDestroy.
        HandlerUtil.setHandler(new HandlerUtil.MyHandler(mContext) {
            @Override
            public void handleMessage(Message msg) {
            }
        });
        // Both requests are sent before initView runs. Their results arrive through showSignIn and
        // showSignList.
        mPresenter.signIn();
        //获取签到数据
        mPresenter.getSignList();


        initView();
        onReady();
    }

    /**
     * 签到弹出某个日子的dialog
     */
    private void onSign(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        SignDialogFragment signDialog = SignDialogFragment.newInstance(15);
        // Confirming runs onConfirmListener, which marks today rather than the day passed to
        // newInstance.
        signDialog.setOnConfirmListener(onConfirmListener);
        signDialog.show(fragmentManager, "SIGN");
    }
    /**
      * 签到某一天
     * @param date
     */
    private void signToday(int date){
        // date is a 1-based day of the month and maps to index date - 1. data must already be
        // filled by showSignList and holds one entry per day of the month.
        data.get(date - 1).setDayType(SignView.DayType.SIGNED.getValue());
        signView.notifyDataSetChanged();
    }

    /**
    * 签到今天
     */
    private void signToday() {
        // SignView supplies today's day of month to pick the entry: on the 9th, index 8 becomes
        // SIGNED. data must already be filled.
        data.get(signView.getDayOfMonthToday() - 1).setDayType(SignView.DayType.SIGNED.getValue());
        signView.notifyDataSetChanged();
    }

    /**
      * 补签成功回调
     */
    private SignDialogFragment.OnConfirmListener onConfirmListener = new SignDialogFragment.OnConfirmListener() {
        @Override
        public void onConfirm() {
            signToday();//默认今日
        }
    };



    private void initView() {
        tvSignDay = findViewById(R.id.text_sign_number);
        tvScore = findViewById(R.id.text_today_get_number);
        tvYear = findViewById(R.id.activity_main_tv_year);
        signView = findViewById(R.id.activity_main_cv);
        mImageBack = findViewById(R.id.image_back);

        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void onReady() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so January reads month_array[0]. The array therefore needs
        // twelve entries.
        int currentMonth = calendar.get(Calendar.MONTH);
        String[] months = getResources().getStringArray(R.array.month_array);
        String month = months[currentMonth];
        tvYear.setText(month);
        //某天点击处理
        signView.setOnDayClickListener(new SignView.OnDayClickListener() {
            @Override
            public void onDayClick(int day) {
                // Each click opens a new confirmation dialog. The no button only dismisses it and
                // logs.
                MyAlertDialog dialog = new MyAlertDialog.Builder(mContext)
                        .setContentView(R.layout.dialog_sign_repair)
                        .show();
                dialog.setOnclickListener(R.id.bt_no_buy, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        LogUtil.e("=========", "点击");
                    }
                });
                dialog.setOnclickListener(R.id.bt_yes_buy, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        LogUtil.e("=========", "点击2");
                        // The day is stored before the request is sent so showAddSign knows which
                        // entry to mark.
                        signDay = day;
                        // The request key joins the month label and the day with a hyphen. For day
                        // 7 it is the label followed by -7.
                        mPresenter.addSign(month + "-" + day);
                    }
                });
            }
        });
    }

    /**
     * 签到效果
     *
     * @param listBean
     */
    @Override
    public void showSignList(UserSignBean listBean) {
        List<UserSignBean.DataBean.ListBean> records = listBean.getData().getList();
        data = new ArrayList<>();
        int currentDay = signView.getDayOfMonthToday();//月中的某一天(使用call进行获取)
        // Builds one entry per day of the month, entry i being day i + 1. Each starts as UNSIGNED
        // and becomes SIGNED when a returned sign_for_day equals that day. Any day after today then
        // becomes FUTURE, overriding SIGNED, so future days are always FUTURE.
        for (int i = 0; i < signView.getDaysOfMonth(); i++) {
            SignEntity entity = new SignEntity();
            entity.setDayType(SignView.DayType.UNSIGNED.getValue());

            for (UserSignBean.DataBean.ListBean dataBean : records) {
                Log.e("aaa", dataBean.getSign_in_type() + "__" + dataBean.getSign_for_day());
                if (i + 1 == dataBean.getSign_for_day()) {
                    entity.setDayType(SignView.DayType.SIGNED.getValue());
                    if (i + 1 == currentDay) {
                        // When today has a signed record, the score text shows that record's coin
                        // count.
                        tvScore.setText("今日签到已获得"+String.valueOf(dataBean.getChange_gold_coin())+"个金币");
                    }
                }
            }
            // Example: on the 10th, with records for days 3 and 12, entry 2 is SIGNED, entry 11 is
            // FUTURE and the other entries up to index 9 stay UNSIGNED.
            if (i + 1 > currentDay) {
                entity.setDayType(SignView.DayType.FUTURE.getValue());
            }
            data.add(entity);
        }
        SignAdapter adapter = new SignAdapter(data);
        signView.setAdapter(adapter);
        // Today is marked SIGNED after the list is built, even if no record for today came back.
        // This runs before the count, so the count includes today.
        signToday();
        showSignDays();
    }

    /**
     * 本月已签到天数
     */
    private void showSignDays() {
        // Counts the SIGNED entries across the whole month and writes the total to tvSignDay.
        int signDays = 0;
        for (SignEntity entity : data) {
            if (entity.getDayType() == SignView.DayType.SIGNED.getValue()) {
                signDays++;
            }
        }
        tvSignDay.setText(String.valueOf(signDays));
    }


    @Override
    public void showError(String msg) {

    }

    /**
     * 补签
     *
     * @param baseBean
     */
    @Override
    public void showAddSign(UserAddSign baseBean) {
        // Only the code "200" counts as success. On success the entry for signDay is marked and
        // the count is recomputed; otherwise the server message is shown as a toast.
        if (baseBean.getCode().equals("200")) {
            signToday(signDay);
            showSignDays();
        } else {
            ToastUtils.showShortToast(this, baseBean.getMsg());
        }
    }

    /**
     * 签到第一次进去
     *
     * @param baseBean
     */
    @Override
    public void showSignIn(SignInBean baseBean) {
        // Results with any code other than "200" are ignored and no message is shown.
        if (baseBean.getCode().equals("200")) {
            int gold = baseBean.getData().getChange_gold_coin();
            tvScore.setText("今日签到已获得"+String.valueOf(gold)+"个金币");
            mSignDialog = new SignDialog(mContext, "+" + gold);
            mSignDialog.show();
            // Closes the reward dialog 1500 ms after it opens, using the shared handler set in
            // initEventAndData.
            HandlerUtil.getHandler().postDelayed(new HandlerUtil.MyRunnable() {
                @Override
                public void run() {
                    mSignDialog.dismiss();
                }
            }, 1500);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared handler set in initEventAndData.
        HandlerUtil.unInit();
    }
}
