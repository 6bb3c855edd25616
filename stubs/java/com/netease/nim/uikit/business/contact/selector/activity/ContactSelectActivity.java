/*
 * Stand-in for the IM UI kit (an outside library that no registry serves): the options of its
 * contact selector. The selector screen itself is the app's /uikit/MemberListActivity, which
 * NimUIKit.startContactSelector opens; it answers RESULT_OK with the picked accounts in the
 * ArrayList<String> extra RESULT_DATA.
 */
package com.netease.nim.uikit.business.contact.selector.activity;

public class ContactSelectActivity {

    public enum ContactSelectType {
        BUDDY
    }

    public static class Option {
        public String title;
        public ContactSelectType type = ContactSelectType.BUDDY;
        public boolean multi = true;
        public int maxSelectNum = Integer.MAX_VALUE;
    }
}
