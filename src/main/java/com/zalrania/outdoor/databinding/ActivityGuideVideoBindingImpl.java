/*
 * Concrete guide-video binding: the constructor maps the inflated hierarchy into a three-slot
 * array, passes slots 1 and 2 to the parent as the toolbar binding and recycler, and keeps slot 0
 * as the root ConstraintLayout. One long, mDirtyFlags, records pending work under this object's
 * lock. invalidateAll overwrites it, onChangeBaseTitle ORs into it and executeBindings clears it.
 * The setters only store their values, and executeBindings just clears the flags and runs the
 * toolbar's bindings, so title and click reach no view from this class.
 */
package com.zalrania.outdoor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrania.outdoor.R;

public class ActivityGuideVideoBindingImpl extends ActivityGuideVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: root at 0, the included toolbar_guide_video at 1, recyclerView at 2; the
        // include is registered under slot 0, its parent.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_guide_video"},
            new int[] {1},
            new int[] {R.layout.toolbar_guide_video});
        // recyclerView has an id but no expression, so it is listed here for mapBindings to store
        // it in slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityGuideVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills an Object[3] from sIncludes and sViewsWithIds
        // before the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityGuideVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, the toolbar binding, matching case 0
        // in onFieldChange.
        super(bindingComponent, root, 1
            , (com.zalrania.outdoor.databinding.ToolbarGuideVideoBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Makes this binding the toolbar's container, so the two are tied together for rebinding.
        setContainedBinding(this.baseTitle);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag that let mapBindings find the root is cleared; setRootTag then stores this
        // binding on the root view so bind can find it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so any earlier bits are dropped; the toolbar is
                // invalidated too before a rebind is requested.
                mDirtyFlags = 0x8L;
        }
        baseTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has any dirty bit or the toolbar binding reports pending
            // work.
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
        // Ids 3 and 1 map to title and click; any other id changes nothing and returns false,
        // while a value of the wrong type throws ClassCastException.
        if (3 == variableId) {
            setTitle((String) variable);
        }
        else if (1 == variableId) {
            setClick((com.zalrania.outdoor.ui.activity.GuideVideoActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        // Stores the value only: no dirty bit is set and no rebind is requested.
        this.mTitle = Title;
    }
    @Override
    public void setClick(@Nullable com.zalrania.outdoor.ui.activity.GuideVideoActivity.ProxyClick Click) {
        this.mClick = Click;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on, so the toolbar binding observes with this screen's lifecycle.
        baseTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar binding, is watched; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeBaseTitle((com.zalrania.outdoor.databinding.ToolbarGuideVideoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseTitle(com.zalrania.outdoor.databinding.ToolbarGuideVideoBinding BaseTitle, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the data binding "all properties" id; the 0x1 bit is ORed in and
            // returning true asks for a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are zeroed under the lock first, so a change arriving mid-execution sets fresh
            // bits for the next pass.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings in this same pass.
        executeBindingsOn(baseTitle);
    }
    /**
     * The initializer runs after super returns, and the constructor's invalidateAll then replaces
     * this value with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
