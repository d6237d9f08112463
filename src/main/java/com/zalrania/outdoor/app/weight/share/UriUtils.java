package com.zalrania.outdoor.app.weight.share;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * content:// addresses for the app's files, so other apps can be given them to read.
 */
public class UriUtils {

    /** The FileProvider declared in the manifest; its paths (xml/file_paths) are external storage and the files dir. */
    public static final String AUTHORITY = "com.zalrania.outdoor.fileprovider";

    /**
     * The content:// address of the file at {@code path} from the app's FileProvider. A path
     * outside the provider's folders throws IllegalArgumentException.
     */
    public static Uri getUriFromFile(Context context, String path) {
        return FileProvider.getUriForFile(context, AUTHORITY, new File(path));
    }
}
