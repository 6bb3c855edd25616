/*
 * Shows a full-screen popup menu over the chat screen with three entries: add friends, create a
 * group and scan. Create group starts MemberListActivity for a result with
 * REQUEST_CODE_CREATE_GROUP, and scan starts QRCodeActivity. A tap on the background area closes
 * the menu. The constructor builds the content, and the first showPopupWindow builds it again and
 * stores this instance in mPopupWindow. Every dismiss in the click handlers goes through that
 * field.
 */
package com.melletix.conversation_lib.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.zendaren.commonlib.util.LogUtil;
import com.melletix.conversation_lib.R;
import com.melletix.conversation_lib.activity.ZendarenAddFriendsActivity;
import com.melletix.conversation_lib.activity.MemberListActivity;
import com.melletix.conversation_lib.activity.QRCodeActivity;

/**
 * function:聊天界面更多弹出列表
 */

public class ChartMoreListPopupWindow extends PopupWindow{

    /**
     * The inflated content view, replaced each time initPopupWindow runs.
     */
    private View popup;
    private String TAG = "ChartMoreListPopupWindow";
    private LinearLayout add_friends_ll, found_group_ll, scan_ll;
    private RelativeLayout chart_more_rl;
    private Activity activity;

    private static final int REQUEST_CODE_NORMAL = 1;
    /**
     * Public so the host activity can match the group-creation result in its onActivityResult.
     */
    public static final int REQUEST_CODE_CREATE_GROUP = 2;

    /**
     * Refers to this same window once showPopupWindow has run. Until then it is null, and the
     * click handlers skip their dismiss.
     */
    private ChartMoreListPopupWindow mPopupWindow;

    public ChartMoreListPopupWindow(Activity context) {
        super(context);
        this.activity = context;
        initPopupWindow();
    }

    /**
     * Inflates a fresh layout, rebinds every listener and returns this. It runs in the constructor
     * and again on the first show.
     */
    private ChartMoreListPopupWindow initPopupWindow() {
        LayoutInflater mLayoutInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popup = mLayoutInflater.inflate(R.layout.chart_more_pop_layout, null);
        setContentView(popup);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Both sizes match the parent, so chart_more_rl can cover the screen and catch taps
        // outside the menu entries.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setOutsideTouchable(true);
        setTouchable(true);
        // A background drawable is set so that outside touches can dismiss the window on older
        // Android versions.
        setBackgroundDrawable(new ColorDrawable());
        // Runs after the window closes and calls dismiss on mPopupWindow, which is this same
        // window.
        OnDismissListener onDismissListener = new OnDismissListener() {
            @Override
            public void onDismiss() {
                if(mPopupWindow != null){
                    mPopupWindow.dismiss();
                }
            }
        };
        setOnDismissListener(onDismissListener);
        initView(popup);
        return this;
    }

    private void initView(View popup) {
        // The background area closes the menu when tapped.
        chart_more_rl = popup.findViewById(R.id.chart_more_rl);
        chart_more_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mPopupWindow != null){
                    mPopupWindow.dismiss();
                }
            }
        });

        add_friends_ll = popup.findViewById(R.id.add_friends_ll);
        add_friends_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i(TAG,"add_friends_ll onClick");
                // Each entry closes the menu before starting its screen.
                if(mPopupWindow != null){
                    mPopupWindow.dismiss();
                }
                ZendarenAddFriendsActivity.launchActivity(activity);
            }
        });

        found_group_ll = popup.findViewById(R.id.found_group_ll);
        found_group_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i(TAG,"found_group_ll onClick");
                if(mPopupWindow != null){
                    mPopupWindow.dismiss();
                }
                Intent intent = new Intent(activity, MemberListActivity.class);
                intent.putExtra("from", 0);
                // The result goes to the host activity's onActivityResult with
                // REQUEST_CODE_CREATE_GROUP; "from" is sent as 0.
                activity.startActivityForResult(intent, REQUEST_CODE_CREATE_GROUP);
            }
        });

        scan_ll = popup.findViewById(R.id.scan_ll);
        scan_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i(TAG,"scan_ll onClick");
                if(mPopupWindow != null){
                    mPopupWindow.dismiss();
                }
                Intent intent = new Intent(activity, QRCodeActivity.class);
                // The scan screen is started without a request code, so no result comes back.
                activity.startActivity(intent);
            }
        });
    }

    public void showPopupWindow(final View view) {
        try{
            // A null or finishing activity shows nothing.
            if (activity == null || activity.isFinishing())
                return;
            // The first call re-runs initPopupWindow and stores this, which enables dismissal from
            // the handlers.
            if(mPopupWindow == null){
                mPopupWindow = initPopupWindow();
            }
            // Posting defers the show until the anchor view has handled pending work and its
            // window is ready.
            view.post(new Runnable() {
                @Override
                public void run() {
                    // Centered on screen and shifted 50 pixels down.
                    showAtLocation(view, Gravity.CENTER,
                            0, 50);
                }
            });
        }catch(Exception e){
            // Any failure while showing is printed and swallowed.
            e.printStackTrace();
        }
    }
}
