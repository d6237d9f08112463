/*
 * Concrete binding for the about-us layout. mapBindings fills an array of twelve view slots, and
 * the views are handed up to the parent constructor. A dirty-flag word decides what
 * executeBindings must apply: setters and invalidateAll set bits and request a rebind.
 * executeBindings later takes and clears those bits under the lock and attaches the two click
 * listeners after a full invalidate. Taps arrive at _internalCallbackOnClick with a source id,
 * which selects the handler method on the current click object. The included toolbar binding is
 * observed as local field 0 and rebinds together with this one.
 */
package com.zalrania.outdoor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrania.outdoor.R;

public class ActivityAboutUsBindingImpl extends ActivityAboutUsBinding implements com.zalrania.outdoor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots in all; the toolbar include under root index 0 goes into slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base"},
            new int[] {3},
            new int[] {R.layout.toolbar_base});
        // These slot numbers must match the bindings[] indexes cast in the private constructor; a
        // mismatch gives the wrong view or a ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivPhoto1, 4);
        sViewsWithIds.put(R.id.tvMsgOne, 5);
        sViewsWithIds.put(R.id.ivPhoto2, 6);
        sViewsWithIds.put(R.id.tvMsgFacebook, 7);
        sViewsWithIds.put(R.id.tvSupport, 8);
        sViewsWithIds.put(R.id.ivContact, 9);
        sViewsWithIds.put(R.id.tvWhatsAppContact, 10);
        sViewsWithIds.put(R.id.line, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback67;
    @NonNull
    private final android.view.View.OnClickListener mCallback68;

    public ActivityAboutUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityAboutUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, for the observed toolbar binding at local field id 0.
        super(bindingComponent, root, 1
            , (com.zalrania.outdoor.databinding.ToolbarBaseBinding) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (com.zalrania.outdoor.app.weight.AutoSplitTextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        // Registers the toolbar so that its property changes reach onFieldChange.
        setContainedBinding(this.baseTitle);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAgreement.setTag(null);
        this.tvPrivacy.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 are the cases in _internalCallbackOnClick: 1 is agreement and 2 is
        // privacy.
        mCallback67 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 1);
        mCallback68 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit; it is the only bit executeBindings tests before
                // attaching listeners.
                mDirtyFlags = 0x8L;
        }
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
        // Pending work in the included toolbar also counts as pending here.
        if (baseTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is title and id 1 is click. Any other id returns false so the caller knows the
        // variable was not handled.
        if (3 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (1 == variableId) {
            setClick((com.zalrania.outdoor.ui.activity.AboutUsActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        // Only stores the value. No bit is set and no rebind is requested.
        this.mTitle = Title;
    }
    @Override
    public void setClick(@Nullable com.zalrania.outdoor.ui.activity.AboutUsActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x4 marks a new handler. The callbacks read mClick when a tap happens, so the
            // listeners need no reattaching.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the toolbar so both bindings observe on one lifecycle.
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
    private boolean onChangeBaseTitle(com.zalrania.outdoor.databinding.ToolbarBaseBinding BaseTitle, int fieldId) {
        // Only field id 0 from the toolbar sets bit 0x1 and reports a change.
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
            // Copying and zeroing under the lock means bits set by a concurrent setter stay for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalrania.outdoor.ui.activity.AboutUsActivity.ProxyClick click = mClick;
        // Runs after construction or invalidateAll, since each of those sets 0x8.
        if ((dirtyFlags & 0x8L) != 0) {
            this.tvAgreement.setOnClickListener(mCallback67);
            this.tvPrivacy.setOnClickListener(mCallback68);
        }
        // The toolbar's own bindings run after this layout's.
        executeBindingsOn(baseTitle);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                com.zalrania.outdoor.ui.activity.AboutUsActivity.ProxyClick click = mClick;
                // A null handler turns the tap into a no-op.
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickAgreement();
                }
                break;
            }
            case 2: {
                com.zalrania.outdoor.ui.activity.AboutUsActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickPrivacy();
                }
                break;
            }
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
