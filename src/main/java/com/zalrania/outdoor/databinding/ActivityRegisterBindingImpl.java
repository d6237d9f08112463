/*
 * Binds the registration layout. It resolves the layout's views and an included toolbar_login,
 * wires nine click listeners, and forwards each click to the RegisterActivity.ProxyClick given to
 * setClick. The constructor maps the view tree into a 28-slot array, passes the typed views to
 * ActivityRegisterBinding, then calls invalidateAll so the first executeBindings attaches the
 * listeners. Each listener carries a source id that _internalCallbackOnClick switches on, and
 * mClick is read only when a view is tapped, so changing the handler needs no reattachment.
 * mDirtyFlags, guarded by synchronized(this), records what the next pass must redo.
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

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding implements OnClickListener.Listener{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twenty-eight slots, matching mapBindings; the root at index 0 includes toolbar_login,
        // whose ToolbarLoginBinding goes in slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_login"},
            new int[] {10},
            new int[] {R.layout.toolbar_login});
        // Views found by resource id fill slots 11 to 27; slots 1 to 9 are the nine clickable
        // views, found through binding tags, which is why they and the root get setTag(null). For
        // example tvWelcome is slot 11, the last superclass argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvWelcome, 11);
        sViewsWithIds.put(R.id.tvOutDoor, 12);
        sViewsWithIds.put(R.id.tvEmail, 13);
        sViewsWithIds.put(R.id.clEmail, 14);
        sViewsWithIds.put(R.id.ivEmail, 15);
        sViewsWithIds.put(R.id.etEmail, 16);
        sViewsWithIds.put(R.id.tvEmailPrompt, 17);
        sViewsWithIds.put(R.id.tvGetCode, 18);
        sViewsWithIds.put(R.id.clGetCode, 19);
        sViewsWithIds.put(R.id.etCode, 20);
        sViewsWithIds.put(R.id.codeLine, 21);
        sViewsWithIds.put(R.id.tvPsw, 22);
        sViewsWithIds.put(R.id.clPsw, 23);
        sViewsWithIds.put(R.id.ivPsw, 24);
        sViewsWithIds.put(R.id.etPsw, 25);
        sViewsWithIds.put(R.id.tvAccount, 26);
        sViewsWithIds.put(R.id.line, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback128;
    /**
     * Suffixes do not follow source ids: mCallback128 carries id 1 and mCallback136 carries id 9.
     */
    private final View.OnClickListener mCallback136;
    private final View.OnClickListener mCallback134;
    private final View.OnClickListener mCallback132;
    private final View.OnClickListener mCallback130;
    private final View.OnClickListener mCallback129;
    private final View.OnClickListener mCallback135;
    private final View.OnClickListener mCallback133;
    private final View.OnClickListener mCallback131;

    /**
     * mapBindings walks root with sIncludes and sViewsWithIds to fill the 28-element array handed
     * to the private constructor.
     */
    public ActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ActivityRegisterBinding's constructor order, so each slot must land on
        // the matching field: bindings[1] becomes ivCheck and bindings[10] becomes baseTitle. The
        // 1 is the count of observed local fields, slot 0 being baseTitle. A slot holding another
        // view type throws ClassCastException here.
        super(bindingComponent, root, 1
            , (com.zalrania.outdoor.databinding.ToolbarLoginBinding) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.view.View) bindings[21]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[25]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            );
        // Registers the toolbar binding as a child, so its pending state and invalidation follow
        // this one.
        setContainedBinding(this.baseTitle);
        this.ivCheck.setTag(null);
        this.ivPswSee.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAgreement.setTag(null);
        this.tvGetCodeAction.setTag(null);
        this.tvPrivacy.setTag(null);
        this.tvRegion.setTag(null);
        this.tvRegionValue.setTag(null);
        this.tvSignUp.setTag(null);
        this.tvSignUpNow.setTag(null);
        // Tags root with this binding after the view tags are cleared, so the binding can be
        // looked up from the root view.
        setRootTag(root);
        // listeners
        mCallback128 = new OnClickListener(this, 1);
        mCallback136 = new OnClickListener(this, 9);
        mCallback134 = new OnClickListener(this, 7);
        mCallback132 = new OnClickListener(this, 5);
        mCallback130 = new OnClickListener(this, 3);
        mCallback129 = new OnClickListener(this, 2);
        mCallback135 = new OnClickListener(this, 8);
        mCallback133 = new OnClickListener(this, 6);
        mCallback131 = new OnClickListener(this, 4);
        // Called last, once every final listener field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones start value becomes just 0x8, the only
                // bit executeBindings tests; the toolbar is invalidated as well.
                mDirtyFlags = 0x8L;
        }
        baseTitle.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if any dirty bit is set here or the toolbar has pending work; only the read of
     * mDirtyFlags is locked.
     */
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
     * Id 3 goes to setTitle and id 1 to setClick; other ids return false and change nothing, and a
     * value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (1 == variableId) {
            setClick((com.zalrania.outdoor.ui.activity.RegisterActivity.ProxyClick) variable);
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
     * Sets bit 0x4, notifies property 1 and schedules a pass; since the listeners fetch mClick on
     * each tap, a new handler or null applies from the next click even before that pass.
     */
    public void setClick(@Nullable com.zalrania.outdoor.ui.activity.RegisterActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * The toolbar gets the same lifecycle owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        baseTitle.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Field slot 0 is the only one and belongs to baseTitle; other ids return false, meaning no
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBaseTitle((com.zalrania.outdoor.databinding.ToolbarLoginBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1 and returns true; other field ids are ignored.
     */
    private boolean onChangeBaseTitle(com.zalrania.outdoor.databinding.ToolbarLoginBinding BaseTitle, int fieldId) {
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
        // Reads and clears the flags in one locked step, so bits set during this pass survive for
        // the next.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalrania.outdoor.ui.activity.RegisterActivity.ProxyClick click = mClick;

        // Only full invalidation (0x8) attaches the nine listeners; a pass started by setClick
        // alone (0x4) or by the toolbar (0x1) skips them, since the constructor's invalidateAll
        // has already put them in place.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ivCheck.setOnClickListener(mCallback128);
            this.ivPswSee.setOnClickListener(mCallback130);
            this.tvAgreement.setOnClickListener(mCallback135);
            this.tvGetCodeAction.setOnClickListener(mCallback129);
            this.tvPrivacy.setOnClickListener(mCallback136);
            this.tvRegion.setOnClickListener(mCallback131);
            this.tvRegionValue.setOnClickListener(mCallback132);
            this.tvSignUp.setOnClickListener(mCallback133);
            this.tvSignUpNow.setOnClickListener(mCallback134);
        }
        // Runs the toolbar's pending bindings on every pass, whatever bits were set here.
        executeBindingsOn(baseTitle);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids 1 to 9 come from ivCheck, tvGetCodeAction, ivPswSee, tvRegion, tvRegionValue,
        // tvSignUp, tvSignUpNow, tvAgreement and tvPrivacy, in that order; when mClick is null the
        // tap does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.zalrania.outdoor.ui.activity.RegisterActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.clickEmailCheck();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.zalrania.outdoor.ui.activity.RegisterActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.clickGetCode();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.zalrania.outdoor.ui.activity.RegisterActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.clickPswSee();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.zalrania.outdoor.ui.activity.RegisterActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.clickRegion();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.zalrania.outdoor.ui.activity.RegisterActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.clickRegion();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.zalrania.outdoor.ui.activity.RegisterActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.clickSignUp();
                }
                break;
            }
            // Reached from tvSignUpNow; this case calls clickSignIn, while tvSignUp's case 6 calls
            // clickSignUp.
            case 7: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.zalrania.outdoor.ui.activity.RegisterActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.clickSignIn();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.zalrania.outdoor.ui.activity.RegisterActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.clickAgreement();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.zalrania.outdoor.ui.activity.RegisterActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.clickPrivacy();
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
