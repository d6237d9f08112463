/*
 * Concrete binding for activity_mate_firmware_ui. It locates the views, tracks pending work in a
 * bit mask and routes clicks to the ProxyClick. Construction maps the view tree into a 12-slot
 * array, hands the slots to the parent constructor, then calls invalidateAll so the first
 * executeBindings attaches the two click listeners. mDirtyFlags is shared by the setters, the
 * change callback and executeBindings, and it is only read or written under this object's lock.
 * Taps on llLanguage and tvController reach _internalCallbackOnClick through the OnClickListener
 * callbacks, which read mClick at the moment of the tap.
 */
package com.zalrania.outdoor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.zalrania.outdoor.R;

@SuppressWarnings("unchecked")
public class ActivityMateFirmwareUiBindingImpl extends ActivityMateFirmwareUiBinding implements com.zalrania.outdoor.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
    // Slot 0, the root ConstraintLayout, contains the toolbar_base include; its binding goes into
    // slot 3 and becomes baseTitle.
    sIncludes.setIncludes(0, 
        new String[] {"toolbar_base"},
        new int[] {3},
        new int[] {com.zalrania.outdoor.R.layout.toolbar_base});
    sViewsWithIds = new android.util.SparseIntArray();
    // Views found by id fill slots 4 to 11, while slots 1 and 2 (llLanguage and tvController) are
    // not listed here and are located through their binding tags instead.
    sViewsWithIds.put(R.id.tvUpdateInfo, 4);
    sViewsWithIds.put(R.id.tvUpdateValue, 5);
    sViewsWithIds.put(R.id.tvLanguageInfo, 6);
    sViewsWithIds.put(R.id.tvLanguage, 7);
    sViewsWithIds.put(R.id.tvLanguageValue, 8);
    sViewsWithIds.put(R.id.tvDownloadProgress, 9);
    sViewsWithIds.put(R.id.clVersion, 10);
    sViewsWithIds.put(R.id.progressBar, 11);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // listeners
  private final android.view.View.OnClickListener mCallback61;
  private final android.view.View.OnClickListener mCallback62;
  // dirty flags
  private long mDirtyFlags = -1L;

  public ActivityMateFirmwareUiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivityMateFirmwareUiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of observed local fields; local field 0 is baseTitle, as handled in
    // onFieldChange.
    super(bindingComponent, root, 1
      , (com.zalrania.outdoor.databinding.ToolbarBaseBinding) bindings[3]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
      , (android.widget.LinearLayout) bindings[1]
      , (android.widget.ProgressBar) bindings[11]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[5]
      );
    // Registers the toolbar binding as contained in this one, so rebind requests from it are
    // routed through this binding.
    setContainedBinding(this.baseTitle);
    // Clears the binding tags that mapBindings used to find these views.
    this.llLanguage.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvController.setTag(null);
    setRootTag(root);
    // listeners
    mCallback61 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 1);
    mCallback62 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x4 instead of OR-ing it in is what makes the next executeBindings attach the
        // listeners.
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
    // Pending work in the included toolbar also counts as pending for this binding.
    if (baseTitle.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 1 is the click proxy; any other id returns false, telling the caller that this
    // layout has no such variable.
    if (1 == variableId) {
      setClick((com.zalrania.outdoor.ui.activity.MateFirmwareUpdateActivity.ProxyClick) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setClick(@Nullable com.zalrania.outdoor.ui.activity.MateFirmwareUpdateActivity.ProxyClick Click) {
    this.mClick = Click;
    synchronized(this) {
        // Only 0x2 is raised, and listeners are attached only on 0x4, so a new proxy takes effect
        // through the field read at tap time rather than by rewiring views.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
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
        return onChangeBaseTitle((com.zalrania.outdoor.databinding.ToolbarBaseBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBaseTitle(com.zalrania.outdoor.databinding.ToolbarBaseBinding BaseTitle, int fieldId) {
    // Field id 0 stands for a change to the whole included binding; other field ids are reported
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
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and then zeroing under the lock keeps any flag raised while bindings run for the
      // next pass instead of losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.zalrania.outdoor.ui.activity.MateFirmwareUpdateActivity.ProxyClick click = mClick;
    if ((dirtyFlags & 0x4L) != 0) {
      this.llLanguage.setOnClickListener(mCallback61);
      this.tvController.setOnClickListener(mCallback62);
    }
    // Runs the included toolbar's pending bindings after this layout's own.
    executeBindingsOn(baseTitle);
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // click
    com.zalrania.outdoor.ui.activity.MateFirmwareUpdateActivity.ProxyClick click = mClick;
    // click != null
    boolean clickJavaLangObjectNull = false;



    // If the proxy is null, the tap is dropped.
    clickJavaLangObjectNull = (click) != (null);
    if (clickJavaLangObjectNull) {




      // For example, a tap on llLanguage arrives with sourceId 1 and calls clickLanguage, and a
      // tap on tvController arrives with 2 and calls clickDownload; any other id does nothing.
      switch(sourceId) {
        case 1: {
          click.clickLanguage();
          break;
        }
        case 2: {
          click.clickDownload();
          break;
        }
      }
    }
  }
}
