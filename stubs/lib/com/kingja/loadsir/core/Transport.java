// Stand-in for LoadSir (not served by the registry): a change applied to one state page's view, only the
// members this app calls.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

/** Receives the inflated view of a state page, e.g. to set its message. */
public interface Transport {
    void order(Context context, View view);
}
