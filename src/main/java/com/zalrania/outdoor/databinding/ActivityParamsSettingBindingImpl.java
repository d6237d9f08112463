/*
 * Binds the parameter-settings layout to a click proxy through three reusable click callbacks, for
 * the back icon, the right-side text and the location value. Each callback carries a source id
 * that _internalCallbackOnClick switches on to call clickBack, clickDone or clickLocation on the
 * current proxy. setClick sets dirty bit 0 and notifies observers, while invalidateAll sets bit 1.
 * Only bit 1 makes executeBindings attach listeners, because the callbacks read mClick each time a
 * click arrives. No observed fields exist, so onFieldChange never reports a change.
 */
package com.zalrania.outdoor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalrania.outdoor.R;

public class ActivityParamsSettingBindingImpl extends ActivityParamsSettingBinding implements com.zalrania.outdoor.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 0 to 3 hold the root and the three clickable views; the id'd views without bindings
    // fill slots 4 to 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clTitle, 4);
    sViewsWithIds.put(R.id.tvTitle, 5);
    sViewsWithIds.put(R.id.clRegionFunction, 6);
    sViewsWithIds.put(R.id.tvLocation, 7);
    sViewsWithIds.put(R.id.recyclerView, 8);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout boundView0;
  // variables
  @Nullable
  private final android.view.View.OnClickListener mCallback18;
  @Nullable
  private final android.view.View.OnClickListener mCallback16;
  @Nullable
  private final android.view.View.OnClickListener mCallback17;

  public ActivityParamsSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array holds 9 slots: root, back icon, right text, location value, then the five id'd
    // views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityParamsSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order follows the parent constructor, not slot order: region 6, title bar 4,
    // back 1, recycler 8, location label 7, location value 3, right text 2, title 5.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        );
    this.ivBack.setTag(null);
    // The root layout has no public field, so it is kept here only to clear its tag.
    this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.boundView0.setTag(null);
    this.tvLocationValue.setTag(null);
    this.tvRightText.setTag(null);
    // Stores this binding on the root so a later bind on the same view reuses it.
    setRootTag(root);
    // listeners
    mCallback18 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 3);
    // Source ids: 1 is the back icon's clickBack, 2 the right text's clickDone, 3 the location
    // value's clickLocation. The callbacks exist before invalidateAll so the first pass can attach
    // them.
    mCallback16 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 1);
    mCallback17 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 triggers the listener attachment in executeBindings.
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
    // Id 1 is the only variable handled; other ids return false and store nothing.
    if (1 == variableId) {
      setClick((com.zalrania.outdoor.ui.activity.TypeListSelectActivity.ProxyClick) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setClick(@Nullable com.zalrania.outdoor.ui.activity.TypeListSelectActivity.ProxyClick Click) {
    this.mClick = Click;
    synchronized(this) {
        // Bit 0 is set without bit 1, so the rebind attaches no listeners; the new proxy still
        // takes effect because dispatch reads mClick at click time.
        mDirtyFlags |= 0x1L;
    }
    // Notifies property 1 so anything observing this binding learns the proxy changed.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Flags are swapped out under the lock, so changes during execution survive as new bits for
      // a later pass.
      mDirtyFlags = 0;
    }
    com.zalrania.outdoor.ui.activity.TypeListSelectActivity.ProxyClick click = mClick;
    // Example: after construction the flags are 0x2 and all three views get listeners; a later
    // setClick alone gives 0x1 and skips this block.
    if ((dirtyFlags & 0x2L) != 0) {
        this.ivBack.setOnClickListener(mCallback16);
        this.tvLocationValue.setOnClickListener(mCallback18);
        this.tvRightText.setOnClickListener(mCallback17);
    }
  }
  // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Back-icon path: the proxy is copied once into a local, so the null check and the
            // call use one reference; a null proxy does nothing.
            case 1: {
                // click
                com.zalrania.outdoor.ui.activity.TypeListSelectActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickBack();
                }
                break;
            }
            // Right-text path, null-guarded the same way, calling clickDone.
            case 2: {
                // click
                com.zalrania.outdoor.ui.activity.TypeListSelectActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickDone();
                }
                break;
            }
            // Location-value path, calling clickLocation only when a proxy is set.
            case 3: {
                // click
                com.zalrania.outdoor.ui.activity.TypeListSelectActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickLocation();
                }
                break;
            }
        }
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, no field change can dirty this binding.
    return false;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): click
      flag 1 (0x2L): null
    flag mapping end*/
}
