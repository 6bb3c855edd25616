/*
 * Builds a bottom sheet from a white vertical list inside a dialog: builder() creates the list and
 * the dialog, each addSheetItem appends a row, and show() appends the Cancel row last and opens
 * the dialog. builder() must run first, since every other method uses the list or dialog it
 * creates. Item numbers come from the row count at the time of adding, so they follow the order of
 * the addSheetItem calls.
 */
package com.zendaren.commonlib.util.PopMenu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaren.commonlib.R;

/**
 * A menu sliding up from the bottom: one row per added item (text, optional icon), then Cancel.
 * Tapping an item closes the menu and calls its listener with the item's number (from 1).
 * Usage: new ActionSheetDialog(context).builder().addSheetItem(...).show().
 */
public class ActionSheetDialog {

    /**
     * Text colours for rows; the outer class reads the colour value directly, and the Cancel row
     * also uses DarkGray.
     */
    public enum SheetItemColor {
        DarkGray(0xFF333333);

        private final int color;

        SheetItemColor(int color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context mContext;
    private Dialog mDialog;
    private LinearLayout mItems;

    public ActionSheetDialog(Context context) {
        mContext = context;
    }

    public ActionSheetDialog builder() {
        mItems = new LinearLayout(mContext);
        mItems.setOrientation(LinearLayout.VERTICAL);
        mItems.setBackgroundColor(Color.WHITE);
        mDialog = new Dialog(mContext, R.style.CommonDialogStyle);
        mDialog.setContentView(mItems);
        // The window is pinned to the bottom, spans the full width, is only as tall as its rows,
        // and uses the bottom show animation style.
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.common_bottom_show_anim_style);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        mDialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, int iconRes,
                                          final OnSheetItemClickListener listener) {
        // Counted before the row is added, so the first item gets 1 and the third gets 3; the
        // Cancel row, added in show(), is not counted while items are added before it.
        final int which = mItems.getChildCount() + 1;
        TextView item = row(text, color.color);
        // An iconRes of 0 leaves the row without an icon; any other resource is drawn left of the
        // text.
        item.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu closes before the listener runs; with a null listener the tap only
                // closes the menu.
                mDialog.dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            }
        });
        mItems.addView(item);
        return this;
    }

    public void show() {
        TextView cancel = row(mContext.getString(R.string.common_cancel), SheetItemColor.DarkGray.color);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mItems.addView(cancel);
        mDialog.show();
    }

    private TextView row(String text, int color) {
        TextView row = new TextView(mContext);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(16);
        row.setGravity(Gravity.CENTER);
        // 14 dp in pixels, truncated: at density 2.0 this is 28 px on every side, with 14 px
        // between the icon and the text.
        int padding = (int) (14 * mContext.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setCompoundDrawablePadding(padding / 2);
        return row;
    }
}
