/*
 * Concrete binding for the device Wi-Fi connect layout. A static table maps view ids to slots in
 * the array that mapBindings fills. The constructor hands those slots to the parent's fields and
 * creates one click callback. Two dirty bits drive rebinding: bit 0 marks a click change and bit 1
 * marks a full invalidation. executeBindings attaches the shared callback to tvDeviceConnectWifi
 * only when bit 1 is set. At click time the callback calls back into this object, which forwards
 * to the current ProxyClick, if one is set.
 */
package com.zalrania.outdoor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrania.outdoor.R;
import com.zalrania.outdoor.generated.callback.OnClickListener;

public class FragmentDeviceConnectWifiBindingImpl extends FragmentDeviceConnectWifiBinding implements com.zalrania.outdoor.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no include tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 19 are found by view id. Slot 0 (the root) and slot 1 (tvDeviceConnectWifi)
        // are not listed here, because mapBindings finds those through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.index_one, 2);
        sViewsWithIds.put(R.id.index_one_content, 3);
        sViewsWithIds.put(R.id.iv_index_one, 4);
        sViewsWithIds.put(R.id.tv_index_one_title, 5);
        sViewsWithIds.put(R.id.index_two, 6);
        sViewsWithIds.put(R.id.index_two_content, 7);
        sViewsWithIds.put(R.id.iv_index_two, 8);
        sViewsWithIds.put(R.id.tv_index_two_title, 9);
        sViewsWithIds.put(R.id.index_three, 10);
        sViewsWithIds.put(R.id.index_three_content, 11);
        sViewsWithIds.put(R.id.iv_index_three, 12);
        sViewsWithIds.put(R.id.tv_index_three_title, 13);
        sViewsWithIds.put(R.id.tv_index_three_sub_title, 14);
        sViewsWithIds.put(R.id.iv_icon, 15);
        sViewsWithIds.put(R.id.index_four, 16);
        sViewsWithIds.put(R.id.index_four_content, 17);
        sViewsWithIds.put(R.id.iv_index_four, 18);
        sViewsWithIds.put(R.id.tv_index_four_title, 19);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;

    /**
     * 20 is the size of the bindings array, covering slots 0 through 19 from the table above plus
     * the two tagged views.
     */
    public FragmentDeviceConnectWifiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceConnectWifiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields. Each cast takes its view from a fixed slot; for example,
        // indexFour comes from slot 16 and indexOne from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (com.zalrania.outdoor.app.weight.AutoSplitTextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the binding tags that mapBindings used to find these two views.
        this.mboundView0.setTag(null);
        this.tvDeviceConnectWifi.setTag(null);
        // Records this binding on the root view, so a later lookup of the binding by its root view
        // finds this instance.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Sets bit 1, so the first executeBindings attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit with 0x2 instead of OR-ing it in. The all-ones value from the
                // field initializer is therefore gone by the end of the constructor.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining dirty bit means executeBindings has work left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the click variable. Any other id returns false so the caller knows this layout
        // has no such variable.
        if (1 == variableId) {
            setClick((com.zalrania.outdoor.ui.fragment.DeviceWifiConnectFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.zalrania.outdoor.ui.fragment.DeviceWifiConnectFragment.ProxyClick Click) {
        // The callback reads mClick when a click happens, so the new value takes effect without
        // touching the view. The bit set here does not change the view by itself, because
        // executeBindings acts only on bit 1.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so any change made while binding sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalrania.outdoor.ui.fragment.DeviceWifiConnectFragment.ProxyClick click = mClick;
        // Example: after construction the flags are 0x2, so the listener is attached. A later
        // setClick leaves only 0x1, and the view is left as it is.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvDeviceConnectWifi.setOnClickListener(mCallback1);
        }
    }

    /**
     * sourceId is not checked, because mCallback1 is the only callback created with this object as
     * its listener.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        com.zalrania.outdoor.ui.fragment.DeviceWifiConnectFragment.ProxyClick click = mClick;
        // When click is null, a click on tvDeviceConnectWifi does nothing.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {

            click.deviceConnectWifi();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
