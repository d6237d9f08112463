/*
 * Implements the hotspot fragment binding: it finds every view once through mapBindings, then
 * keeps a bit set of dirty flags that decides what executeBindings must redo. Construction creates
 * one click callback and calls invalidateAll, so the first binding pass attaches that callback to
 * tvDeviceConnectHotspot. Setting the click variable only marks its own flag and schedules a
 * rebind. The callback reads mClick at tap time, so a new handler takes effect without reattaching
 * the listener. The methods read and write mDirtyFlags while holding the instance lock.
 */
package com.zalrania.outdoor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrania.outdoor.R;

public class FragmentDeviceConnectHotspotBindingImpl extends FragmentDeviceConnectHotspotBinding implements com.zalrania.outdoor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // and slot 1, tvDeviceConnectHotspot, is not listed here, so it is located through its
        // binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.index_one, 2);
        sViewsWithIds.put(R.id.index_one_content, 3);
        sViewsWithIds.put(R.id.tv_index_one_title, 4);
        sViewsWithIds.put(R.id.tvGeneral, 5);
        sViewsWithIds.put(R.id.ivOneRight, 6);
        sViewsWithIds.put(R.id.index_two, 7);
        sViewsWithIds.put(R.id.index_two_content, 8);
        sViewsWithIds.put(R.id.tv_index_two_title, 9);
        sViewsWithIds.put(R.id.tvIndexTwoLeft, 10);
        sViewsWithIds.put(R.id.clDeviceName, 11);
        sViewsWithIds.put(R.id.ivTwoRight, 12);
        sViewsWithIds.put(R.id.ivThreePswRight, 13);
        sViewsWithIds.put(R.id.index_three, 14);
        sViewsWithIds.put(R.id.index_three_content, 15);
        sViewsWithIds.put(R.id.ivFourIcon, 16);
        sViewsWithIds.put(R.id.tv_index_four_title, 17);
        sViewsWithIds.put(R.id.tvIndexThreeLeft, 18);
        sViewsWithIds.put(R.id.clThreeArea, 19);
        sViewsWithIds.put(R.id.ivFourRight, 20);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback99;

    public FragmentDeviceConnectHotspotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the size of the bindings array: the root, tvDeviceConnectHotspot and the nineteen
        // ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceConnectHotspotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields. Each cast must match the view at that slot; for
        // example, bindings[11] is clDeviceName because R.id.clDeviceName was mapped to 11 above.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (com.zalrania.outdoor.app.weight.AutoSplitTextView) bindings[17]
            , (com.zalrania.outdoor.app.weight.AutoSplitTextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (com.zalrania.outdoor.app.weight.AutoSplitTextView) bindings[9]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the binding tags of the two tagged views once they have been found.
        this.mboundView0.setTag(null);
        this.tvDeviceConnectHotspot.setTag(null);
        setRootTag(root);
        // Source id 1 is passed back to _internalCallbackOnClick when the view is clicked. This
        // single listener is created once and reused on every bind.
        mCallback99 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1, the setup flag, replacing any earlier value; executeBindings
                // relies on this flag to attach the click listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, such as 0x1 left by setClick, means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than 1, telling the caller the variable does not
        // belong to this layout. A value of the wrong type throws ClassCastException in the cast.
        boolean variableSet = true;
        // 1 is the id of the "click" variable
        if (1 == variableId) {
            setClick((com.zalrania.outdoor.ui.fragment.DeviceHotspotConnectFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.zalrania.outdoor.ui.fragment.DeviceHotspotConnectFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Marks flag 0. executeBindings does nothing for this flag alone, because the listener
            // reads mClick only when clicked.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 1, the click variable, before scheduling the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step, so a change made while bindings run
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalrania.outdoor.ui.fragment.DeviceHotspotConnectFragment.ProxyClick click = mClick;
        // Only the setup flag attaches the listener. Example: if setClick runs before the first
        // pass, the flags are 0x2 | 0x1 = 0x3, and 0x3 & 0x2 is nonzero, so mCallback99 is
        // attached. A later setClick leaves 0x1, and 0x1 & 0x2 is 0, so the listener is not set
        // again.
        if ((dirtyFlags & 0x2L) != 0) {
            this.tvDeviceConnectHotspot.setOnClickListener(mCallback99);
        }
    }

    /**
     * Runs when tvDeviceConnectHotspot is clicked, and sourceId is not checked since there is only
     * one callback. mClick is copied to a local once so the null check and the call see the same
     * handler; with no handler set, the click is ignored.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        com.zalrania.outdoor.ui.fragment.DeviceHotspotConnectFragment.ProxyClick click = mClick;

        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
            click.deviceConnectHotspot();
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
