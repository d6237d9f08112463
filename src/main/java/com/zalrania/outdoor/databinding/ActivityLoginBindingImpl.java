/*
 * Connects the login screen's views to a ProxyClick handler and an included toolbar binding. The
 * constructor maps the inflated tree into a 16-slot array, keeps the views it needs and creates
 * seven click listeners. It then calls invalidateAll, so the first executeBindings attaches those
 * listeners. Every click comes back through _internalCallbackOnClick, which reads mClick at that
 * moment. mDirtyFlags is the shared state between the setters and executeBindings and is only read
 * or written under the instance lock. Each executeBindings pass also runs the included toolbar's
 * bindings.
 */
package com.zalrania.outdoor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Maps the views of activity_login to the fields of ActivityLoginBinding and runs its bindings.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding implements com.zalrania.outdoor.generated.callback.OnClickListener.Listener {

    /**
     * Describes the single include in this layout; mapBindings uses it to create the toolbar_login
     * binding instead of storing a plain view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array slots for views that have an id but no binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size must match the 16 slots that mapBindings is asked to fill in the public
        // constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        // The include sits under the view in slot 0 (the root), and its binding lands in slot 8,
        // which the constructor casts to ToolbarLoginBinding.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_login"},
            new int[] {8},
            new int[] {com.zalrania.outdoor.R.layout.toolbar_login});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 9 through 15 come from ids only; they are passed to the superclass but never bound
        // or given listeners here.
        sViewsWithIds.put(com.zalrania.outdoor.R.id.clEmail, 9);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.ivEmail, 10);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.etEmail, 11);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvEmailPrompt, 12);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.clPsw, 13);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.ivPsw, 14);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.etPsw, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final android.view.View.OnClickListener mCallback2;
    @NonNull
    private final android.view.View.OnClickListener mCallback3;
    @NonNull
    private final android.view.View.OnClickListener mCallback4;
    @NonNull
    private final android.view.View.OnClickListener mCallback5;
    @NonNull
    private final android.view.View.OnClickListener mCallback6;
    @NonNull
    private final android.view.View.OnClickListener mCallback7;

    /**
     * mapBindings walks the inflated tree once and fills 16 slots: 0 is the root, 1 to 7 are
     * tagged views, 8 is the include, and 9 to 15 are the id-only views.
     */
    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: baseTitle is the one observed child, watched as local
        // field id 0, which is why onFieldChange switches on 0.
        super(bindingComponent, root, 1
            , (com.zalrania.outdoor.databinding.ToolbarLoginBinding) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Registers the included toolbar as a child binding, so its changes and rebinds are tied
        // to this binding.
        setContainedBinding(this.baseTitle);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags that mapBindings read, now that each tagged view is held in a
        // field.
        this.mboundView0.setTag(null);
        this.ivCheck.setTag(null);
        this.ivPswSee.setTag(null);
        this.tvSignIn.setTag(null);
        this.tvForgetPsw.setTag(null);
        this.tvSignUpNow.setTag(null);
        this.tvAgreement.setTag(null);
        this.tvPrivacy.setTag(null);
        // Ties the root view to this binding so the bind and getBinding helpers can find it again
        // from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 1);
        // Each listener carries a fixed id (1 for mCallback1 above, up to 7), which is the
        // sourceId that _internalCallbackOnClick switches on.
        mCallback2 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 7);
        // Runs last, after every final field is set, because the rebind it schedules reads the
        // listeners and views.
        invalidateAll();
    }

    /**
     * Replaces the flags with only the full-rebind bit 0x4 rather than ORing it in, and also
     * invalidates the included toolbar so both redraw.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        baseTitle.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit set or if the included toolbar still
     * has pending bindings.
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
     * Only id 1, the same id that setClick announces through notifyPropertyChanged, is accepted;
     * any other id returns false. A non-null object of the wrong type throws ClassCastException at
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((com.zalrania.outdoor.ui.activity.LoginActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler before marking bit 0x2, so a rebind triggered by that bit already sees
     * it. executeBindings acts only on 0x4, so a new handler reattaches no listeners; the
     * callbacks pick it up because they read mClick when a click arrives.
     */
    @Override
    public void setClick(@Nullable com.zalrania.outdoor.ui.activity.LoginActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the included toolbar so its observers use the same lifecycle as this
     * screen.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        baseTitle.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0 (baseTitle) is observed; any other id returns false, which asks for no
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
     * Only field id 0 marks bit 0x1 and returns true so a rebind follows; any other field id is
     * ignored.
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

    /**
     * Copies and clears the flags under the lock, so a change that arrives during binding sets
     * fresh bits for the next pass. For example, after construction the flags are 0x4 and all
     * seven listeners are attached; after only setClick they are 0x2 and no listener code runs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalrania.outdoor.ui.activity.LoginActivity.ProxyClick click = mClick;
        if ((dirtyFlags & 0x4L) != 0) {
            this.ivCheck.setOnClickListener(mCallback1);
            this.ivPswSee.setOnClickListener(mCallback2);
            this.tvSignIn.setOnClickListener(mCallback3);
            this.tvForgetPsw.setOnClickListener(mCallback4);
            this.tvSignUpNow.setOnClickListener(mCallback5);
            this.tvAgreement.setOnClickListener(mCallback6);
            this.tvPrivacy.setOnClickListener(mCallback7);
        }
        // Runs on every pass, whatever bits were set, so the toolbar binding is flushed together
        // with this one.
        executeBindingsOn(baseTitle);
    }

    /**
     * Dispatches by listener id: 1 to clickEmailCheck, 2 to clickPswSee, and so on up to 7 for
     * clickPrivacy. While mClick is null a click is dropped, and an unknown id does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                com.zalrania.outdoor.ui.activity.LoginActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickEmailCheck();
                }
                break;
            }
            case 2: {
                com.zalrania.outdoor.ui.activity.LoginActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickPswSee();
                }
                break;
            }
            case 3: {
                com.zalrania.outdoor.ui.activity.LoginActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickSignIn();
                }
                break;
            }
            case 4: {
                com.zalrania.outdoor.ui.activity.LoginActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickForgetPsw();
                }
                break;
            }
            case 5: {
                com.zalrania.outdoor.ui.activity.LoginActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickSignUpNow();
                }
                break;
            }
            case 6: {
                com.zalrania.outdoor.ui.activity.LoginActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickAgreement();
                }
                break;
            }
            case 7: {
                com.zalrania.outdoor.ui.activity.LoginActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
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
        0x1L: baseTitle
        0x2L: click
        0x4L: null (full rebind)
    flag mapping end*/
}
