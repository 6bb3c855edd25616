/*
 * Shows the small-change balance and records. Setup finds the balance text and the list through
 * the host activity, gives the list a vertical layout manager with both scroll directions off and
 * nested scrolling disabled, and then loads data. Loading writes the stored rest_money with a ৳
 * prefix and asks the presenter for the records, which arrive in showSmallSumBalance.
 */
package com.melletix.wallet_lib.view.fragment;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zendaren.commonlib.base.BaseFragment;
import com.zendaren.commonlib.model.bean.GoldRecordBean;
import com.zendaren.commonlib.model.bean.SmallSumBalance;
import com.zendaren.commonlib.util.ShPrUtil;
import com.melletix.wallet_lib.adapter.SmallChangeRecordFragmentListAdapter;
import com.melletix.wallet_lib.contract.SmallChangeRecordFragmentContract;
import com.melletix.wallet_lib.presenter.SmallChangeRecordFragmentPresenter;

import zhanglj.zxc.com.wallet_lib.R;

public class SmallChangeRecordFragment extends BaseFragment<SmallChangeRecordFragmentPresenter> implements SmallChangeRecordFragmentContract.View {

    TextView mTextViewSmallSumBalance;
    GoldRecordBean data=new GoldRecordBean();
    RecyclerView recyclerView;
    SmallChangeRecordFragmentListAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.small_change_record_fragment_layout;
    }

    @Override
    protected void initEventAndData() {
        mTextViewSmallSumBalance= mActivity.findViewById(R.id.text_gold_balance_number2);
        recyclerView= mActivity.findViewById(R.id.recyclerview2);
        // With both directions returning false, the list itself never scrolls; any scrolling of
        // its rows must come from a parent view.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity){

            @Override
            public boolean canScrollVertically() {
                //禁止RecyclerView垂直滚动
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                //禁止RecyclerView水平滚动
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity,DividerItemDecoration.VERTICAL));
        initData();
    }
    /**
     * Also run by the coin records after an exchange, once the stored user info is fresh.
     */
    public void initData(){
        // Reads stored user info at call time; for example, a rest_money of 12.5 shows "৳ 12.5".
        mTextViewSmallSumBalance.setText("৳ "+ShPrUtil.readUserInfo().getRest_money());
        // Uses the fixed argument "1" for the records request.
        mPresenter.getSmallSumBalance("1");
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showSmallSumBalance(SmallSumBalance smallSumBalanceBean) {
        // An empty list leaves the current adapter and its rows unchanged; only a non-empty result
        // replaces them.
        if (smallSumBalanceBean.getData().getList().size()>0) {
            adapter = new SmallChangeRecordFragmentListAdapter(smallSumBalanceBean, mActivity);
            recyclerView.setAdapter(adapter);
        }
    }
}
