package com.zalrania.outdoor.app.weight.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a share of files to other apps through the system chooser:
 * {@code new ShareBuilder().setChooserTitle(..).setShareType(SHARE_TYPE_FILE).setShareFiles(uris).build().share(activity)}.
 * The receiving app is allowed to read the content:// URIs for the share.
 */
public class ShareBuilder {

    /** Files given as content:// URIs (photos and videos); the only type the app shares. */
    public static final int SHARE_TYPE_FILE = 2;

    private String chooserTitle;
    private int shareType = SHARE_TYPE_FILE;
    private List<Uri> shareFiles = new ArrayList<>();

    public ShareBuilder setChooserTitle(String chooserTitle) {
        this.chooserTitle = chooserTitle;
        return this;
    }

    public ShareBuilder setShareType(int shareType) {
        this.shareType = shareType;
        return this;
    }

    public ShareBuilder setShareFiles(List<Uri> shareFiles) {
        this.shareFiles = shareFiles;
        return this;
    }

    public Share build() {
        return new Share(chooserTitle, shareType, new ArrayList<>(shareFiles));
    }

    /** A built share, ready to be shown. */
    public static class Share {
        private final String chooserTitle;
        private final int shareType;
        private final ArrayList<Uri> shareFiles;

        private Share(String chooserTitle, int shareType, ArrayList<Uri> shareFiles) {
            this.chooserTitle = chooserTitle;
            this.shareType = shareType;
            this.shareFiles = shareFiles;
        }

        /**
         * Opens the chooser from {@code activity}: one file goes as ACTION_SEND with the file's own
         * MIME type, several as ACTION_SEND_MULTIPLE with any type.
         */
        public void share(Activity activity) {
            if (shareType != SHARE_TYPE_FILE || shareFiles.isEmpty()) {
                return;
            }
            Intent intent = new Intent();
            String type = null;
            if (shareFiles.size() == 1) {
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, shareFiles.get(0));
                type = activity.getContentResolver().getType(shareFiles.get(0));
            } else {
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareFiles);
            }
            intent.setType(type != null ? type : "*/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent chooser = Intent.createChooser(intent, chooserTitle);
            chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(chooser);
        }
    }
}
