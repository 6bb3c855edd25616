/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package com.zendaren.commonlib.model.http.help;

public class ApiException extends RuntimeException {
    public ApiException(String msg) {
        super(msg);
    }
}
