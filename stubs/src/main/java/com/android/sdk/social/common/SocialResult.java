/*
 * Stand-in for the social SDK's result type (com.android.sdk.social.common.SocialResult) that the
 * WeChat sign-in / pay wrapper posts; a plain stand-in written from the app's callers.
 */
package com.android.sdk.social.common;

/**
 * The outcome of one sign-in or pay request: successful with a result, or failed.
 */
public final class SocialResult<T> {

    private final boolean success;
    private final T result;

    private SocialResult(boolean success, T result) {
        this.success = success;
        this.result = result;
    }

    public static <T> SocialResult<T> success(T result) {
        return new SocialResult<>(true, result);
    }

    public static <T> SocialResult<T> failed() {
        return new SocialResult<>(false, null);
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
}
