/*
 * Shows the blocked contacts returned by the presenter and reloads them after changes.
 * initEventAndData calls getList2, and the presenter answers through resultList. resultList
 * ignores the normal list, marks each blocked entry as not a friend and builds a new adapter.
 * Deleting an entry calls delOne, and a successful del answer reloads the list. The add-friend
 * action shows a toast and reloads as well.
 */
package com.melletix.conversation_lib.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zendaren.commonlib.base.BaseActivity;
import com.zendaren.commonlib.model.bean.ContractList;
import com.zendaren.commonlib.model.bean.Contracts;
import com.zendaren.commonlib.util.ToastUtil.ToastUtils;
import com.melletix.conversation_lib.R;
import com.melletix.conversation_lib.adapter.ContractsAdapter;
import com.melletix.conversation_lib.presenter.ContractsListPresenter;

import java.util.List;

public class MoreContracts extends BaseActivity<ContractsListPresenter> implements ContractList.View {
    private ContractsAdapter mContractsAdapter;
    private RecyclerView rv;
    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    public void back(View view) {
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.more_list_ac;
    }

    @Override
    protected void initEventAndData() {
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mPresenter.getList2();
    }

    @Override
    public void resultList(List<Contracts> data, List<Contracts> black) {
        // The friend flag is set to 0 before the adapter sees the list, so every row is drawn as a
        // non-friend.
        for (Contracts contracts : black) {
            contracts.setFriend(0);
        }
        // Each reload replaces the adapter instead of updating the existing one.
        mContractsAdapter = new ContractsAdapter(black, this);
        mContractsAdapter.setItemClick(new ContractsAdapter.ItemClick() {
            @Override
            public void del(String id) {
                mPresenter.delOne(id);
            }

            @Override
            public void addFriend() {
                ToastUtils.showToast(MoreContracts.this,getString(R.string.dsds));
                mPresenter.getList2();
            }
        });
        rv.setAdapter(mContractsAdapter);
    }

    @Override
    public void del(boolean success) {
        if (success)
            mPresenter.getList2();
    }
}
