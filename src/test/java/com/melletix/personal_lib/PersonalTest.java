package com.melletix.personal_lib;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.melletix.zendaren.AppTest;
import com.zendaren.commonlib.util.AppUtils;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the personal area's tests.
 */
public abstract class PersonalTest extends AppTest {

    /** A tap, as far from the last one as a person's (the screens drop double taps). */
    protected static void click(View v) {
        ReflectionHelpers.setStaticField(AppUtils.class, "lastClickTime", 0L);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Runs the main looper until the screen's view shows that text. */
    protected static void awaitText(Activity a, int id, String expected) throws Exception {
        await(() -> expected.equals(text(a, id)));
    }




    /** The views of that type under root, depth first. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add((T) root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(all(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    /** The button with that text under root. */
    protected static View button(View root, String text) {
        View button = withText(root, text);
        if (button == null) throw new AssertionError("no button " + text);
        return button;
    }

    protected interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps while the backend stand-in lacks that endpoint (it answers 404 there). */
    protected static void without(String route, Steps steps) throws Exception {
        Map<String, Object> routes = ReflectionHelpers.getField(server, "routes");
        Object handler = routes.remove(route);
        try {
            steps.run();
        } finally {
            routes.put(route, handler);
        }
    }
}
