/*
 * Acts as a StateListDrawable that also keeps the drawable added under the one-element state set
 * {0}, while still handing every state to the parent.
 */
package com.android.jetpackmvvm.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * 代理StateListDrawable，记录状态集为{0}时添加的原始Drawable，可通过getOriginDrawable取得。
 */
public class ProxyDrawable extends StateListDrawable {

    private Drawable originDrawable;

    @Override
    public void addState(int[] stateSet, Drawable drawable) {
        // A later {0} call replaces the kept drawable; before any such call getOriginDrawable
        // returns null.
        if (stateSet != null && stateSet.length == 1 && stateSet[0] == 0) {
            originDrawable = drawable;
        }
        super.addState(stateSet, drawable);
    }

    public Drawable getOriginDrawable() {
        return originDrawable;
    }

}
