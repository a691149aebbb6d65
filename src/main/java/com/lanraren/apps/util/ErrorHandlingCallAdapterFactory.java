/*
 * Wraps each adapter that RxJava2CallAdapterFactory makes. get asks the inner factory first and
 * wraps only non-null results, so return types it cannot handle stay unclaimed for other
 * factories. At adapt time the wrapped adapter builds the stream. When that stream is an
 * Observable, its errors are replaced with an ApiCallException carrying the request URL; any other
 * stream type is passed on as built.
 */
package com.lanraren.apps.util;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit's RxJava 2 call adapter, with every error of a call turned into an {@link ApiCallException} that
 * keeps the URL and the server's response.
 */
public final class ErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    private final RxJava2CallAdapterFactory original = RxJava2CallAdapterFactory.create();

    private ErrorHandlingCallAdapterFactory() {
    }

    public static CallAdapter.Factory create() {
        return new ErrorHandlingCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?, ?> wrapped = original.get(returnType, annotations, retrofit);
        return wrapped == null ? null : new ErrorHandlingCallAdapter<>(retrofit, wrapped);
    }

    private static final class ErrorHandlingCallAdapter<R> implements CallAdapter<R, Object> {
        private final Retrofit retrofit;
        private final CallAdapter<R, ?> wrapped;

        @SuppressWarnings("unchecked")
        ErrorHandlingCallAdapter(Retrofit retrofit, CallAdapter<?, ?> wrapped) {
            this.retrofit = retrofit;
            this.wrapped = (CallAdapter<R, ?>) wrapped;
        }

        @Override
        public Type responseType() {
            return wrapped.responseType();
        }

        @Override
        public Object adapt(Call<R> call) {
            Object adapted = wrapped.adapt(call);
            if (adapted instanceof Observable) {
                // The URL is read once, when the call is adapted and before anyone subscribes, so
                // every error of this Observable reports the same request address.
                String url = call.request().url().toString();
                return ((Observable<?>) adapted).onErrorResumeNext(
                        (Throwable throwable) -> Observable.error(asApiCallException(url, throwable)));
            }
            return adapted;
        }

        /**
         * An HttpException (a non-2xx response) keeps its response and the Retrofit instance so
         * the error body can be parsed later; an IOException becomes a network error; anything
         * else becomes an unexpected error with no response.
         */
        private ApiCallException asApiCallException(String url, Throwable throwable) {
            if (throwable instanceof HttpException) {
                return ApiCallException.httpError(url, ((HttpException) throwable).response(), throwable, retrofit);
            }
            if (throwable instanceof IOException) {
                return ApiCallException.networkError(url, (IOException) throwable);
            }
            return ApiCallException.unexpectedError(url, throwable);
        }
    }
}
