/*
 * Shows the user's gold coin records. Setup fills the coin count from stored user info and the
 * balance from the "user_info_b" preferences, wires a share button and an exchange button, and
 * asks the presenter for the coin list, which arrives in showGoldCoin. The exchange button opens a
 * confirmation dialog whose yes button sends the full coin count to the presenter. The answer
 * arrives in showCoinToMoney, which refreshes this page and, through the wallet's user-info
 * refresh, the small-change page.
 */
package com.melletix.wallet_lib.view.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zendaren.commonlib.base.BaseFragment;
import com.zendaren.commonlib.model.bean.GoldRecordBean;
import com.zendaren.commonlib.model.bean.CoinToMoneyBean;
import com.zendaren.commonlib.model.bean.UrlBean.PrivateUrlBean;
import com.zendaren.commonlib.util.LogUtil;
import com.zendaren.commonlib.util.PxUtil;
import com.zendaren.commonlib.util.ShPrUtil;
import com.zendaren.commonlib.util.ToastUtil.ToastUtils;
import com.melletix.wallet_lib.WalletFragment;
import com.melletix.wallet_lib.adapter.GoldRecordFragmentListAdapter;
import com.melletix.wallet_lib.contract.GoldRecordFragmentContract;
import com.melletix.wallet_lib.presenter.GoldRecordFragmentPresenter;
import com.melletix.wallet_lib.view.dialog.MyAlertDialog;

import zhanglj.zxc.com.wallet_lib.R;

public class GoldRecordFragment extends BaseFragment<GoldRecordFragmentPresenter> implements GoldRecordFragmentContract.View {

    GoldRecordBean data=new GoldRecordBean();
    GoldRecordBean.DataBean dataBean=new GoldRecordBean.DataBean();
    TextView text_goldcoin;
    TextView text_goldcoin2;
    RecyclerView recyclerView;
    GoldRecordFragmentListAdapter adapter;
    //金币记录兑换零钱
    Button  mBtExchangeMoney;
    @Override
    protected int getLayoutId() {
        return R.layout.gold_record_fragment_layout;
    }

    @Override
    protected void initEventAndData() {
        // Views are looked up through mActivity rather than a view held by this fragment, so these
        // ids must be in the activity's view hierarchy when this runs.
        mBtExchangeMoney= mActivity.findViewById(R.id.text_change_maney);
        mBtExchangeMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        text_goldcoin= mActivity.findViewById(R.id.text_goldcoin);
        text_goldcoin2= mActivity.findViewById(R.id.text_goldcoin2);
        LogUtil.e("============个人信息",""+ ShPrUtil.readUserInfo());
        text_goldcoin.setText(""+ShPrUtil.readUserInfo().getGold_coin());
        // Mode 0 is Context.MODE_PRIVATE; a missing "getBalance" key shows 0.
        SharedPreferences preferences=getActivity().getSharedPreferences("user_info_b",0);
        text_goldcoin2.setText(""+preferences.getInt("getBalance",0));
        recyclerView= mActivity.findViewById(R.id.recyclerview);
        Button btn_sun_drying_gold = mActivity.findViewById(R.id.btn_sun_drying_gold);
        btn_sun_drying_gold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Stays empty when no private URL bean is stored or its share_gold value is
                    // empty, and the message is then still sent with a blank link.
                    String link = "";
                    PrivateUrlBean urlBean = ShPrUtil.getPrivateUrl();
                    if (urlBean != null) {
                        String url = urlBean.getShare_gold();
                        if (!TextUtils.isEmpty(url)) {
                            link = url;
                        }
                    }

                    String textText = "您的好友%s邀您到Jibon组队夺宝，快来加入吧。\n链接：%s";
                    // The template has two %s slots, filled in order with the stored user name and
                    // the link.
                    String mess = String.format(textText, ShPrUtil.readUserInfo().getUser_name(), link);
                    Intent textIntent = new Intent();
                    textIntent.setAction(Intent.ACTION_SEND);
                    textIntent.setType("text/plain");
                    textIntent.putExtra(Intent.EXTRA_SUBJECT, "Zendaren");
                    textIntent.putExtra(Intent.EXTRA_TEXT, mess);
                    // Wrapping in a chooser titled from share_dialog_title lets the user pick the
                    // target app on each share.
                    textIntent = Intent.createChooser(textIntent, getActivity().getString(R.string.share_dialog_title));

                    getActivity().startActivity(textIntent);

                } catch (Exception e) {
                    // Any exception while building or starting the share is only printed, and the
                    // tap then has no visible effect.
                    e.printStackTrace();
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity,DividerItemDecoration.VERTICAL));
        initData();
    }

    public void initData(){
        // Uses the fixed argument "1"; also called again after a successful exchange to reload the
        // list.
        mPresenter.getGoldCoin("1");
    }
    public void showDialog(){
        int width = mActivity.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams attr = mActivity.getWindow().getAttributes();
        // show() runs before the text, listeners and size are set, so the dialog is already
        // visible while they are applied; findViewById on the dialog reaches its inflated layout.
        final MyAlertDialog  dialog = new MyAlertDialog.Builder(mContext).setContentView(R.layout.dialog_excange_coin).show();
        TextView textView = dialog.findViewById(R.id.tv_exchange_number);

        // Joins the stored coin count and frozen_money: for example, 500 coins and a frozen_money
        // of 5 give "500金币可兑换5，确定将全部金币兑换为零钱吗？".
        textView.setText(ShPrUtil.readUserInfo().getGold_coin()+"金币可兑换"+ ShPrUtil.readUserInfo().getFrozen_money()+"，确定将全部金币兑换为零钱吗？");
        dialog.setOnclickListener(R.id.bt_no_buy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                LogUtil.e("=========","点击");
            }
        });
        // The dialog's window is centered and sized to 270 by 308 dp, converted to pixels by
        // PxUtil.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width=WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width=PxUtil.dp2px(270);
        layoutParams.height=PxUtil.dp2px(308);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.setOnclickListener(R.id.bt_yes_buy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                LogUtil.e("=========","点击");
                // Sends the whole stored coin count as a string, so the exchange covers all coins,
                // as the dialog text says.
                mPresenter.coinToMoney(ShPrUtil.readUserInfo().getGold_coin()+"");

            }
        });

    }

    @Override
    public void showGoldCoin(GoldRecordBean goldRecordBean) {
        Log.e("========",goldRecordBean.toString());
        // A null list leaves any earlier adapter in place; otherwise a new adapter replaces the
        // old one.
        if (goldRecordBean.getData().getList()!=null) {
            adapter = new GoldRecordFragmentListAdapter(goldRecordBean);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Errors from the presenter are ignored and the page stays as it was.
     */
    @Override
    public void showError(String msg) {

    }

    @Override
    public void showCoinToMoney(CoinToMoneyBean goldRecordBean2) {
        // A code other than "200" shows the server's message. On success the list is reloaded,
        // the wallet's user-info refresh fetches the stored user info, coins and balance again,
        // and then the small-change page reloads its balance and records.
        if (!goldRecordBean2.getCode().equals("200")){
            ToastUtils.showShortToast(getActivity(),goldRecordBean2.getMsg());
        } else {
            initData();
            WalletFragment.getUserInfo(this, text_goldcoin, text_goldcoin2, new Runnable() {
                @Override
                public void run() {
                    // Walks the fragments in this fragment's manager; if no small-change page is
                    // there, nothing more is reloaded.
                    for (Fragment page : getFragmentManager().getFragments()) {
                        if (page instanceof SmallChangeRecordFragment)
                            ((SmallChangeRecordFragment) page).initData();
                    }
                }
            });
        }

    }
}
