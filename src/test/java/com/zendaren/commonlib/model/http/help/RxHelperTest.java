package com.zendaren.commonlib.model.http.help;

import com.zendaren.commonlib.R;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.util.AppUtils;
import com.zendaren.commonlib.util.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.SocketTimeoutException;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RxHelperTest {

    @SuppressWarnings("unchecked")
    private static TestObserver<Object> unwrap(String json) {
        TestResult<Object> envelope = GsonUtils.fromJson(json, TestResult.class);
        return Observable.just(envelope).compose(RxHelper.handleResult()).test();
    }

    @Test
    public void handleResultGivesThePayloadOrTheServersMessage() {
        unwrap("{\"code\":200,\"msg\":\"ok\",\"data\":\"payload\"}").assertResult("payload");

        TestObserver<Object> failed = unwrap("{\"code\":500,\"msg\":\"Wrong code\",\"data\":{}}");
        failed.assertNoValues();
        failed.assertError(ApiExcpetion.class);
        assertEquals("Wrong code", RxHelper.handleThrow(failed.errors().get(0)));
    }

    @Test
    public void handleThrowNamesNetworkFailures() {
        assertEquals(AppUtils.getString(AppUtils.getContext(), R.string.common_network_error),
                RxHelper.handleThrow(new SocketTimeoutException("timeout")));
    }
}
