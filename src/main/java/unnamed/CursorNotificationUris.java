/*
 * Static wrappers around Cursor's multi-URI notification methods, adding Kotlin null checks on
 * each argument and on the returned list.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CursorNotificationUris {
    public static final CursorNotificationUris INSTANCE = new CursorNotificationUris();

    public static final List<Uri> getNotificationUris(Cursor cursor) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        List<Uri> notificationUris = cursor.getNotificationUris();
        // Fails fast when the cursor returns null instead of a list.
        Intrinsics.checkNotNull(notificationUris);
        return notificationUris;
    }

    public static final void setNotificationUris(Cursor cursor, ContentResolver contentResolver, List<? extends Uri> list) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        Intrinsics.checkNotNullParameter(contentResolver, "cr");
        Intrinsics.checkNotNullParameter(list, "uris");
        // The raw cast lets a list typed as Uri subtypes pass where List<Uri> is required.
        cursor.setNotificationUris(contentResolver, (List) list);
    }
}
