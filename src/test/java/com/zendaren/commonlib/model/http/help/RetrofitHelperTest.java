/*
 * Sends requests through the OkHttpClient that RetrofitHelper builds, with one extra interceptor
 * added last. That interceptor captures the outgoing request and returns a canned 200 JSON answer,
 * so no network is used. The first test checks the clang and authcode headers that the app adds
 * from the saved language and login. The second checks that, with debug off, a response code in
 * the 900s clears the saved login and sets the isKick flag.
 */
package com.zendaren.commonlib.model.http.help;

import android.app.Activity;
import android.os.Looper;

import com.zendaren.commonlib.appconfig.AppConstants;
import com.zendaren.commonlib.manager.ActivityManager;
import com.zendaren.commonlib.model.bean.UserInfoBean;
import com.zendaren.commonlib.util.AppUtils;
import com.zendaren.commonlib.util.LanguageUtil.SpUtil;
import com.zendaren.commonlib.util.ShPrUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RetrofitHelperTest {

    /**
     * Sends a request through the app's client; a last interceptor answers it in place of a server
     * and keeps the request as it would have left.
     */
    private static Request send() throws IOException {
        return send("{}");
    }

    private static Request send(final String answer) throws IOException {
        // getInstance is called first so that the static mOkHttpClient exists before newBuilder
        // reads it.
        RetrofitHelper.getInstance();
        // A one-element array lets the anonymous interceptor pass the request back out, since a
        // captured local must be effectively final.
        final Request[] sent = new Request[1];
        // newBuilder keeps the app's own interceptors and puts this one after them. The captured
        // request therefore already carries the headers they add, and the canned response passes
        // back through them.
        OkHttpClient client = RetrofitHelper.mOkHttpClient.newBuilder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) {
                sent[0] = chain.request();
                return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                        .message("OK").body(ResponseBody.create(MediaType.parse("application/json"), answer)).build();
            }
        }).build();
        // The last interceptor answers without calling proceed, so the host is never contacted.
        // Closing the response releases its body.
        client.newCall(new Request.Builder().url("http://api.local/api/getUserInfo").build()).execute().close();
        return sent[0];
    }

    private static void setLanguage(String language) {
        SpUtil.getInstance(AppUtils.getContext()).putString("language", language);
    }

    @Test
    public void languageHeaderSendsBengaliAsBdAndOthersUnchanged() throws IOException {
        UserInfoBean login = new UserInfoBean();
        login.setAuthcode("auth-9");
        ShPrUtil.saveUserInfo(login);

        setLanguage("bn");
        Request request = send();
        // Bengali is stored as bn but is sent in the header as bd.
        assertEquals("bd", request.header("clang"));
        assertEquals("auth-9", request.header("authcode"));

        setLanguage("en");
        // Any other language code is passed through as stored.
        assertEquals("en", send().header("clang"));

        setLanguage("");
        // With an empty language the clang header is left off entirely rather than sent empty.
        assertNull(send().header("clang"));
    }

    @Test
    public void aCodeFrom900To999EndsTheLoginInAReleaseBuild() throws IOException {
        // The test turns debug off, then clears the cached singleton so that getInstance builds a
        // fresh client that sees the new setting.
        AppConstants.setAppDebug(false);
        ReflectionHelpers.setStaticField(RetrofitHelper.class, "mRetrofitHelper", null);
        UserInfoBean login = new UserInfoBean();
        login.setAuthcode("auth-9");
        ShPrUtil.saveUserInfo(login);
        // An activity is pushed so the screen manager holds an open screen when the expiry code
        // arrives.
        ActivityManager.getScreenManager().pushActivity(Robolectric.buildActivity(Activity.class).setup().get());

        send("{\"code\":901,\"message\":\"Your login has expired, please log in again\"}");
        // Idling the main looper runs whatever the response handling posted there, before the
        // login state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShPrUtil.readUserInfo());
        assertTrue((Boolean) ShPrUtil.get(RuntimeEnvironment.getApplication(), "isKick", false));
    }
}
