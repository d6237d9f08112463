// Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer; served, but its pdfium .so files
// load only on Android): told the page count once a document has opened, only the members this
// app calls.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
