/*
 * Binds the reticule-type settings layout to a click proxy. The back icon and the right-side text
 * each get a reusable click callback tagged with a source id, and clicks return through
 * _internalCallbackOnClick, which reads the current proxy at click time. Two dirty bits drive
 * rebinding: setClick sets bit 0 and invalidateAll sets bit 1. executeBindings attaches listeners
 * only when bit 1 is set, since the callbacks look up mClick when fired anyway. With no includes
 * and no observed fields, onFieldChange never dirties anything.
 */
package com.zalrania.outdoor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalrania.outdoor.R;

public class ActivityParamsReticuleTypeSettingBindingImpl extends ActivityParamsReticuleTypeSettingBinding implements com.zalrania.outdoor.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 0 to 2 go to the root, back icon and right text, which carry click bindings; these
    // id'd views without bindings take slots 3 to 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clTitle, 3);
    sViewsWithIds.put(R.id.tvTitle, 4);
    sViewsWithIds.put(R.id.recyclerView, 5);
  }
  // variables
  @Nullable
  private final android.view.View.OnClickListener mCallback16;
  @Nullable
  private final android.view.View.OnClickListener mCallback15;

  public ActivityParamsReticuleTypeSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 6 is the array size: three bound views plus the three id'd views above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityParamsReticuleTypeSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing is observed, matching onFieldChange always returning
    // false.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    // Clearing the tags drops the markers mapping used to locate bound views.
    this.ivBack.setTag(null);
    this.llMain.setTag(null);
    this.tvRightText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback16 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 2);
    // Source id 1 reaches clickBack from the back icon; id 2 reaches clickDone from the right
    // text. The listeners are built before invalidateAll so the first bind can attach them.
    mCallback15 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 forces listener attachment on the next executeBindings pass.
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
    // Id 1 is the only recognised variable; any other id returns false and stores nothing.
    if (1 == variableId) {
      setClick((com.zalrania.outdoor.ui.activity.ParamsSettingReticuleTypeActivity.ProxyClick) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setClick(@Nullable com.zalrania.outdoor.ui.activity.ParamsSettingReticuleTypeActivity.ProxyClick Click) {
    this.mClick = Click;
    synchronized(this) {
        // Bit 0 is set and property 1 is notified for observers of this binding. The following
        // rebind finds bit 1 clear and changes no listeners; the new proxy still takes effect
        // because the callbacks read mClick when a click arrives.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshotting and clearing under the lock lets a concurrent setClick leave a bit for the
      // next pass instead of losing it.
      mDirtyFlags = 0;
    }
    com.zalrania.outdoor.ui.activity.ParamsSettingReticuleTypeActivity.ProxyClick click = mClick;
    // Listeners attach only on a full invalidation. After construction the flags are 0x2, so both
    // views get listeners; a later setClick leaves 0x1, and this block is skipped.
    if ((dirtyFlags & 0x2L) != 0) {
        this.ivBack.setOnClickListener(mCallback15);
        this.tvRightText.setOnClickListener(mCallback16);
    }
  }
  // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // mClick is copied into a local once, so the null check and the call see the same
            // reference; a null proxy makes the click do nothing.
            case 1: {
                // click
                com.zalrania.outdoor.ui.activity.ParamsSettingReticuleTypeActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickBack();
                }
                break;
            }
            // The same null-guarded dispatch, routing the right-text click to clickDone.
            case 2: {
                // click
                com.zalrania.outdoor.ui.activity.ParamsSettingReticuleTypeActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickDone();
                }
                break;
            }
        }
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so no change can mark this binding dirty.
    return false;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): click
      flag 1 (0x2L): null
    flag mapping end*/
}
