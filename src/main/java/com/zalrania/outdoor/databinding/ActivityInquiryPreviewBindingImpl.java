/*
 * Concrete preview binding that finds the layout's views once and sends taps on ivBack to the
 * handler's clickFinish. The constructor maps 11 slots, clears the binding tags, creates one
 * OnClickListener with source id 1 and calls invalidateAll. That sets flag 0x2, so the first
 * executeBindings attaches the listener. Setting the handler afterwards needs no rewiring, because
 * the listener reads mClick when tapped.
 */
package com.zalrania.outdoor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrania.outdoor.generated.callback.OnClickListener;

public class ActivityInquiryPreviewBindingImpl extends ActivityInquiryPreviewBinding implements com.zalrania.outdoor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts.
        sIncludes = null;
        // Views found by id fill slots 2 to 10. Slot 0 (llMain, the root) and slot 1 (ivBack) come
        // from binding tags, which the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalrania.outdoor.R.id.baseTitle, 2);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvTitle, 3);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.ivOther, 4);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.recyclerView, 5);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.clMsg, 6);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvTime, 7);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvHour, 8);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvSpecies, 9);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvMsg, 10);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback125;

    public ActivityInquiryPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once into an 11-element array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityInquiryPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed, which is why onFieldChange always returns false; each cast
        // follows the slot map, so slot 1 becomes ivBack.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.ivBack.setTag(null);
        this.llMain.setTag(null);
        setRootTag(root);
        // listeners
        mCallback125 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any flags with 0x2, the flag that triggers listener wiring.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no included bindings, so only this binding's own flags count.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the click handler; other ids return false, and a value of the wrong type throws
        // ClassCastException.
        if (1 == variableId) {
            setClick((com.zalrania.outdoor.ui.activity.InquiryPreviewActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.zalrania.outdoor.ui.activity.InquiryPreviewActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // executeBindings does not read flag 0x1, so this rebind changes no view; the new
            // handler is picked up at the next tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so setter changes made during the pass
            // are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalrania.outdoor.ui.activity.InquiryPreviewActivity.ProxyClick click = mClick;
        // Wiring happens only after invalidateAll, as called from the constructor.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivBack.setOnClickListener(mCallback125);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.zalrania.outdoor.ui.activity.InquiryPreviewActivity.ProxyClick click = mClick;


        // Only one listener exists, so no source id check is needed; with a null handler the tap
        // does nothing.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {



            click.clickFinish();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
