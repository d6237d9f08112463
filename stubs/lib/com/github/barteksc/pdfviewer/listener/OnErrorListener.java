// Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer; served, but its pdfium .so files
// load only on Android): told why a document could not be opened, only the members this app calls.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
