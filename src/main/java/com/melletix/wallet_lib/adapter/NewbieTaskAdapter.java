/*
 * Shows the newbie task list, using the same item layout and timeline styling as the daily list
 * but reading rows from the TaskBean's new-task list. Binding fills in the reward, title and
 * detail, sets the button by task status, and attaches a click handler. Every click first switches
 * the main screen to tab index 4 through MainService. Then, for task ids 7 to 11, it starts a
 * chain of ARouter routes on top.
 */
package com.melletix.wallet_lib.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zendaren.commonlib.model.bean.TaskBean;
import com.zendaren.commonlib.service.MainService;
import com.zendaren.commonlib.service.RouteServiceManager;

import zhanglj.zxc.com.wallet_lib.R;

public class NewbieTaskAdapter extends RecyclerView.Adapter<NewbieTaskAdapter.MyViewHolder> {
    TaskBean data = new TaskBean();
    Activity activity;

    public NewbieTaskAdapter(TaskBean data, Activity activity) {
        this.data = data;
        this.activity = activity;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_task_list_item_layout, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The row is final so the click listener reads this row's task id at click time.
        final TaskBean.DataBean.ListNewBean newbieTask = data.getData().getList_new().get(position);
        // Only the last row hides the lines below it; a reused holder may come from that row.
        holder.tvBootomLine.setVisibility(View.VISIBLE);
        holder.tvBootomLine2.setVisibility(View.VISIBLE);
        if (position == 0) {
            holder.tvTopLine.setVisibility(View.INVISIBLE);
            holder.tvDot.setBackgroundResource(R.drawable.timelline_dot_normal);
        } else {
            // With one row, only the first-row branch runs, so its bottom lines stay visible. With
            // four rows, position 3 hides them.
            if (position == (data.getData().getList_new().size() - 1)) {
                holder.tvBootomLine.setVisibility(View.INVISIBLE);
                holder.tvBootomLine2.setVisibility(View.INVISIBLE);
            }
            holder.tvTopLine.setVisibility(View.VISIBLE);
            holder.tvDot.setBackgroundResource(R.drawable.timelline_dot_normal);
        }
        holder.textViewNumber.setText("+" + newbieTask.getTask_coin());
        holder.textTaskTitle.setText(newbieTask.getTask_name_title());
        holder.textTaskRule.setText(newbieTask.getTask_name_detail());
        Log.e("aaa", "a:" + newbieTask.getUser_task_status());
        // Status 0 gives a white Go button, and any other value gives the grey Done look. The
        // button stays clickable in both states.
        if (newbieTask.getUser_task_status() == 0) {
            holder.btnComplteInfo.setTextColor(Color.parseColor("#ffffff"));
            holder.btnComplteInfo.setText("Go");
            holder.btnComplteInfo.setBackgroundResource(R.drawable.task_normal_btn_shape);
        } else {
            holder.btnComplteInfo.setTextColor(Color.parseColor("#9B9B9B"));
            holder.btnComplteInfo.setText("Done");
            holder.btnComplteInfo.setBackgroundResource(R.drawable.task_complte_btn_shape);
        }
        // Each bind replaces the listener, so a reused holder acts for its current row.
        holder.btnComplteInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("aaa", "testid::" + newbieTask.getUser_task_id());
                // The tab switch runs for every task id, before any route below.
                RouteServiceManager.provide(MainService.class).switchTab(activity, 4);
               // Ids 7, 8 and 9 start the same two routes. Ids outside 7 to 11 only get the tab
               // switch.
               if (newbieTask.getUser_task_id() == 7) {
                   // The routes are started in this order, so the later screen is shown above the
                   // earlier one.
                   ARouter.getInstance().build("/personal/SettingActivity").navigation();
                   ARouter.getInstance().build("/personal/UserInfoActivity").navigation();
                }
               if (newbieTask.getUser_task_id() == 8) {
                   ARouter.getInstance().build("/personal/SettingActivity").navigation();
                   ARouter.getInstance().build("/personal/UserInfoActivity").navigation();
                }
               if (newbieTask.getUser_task_id() == 9) {
                   ARouter.getInstance().build("/personal/SettingActivity").navigation();
                   ARouter.getInstance().build("/personal/UserInfoActivity").navigation();
                }

                // Id 10 adds a third route after the same two, so that route ends up as the top
                // screen.
                if (newbieTask.getUser_task_id() == 10) {
                    ARouter.getInstance().build("/personal/SettingActivity").navigation();
                    ARouter.getInstance().build("/personal/UserInfoActivity").navigation();
                    ARouter.getInstance().build("/personal/EditIntroductionActivity").navigation();
                }
                // Id 11 goes from settings to the mail binding route instead of user info.
                if (newbieTask.getUser_task_id() == 11) {
                    ARouter.getInstance().build("/personal/SettingActivity").navigation();
                    ARouter.getInstance().build("/personal/BindMailActivity").navigation();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows the new-task list's current size.
        return data.getData().getList_new().size();
    }

    /**
     * Looks up each view once per inflated row. Its ids match DailyTaskAdapter's holder, because
     * both adapters inflate the same layout.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textViewNumber, textTaskTitle, textTaskRule, completeNumber;
        private TextView tvTopLine;
        private TextView tvDot;
        private TextView tvBootomLine;
        TextView tvBootomLine2;

        Button btnComplteInfo;

        public MyViewHolder(View view) {
            super(view);
            textViewNumber = view.findViewById(R.id.text_goldcoin_add);
            textTaskTitle = view.findViewById(R.id.text_task_type);
            textTaskRule = view.findViewById(R.id.text_task_rule);
            tvTopLine = view.findViewById(R.id.tvTopLine);
            tvDot = view.findViewById(R.id.tvDot);
            tvBootomLine = view.findViewById(R.id.tvBootomLine);
            tvBootomLine2 = view.findViewById(R.id.tvBootomLine2);
            btnComplteInfo = view.findViewById(R.id.btn_complte_info);
        }

    }
}
