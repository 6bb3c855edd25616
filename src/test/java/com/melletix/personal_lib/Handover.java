package com.melletix.personal_lib;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;

import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * For a test: the ARouter service at a path (another area's, or ARouter's PretreatmentService,
 * which sees every navigation) becomes a recorder of the calls made to it,
 * so that the hand-over can be checked. Serve it after the Application has started.
 */
public class Handover {

    /** Each call: the method name, then its arguments. */
    public final List<Object[]> calls = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public static Handover serve(Class<?> service, String path) {
        final Handover h = new Handover();
        Object impl = Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                return m.getName().equals("equals") ? proxy == args[0] : m.getName().equals("hashCode") ? 0 : path;
            }
            List<Object> call = new ArrayList<>(Arrays.asList(args == null ? new Object[0] : args));
            call.add(0, m.getName());
            h.calls.add(call.toArray());
            return m.getReturnType() == boolean.class ? true : null;
        });
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, impl.getClass(), path, path.split("/")[1], -1, Integer.MIN_VALUE);
        try {
            Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
            ((Map<String, Object>) ReflectionHelpers.getStaticField(warehouse, "providersIndex")).put(service.getName(), meta);
            ((Map<String, Object>) ReflectionHelpers.getStaticField(warehouse, "routes")).put(path, meta);
            ((Map<Class<?>, Object>) ReflectionHelpers.getStaticField(warehouse, "providers")).put(impl.getClass(), impl);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return h;
    }

    /** The first argument of each call to that method, in order. */
    public List<Object> firstArgs(String method) {
        List<Object> args = new ArrayList<>();
        for (Object[] call : calls) {
            if (call[0].equals(method)) args.add(call[1]);
        }
        return args;
    }

    /** The ARouter paths navigated to, for a Handover serving PretreatmentService. */
    public List<String> paths() {
        List<String> paths = new ArrayList<>();
        for (Object[] call : calls) {
            paths.add(((com.alibaba.android.arouter.facade.Postcard) call[2]).getPath());
        }
        return paths;
    }
}
