/*
 * Concrete binding for the inquiry detail screen: it finds each view once, forwards five taps to
 * the ProxyClick handler and drives the included toolbar binding. The constructor maps the view
 * tree into 24 slots, links the toolbar, creates five OnClickListener objects with source ids 1 to
 * 5, and calls invalidateAll. That sets dirty flag 0x8, so the first executeBindings attaches the
 * listeners and then rebinds the toolbar. A tap calls back into _internalCallbackOnClick with its
 * id, which reads the current mClick and calls the matching method. Setters and binding passes
 * share mDirtyFlags, guarded by synchronizing on this binding.
 */
package com.zalrania.outdoor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrania.outdoor.generated.callback.OnClickListener;

public class ActivityInquiryDetailBindingImpl extends ActivityInquiryDetailBinding implements com.zalrania.outdoor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 24 binding slots; the root at slot 0 contains one include of toolbar_base,
        // whose binding lands in slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base"},
            new int[] {6},
            new int[] {com.zalrania.outdoor.R.layout.toolbar_base});
        // Views found by id go to slots 7 to 23. Slots 1 to 5 are instead the views carrying
        // binding tags, which the constructor clears, and slot 6 is the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvDate, 7);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.line1, 8);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvStartTime, 9);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.line2, 10);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvEndTime, 11);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.line3, 12);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvHuntingTime, 13);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.recyclerView, 14);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvLocation, 15);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.ivLocation, 16);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.line4, 17);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvPhotoAndVideo, 18);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.recyclerViewFile, 19);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.line5, 20);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.clDescription, 21);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.etDescription, 22);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvDescriptionNum, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * This view has no id, so it is reachable only through slot 5; it carries the save tap.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    private final View.OnClickListener mCallback39;
    private final View.OnClickListener mCallback43;
    private final View.OnClickListener mCallback42;
    private final View.OnClickListener mCallback40;
    private final View.OnClickListener mCallback41;

    public ActivityInquiryDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root's view tree once and returns the 24-element array that the
        // private constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityInquiryDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the toolbar binding, tracked as local id 0 in
        // onFieldChange. Each cast depends on the slot numbers above; for example, slot 1 is
        // etDateValue and slot 14 is the SwipeRecyclerView.
        super(bindingComponent, root, 1
            , (com.zalrania.outdoor.databinding.ToolbarBaseBinding) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[22]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[16]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[20]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            );
        // Marks this binding as the toolbar's container, so the toolbar's rebind requests are
        // routed here and run from executeBindings.
        setContainedBinding(this.baseTitle);
        // Clears the binding tags that mapBindings used to find these views, leaving each view's
        // tag free.
        this.etDateValue.setTag(null);
        this.etEndTimeValue.setTag(null);
        this.etLocationValue.setTag(null);
        this.etStartTimeValue.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback39 = new OnClickListener(this, 1);
        mCallback43 = new OnClickListener(this, 5);
        mCallback42 = new OnClickListener(this, 4);
        mCallback40 = new OnClickListener(this, 2);
        mCallback41 = new OnClickListener(this, 3);
        // Forces a first binding pass so the listeners get attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x8 instead of ORing into them; 0x8 is the one flag that
                // triggers listener wiring, and the initial all-ones value is discarded here.
                mDirtyFlags = 0x8L;
        }
        // Invalidates the toolbar too, so it rebinds in the same pass.
        baseTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either this binding or the toolbar counts as pending.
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
        // Id 3 selects the title and id 1 the click handler, the same id setClick passes to
        // notifyPropertyChanged. Any other id returns false so callers can tell it was not
        // consumed, and a value of the wrong type throws ClassCastException.
        if (3 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (1 == variableId) {
            setClick((com.zalrania.outdoor.ui.activity.InquiryDetailActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
    }
    @Override
    public void setClick(@Nullable com.zalrania.outdoor.ui.activity.InquiryDetailActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No rewiring follows a handler change: executeBindings never checks flag 0x4, and the
            // listeners read mClick only when tapped, so the new handler applies at the next tap.
            // notifyPropertyChanged(1) still informs any registered observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the toolbar binding observes the same lifecycle.
        baseTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the toolbar binding; no other field is observed.
            case 0 :
                return onChangeBaseTitle((com.zalrania.outdoor.databinding.ToolbarBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseTitle(com.zalrania.outdoor.databinding.ToolbarBaseBinding BaseTitle, int fieldId) {
        // Only fieldId 0, a change of the whole object, sets flag 0x1 and returns true so a rebind
        // is scheduled; other field ids return false.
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
            // Copies and clears the flags under the lock, so a setter that runs during this pass
            // sets fresh flags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalrania.outdoor.ui.activity.InquiryDetailActivity.ProxyClick click = mClick;
        // Listeners are attached only when 0x8 is set, which happens through invalidateAll. For
        // example, after the constructor the flags are 0x8 and wiring runs, but a later setClick
        // leaves only 0x4 and this block is skipped.
        if ((dirtyFlags & 0x8L) != 0) {

            this.etDateValue.setOnClickListener(mCallback39);
            this.etEndTimeValue.setOnClickListener(mCallback41);
            this.etLocationValue.setOnClickListener(mCallback42);
            this.etStartTimeValue.setOnClickListener(mCallback40);
            this.mboundView5.setOnClickListener(mCallback43);
        }
        // Runs the toolbar's pending bindings after this binding's own.
        executeBindingsOn(baseTitle);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.zalrania.outdoor.ui.activity.InquiryDetailActivity.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // With no handler set, every tap returns here without effect.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            // sourceId identifies the tapped view; for example, a tap on mboundView5 arrives as 5
            // and calls clickSave.
            switch(sourceId) {
                case 1: {
                    // localize variables for thread safety
                    // click != null
                    boolean clickJavaLangObjectNull1 = false;
                    // click
                    com.zalrania.outdoor.ui.activity.InquiryDetailActivity.ProxyClick click1 = mClick;


                    // mClick is read again inside each case, and that fresh copy is what gets
                    // null-checked and called.
                    clickJavaLangObjectNull1 = (click1) != (null);
                    if (clickJavaLangObjectNull1) {



                        click1.clickSelectDate();
                    }
                    break;
                }
                case 5: {
                    // localize variables for thread safety
                    // click != null
                    boolean clickJavaLangObjectNull1 = false;
                    // click
                    com.zalrania.outdoor.ui.activity.InquiryDetailActivity.ProxyClick click1 = mClick;


                    clickJavaLangObjectNull1 = (click1) != (null);
                    if (clickJavaLangObjectNull1) {



                        click1.clickSave();
                    }
                    break;
                }
                case 4: {
                    // localize variables for thread safety
                    // click != null
                    boolean clickJavaLangObjectNull1 = false;
                    // click
                    com.zalrania.outdoor.ui.activity.InquiryDetailActivity.ProxyClick click1 = mClick;


                    clickJavaLangObjectNull1 = (click1) != (null);
                    if (clickJavaLangObjectNull1) {



                        click1.clickLocation();
                    }
                    break;
                }
                case 2: {
                    // localize variables for thread safety
                    // click != null
                    boolean clickJavaLangObjectNull1 = false;
                    // click
                    com.zalrania.outdoor.ui.activity.InquiryDetailActivity.ProxyClick click1 = mClick;


                    clickJavaLangObjectNull1 = (click1) != (null);
                    if (clickJavaLangObjectNull1) {



                        click1.clickStartTime();
                    }
                    break;
                }
                case 3: {
                    // localize variables for thread safety
                    // click != null
                    boolean clickJavaLangObjectNull1 = false;
                    // click
                    com.zalrania.outdoor.ui.activity.InquiryDetailActivity.ProxyClick click1 = mClick;


                    clickJavaLangObjectNull1 = (click1) != (null);
                    if (clickJavaLangObjectNull1) {



                        click1.clickEndTime();
                    }
                    break;
                }
            }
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
