/*
 * Plain Gson target for error bodies; fields missing from the JSON stay 0 and null, and toString
 * serves logging.
 */
package com.bralerix.plugin.kika.api;

/**
 * Error body of a failed store reply, as parsed by Gson: {"code": 404, "message": "..."}.
 */
public class ApiError {

    public int code;
    public String message;

    public ApiError() {
    }

    @Override
    public String toString() {
        return "ApiError{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
