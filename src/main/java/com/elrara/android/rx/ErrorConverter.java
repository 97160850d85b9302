/*
 * Maps any call failure to a RequestErrorThrowable by checking its type in order. An existing
 * RequestErrorThrowable passes through unchanged, and an HTTP error keeps its status code in the
 * message. IO failures, JSON parse failures and anything else get UNKNOWN with a fixed message.
 * traceRequest logs a request as Gson JSON.
 */
package com.elrara.android.rx;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;

/**
 * Turns call failures into RequestErrorThrowable, the one error type the screens show.
 */
public final class ErrorConverter {
    private static final int UNKNOWN = -1;
    private static final String TAG = "ErrorConverter";

    private ErrorConverter() {
    }

    public static Throwable convert(Throwable e) {
        // Checked first, so an error already built upstream keeps its own code and message.
        if (e instanceof RequestErrorThrowable) {
            return e;
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            return new RequestErrorThrowable(httpException.code(), "服务器错误(" + httpException.code() + ")");
        }
        if (e instanceof IOException) {
            return new RequestErrorThrowable(UNKNOWN, "网络连接失败，请检查网络");
        }
        if (e instanceof JsonParseException) {
            return new RequestErrorThrowable(UNKNOWN, "数据解析失败");
        }
        return new RequestErrorThrowable(UNKNOWN, "请求失败");
    }

    public static void traceRequest(Object request) {
        try {
            Log.d(TAG, new Gson().toJson(request));
        } catch (RuntimeException e) {
            Log.d(TAG, String.valueOf(e));
        }
    }
}
