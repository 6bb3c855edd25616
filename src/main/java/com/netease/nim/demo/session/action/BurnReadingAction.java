/*
 * Toggles a per-account burn-after-reading setting from the input panel: each click flips the
 * flag, swaps the button title and stores the flag in preferences, and setContainer reloads the
 * stored flag so the title matches when the panel is set up.
 */
package com.netease.nim.demo.session.action;

import android.widget.BaseAdapter;
import android.widget.GridView;

import com.zendaren.commonlib.util.ShPrUtil;
import com.netease.nim.demo.R;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;

/**
 * 阅后焚毁功能
 */
public class BurnReadingAction extends BaseAction {
    /**
     * Off by default until setContainer loads the saved value.
     */
    boolean openBurn = false;

    public BurnReadingAction() {
        super(R.drawable.message_plus_snapchat_selector, R.string.input_panel_burn_on);
    }

    @Override
    public void onClick(GridView view) {
        openBurn = !openBurn;
        updateTitleId();
        // The key is the account plus a suffix, so account "abc" stores under
        // "abc_burn_after_reading".
        ShPrUtil.put(getActivity(), getAccount() + "_burn_after_reading", openBurn);
        ((BaseAdapter) view.getAdapter()).notifyDataSetChanged();
    }


    private void updateTitleId() {
        int resId = R.string.input_panel_burn_on;
        // While the feature is on, the title offers turning it off, and the reverse.
        if (openBurn) {
            resId = R.string.input_panel_burn_off;
        }

        setTitleId(resId);
    }

    @Override
    public void setContainer(Container container) {
        super.setContainer(container);
        // Runs after super.setContainer so the key is built once the container is attached; with
        // no stored entry the flag falls back to false.
        openBurn = (boolean) ShPrUtil.get(getActivity(), getAccount() + "_burn_after_reading", false);
        updateTitleId();
    }
}
