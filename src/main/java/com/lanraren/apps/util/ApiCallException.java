package com.lanraren.apps.util;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * A failed API call as ErrorHandlingCallAdapterFactory hands it on: the URL it went to and, for an HTTP error,
 * the server's response, whose error body can be read as a model.
 */
public class ApiCallException extends RuntimeException {

    private final String url;
    private final Response<?> response;
    private final Retrofit retrofit;

    ApiCallException(String message, String url, Response<?> response, Throwable cause, Retrofit retrofit) {
        super(message, cause);
        this.url = url;
        this.response = response;
        this.retrofit = retrofit;
    }

    static ApiCallException httpError(String url, Response<?> response, Throwable cause, Retrofit retrofit) {
        return new ApiCallException(response.code() + " " + response.message(), url, response, cause, retrofit);
    }

    static ApiCallException networkError(String url, IOException exception) {
        return new ApiCallException(exception.getMessage(), url, null, exception, null);
    }

    static ApiCallException unexpectedError(String url, Throwable exception) {
        return new ApiCallException(exception.getMessage(), url, null, exception, null);
    }

    public String getUrl() {
        return url;
    }

    /** The raw HTTP response, or null when the call got none. */
    public okhttp3.Response getResponse() {
        return response == null ? null : response.raw();
    }

    /** The error body read as the given type, or null when there is no response or no body. */
    public <T> T parseErrorBody(Class<T> type) throws IOException {
        if (response == null || response.errorBody() == null) {
            return null;
        }
        return retrofit.<T>responseBodyConverter(type, new Annotation[0]).convert(response.errorBody());
    }
}
