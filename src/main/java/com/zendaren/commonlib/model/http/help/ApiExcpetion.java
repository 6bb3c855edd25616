package com.zendaren.commonlib.model.http.help;

/**
 * Unchecked, so it passes through callbacks and streams without a throws clause.
 */
public class ApiExcpetion extends RuntimeException {
    public ApiExcpetion(String msg) {
        super(msg);
    }
}
