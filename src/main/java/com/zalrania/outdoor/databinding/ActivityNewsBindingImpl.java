/*
 * Implements the news-screen binding. It maps the inflated tree into a slot array, wires the
 * included toolbar as a child binding, and tracks pending work in one dirty-bit word. Construction
 * marks everything dirty and requests a rebind; executeBindings then clears the bits and forwards
 * pending work to the toolbar. A whole-object change reported by the toolbar through onFieldChange
 * sets bit 0, so the parent rebinds as well. The title and click setters store values without
 * touching the dirty bits.
 */
package com.zalrania.outdoor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalrania.outdoor.R;

public class ActivityNewsBindingImpl extends ActivityNewsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The 4 is the total slot count also passed to mapBindings; slot 0, the root, includes
    // toolbar_base into slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
            new String[] {"toolbar_base"},
            new int[] {1},
            new int[] {R.layout.toolbar_base});
    // Views that carry ids but no expressions take the slots after the include: swipe refresh at 2
    // and recycler at 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.swipeRefresh, 2);
    sViewsWithIds.put(R.id.recyclerView, 3);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout boundView0;

  public ActivityNewsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root and fills the 4-slot array: 0 is the root layout, 1 the toolbar
    // binding, 2 and 3 the id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityNewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves observed slot 0 for the toolbar binding, which is the case
    // onFieldChange handles.
    super(bindingComponent, root, 1
        , (com.zalrania.outdoor.databinding.ToolbarBaseBinding) bindings[1]
        , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[3]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
        );
    // Registers the toolbar as a contained binding so it is tracked alongside this one.
    setContainedBinding(this.baseTitle);
    this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clearing the tag drops the marker that mapping used to find the root layout.
    this.boundView0.setTag(null);
    // Stores this binding on the root view so a later bind on the same view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so earlier bits are replaced, but any nonzero value still reads
        // as pending in hasPendingBindings.
        mDirtyFlags = 0x8L;
    }
    // The toolbar keeps its own flags, so it must be invalidated separately for it to rebind too.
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
    // The parent reports pending work while the toolbar has unapplied changes, even when its own
    // flags are zero.
    if (baseTitle.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 3 goes to the title and id 1 to the click proxy, and a wrong type fails with
    // ClassCastException; any other id returns false with nothing stored.
    if (3 == variableId) {
      setTitle((java.lang.String) variable);
    }
    else if (1 == variableId) {
      setClick((com.zalrania.outdoor.ui.activity.NewsActivity.ProxyClick) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setTitle(@Nullable java.lang.String Title) {
    // Only stores the field: no bit is set and no rebind is requested, so the value is visible
    // through getTitle but schedules no view update.
    this.mTitle = Title;
  }
  @Override
  public void setClick(@Nullable com.zalrania.outdoor.ui.activity.NewsActivity.ProxyClick Click) {
    this.mClick = Click;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so the toolbar layout observes under the same lifecycle as this one.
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
    // 0 is BR._all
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
      // Flags are cleared under the lock before any work, so a change made during execution sets a
      // fresh bit and triggers another pass.
      mDirtyFlags = 0;
    }
    // Runs the toolbar's pending bindings, so flushing the parent also refreshes the included
    // toolbar.
    executeBindingsOn(baseTitle);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): baseTitle
      flag 3 (0x8L): null
    flag mapping end*/
}
