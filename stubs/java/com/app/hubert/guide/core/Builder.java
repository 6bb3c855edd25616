/*
 * Stand-in for NewbieGuide's guide builder (the library is served by no registry): the label that
 * marks a guide as shown, whether it shows again, and its page.
 */
package com.app.hubert.guide.core;

import android.app.Activity;

import com.app.hubert.guide.model.GuidePage;

public class Builder {

    final Activity activity;
    String label;
    boolean alwaysShow;
    GuidePage page;

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    /** The app's guides have one page; a later page replaces an earlier one. */
    public Builder addGuidePage(GuidePage page) {
        this.page = page;
        return this;
    }

    public Controller build() {
        return new Controller(this);
    }
}
