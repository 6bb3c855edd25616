/*
 * Lists gold coin records from a GoldRecordBean, one row per entry, with its type text, date and
 * signed coin amount. Both getItemCount and onBindViewHolder read data.getData().getList() on each
 * call, so that list must be present before the adapter is attached.
 */
package com.melletix.wallet_lib.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendaren.commonlib.model.bean.GoldRecordBean;

import zhanglj.zxc.com.wallet_lib.R;

public class GoldRecordFragmentListAdapter extends RecyclerView.Adapter<GoldRecordFragmentListAdapter.MyViewHolder> {
    GoldRecordBean data = new GoldRecordBean();


    public GoldRecordFragmentListAdapter(GoldRecordBean data) {
        this.data = data;

    }

    @Override
    public GoldRecordFragmentListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gold_record_list_item_layout, null);
        GoldRecordFragmentListAdapter.MyViewHolder holder = new GoldRecordFragmentListAdapter.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(GoldRecordFragmentListAdapter.MyViewHolder holder, int position) {
        // The entry is read by adapter position from the bean's list.
        GoldRecordBean.DataBean.ListBean bean = data.getData().getList().get(position);
        holder.itemType.setText(bean.getCapital_str_bd());
        holder.time.setText(bean.getAdd_date());
        // Only is_income equal to 1 counts as income. Any other value, such as 0, gets a minus, so
        // an amount of 15 is shown as "-15".
        if(bean.getIs_income() == 1){
            holder.goldNumber.setText("+" + bean.getCapital_change_coin());
        }else{
            holder.goldNumber.setText("-" + bean.getCapital_change_coin());
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the list's current size.
        return data.getData().getList().size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView itemType, time, goldNumber;

        public MyViewHolder(View view) {
            super(view);
            itemType = view.findViewById(R.id.text_title);
            time = view.findViewById(R.id.text_time);
            // In this layout the amount goes into the text_task_rule view.
            goldNumber = view.findViewById(R.id.text_task_rule);
        }

    }
}
