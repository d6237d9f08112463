/*
 * Binds the device detail screen's layout. It finds the screen's views once, hands them to the
 * base class, pushes the title into the included toolbar binding, and wires a click listener on
 * tvController that forwards taps to the ProxyClick held in mClick. The title and click setters
 * record each change as a bit in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock, applies only the work they select, then runs the
 * toolbar's own bindings. The constructor must end with invalidateAll so that the first pass sets
 * both the title and the listener.
 */
package com.zalrania.outdoor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrania.outdoor.generated.callback.OnClickListener;

/**
 * Implements the callback Listener interface, so the single OnClickListener built in the
 * constructor routes taps back into _internalCallbackOnClick with its source id.
 */
public class ActivityDeviceDetailBindingImpl extends ActivityDeviceDetailBinding implements com.zalrania.outdoor.generated.callback.OnClickListener.Listener {

    /**
     * Describes the one included layout: slot 0, the root, holds a toolbar_base include whose
     * binding lands in slot 2 of the bindings array.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots 3 to 41 of the bindings array. Slot 0 is the root and 2 is the
     * include, while slot 1 (tvController) has no entry here, so it is found by the tag it
     * carries, which the constructor later clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity of 42 must equal the count passed to mapBindings, since both size the same
        // slot range 0 to 41.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(42);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base"},
            new int[] {2},
            new int[] {com.zalrania.outdoor.R.layout.toolbar_base});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalrania.outdoor.R.id.ivIcon, 3);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.line1, 4);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvDeviceType, 5);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvDeviceTypeValue, 6);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.line2, 7);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvModelName, 8);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvModelNameValue, 9);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.groupCA, 10);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.line3, 11);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvCapacity, 12);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvCapacityValue, 13);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.line4, 14);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvAvailable, 15);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvAvailableValue, 16);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.availableProgressBar, 17);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvSoftwareVersion, 18);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvSoftwareVersionValue, 19);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.line5, 20);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvHardwareVersion, 21);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvHardwareVersionValue, 22);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.line6, 23);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvPn, 24);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvPnValue, 25);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.line7, 26);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvSn, 27);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvSnValue, 28);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.line8, 29);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.clSsid, 30);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvSsid, 31);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvSsidValue, 32);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.line9, 33);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvManufacturer, 34);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvManufacturerValue, 35);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.clVersion, 36);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvVersion, 37);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvVersionValue, 38);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvDownloadRemind, 39);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.ivPhoto, 40);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.progressBar, 41);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback100;

    public ActivityDeviceDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an Object[42] indexed by slot,
        // which the private constructor then casts entry by entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single case 0 (baseTitle) in
        // onFieldChange. Arguments follow the superclass parameter order, not slot order, so the
        // first one is slot 17 (availableProgressBar).
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[17]
            , (com.zalrania.outdoor.databinding.ToolbarBaseBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[40]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[33]
            , (android.widget.ProgressBar) bindings[41]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            );
        // Registers the toolbar include as a child, so that its changes reach onFieldChange under
        // local field id 0.
        setContainedBinding(this.baseTitle);
        // The root layout sits in slot 0; its lookup tag is cleared here, and so is tvController's
        // on the next line.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvController.setTag(null);
        // Stores this binding on the root view, which is how DataBindingUtil.getBinding later
        // finds it from that view.
        setRootTag(root);
        // listeners
        mCallback100 = new OnClickListener(this, 1);
        // As the last constructor step, marks everything dirty and schedules the first
        // executeBindings, which sets the title and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: it replaces the all-ones start value and any
                // pending bits with bit 3 alone. executeBindings treats that bit as a full
                // refresh, because both of its masks (0xa and 0x8) include it.
                mDirtyFlags = 0x8L;
        }
        // The include keeps its own dirty flags, so it must be invalidated separately.
        baseTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if any own bit is set, or else if the include still has work; the
            // include is checked outside the lock.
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
        // Only ids 3 (title) and 1 (click) are accepted. An object of the wrong type fails the
        // cast with ClassCastException, and any other id returns false without storing anything.
        if (3 == variableId) {
            setTitle((String) variable);
        }
        else if (1 == variableId) {
            setClick((com.zalrania.outdoor.ui.activity.MyDeviceDetailActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        // Stores the value before raising bit 1 (0x2), so the next executeBindings, which reads
        // mTitle after taking the flags, sees it.
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of property id 3, then schedules the rebind that pushes the title to
        // the toolbar.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.zalrania.outdoor.ui.activity.MyDeviceDetailActivity.ProxyClick Click) {
        // Bit 2 (0x4) is raised, but executeBindings tests no mask that contains it. The listener
        // reads mClick only when tapped, so a new ProxyClick takes effect on the next tap without
        // any view update.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on to the include, so the toolbar's observations follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        baseTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar include, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeBaseTitle((com.zalrania.outdoor.databinding.ToolbarBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseTitle(com.zalrania.outdoor.databinding.ToolbarBaseBinding BaseTitle, int fieldId) {
        // Only field id 0 counts. It raises bit 0, which no mask in executeBindings tests, so its
        // effect is to keep hasPendingBindings true until the next pass clears it. Other field ids
        // return false and leave the flags alone.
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
            // The read and the clear happen together under the lock, so a setter that runs during
            // the bind raises its bit for the following pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep the values fixed for this pass even if a setter replaces the fields
        // meanwhile.
        java.lang.String title = mTitle;
        com.zalrania.outdoor.ui.activity.MyDeviceDetailActivity.ProxyClick click = mClick;

        // 0xa covers bit 1 (title) and bit 3 (full refresh). After only setTitle the flags are
        // 0x2: 0x2 & 0xa is nonzero, so the title is pushed, while 0x2 & 0x8 is zero, so the
        // listener is left as it is.
        if ((dirtyFlags & 0xaL) != 0) {

            this.baseTitle.setTitle(title);
        }
        // The listener object is final and never replaced, so it only needs attaching on a full
        // refresh.
        if ((dirtyFlags & 0x8L) != 0) {

            this.tvController.setOnClickListener(mCallback100);
        }
        // Runs the toolbar's pending bindings after its title was set above, so the new title
        // shows in this same pass.
        executeBindingsOn(baseTitle);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zalrania.outdoor.ui.activity.MyDeviceDetailActivity.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // mClick is read once into a local. With no ProxyClick set the tap does nothing; otherwise
        // it calls clickDownloadDevice. sourceId is ignored because only callback 1 exists.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {

            click.clickDownloadDevice();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseTitle
        flag 1 (0x2L): title
        flag 2 (0x4L): click
        flag 3 (0x8L): null
    flag mapping end*/
}
