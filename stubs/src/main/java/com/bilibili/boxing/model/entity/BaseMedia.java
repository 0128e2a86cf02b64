/*
 * Stand-in for the Boxing media picker's media entity (com.bilibili.boxing.model.entity.BaseMedia),
 * which Maven Central does not serve; written from the app's callers (the gallery reads a picked
 * local medium's uri).
 */
package com.bilibili.boxing.model.entity;

import android.net.Uri;

/**
 * One picked local medium, known by its content uri.
 */
public class BaseMedia {

    private final Uri uri;

    public BaseMedia(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
