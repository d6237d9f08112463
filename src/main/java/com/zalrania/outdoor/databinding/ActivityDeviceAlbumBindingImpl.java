/*
 * Concrete binding for activity_device_album over 5 view slots: the root in slot 0, the toolbar
 * include in slot 1, and the views found by id in slots 2 to 4. Only the toolbar is observed, as
 * local field 0. executeBindings sets no views of its own; it clears the flags and runs the
 * toolbar's bindings. setClick stores the handler without raising a flag or requesting a rebind.
 */
package com.zalrania.outdoor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityDeviceAlbumBindingImpl extends ActivityDeviceAlbumBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 includes toolbar_base, whose binding is placed in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base"},
            new int[] {1},
            new int[] {com.zalrania.outdoor.R.layout.toolbar_base});
        // Slots 2 to 4 have ids and no binding expressions, so they are located through this id
        // table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalrania.outdoor.R.id.llMagicIndicator, 2);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.magicIndicator, 3);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.viewPager, 4);
    }

    public ActivityDeviceAlbumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field 0 for baseTitle; the casts follow the base constructor's
        // parameter order.
        super(bindingComponent, root, 1
            , (com.zalrania.outdoor.databinding.ToolbarBaseBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        setContainedBinding(this.baseTitle);
        // Only the root carried a binding tag to clear; the other views were found by id.
        this.llMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the start bit. executeBindings checks no bits, so any nonzero value only
                // keeps hasPendingBindings true until the next pass.
                mDirtyFlags = 0x4L;
        }
        baseTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (baseTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((com.zalrania.outdoor.ui.activity.DeviceAlbumActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.zalrania.outdoor.ui.activity.DeviceAlbumActivity.ProxyClick Click) {
        // No dirty bit is raised and no rebind is requested, since executeBindings never reads
        // Click; getClick simply returns the stored reference.
        this.mClick = Click;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        baseTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBaseTitle((com.zalrania.outdoor.databinding.ToolbarBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseTitle(com.zalrania.outdoor.databinding.ToolbarBaseBinding BaseTitle, int fieldId) {
        // fieldId 0 means the whole toolbar object changed. It sets bit 0x1 and asks for a rebind,
        // which then only re-runs the toolbar's bindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, because no view in this layout depends on
        // them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(baseTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseTitle
        flag 2 (0x4L): null
    flag mapping end*/
}
