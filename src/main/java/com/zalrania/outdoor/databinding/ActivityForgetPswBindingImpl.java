/*
 * Binds the activity_forget_psw layout from a 22-slot array built by mapBindings, which supplies
 * the root, the included toolbar_login binding and the typed views. Six views each get a click
 * listener, created with source ids 1 to 6 that equal their binding slots. All six feed into
 * _internalCallbackOnClick, which picks the ProxyClick method by source id. invalidateAll sets bit
 * 0x8, the only bit that makes executeBindings attach those listeners, and the toolbar is
 * invalidated, checked for pending work and executed together with this binding.
 */
package com.zalrania.outdoor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityForgetPswBindingImpl extends ActivityForgetPswBinding implements com.zalrania.outdoor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 22 slots: slot 0 is the root, slots 1 to 6 are the six clickable views found by binding
        // tag, slot 7 is the toolbar include, and slots 8 to 21 come from the id map below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        // The root includes toolbar_login, whose nested binding fills slot 7 and becomes
        // baseTitle.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_login"},
            new int[] {7},
            new int[] {com.zalrania.outdoor.R.layout.toolbar_login});
        // Views located by resource id. None of them gets a listener here; they are only passed to
        // the parent as fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvEmail, 8);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.clEmail, 9);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.ivEmail, 10);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.etEmail, 11);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvEmailPrompt, 12);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvGetCode, 13);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.clGetCode, 14);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.etCode, 15);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.codeLine, 16);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvPsw, 17);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.clPsw, 18);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.ivPsw, 19);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.etPsw, 20);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.line, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback164;
    /**
     * Each listener is fixed to one source id at construction; the constructor shows which id each
     * one gets.
     */
    private final View.OnClickListener mCallback162;
    private final View.OnClickListener mCallback160;
    private final View.OnClickListener mCallback165;
    private final View.OnClickListener mCallback163;
    private final View.OnClickListener mCallback161;

    public ActivityForgetPswBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills all 22 slots from root in one walk, and the private constructor
        // unpacks them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityForgetPswBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Tagged slots 1 to 6 hold ivCheck, tvGetCodeAction, ivPswSee, tvResetPsw, tvAgreement and
        // tvPrivacy, and each slot is cast to the parent's parameter type. The local field count
        // of 1 covers only the toolbar.
        super(bindingComponent, root, 1
            , (com.zalrania.outdoor.databinding.ToolbarLoginBinding) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.view.View) bindings[16]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[20]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            );
        // Makes this binding the toolbar's container, so rebind requests from the toolbar go
        // through here.
        setContainedBinding(this.baseTitle);
        // Clears the binding tags on the six tagged views and on the root, now that mapping has
        // found them.
        this.ivCheck.setTag(null);
        this.ivPswSee.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAgreement.setTag(null);
        this.tvGetCodeAction.setTag(null);
        this.tvPrivacy.setTag(null);
        this.tvResetPsw.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from the view.
        setRootTag(root);
        // listeners
        mCallback164 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 5);
        mCallback162 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 3);
        mCallback160 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 1);
        mCallback165 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 6);
        mCallback163 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 4);
        mCallback161 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x8, the full-invalidation bit that executeBindings
                // checks before attaching the six listeners.
                mDirtyFlags = 0x8L;
        }
        // The toolbar is invalidated as well, because executeBindings runs its bindings at the
        // end.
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
        // Pending work in the toolbar counts as pending here, even with this binding's own flags
        // at zero.
        if (baseTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Variable id 3 goes to setTitle and id 1 goes to setClick. Any other id returns false, and a
     * value of the wrong type fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (1 == variableId) {
            setClick((com.zalrania.outdoor.ui.activity.ForgetPswActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the title: no dirty bit, no rebind, and executeBindings does not read it.
     */
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
    }
    public void setClick(@Nullable com.zalrania.outdoor.ui.activity.ForgetPswActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 marks the handler as changed but is not tested in executeBindings, because
            // the listeners look up mClick on every click.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of property id 1, the id that setVariable maps to setClick.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included toolbar, which holds its own ViewDataBinding
        // state.
        baseTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the included toolbar, is the only observed field.
        switch (localFieldId) {
            case 0 :
                return onChangeBaseTitle((com.zalrania.outdoor.databinding.ToolbarLoginBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseTitle(com.zalrania.outdoor.databinding.ToolbarLoginBinding BaseTitle, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true, which leads the framework to request a
        // rebind.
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
            // The flags are copied and zeroed under the lock, so bits set during this pass are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalrania.outdoor.ui.activity.ForgetPswActivity.ProxyClick click = mClick;

        // The block runs only on a full invalidation. After setClick alone (bit 0x4) it is
        // skipped, and the listeners already attached stay.
        if ((dirtyFlags & 0x8L) != 0) {
            this.ivCheck.setOnClickListener(mCallback160);
            this.ivPswSee.setOnClickListener(mCallback162);
            this.tvAgreement.setOnClickListener(mCallback164);
            this.tvGetCodeAction.setOnClickListener(mCallback161);
            this.tvPrivacy.setOnClickListener(mCallback165);
            this.tvResetPsw.setOnClickListener(mCallback163);
        }
        // Runs the included toolbar's pending bindings after this layout's own.
        executeBindingsOn(baseTitle);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean clickClickableAndClick1game = false;
        // The handler is read once per click, at click time, so a handler set after binding is
        // still used; with mClick null, every case does nothing.
        com.zalrania.outdoor.ui.activity.ForgetPswActivity.ProxyClick clickClick = mClick;
        boolean clickClickableAndClick2game = false;
        boolean clickClickableAndClick;
        boolean clickClickableAndClick4game = false;
        boolean clickClickableAndClick3game = false;
        boolean clickClickableAndClick5game = false;
        boolean clickClickableAndClick6game = false;
        // For example, a tap on tvResetPsw fires the listener built with id 4, so case 4 calls
        // clickResetPsw. An id outside 1 to 6 matches no case and is ignored.
        switch(sourceId) {
            case 1: {
                clickClickableAndClick1game = clickClick != null;
                clickClickableAndClick = clickClickableAndClick1game;
                if (clickClickableAndClick) {
                    clickClick.clickEmailCheck();
                }
                break;
            }
            case 2: {
                clickClickableAndClick2game = clickClick != null;
                clickClickableAndClick = clickClickableAndClick2game;
                if (clickClickableAndClick) {
                    clickClick.clickGetCode();
                }
                break;
            }
            case 3: {
                clickClickableAndClick3game = clickClick != null;
                clickClickableAndClick = clickClickableAndClick3game;
                if (clickClickableAndClick) {
                    clickClick.clickPswSee();
                }
                break;
            }
            case 4: {
                clickClickableAndClick4game = clickClick != null;
                clickClickableAndClick = clickClickableAndClick4game;
                if (clickClickableAndClick) {
                    clickClick.clickResetPsw();
                }
                break;
            }
            case 5: {
                clickClickableAndClick5game = clickClick != null;
                clickClickableAndClick = clickClickableAndClick5game;
                if (clickClickableAndClick) {
                    clickClick.clickAgreement();
                }
                break;
            }
            case 6: {
                clickClickableAndClick6game = clickClick != null;
                clickClickableAndClick = clickClickableAndClick6game;
                if (clickClickableAndClick) {
                    clickClick.clickPrivacy();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
