/*
 * Implements the album binding. The constructor asks mapBindings to find four views (root,
 * included toolbar, refresh layout and list), passes them to the parent, tags the tree and
 * schedules a first binding pass. A long dirty-flag field tracks pending work: onFieldChange sets
 * it when the included toolbar reports a change, and executeBindings clears it before running the
 * toolbar's bindings. Invalidation, pending checks and the lifecycle owner are all forwarded to
 * the included toolbar so the two stay in step.
 */
package com.zalrania.outdoor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zalrania.outdoor.R;

public class ActivityDeviceAlbumSimpleBindingImpl extends ActivityDeviceAlbumSimpleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 root layout, 1 included toolbar, 2 swipe refresh, 3 recycler view.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include named toolbar_base sits inside the view at index 0, and its binding is
        // stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base"},
            new int[] {1},
            new int[] {R.layout.toolbar_base});
        // Maps view ids to slots for views found by id; for example R.id.recyclerView lands in
        // bindings[3] and is cast to SwipeRecyclerView below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefresh, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    public ActivityDeviceAlbumSimpleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceAlbumSimpleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, used by the included toolbar as
        // local field id 0.
        super(bindingComponent, root, 1
            , (com.zalrania.outdoor.databinding.ToolbarBaseBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        // Registers the toolbar as a child so its changes are routed to onFieldChange.
        setContainedBinding(this.baseTitle);
        // Clears the tag mapBindings used to find the root layout, which leaves that tag free for
        // other use.
        this.llMain.setTag(null);
        // Stores this binding on the root view so a later bind call on the same view returns this
        // instance.
        setRootTag(root);
        // Schedules the first pass so the toolbar is bound even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with the full-invalidate bit 0x4 rather than OR-ing it
                // in.
                mDirtyFlags = 0x4L;
        }
        // The included toolbar is invalidated too; without this it could keep values from before
        // the reset.
        baseTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1 held before
            // invalidateAll first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts as pending here.
        if (baseTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted. A value that is not a ProxyClick makes the cast throw
        // ClassCastException, and any other id returns false.
        if (1 == variableId) {
            setClick((com.zalrania.outdoor.ui.activity.DeviceAlbumSimpleActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.zalrania.outdoor.ui.activity.DeviceAlbumSimpleActivity.ProxyClick Click) {
        // Stores the handler only: no dirty bit is set and no rebind is requested.
        this.mClick = Click;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included toolbar observes LiveData against the same lifecycle.
        this.baseTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the included toolbar, is the only observed slot; every other id reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeBaseTitle((com.zalrania.outdoor.databinding.ToolbarBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseTitle(com.zalrania.outdoor.databinding.ToolbarBaseBinding BaseTitle, int fieldId) {
        // Field id 0 is the catch-all id meaning the whole child changed. Bit 0x1 records it, and
        // returning true asks for a rebind.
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
            // Flags are cleared before the bindings run, so a change that arrives during the pass
            // sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // The pass has no work of its own beyond running the included toolbar's bindings.
        executeBindingsOn(baseTitle);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
