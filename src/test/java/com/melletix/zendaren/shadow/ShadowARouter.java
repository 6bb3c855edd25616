/*
 * Makes each ARouter.init under Robolectric start from scratch, as in a new process: the static
 * init flags on ARouter and on its internal _ARouter are reset, and the route Warehouse is cleared
 * by reflection. The real init then runs through a Robolectric reflector. Without the reset, a
 * later test's Application would find ARouter already initialised and holding the earlier test's
 * routes.
 */
package com.melletix.zendaren.shadow;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Robolectric starts a new Application for each test but keeps ARouter's static state; this lets
 * each ARouter.init start clean, as in a new process.
 */
@Implements(value = ARouter.class, isInAndroidSdk = false)
public class ShadowARouter {

    @Implementation
    protected static void init(Application application) {
        try {
            ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
            // Both flags are cleared because each class holds its own.
            ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
            ReflectionHelpers.callStaticMethod(Class.forName("com.alibaba.android.arouter.core.Warehouse"), "clear");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // @Direct calls the real ARouter.init rather than this shadow, which would otherwise call
        // itself again.
        reflector(ARouterReflector.class).init(application);
    }

    @ForType(ARouter.class)
    interface ARouterReflector {
        @Static
        @Direct
        void init(Application application);
    }
}
