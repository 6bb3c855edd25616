package com.melletix.news_lib;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.melletix.zendaren.AppTest;
import com.zendaren.commonlib.service.IMService;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The news screens' tests: finding text on screen, choosing in sheets, pulling lists. */
abstract class NewsTest extends AppTest {

    /** The view under root that shows this text, or null. */
    static View text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the item of the latest sheet or dialog that shows this text. */
    static void choose(String item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        text(dialog.getWindow().getDecorView(), item).performClick();
    }

    /** A finger pulling the view up (load more) from its bottom. */
    static void pullUp(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 50, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, 50, 50, 0));
    }

    /**
     * Stands in for the IM side's service (/im/service, another part of the app): the texts the
     * news screens hand to forwardMsgPerson.
     */
    @SuppressWarnings("unchecked")
    static List<String> imForwards() throws Exception {
        final List<String> texts = new ArrayList<>();
        Object im = Proxy.newProxyInstance(IMService.class.getClassLoader(), new Class[]{IMService.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("forwardMsgPerson")) texts.add((String) args[0]);
                    return null;
                });
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, IMService.class, "/im/service", "im", -1, Integer.MIN_VALUE);
        Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
        ((Map<String, RouteMeta>) ReflectionHelpers.getStaticField(warehouse, "providersIndex")).put(IMService.class.getName(), meta);
        ((Map<String, RouteMeta>) ReflectionHelpers.getStaticField(warehouse, "routes")).put("/im/service", meta);
        ((Map<Class<?>, Object>) ReflectionHelpers.getStaticField(warehouse, "providers")).put(IMService.class, im);
        return texts;
    }
}
