/*
 * Stand-in for the social SDK's result type (com.android.sdk.social.common.SocialResult) that the
 * WeChat sign-in / pay wrapper posts; a plain stand-in written from the app's callers.
 */
package com.android.sdk.social.common;

/**
 * The outcome of one sign-in or pay request: successful with a result, or failed with an error.
 */
public final class SocialResult<T> {

    private final boolean success;
    private final T result;
    private final Throwable error;

    private SocialResult(boolean success, T result, Throwable error) {
        this.success = success;
        this.result = result;
        this.error = error;
    }

    public static <T> SocialResult<T> success(T result) {
        return new SocialResult<>(true, result, null);
    }

    public static <T> SocialResult<T> failed(Throwable error) {
        return new SocialResult<>(false, null, error);
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean hasResult() {
        return result != null;
    }

    public T getResult() {
        return result;
    }

    public Throwable getError() {
        return error;
    }
}
