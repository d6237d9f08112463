/*
 * Concrete binding for activity_mate_model_list. The constructor maps the view tree into four
 * slots, with the included toolbar in slot 1, registers that toolbar as a contained binding, then
 * invalidates everything. This layout's own bindings do no view work. executeBindings only clears
 * the dirty mask and forwards to the toolbar, and the title and click setters just store their
 * values. mDirtyFlags is read and written under this object's lock.
 */
package com.zalrania.outdoor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.zalrania.outdoor.R;

@SuppressWarnings("unchecked")
public class ActivityMateModelListBindingImpl extends ActivityMateModelListBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
    // Slot 0 is the root ConstraintLayout; the toolbar_base include fills slot 1 and becomes
    // baseTitle.
    sIncludes.setIncludes(0, 
        new String[] {"toolbar_base"},
        new int[] {1},
        new int[] {com.zalrania.outdoor.R.layout.toolbar_base});
    sViewsWithIds = new android.util.SparseIntArray();
    // The refresh layout and the recycler view are found by id in slots 2 and 3.
    sViewsWithIds.put(R.id.swipeRefresh, 2);
    sViewsWithIds.put(R.id.recyclerView, 3);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // dirty flags
  private long mDirtyFlags = -1L;

  public ActivityMateModelListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityMateModelListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
      , (com.zalrania.outdoor.databinding.ToolbarBaseBinding) bindings[1]
      , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[3]
      , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
      );
    // Routes rebind requests from the toolbar binding through this binding.
    setContainedBinding(this.baseTitle);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-invalidation bit and 0x1 marks a baseTitle change; neither setter raises
        // a bit.
        mDirtyFlags = 0x8L;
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
    // Pending work in the included toolbar also counts as pending here.
    if (baseTitle.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 3 sets the title and id 1 the click proxy; any other id returns false.
    if (3 == variableId) {
      setTitle((java.lang.String) variable);
    }
    else if (1 == variableId) {
      setClick((com.zalrania.outdoor.ui.activity.MateFirmwareModelListActivity.ProxyClick) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setTitle(@Nullable java.lang.String Title) {
    // Only stores the value, with no dirty bit, property notification or rebind, so this call
    // changes nothing on screen.
    this.mTitle = Title;
  }

  public void setClick(@Nullable com.zalrania.outdoor.ui.activity.MateFirmwareModelListActivity.ProxyClick Click) {
    this.mClick = Click;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    baseTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is baseTitle, the only observed field, as the 1 passed to the parent
        // constructor states.
        return onChangeBaseTitle((com.zalrania.outdoor.databinding.ToolbarBaseBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBaseTitle(com.zalrania.outdoor.databinding.ToolbarBaseBinding BaseTitle, int fieldId) {
    // Field id 0 stands for a change to the whole toolbar binding; any other field id is reported
    // as unhandled.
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
    // Nothing in this layout reads the title or the click proxy, so the mask is cleared without
    // being inspected.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // The toolbar still runs its own pending bindings on every pass.
    executeBindingsOn(baseTitle);
  }
}
