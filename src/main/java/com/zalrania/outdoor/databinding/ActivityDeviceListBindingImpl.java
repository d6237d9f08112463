/*
 * Concrete binding for the device list screen. It finds four views by id plus the root and the
 * toolbar include in a six-slot array, wraps the error view in its own binding, and keeps a
 * dirty-flag word. Only the toolbar include carries binding work: executeBindings clears the flags
 * and runs the include's pending bindings, and nothing in this class reads the view model.
 * invalidateAll must run at the end of construction so that the first pass reaches the include.
 */
package com.zalrania.outdoor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityDeviceListBindingImpl extends ActivityDeviceListBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root (llMain) and slot 2 is the toolbar_device_list include; the size of 6
        // matches the count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_device_list"},
            new int[] {2},
            new int[] {com.zalrania.outdoor.R.layout.toolbar_device_list});
        // Slots 1, 3, 4 and 5 are found by view id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalrania.outdoor.R.id.inError, 1);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.ivDeviceBg, 3);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.magicIndicator, 4);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.viewPager, 5);
    }

    public ActivityDeviceListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the toolbar include, at id 0. Slot 1 holds a plain view, which
        // is wrapped with LayoutErrorBinding.bind when present and passed as null when the lookup
        // found nothing.
        super(bindingComponent, root, 1
            , (bindings[1] != null) ? com.zalrania.outdoor.databinding.LayoutErrorBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[4]
            , (com.zalrania.outdoor.databinding.ToolbarDeviceListBinding) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        // llMain is the root in slot 0; its lookup tag is cleared here.
        this.llMain.setTag(null);
        setContainedBinding(this.toolbarDeviceList);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 marks a full refresh; the assignment drops the all-ones start value.
                mDirtyFlags = 0x4L;
        }
        toolbarDeviceList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarDeviceList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4, the view model, is accepted; other ids return false.
        if (4 == variableId) {
            setViewModel((com.zalrania.outdoor.data.model.DeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalrania.outdoor.data.model.DeviceViewModel ViewModel) {
        // Only the reference is stored: no bit is raised and no rebind is requested, which matches
        // executeBindings never reading it.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarDeviceList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarDeviceList((com.zalrania.outdoor.databinding.ToolbarDeviceListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarDeviceList(com.zalrania.outdoor.databinding.ToolbarDeviceListBinding ToolbarDeviceList, int fieldId) {
        // fieldId 0 from the include raises bit 0, which keeps hasPendingBindings true until the
        // next pass clears it.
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
        // No expression here uses the flags, so they are simply cleared before the include runs
        // its own bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarDeviceList);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarDeviceList
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
