// Stand-in for LoopView (com.weigan.loopview, not served by the registry): the listener the app
// registers on the wheel, only the members this app calls.
package com.weigan.loopview;

public interface OnItemSelectedListener {
    /** Called when the wheel comes to rest on an item after the user moved it. */
    void onItemSelected(int index);
}
