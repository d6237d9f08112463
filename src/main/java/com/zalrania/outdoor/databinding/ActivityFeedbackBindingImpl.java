/*
 * Binds the feedback layout. At construction it maps the inflated view tree into a 20-slot array,
 * passes the typed views to the parent binding and puts one click listener on tvRegion. A long of
 * dirty bits records what needs rebinding. invalidateAll and setClick set bits and request a
 * rebind, and executeBindings later consumes the bits and then runs the included toolbar's
 * bindings. A tap on tvRegion comes back through _internalCallbackOnClick, which reads the current
 * ProxyClick at click time, so replacing the handler needs no listener rewiring.
 */
package com.zalrania.outdoor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding implements com.zalrania.outdoor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 20 to match the count passed to mapBindings. Slot 0 is the root, slot 1 is
        // tvRegion, slot 2 is the toolbar include, and slots 3 to 19 are the id-mapped views
        // below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        // The root (slot 0) includes toolbar_base. Its nested binding lands in slot 2 and is later
        // cast to ToolbarBaseBinding.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base"},
            new int[] {2},
            new int[] {com.zalrania.outdoor.R.layout.toolbar_base});
        // Views found by resource id rather than by binding tag. Each id maps to the slot the
        // constructor reads back; for example, etNameValue goes to slot 4 and becomes the parent's
        // EditText argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvName, 3);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.etNameValue, 4);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.line1, 5);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvRegionValue, 6);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.line2, 7);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvID, 8);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvIDValue, 9);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.line3, 10);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvProblemDes, 11);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.clDescription, 12);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.etDescription, 13);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvDescriptionNum, 14);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvSelectPhoto, 15);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.clSelectPhoto, 16);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.recyclerView, 17);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.etDescriptionNum, 18);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvPresent, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback36;

    /**
     * mapBindings walks root once and fills the 20-element array, which the private constructor
     * then unpacks.
     */
    public ActivityFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the parameter type the parent expects, so a slot holding another view
     * type fails here with ClassCastException. The 1 is the number of observed local fields, and
     * only the included toolbar (local field 0) uses it.
     */
    private ActivityFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.zalrania.outdoor.databinding.ToolbarBaseBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.EditText) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            );
        // Makes this binding the toolbar's container, so rebind requests from the toolbar are
        // routed through this binding.
        setContainedBinding(this.baseTitle);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags that mapBindings matched on; they are not needed once the views
        // are in fields.
        this.mboundView0.setTag(null);
        this.tvRegion.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // listeners
        mCallback36 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 means everything is stale. It is the only
                // bit that makes executeBindings attach the click listener.
                mDirtyFlags = 0x8L;
        }
        // The toolbar is invalidated as well, since its bindings run from this binding's
        // executeBindings.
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
        // Pending work in the included toolbar counts as pending here, even when this binding's
        // own flags are zero.
        if (baseTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sends variable id 3 to setTitle and id 1 to setClick. Any other id returns false so the
     * caller knows the variable is not part of this layout, and a value of the wrong type fails
     * the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (1 == variableId) {
            setClick((com.zalrania.outdoor.ui.activity.FeedbackActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
     * never reads it.
     */
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
    }
    public void setClick(@Nullable com.zalrania.outdoor.ui.activity.FeedbackActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 marks the handler as changed. executeBindings does not test it, but it keeps
            // hasPendingBindings true until the next pass clears the flags.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of property id 1, the same id that setVariable maps to setClick.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included toolbar gets the same owner, because it keeps its own ViewDataBinding
        // state.
        super.setLifecycleOwner(lifecycleOwner);
        baseTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included toolbar, the only observed field, so any other id is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeBaseTitle((com.zalrania.outdoor.databinding.ToolbarBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseTitle(com.zalrania.outdoor.databinding.ToolbarBaseBinding BaseTitle, int fieldId) {
        // Only field id 0 sets bit 0x1. Returning true makes the framework request a rebind, while
        // false leaves the change unhandled.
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
            // Flags are copied and cleared under the lock, so a bit set while the bindings run
            // survives for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalrania.outdoor.ui.activity.FeedbackActivity.ProxyClick click = mClick;

        // The listener is attached only on a full invalidation, as after construction. A later
        // setClick sets only 0x4, so this block is skipped and the existing listener stays in
        // place.
        if ((dirtyFlags & 0x8L) != 0) {
            this.tvRegion.setOnClickListener(mCallback36);
        }
        // Runs the included toolbar's pending bindings after this layout's own.
        executeBindingsOn(baseTitle);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean clickClickableAndClick1game = false;
        // mClick is read when the click happens, so the latest handler receives it; with none set,
        // the click is dropped. sourceId is not checked, since 1 is the only id this binding
        // creates.
        com.zalrania.outdoor.ui.activity.FeedbackActivity.ProxyClick clickClick = mClick;

        clickClickableAndClick1game = clickClick != null;
        if (clickClickableAndClick1game) {
            clickClick.clickRegion();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
