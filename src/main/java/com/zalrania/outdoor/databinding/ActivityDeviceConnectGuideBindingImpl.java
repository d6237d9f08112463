/*
 * Implements the connect-guide binding. The constructor has mapBindings fill five slots (root,
 * included toolbar, indicator container, indicator and pager), hands four of them to the parent
 * and keeps the root privately. It then tags the tree and schedules a first pass. A dirty-flag
 * field records pending work: onFieldChange sets a bit when the toolbar changes, and
 * executeBindings clears the flags and runs the toolbar's bindings. Invalidation, pending checks
 * and the lifecycle owner are forwarded to the toolbar so parent and child stay in step.
 */
package com.zalrania.outdoor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zalrania.outdoor.R;

public class ActivityDeviceConnectGuideBindingImpl extends ActivityDeviceConnectGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 root, 1 included toolbar, 2 llMagicIndicator, 3 magicIndicator, 4
        // viewPager.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include toolbar_device_connect_guide lives inside the view at index 0, and its
        // binding goes into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_device_connect_guide"},
            new int[] {1},
            new int[] {R.layout.toolbar_device_connect_guide});
        // Id-to-slot map for views found by id; for example R.id.viewPager maps to bindings[4],
        // which is cast to ViewPager2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llMagicIndicator, 2);
        sViewsWithIds.put(R.id.magicIndicator, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDeviceConnectGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceConnectGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 gives one observable slot, taken by the toolbar as local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[3]
            , (com.zalrania.outdoor.databinding.ToolbarDeviceConnectGuideBinding) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        // The root is kept here because the parent declares no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, leaving that tag free.
        this.mboundView0.setTag(null);
        // Registers the toolbar as a child so its changes reach onFieldChange.
        setContainedBinding(this.toolbar);
        // Stores this binding on the root so bind on the same view returns this instance.
        setRootTag(root);
        // Schedules the first pass, which binds the toolbar even if setViewModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with the full-invalidate bit 0x4.
                mDirtyFlags = 0x4L;
        }
        // Resets the included toolbar too, so it does not keep earlier values.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags, including the starting -1, mean a rebind is due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the toolbar also counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted. The cast throws if the value is not a DeviceViewModel,
        // and other ids return false.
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
        // Stores the model only; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner so its LiveData follows this lifecycle.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the toolbar, is the only observed field; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.zalrania.outdoor.databinding.ToolbarDeviceConnectGuideBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.zalrania.outdoor.databinding.ToolbarDeviceConnectGuideBinding Toolbar, int fieldId) {
        // Field id 0 is the catch-all id for a whole-object change. It sets bit 0x1, and true
        // requests a rebind.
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
        synchronized(this) {
            // Clearing the flags first means a change during the pass leaves a fresh bit for the
            // next pass.
            mDirtyFlags = 0;
        }
        // Running the toolbar's bindings is the whole pass; this binding has no expressions of its
        // own to apply.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
