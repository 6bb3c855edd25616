/*
 * Wraps any payload with the server's status code and message; isSuccess compares the code to 200,
 * and getResults returns the payload field.
 */
package com.zendaren.commonlib.model.http.response;

/**
 * The server's envelope: {"code":200,"msg":"...","data":payload}; 200 is success.
 */
public class TestResult<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResults() {
        return data;
    }

    public boolean isSuccess() {
        return code == 200;
    }
}
