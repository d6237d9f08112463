/*
 * Binds a layout that contains one included toolbar_base layout to a
 * CustomReticulePlusActivity.ProxyClick handler held in mClick. Construction receives 66 view
 * slots from mapBindings, casts them into the base class fields and clears the binding tags on the
 * tagged views. It then creates seventeen click listeners, each carrying a source id from 1 to 17.
 * invalidateAll raises a start bit so the first executeBindings attaches those listeners to their
 * views. Each later tap goes through _internalCallbackOnClick, which reads mClick at that moment
 * and calls the ProxyClick method matched to the id. A long bit set, mDirtyFlags, guarded by
 * synchronized(this), records changes between passes, and the toolbar binding is invalidated,
 * queried and executed together with this one.
 */
package com.zalrania.outdoor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implementing the callback Listener interface lets every per-view OnClickListener built in the
 * constructor call back into this object's _internalCallbackOnClick, so all click routing lives in
 * one switch keyed by source id.
 */
public class ActivityCustomReticuleBindingImpl extends ActivityCustomReticuleBinding implements com.zalrania.outdoor.generated.callback.OnClickListener.Listener {

    /**
     * Describes included layouts. The 66 is the total slot count; it must equal the count passed
     * to mapBindings and be one more than the highest slot used (65).
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes one toolbar_base layout whose binding lands in slot 18. That
        // slot is cast to ToolbarBaseBinding in the private constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(66);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base"},
            new int[] {18},
            new int[] {com.zalrania.outdoor.R.layout.toolbar_base});
        // Maps android:id values to slots 19 through 65 (47 views) so mapBindings can find views
        // that have an id but no binding expression. Slots 0 to 17 are absent here and are located
        // by their binding tags, which the constructor clears afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalrania.outdoor.R.id.clContent, 19);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.zoomLayout, 20);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.rulerView, 21);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.ivAnimalPhoto, 22);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvAnimalValue, 23);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.clPlusPointMode, 24);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.clAMode, 25);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvA, 26);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvAMinValue, 27);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvAMaxValue, 28);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.aSeekbar, 29);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvAProgress, 30);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.clBMode, 31);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvB, 32);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvBMinValue, 33);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvBMaxValue, 34);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.bSeekBar, 35);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvBProgress, 36);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.clCMode, 37);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvC, 38);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.llCSeekGroup, 39);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.clDMode, 40);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.clDOneMode, 41);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvDOne, 42);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvDOneMinValue, 43);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvDOneMaxValue, 44);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.dOneSeekBar, 45);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvDOneProgress, 46);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.clDTwoMode, 47);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvDTwo, 48);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvDTwoMinValue, 49);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvDTwoMaxValue, 50);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.dTwoSeekBar, 51);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvDTwoProgress, 52);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.clEMode, 53);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.clEOneMode, 54);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvEOne, 55);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvEOneMinValue, 56);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvEOneMaxValue, 57);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.eOneSeekBar, 58);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvEOneProgress, 59);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.clETwoMode, 60);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvETwo, 61);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvETwoMinValue, 62);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvETwoMaxValue, 63);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.eTwoSeekBar, 64);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvETwoProgress, 65);
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback104;
    /**
     * Each of the seventeen callback fields wraps this binding with a fixed source id equal to the
     * field's number minus 101. For example, mCallback102 carries 1 and mCallback118 carries 17,
     * and that id is the value _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback116;
    @Nullable
    private final android.view.View.OnClickListener mCallback112;
    @Nullable
    private final android.view.View.OnClickListener mCallback108;
    @Nullable
    private final android.view.View.OnClickListener mCallback117;
    @Nullable
    private final android.view.View.OnClickListener mCallback105;
    @Nullable
    private final android.view.View.OnClickListener mCallback113;
    @Nullable
    private final android.view.View.OnClickListener mCallback109;
    @Nullable
    private final android.view.View.OnClickListener mCallback106;
    @Nullable
    private final android.view.View.OnClickListener mCallback118;
    @Nullable
    private final android.view.View.OnClickListener mCallback102;
    @Nullable
    private final android.view.View.OnClickListener mCallback114;
    @Nullable
    private final android.view.View.OnClickListener mCallback110;
    @Nullable
    private final android.view.View.OnClickListener mCallback107;
    @Nullable
    private final android.view.View.OnClickListener mCallback115;
    @Nullable
    private final android.view.View.OnClickListener mCallback103;
    @Nullable
    private final android.view.View.OnClickListener mCallback111;

    /**
     * Public entry point: mapBindings walks the root view once and returns an array of 66 objects
     * indexed by slot, which the private constructor then casts.
     */
    public ActivityCustomReticuleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 66, sIncludes, sViewsWithIds));
    }
    private ActivityCustomReticuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, local id 0, which onFieldChange treats as baseTitle.
        // The casts follow the base constructor's parameter order, not slot order, so every index
        // must match its parameter. A wrong index either throws ClassCastException or quietly
        // binds a field to the wrong widget of the same type.
        super(bindingComponent, root, 1
            , (com.jaygoo.widget.RangeSeekBar) bindings[29]
            , (com.jaygoo.widget.RangeSeekBar) bindings[35]
            , (com.zalrania.outdoor.databinding.ToolbarBaseBinding) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (com.jaygoo.widget.RangeSeekBar) bindings[45]
            , (com.jaygoo.widget.RangeSeekBar) bindings[51]
            , (com.jaygoo.widget.RangeSeekBar) bindings[58]
            , (com.jaygoo.widget.RangeSeekBar) bindings[64]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.zalrania.outdoor.app.weight.ruler.RulerView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (com.zalrania.outdoor.app.weight.zoom.ZoomLayout) bindings[20]
            );
        // Registers the toolbar binding as a child of this one, so rebind requests it makes are
        // routed through this binding.
        setContainedBinding(this.baseTitle);
        // These 18 views (the root plus the 17 clickable views) were located by their binding tags
        // during mapBindings. Setting the tags to null frees each view's tag once the lookup is
        // done.
        this.ivD.setTag(null);
        this.ivE.setTag(null);
        this.ivPlus.setTag(null);
        this.ivPoint.setTag(null);
        this.ivResetting.setTag(null);
        this.llMain.setTag(null);
        this.llSelectAnimal.setTag(null);
        this.rlAAdd.setTag(null);
        this.rlAReduce.setTag(null);
        this.rlCAdd.setTag(null);
        this.rlCReduce.setTag(null);
        this.tvApplicationDevice.setTag(null);
        this.tvCm.setTag(null);
        this.tvIn.setTag(null);
        this.tvMils.setTag(null);
        this.tvMoa.setTag(null);
        this.tvSaveLocal.setTag(null);
        this.tvYdAndM.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for the same root
        // returns this object.
        setRootTag(root);
        // listeners
        mCallback104 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 3);
        // The listeners are assigned after super has filled the view fields and before
        // invalidateAll, because the first executeBindings hands them to the views. The ids 1 to
        // 17 have no gaps and there is one listener per clickable view.
        mCallback116 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 15);
        mCallback112 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 11);
        mCallback108 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 7);
        mCallback117 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 16);
        mCallback105 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 4);
        mCallback113 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 12);
        mCallback109 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 8);
        mCallback106 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 5);
        mCallback118 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 17);
        mCallback102 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 1);
        mCallback114 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 13);
        mCallback110 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 9);
        mCallback107 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 6);
        mCallback115 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 14);
        mCallback103 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 2);
        mCallback111 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 10);
        // The field initializer for mDirtyFlags (all ones) runs right after super returns, so this
        // call replaces it with 0x4. That leaves exactly the start bit for the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any pending 0x1 or 0x2 bits. That loses nothing,
                // since executeBindings acts on 0x4 alone and only 0x4 attaches listeners.
                mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated too, so its views are rebound in the same pass through
        // executeBindingsOn. requestRebind schedules the pass rather than running it at once.
        baseTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked under the lock; the toolbar is asked afterwards, outside it, so
            // the lock is not held while calling into another binding.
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
        // Only variable id 1 is accepted, as a CustomReticulePlusActivity.ProxyClick. Any other id
        // leaves state untouched and returns false. A wrong object type for id 1 throws
        // ClassCastException, and null passes the cast and clears the handler.
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((com.zalrania.outdoor.ui.activity.CustomReticulePlusActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.zalrania.outdoor.ui.activity.CustomReticulePlusActivity.ProxyClick Click) {
        // Bit 0x2 marks Click. executeBindings sets no view from it, because each listener reads
        // mClick on every tap, so a new handler takes effect on the next click even before the
        // requested rebind runs.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of property id 1, the same id that setVariable maps to Click.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the included toolbar binding so both bindings follow one
        // lifecycle.
        baseTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field and is the toolbar binding. Any other local id
        // returns false, meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBaseTitle((com.zalrania.outdoor.databinding.ToolbarBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseTitle(com.zalrania.outdoor.databinding.ToolbarBaseBinding BaseTitle, int fieldId) {
        // fieldId 0 is the data binding id for a change of the whole object. Only that case sets
        // bit 0x1 and returns true to request a rebind; changes to single toolbar properties
        // return false here.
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
        // Flags are copied and cleared in one synchronized block. A setter that runs during this
        // pass therefore sets bits on the cleared value and triggers another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalrania.outdoor.ui.activity.CustomReticulePlusActivity.ProxyClick clickVal = mClick;
        // Only the start bit 0x4, set by invalidateAll, attaches listeners. For example, after
        // construction dirtyFlags is 0x4 and all 17 views are wired. A later setClick yields 0x2
        // alone, which skips this block.
        if ((dirtyFlags & 0x4L) != 0) {

            // Each view receives the listener whose source id selects its handler method, so the
            // ids here must stay in step with the switch cases. For example, tvMoa gets
            // mCallback108 (id 7), which reaches clickUnitMoa, and ivD gets mCallback115 (id 14),
            // which reaches clickDModeSwitch.
            this.ivD.setOnClickListener(mCallback115);
            this.ivE.setOnClickListener(mCallback116);
            this.ivPlus.setOnClickListener(mCallback105);
            this.ivPoint.setOnClickListener(mCallback106);
            this.ivResetting.setOnClickListener(mCallback104);
            this.llSelectAnimal.setOnClickListener(mCallback102);
            this.rlAAdd.setOnClickListener(mCallback111);
            this.rlAReduce.setOnClickListener(mCallback112);
            this.rlCAdd.setOnClickListener(mCallback113);
            this.rlCReduce.setOnClickListener(mCallback114);
            this.tvApplicationDevice.setOnClickListener(mCallback117);
            this.tvCm.setOnClickListener(mCallback110);
            this.tvIn.setOnClickListener(mCallback107);
            this.tvMils.setOnClickListener(mCallback109);
            this.tvMoa.setOnClickListener(mCallback108);
            this.tvSaveLocal.setOnClickListener(mCallback118);
            this.tvYdAndM.setOnClickListener(mCallback103);
        }
        // Runs on every pass whatever the flags, so the toolbar's own pending bindings execute
        // together with this binding's.
        executeBindingsOn(baseTitle);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each listener calls this with its source id and the clicked view, and the view is not
        // used. Ids 1 to 17 each call one ProxyClick method; any other id does nothing.
        switch(sourceId) {
            // Id 1 comes from llSelectAnimal.
            case 1: {
                // localize variables for thread safety
                // Click
                com.zalrania.outdoor.ui.activity.CustomReticulePlusActivity.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;
                // Click.clickSelectAnimal()



                ClickJavaLangObjectNull = (Click) != (null);
                // mClick is copied to a local once, so the null check and the call use the same
                // reference even if setClick runs on another thread in between. With no handler
                // set, the click is dropped silently; every case below follows the same pattern.
                if (ClickJavaLangObjectNull) {


                    Click.clickSelectAnimal();
                }
                break;
            }
            // Id 2 comes from tvYdAndM.
            case 2: {
                // localize variables for thread safety
                // Click
                com.zalrania.outdoor.ui.activity.CustomReticulePlusActivity.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;
                // Click.clickSetYdAndM()



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.clickSetYdAndM();
                }
                break;
            }
            // Id 3 comes from ivResetting.
            case 3: {
                // localize variables for thread safety
                // Click
                com.zalrania.outdoor.ui.activity.CustomReticulePlusActivity.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;
                // Click.clickResetting()



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.clickResetting();
                }
                break;
            }
            // Id 4 comes from ivPlus.
            case 4: {
                // localize variables for thread safety
                // Click
                com.zalrania.outdoor.ui.activity.CustomReticulePlusActivity.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;
                // Click.clickPlus()



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.clickPlus();
                }
                break;
            }
            // Id 5 comes from ivPoint.
            case 5: {
                // localize variables for thread safety
                // Click
                com.zalrania.outdoor.ui.activity.CustomReticulePlusActivity.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;
                // Click.clickPoint()



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.clickPoint();
                }
                break;
            }
            // Id 6 comes from tvIn.
            case 6: {
                // localize variables for thread safety
                // Click
                com.zalrania.outdoor.ui.activity.CustomReticulePlusActivity.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;
                // Click.clickUnitIn()



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.clickUnitIn();
                }
                break;
            }
            // Id 7 comes from tvMoa.
            case 7: {
                // localize variables for thread safety
                // Click
                com.zalrania.outdoor.ui.activity.CustomReticulePlusActivity.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;
                // Click.clickUnitMoa()



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.clickUnitMoa();
                }
                break;
            }
            // Id 8 comes from tvMils.
            case 8: {
                // localize variables for thread safety
                // Click
                com.zalrania.outdoor.ui.activity.CustomReticulePlusActivity.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;
                // Click.clickUnitMils()



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.clickUnitMils();
                }
                break;
            }
            // Id 9 comes from tvCm.
            case 9: {
                // localize variables for thread safety
                // Click
                com.zalrania.outdoor.ui.activity.CustomReticulePlusActivity.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;
                // Click.clickUnitCm()



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.clickUnitCm();
                }
                break;
            }
            // Id 10 comes from rlAAdd.
            case 10: {
                // localize variables for thread safety
                // Click
                com.zalrania.outdoor.ui.activity.CustomReticulePlusActivity.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;
                // Click.clickAModePlus()



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.clickAModePlus();
                }
                break;
            }
            // Id 11 comes from rlAReduce.
            case 11: {
                // localize variables for thread safety
                // Click
                com.zalrania.outdoor.ui.activity.CustomReticulePlusActivity.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;
                // Click.clickAModeReduce()



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.clickAModeReduce();
                }
                break;
            }
            // Id 12 comes from rlCAdd.
            case 12: {
                // localize variables for thread safety
                // Click
                com.zalrania.outdoor.ui.activity.CustomReticulePlusActivity.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;
                // Click.clickCModePlus()



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.clickCModePlus();
                }
                break;
            }
            // Id 13 comes from rlCReduce.
            case 13: {
                // localize variables for thread safety
                // Click
                com.zalrania.outdoor.ui.activity.CustomReticulePlusActivity.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;
                // Click.clickCModeReduce()



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.clickCModeReduce();
                }
                break;
            }
            // Id 14 comes from ivD.
            case 14: {
                // localize variables for thread safety
                // Click
                com.zalrania.outdoor.ui.activity.CustomReticulePlusActivity.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;
                // Click.clickDModeSwitch()



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.clickDModeSwitch();
                }
                break;
            }
            // Id 15 comes from ivE.
            case 15: {
                // localize variables for thread safety
                // Click
                com.zalrania.outdoor.ui.activity.CustomReticulePlusActivity.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;
                // Click.clickEModeSwitch()



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.clickEModeSwitch();
                }
                break;
            }
            // Id 16 comes from tvApplicationDevice.
            case 16: {
                // localize variables for thread safety
                // Click
                com.zalrania.outdoor.ui.activity.CustomReticulePlusActivity.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;
                // Click.clickApplicationDevice()



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.clickApplicationDevice();
                }
                break;
            }
            // Id 17 comes from tvSaveLocal, the last id assigned in the constructor.
            case 17: {
                // localize variables for thread safety
                // Click
                com.zalrania.outdoor.ui.activity.CustomReticulePlusActivity.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;
                // Click.clickSaveLocal()



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.clickSaveLocal();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseTitle
        flag 1 (0x2L): Click
        flag 2 (0x4L): null
    flag mapping end*/
}
