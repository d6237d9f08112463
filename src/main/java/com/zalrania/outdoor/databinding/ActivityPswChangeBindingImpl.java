/*
 * Binds the password-change layout. It resolves the layout's views and an included toolbar, wires
 * five click listeners, and forwards each click to the PswChangeActivity.ProxyClick given to
 * setClick. The constructor maps the view tree into a 20-slot array, passes the typed views to the
 * superclass, then calls invalidateAll. Its 0x8 bit makes the first executeBindings attach the
 * listeners. Each listener carries a source id that _internalCallbackOnClick switches on, and
 * mClick is read only when a view is tapped. mDirtyFlags, guarded by synchronized(this), records
 * what the next pass must redo.
 */
package com.zalrania.outdoor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zalrania.outdoor.R;
import com.zalrania.outdoor.generated.callback.OnClickListener;

public class ActivityPswChangeBindingImpl extends ActivityPswChangeBinding implements OnClickListener.Listener{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twenty slots, matching the count given to mapBindings; the root at index 0 includes
        // toolbar_base, whose binding goes in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base"},
            new int[] {6},
            new int[] {R.layout.toolbar_base});
        // Views found by resource id fill slots 7 to 19; slots 1 to 5 are found through their
        // binding tags, which is why only they and the root get setTag(null) in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvRemind, 7);
        sViewsWithIds.put(R.id.clPswData, 8);
        sViewsWithIds.put(R.id.tvId, 9);
        sViewsWithIds.put(R.id.tvIdValue, 10);
        sViewsWithIds.put(R.id.line1, 11);
        sViewsWithIds.put(R.id.tvOldPsw, 12);
        sViewsWithIds.put(R.id.etOldPsw, 13);
        sViewsWithIds.put(R.id.line2, 14);
        sViewsWithIds.put(R.id.tvNewPsw, 15);
        sViewsWithIds.put(R.id.etNewPsw, 16);
        sViewsWithIds.put(R.id.line3, 17);
        sViewsWithIds.put(R.id.tvConfirmPsw, 18);
        sViewsWithIds.put(R.id.etConfirmPsw, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback124;
    /**
     * Suffixes do not follow source ids: mCallback124 carries id 5 and mCallback120 carries id 1,
     * as set in the constructor.
     */
    private final View.OnClickListener mCallback122;
    private final View.OnClickListener mCallback120;
    private final View.OnClickListener mCallback123;
    private final View.OnClickListener mCallback121;

    public ActivityPswChangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityPswChangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; its one slot, id 0, is treated as baseTitle
        // in onFieldChange. The casts assume the slot layout built by mapBindings and throw
        // ClassCastException if a slot holds another type.
        super(bindingComponent, root, 1
            , (com.zalrania.outdoor.databinding.ToolbarBaseBinding) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            );
        setContainedBinding(this.baseTitle);
        // Clears the tags used to find views; setRootTag then tags the root with this binding so
        // it can be looked up from the root view.
        this.ivConfirmClear.setTag(null);
        this.ivNewPswClear.setTag(null);
        this.ivOldPswClear.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvConfirm.setTag(null);
        this.tvForgetPsw.setTag(null);
        setRootTag(root);
        // listeners
        mCallback124 = new OnClickListener(this, 5);
        mCallback122 = new OnClickListener(this, 3);
        mCallback120 = new OnClickListener(this, 1);
        mCallback123 = new OnClickListener(this, 4);
        mCallback121 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so the all-ones start value becomes just 0x8, the only bit
        // executeBindings tests.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The toolbar is invalidated too, so the next pass rebinds it through executeBindingsOn.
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
        if (baseTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Id 3 goes to setTitle and id 1 to setClick; any other id returns false and changes nothing,
     * and a value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (1 == variableId) {
            setClick((com.zalrania.outdoor.ui.activity.PswChangeActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: it sets no dirty bit, requests no rebind, and executeBindings does
     * not read mTitle.
     */
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
    }

    /**
     * Listeners fetch mClick on each tap, so a new handler, or null, applies from the next click
     * even before the scheduled pass runs; the 0x4 bit alone does not reattach listeners.
     */
    public void setClick(@Nullable com.zalrania.outdoor.ui.activity.PswChangeActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * The included toolbar gets the same owner, so its lifecycle-aware data follows this screen.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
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
    /**
     * Only fieldId 0 marks bit 0x1 and asks for a rebind; other field ids are ignored and return
     * false.
     */
    private boolean onChangeBaseTitle(com.zalrania.outdoor.databinding.ToolbarBaseBinding BaseTitle, int fieldId) {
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
        // Reads and clears the flags in one locked step, so bits set while this pass runs survive
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalrania.outdoor.ui.activity.PswChangeActivity.ProxyClick click = mClick;

        if ((dirtyFlags & 0x8L) != 0) {

            this.ivConfirmClear.setOnClickListener(mCallback122);
            this.ivNewPswClear.setOnClickListener(mCallback121);
            this.ivOldPswClear.setOnClickListener(mCallback120);
            this.tvConfirm.setOnClickListener(mCallback124);
            this.tvForgetPsw.setOnClickListener(mCallback123);
        }
        // Runs the toolbar's pending bindings on every pass, whatever bits were set here.
        executeBindingsOn(baseTitle);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids 1 to 5 come from the listeners on ivOldPswClear, ivNewPswClear,
        // ivConfirmClear, tvForgetPsw and tvConfirm, in that order; when mClick is null the tap
        // does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.zalrania.outdoor.ui.activity.PswChangeActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.clickClearOldPsw();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.zalrania.outdoor.ui.activity.PswChangeActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.clickClearNewPsw();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.zalrania.outdoor.ui.activity.PswChangeActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.clickClearConfirm();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.zalrania.outdoor.ui.activity.PswChangeActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.clickForgetPsw();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.zalrania.outdoor.ui.activity.PswChangeActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.clickConfirm();
                }
                break;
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
