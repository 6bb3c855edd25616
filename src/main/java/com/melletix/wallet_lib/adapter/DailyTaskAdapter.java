/*
 * Shows the daily task list as a vertical timeline of rows, each with a coin reward, title, detail
 * text and an action button. The adapter reads rows from the TaskBean's daily list on every call,
 * so getItemCount and onBindViewHolder both need data.getData().getList_daily() to be non-null and
 * to match what the RecyclerView was last told. Binding does three things: it sets the timeline
 * lines by position, sets the button look by task status, and attaches a click handler that picks
 * an action by task id. The Activity passed in is the context for starting screens, sharing and
 * switching tabs.
 */
package com.melletix.wallet_lib.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zendaren.commonlib.model.bean.TaskBean;
import com.zendaren.commonlib.model.bean.UrlBean.PrivateUrlBean;
import com.zendaren.commonlib.service.MainService;
import com.zendaren.commonlib.service.RouteServiceManager;
import com.zendaren.commonlib.util.ShPrUtil;
import com.zendaren.commonlib.util.ShareUtil.SystemShareUtil;
import com.melletix.wallet_lib.view.activity.SignInActivity;

import zhanglj.zxc.com.wallet_lib.R;

public class DailyTaskAdapter extends RecyclerView.Adapter<DailyTaskAdapter.MyViewHolder> {
    TaskBean data = new TaskBean();
    /**
     * Held for the adapter's lifetime. It is the context for starting SignInActivity, reading the
     * invite string and switching tabs.
     */
    Activity activity;
    public DailyTaskAdapter(TaskBean data, Activity activity) {
        this.data = data;
        this.activity=activity;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same item layout, and viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_task_list_item_layout, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
         // The row is looked up by adapter position. It is final so the click listener below reads
         // this row's task id when clicked.
         final TaskBean.DataBean.ListDailyBean dailyBean = data.getData().getList_daily().get(position);
        // The first row hides the line above its dot, so the timeline starts at the dot. The last
        // row hides both lines below it; every other row shows them again, as a reused holder may
        // come from the last row. A single-row list only takes the first-row branch.
        holder.tvBootomLine       .setVisibility(View.VISIBLE);
        holder.tvBootomLine2      .setVisibility(View.VISIBLE);
        if (position == 0) {
            holder.tvTopLine          .setVisibility(View.INVISIBLE);
            holder.tvDot              .setBackgroundResource(R.drawable.timelline_dot_normal);
        } else {
            // With three rows, position 2 hides both bottom lines, while positions 0 and 1 keep
            // them.
            if (position == (data.getData().getList_daily().size() - 1)) {
                holder.tvBootomLine   .setVisibility(View.INVISIBLE);
                holder.tvBootomLine2  .setVisibility(View.INVISIBLE);
            }
            holder.tvTopLine          .setVisibility(View.VISIBLE);
            holder.tvDot              .setBackgroundResource(R.drawable.timelline_dot_normal);
        }
        Log.e("aaa", "a:" + dailyBean.getUser_task_status());
        // Status 0 gives a white Go button, and any other status value gives the grey Done look.
        // The listener is set either way, so a Done button still runs its action.
        if (dailyBean.getUser_task_status() == 0) {
            holder.btnComplteInfo.setTextColor(Color.parseColor("#ffffff"));
            holder.btnComplteInfo.setText("Go");
            holder.btnComplteInfo.setBackgroundResource(R.drawable.task_normal_btn_shape);
        } else {
            holder.btnComplteInfo.setTextColor(Color.parseColor("#9B9B9B"));
            holder.btnComplteInfo.setText("Done");
            holder.btnComplteInfo.setBackgroundResource(R.drawable.task_complte_btn_shape);
        }
        // Each bind replaces the previous listener, so a reused holder never keeps an earlier
        // row's action.
        holder.btnComplteInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("aaa", "testid::" + dailyBean.getUser_task_id());
                // The ids are checked one by one. Ids outside 1 to 4 do nothing on click.
                if (dailyBean.getUser_task_id() == 1) {
                    Intent intent = new Intent(activity, SignInActivity.class);
                    activity.startActivity(intent);
                }
                if (dailyBean.getUser_task_id() == 2) {
                    // The link falls back to an empty string when no private URL bean is stored or
                    // its share page is empty, so the link argument is never null.
                    String shareUrl="";
                    PrivateUrlBean privateUrlBean= ShPrUtil.getPrivateUrl();
                    if(privateUrlBean!=null&&!TextUtils.isEmpty(privateUrlBean.getShare_index_page()))
                    shareUrl=privateUrlBean.getShare_index_page();
                    // The share_invite_content format string is filled with the stored user name
                    // and then the link, in that order.
                    SystemShareUtil.share(String.format(activity.getString(R.string.share_invite_content),
                            ShPrUtil.readUserInfo().getUser_name(),shareUrl), activity);
                }
                if (dailyBean.getUser_task_id() == 3) {
                    // The tab switch goes through the MainService that RouteServiceManager
                    // provides: id 3 selects tab index 1 and id 4 selects tab index 0.
                    RouteServiceManager.provide(MainService.class).switchTab(activity, 1);
                }
                if (dailyBean.getUser_task_id() == 4) {
                    RouteServiceManager.provide(MainService.class).switchTab(activity, 0);
                }
            }
        });

        // The reward gets a leading plus, so 20 is shown as "+20".
        holder.textViewNumber.setText("+" + dailyBean.getTask_coin());
        holder.textTaskTitle.setText(dailyBean.getTask_name_title());
        holder.textTaskRule.setText(dailyBean.getTask_name_detail());
    }

    @Override
    public int getItemCount() {
        // The row count is always the daily list's current size, with no cached copy.
        return data.getData().getList_daily().size();
    }

    /**
     * Looks up each view once per inflated row, so binding only has to set values.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textViewNumber, textTaskTitle, textTaskRule, completeNumber;
        private TextView tvTopLine;
        private TextView tvDot;
        private TextView tvBootomLine,tvBootomLine2;
        Button btnComplteInfo;

        public MyViewHolder(View view) {
            super(view);
            textViewNumber = view.findViewById(R.id.text_goldcoin_add);

            textTaskTitle = view.findViewById(R.id.text_task_type);

            textTaskRule = view.findViewById(R.id.text_task_rule);
            tvTopLine            = view.findViewById(R.id.tvTopLine);
            tvDot                = view.findViewById(R.id.tvDot);
            tvBootomLine         = view.findViewById(R.id.tvBootomLine);
            tvBootomLine2        =view.findViewById(R.id.tvBootomLine2);
            btnComplteInfo      = view.findViewById(R.id.btn_complte_info);
        }

    }
}
