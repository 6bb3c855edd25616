/*
 * Stand-in for the IM UI kit (an outside library that no registry serves): its emoji text view helper.
 * The stand-in has no emoji pictures: the text is shown as it is.
 */
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class MoonUtil {

    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        ((TextView) textView).setText(value);
    }
}
