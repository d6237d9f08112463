// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by the registry): handed the
// inflated custom layout of a picker so the app can wire its own buttons, only the members this
// app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
