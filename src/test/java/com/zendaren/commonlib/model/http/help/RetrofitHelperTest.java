package com.zendaren.commonlib.model.http.help;

import com.zendaren.commonlib.model.bean.UserInfoBean;
import com.zendaren.commonlib.util.AppUtils;
import com.zendaren.commonlib.util.LanguageUtil.SpUtil;
import com.zendaren.commonlib.util.ShPrUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

@RunWith(RobolectricTestRunner.class)
public class RetrofitHelperTest {

    /**
     * Sends a request through the app's client; a last interceptor answers it in place of a server
     * and keeps the request as it would have left.
     */
    private static Request send() throws IOException {
        RetrofitHelper.getInstance();
        final Request[] sent = new Request[1];
        OkHttpClient client = RetrofitHelper.mOkHttpClient.newBuilder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) {
                sent[0] = chain.request();
                return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                        .message("OK").body(ResponseBody.create(MediaType.parse("application/json"), "{}")).build();
            }
        }).build();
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
        assertEquals("bd", request.header("clang"));
        assertEquals("auth-9", request.header("authcode"));

        setLanguage("en");
        assertEquals("en", send().header("clang"));

        setLanguage("");
        assertNull(send().header("clang"));
    }
}
