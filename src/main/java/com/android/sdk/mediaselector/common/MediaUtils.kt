package com.android.sdk.mediaselector.common

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

object MediaUtils {

    /**
     * @return the file path of a file: uri, the path the media store holds for a content: uri, or "" when
     * there is none.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getAbsolutePath(context: Context, uri: Uri): String {
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) {
            return uri.path ?: ""
        }
        if (uri.scheme != ContentResolver.SCHEME_CONTENT) {
            return ""
        }
        val projection = arrayOf(MediaStore.MediaColumns.DATA)
        return context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) else null
        } ?: ""
    }
}
