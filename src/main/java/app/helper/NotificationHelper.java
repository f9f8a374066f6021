package app.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Hands a downloaded update package to the system installer through the app's file provider.
 */
public final class NotificationHelper {

    /** The authority the app's FileProvider is declared under in the manifest. */
    public static String getFileAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    /** An intent that opens the package file in the installer, with read access granted to it. */
    public static Intent createFileIntent(Context context, File file, String authority) {
        Uri uri = FileProvider.getUriForFile(context, authority, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
