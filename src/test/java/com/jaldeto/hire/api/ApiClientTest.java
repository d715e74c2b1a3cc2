/*
 * Drives ApiClient against the in-process server and checks which callback methods run and in what
 * order: a success fills the response object and then finishes, while an error answer and a
 * refused connection each reach onError and then onFinish.
 */
package com.jaldeto.hire.api;

import com.jaldeto.hire.TestServer;
import com.jaldeto.hire.bean.response.LoginResponse;
import com.jaldeto.hire.bean.response.PublishResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;
import common.ApiCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /** Records what reached the callback, in order. */
    static class Recorder<T> extends ApiCallback.ResultCallback<T> {
        /**
         * Callback names in arrival order, so a test can tell that onFinish comes after onSuccess
         * or onError.
         */
        final List<String> calls = new ArrayList<>();
        T result;
        ApiError error;

        @Override
        public void onSuccess(T result) {
            this.result = result;
            calls.add("success");
        }

        @Override
        public void onError(ApiError error) {
            this.error = error;
            calls.add("error");
        }

        @Override
        public void onFinish() {
            calls.add("finish");
        }
    }

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void answerFillsTheResponseObjectThenFinishes() {
        Recorder<LoginResponse> login = new Recorder<LoginResponse>() { };
        Recorder<PublishResponse> sms = new Recorder<PublishResponse>() { };
        // Login needs a code the server has sent, so the SMS request must finish before smsCode
        // reads that code back from the printed output.
        ApiClient.getSmsCode("13800000001", new PublishResponse(), sms);
        TestServer.waitFor(() -> sms.calls.contains("finish"));
        ApiClient.phoneLogin("13800000001", TestServer.smsCode("13800000001"), null, null, new LoginResponse(), login);
        TestServer.waitFor(() -> login.calls.contains("finish"));

        // The failure message carries the error text, so a failed login shows why it failed.
        assertEquals(String.valueOf(login.error == null ? null : login.error.message), "[success, finish]", login.calls.toString());
        assertEquals("13800000001", login.result.user.phone);
        assertNotNull(login.result.user.token);
    }

    @Test
    public void errorAnswerReachesOnErrorWithItsCode() {
        Recorder<LoginResponse> cb = new Recorder<LoginResponse>() { };
        // An openid never bound to a phone gets the NEED_BIND_PHONE code instead of a user, and no
        // result is set.
        ApiClient.wechatLogin("openid-never-bound", new LoginResponse(), cb);
        TestServer.waitFor(() -> cb.calls.contains("finish"));

        assertEquals("[error, finish]", cb.calls.toString());
        assertEquals(ApiCode.NEED_BIND_PHONE, cb.error.code);
        assertNull(cb.result);
    }

    @Test
    public void deadServerReachesOnError() {
        // Nothing listens on port 1, so the call cannot connect. The next test's setUp restores
        // the base URL, because start sets it again on every call.
        System.setProperty("hire.api.base", "http://127.0.0.1:1/");
        Recorder<PublishResponse> cb = new Recorder<PublishResponse>() { };
        ApiClient.getSmsCode("13800000002", new PublishResponse(), cb);
        TestServer.waitFor(() -> cb.calls.contains("finish"));

        assertEquals("[error, finish]", cb.calls.toString());
        assertEquals(ApiCode.NET_ERROR, cb.error.code);
    }
}
