package tech.belbedex.advertisingsdk

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

// Content operations are not supported by this provider.
abstract class EmptyProvider : ContentProvider() {
    /**
     * Every content operation throws. They are final, so subclasses cannot restore them and only
     * supply onCreate, which ContentProvider leaves abstract.
     */
    final override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        throw Exception("unimplemented")
    }

    /**
     * getType throws too, so resolving a MIME type through this provider fails for any uri.
     */
    final override fun getType(uri: Uri): String? {
        throw Exception("unimplemented")
    }

    final override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw Exception("unimplemented")
    }

    final override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw Exception("unimplemented")
    }

    final override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        throw Exception("unimplemented")
    }
}
