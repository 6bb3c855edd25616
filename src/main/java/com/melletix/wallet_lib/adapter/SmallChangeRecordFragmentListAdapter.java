/*
 * Lists small change balance records from a SmallSumBalance, one row per entry, with its type,
 * date and a signed money amount coloured by direction. Rows and the count come from
 * data.getData().getList() on each call. The Activity is kept only to resolve the expense colour
 * resource.
 */
package com.melletix.wallet_lib.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendaren.commonlib.model.bean.SmallSumBalance;

import zhanglj.zxc.com.wallet_lib.R;

public class SmallChangeRecordFragmentListAdapter extends RecyclerView.Adapter<SmallChangeRecordFragmentListAdapter.MyViewHolder> {
    SmallSumBalance data;
    Activity mActivity;

    public SmallChangeRecordFragmentListAdapter(SmallSumBalance data, Activity activity) {
        this.data = data;
        this.mActivity = activity;
    }

    @Override
    public SmallChangeRecordFragmentListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.small_change_record_list_item_layout, null);
        SmallChangeRecordFragmentListAdapter.MyViewHolder holder = new SmallChangeRecordFragmentListAdapter.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(SmallChangeRecordFragmentListAdapter.MyViewHolder holder, int position) {
        // The entry is read by adapter position from the balance's list.
        SmallSumBalance.DataBean.ListBean bean = data.getData().getList().get(position);
        holder.itemType.setText(bean.getCapital_str_bd());
        holder.time.setText(bean.getAdd_date());
        // Only is_income 1 is income. An amount of 5 is shown as "+5" for income and as "-5" for
        // any other value. Both branches set a colour, because holders are reused across rows.
        if (bean.getIs_income() == 1) {
            // The layout's colour, as a reused holder may come from an expense row.
            holder.amount.setTextColor(Color.parseColor("#181818"));
            holder.amount.setText("+" + bean.getCapital_change_money());

        } else {
            // Expense rows take the small_change color.
            holder.amount.setTextColor(mActivity.getResources().getColor(R.color.small_change));

            holder.amount.setText("-" + bean.getCapital_change_money());

        }
    }

    @Override
    public int getItemCount() {
        // The count follows the list's current size.
        return data.getData().getList().size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView itemType, time, amount;

        public MyViewHolder(View view) {
            super(view);
            // This layout has its own ids ending in 2, separate from the gold record item ids.
            itemType = view.findViewById(R.id.text_title2);
            time = view.findViewById(R.id.text_time2);
            amount = view.findViewById(R.id.text_task_rule2);
        }

    }
}
