/*
 * Concrete playback binding: mapBindings fills a three-slot array, slot 1 becomes the base toolbar
 * binding, slot 2 the JzvdStd player and slot 0 the root ConstraintLayout. mDirtyFlags, guarded by
 * this object's lock, is overwritten by invalidateAll, ORed by onChangeBaseTitle and zeroed by
 * executeBindings. setTitle and setClick only store fields, and executeBindings only forwards to
 * the toolbar, so neither variable changes a view from here.
 */
package com.zalrania.outdoor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrania.outdoor.R;

public class ActivityGuideVideoPlayBindingImpl extends ActivityGuideVideoPlayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Root in slot 0, the included toolbar_base in slot 1, jzVideo in slot 2; the include is
        // declared under its parent slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base"},
            new int[] {1},
            new int[] {R.layout.toolbar_base});
        // jzVideo has an id but no expression, so this table is how mapBindings puts it in slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.jzVideo, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityGuideVideoPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The mapped array is built before the private constructor runs, which then casts its
        // slots to the declared view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityGuideVideoPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the toolbar binding, handled as case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.zalrania.outdoor.databinding.ToolbarBaseBinding) bindings[1]
            , (cn.jzvd.JzvdStd) bindings[2]
            );
        // Links the toolbar binding to this one as its container, so rebinding of the two is
        // coordinated.
        setContainedBinding(this.baseTitle);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag left for mapping; setRootTag then puts this binding on the root so
        // bind can recover it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts fully dirty so the first scheduled pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any bits already set; the toolbar is then invalidated and
                // one rebind is scheduled.
                mDirtyFlags = 0x8L;
        }
        baseTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True when either this binding has a dirty bit or the toolbar binding still has
            // pending work.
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
        // Id 3 sets title and id 1 sets click; other ids return false and leave state untouched,
        // and a mistyped value throws ClassCastException.
        if (3 == variableId) {
            setTitle((String) variable);
        }
        else if (1 == variableId) {
            setClick((com.zalrania.outdoor.ui.activity.GuideVideoPlayActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        // Only the field changes; no rebind is scheduled.
        this.mTitle = Title;
    }
    @Override
    public void setClick(@Nullable com.zalrania.outdoor.ui.activity.GuideVideoPlayActivity.ProxyClick Click) {
        this.mClick = Click;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar binding gets the same owner, so its observations follow this screen's
        // lifecycle.
        baseTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding; anything else is ignored and reports false.
        switch (localFieldId) {
            case 0 :
                return onChangeBaseTitle((com.zalrania.outdoor.databinding.ToolbarBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseTitle(com.zalrania.outdoor.databinding.ToolbarBaseBinding BaseTitle, int fieldId) {
        switch (fieldId) {
            // Field id 0, the data binding "all properties" id, sets bit 0x1 and returns true so a
            // rebind follows.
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
            // Zeroing before the work means updates during this pass leave new bits for the next
            // one.
            mDirtyFlags = 0;
        }
        // The toolbar's own bindings are executed in the same pass.
        executeBindingsOn(baseTitle);
    }
    /**
     * Overwritten with 0x8 by invalidateAll at the end of construction.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
