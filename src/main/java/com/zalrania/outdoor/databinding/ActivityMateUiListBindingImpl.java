/*
 * Concrete binding for activity_mate_ui_list. It maps six view slots, stores the view references
 * and routes taps on ivBack and tvRightText to the click proxy. The constructor ends with
 * invalidateAll, whose 0x2 bit is what makes the first executeBindings attach both listeners.
 * mDirtyFlags is shared by setClick and executeBindings under this object's lock.
 * _internalCallbackOnClick reads mClick at tap time, so swapping the proxy needs no rewiring.
 */
package com.zalrania.outdoor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrania.outdoor.R;

@SuppressWarnings("unchecked")
public class ActivityMateUiListBindingImpl extends ActivityMateUiListBinding implements com.zalrania.outdoor.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // With no included layouts, mapBindings receives null and every slot holds a plain view.
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // clTitle, tvTitle and recyclerView are found by id in slots 3 to 5; ivBack and tvRightText
    // fill slots 1 and 2 through their binding tags.
    sViewsWithIds.put(R.id.clTitle, 3);
    sViewsWithIds.put(R.id.tvTitle, 4);
    sViewsWithIds.put(R.id.recyclerView, 5);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // listeners
  private final android.view.View.OnClickListener mCallback1;
  private final android.view.View.OnClickListener mCallback2;
  // dirty flags
  private long mDirtyFlags = -1L;

  public ActivityMateUiListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityMateUiListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observed local fields, which is why onFieldChange has no cases and always
    // returns false.
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
      , (android.widget.ImageView) bindings[1]
      , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[5]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[4]
      );
    // Clears the binding tags that mapBindings used to find these views.
    this.ivBack.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvRightText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 1);
    mCallback2 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full invalidation and 0x1 a new click proxy; only 0x2 leads to listeners
        // being attached.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 1 is the click proxy; any other id returns false.
    if (1 == variableId) {
      setClick((com.zalrania.outdoor.ui.activity.MateFirmwareUiListActivity.ProxyClick) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setClick(@Nullable com.zalrania.outdoor.ui.activity.MateFirmwareUiListActivity.ProxyClick Click) {
    this.mClick = Click;
    synchronized(this) {
        // Raising only 0x1 leaves the listeners in place; the new proxy is picked up when the next
        // tap reads mClick.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and then zeroing under the lock keeps bits raised during the pass for the next
      // one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.zalrania.outdoor.ui.activity.MateFirmwareUiListActivity.ProxyClick click = mClick;
    // A pass that only follows setClick skips this block, so listeners are set once per full
    // invalidation.
    if ((dirtyFlags & 0x2L) != 0) {
      this.ivBack.setOnClickListener(mCallback1);
      this.tvRightText.setOnClickListener(mCallback2);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // click
    com.zalrania.outdoor.ui.activity.MateFirmwareUiListActivity.ProxyClick click = mClick;
    // click != null
    boolean clickJavaLangObjectNull = false;



    // If the proxy is null, the tap is dropped.
    clickJavaLangObjectNull = (click) != (null);
    if (clickJavaLangObjectNull) {




      // For example, a tap on ivBack arrives with sourceId 1 and calls clickBack, and a tap on
      // tvRightText arrives with 2 and calls clickDone.
      switch(sourceId) {
        case 1: {
          click.clickBack();
          break;
        }
        case 2: {
          click.clickDone();
          break;
        }
      }
    }
  }
}
