/*
 * Input-panel action registered with the UI kit's second business-card icon and title, whose click
 * handler does nothing.
 */
package com.netease.nim.demo.session.action;

import android.widget.GridView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.actions.BaseAction;

public class AudioFormatAction extends BaseAction {

    public AudioFormatAction() {
        super(R.drawable.nim_message_plus_businesscard_selector2, R.string.input_panel_businesscard2);
    }

    @Override
    public void onClick(GridView view) {

    }
}
