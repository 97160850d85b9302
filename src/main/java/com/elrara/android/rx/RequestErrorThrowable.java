package com.elrara.android.rx;

/**
 * A failed request: the server's error code (or a client-side one) and a message to show.
 */
public class RequestErrorThrowable extends RuntimeException {
    private final int errorCode;

    public RequestErrorThrowable(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
