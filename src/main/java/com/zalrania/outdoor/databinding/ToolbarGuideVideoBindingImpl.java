/*
 * Concrete toolbar_guide_video binding that turns title and click changes into view updates
 * through a bit mask of dirty flags. setTitle sets bit 0x1, setClick sets 0x2 and invalidateAll
 * sets 0x8; each then requests a rebind. executeBindings takes and clears the mask under the
 * object lock before writing any views. ivBack and tvPdf get fixed listeners that report a source
 * id, and _internalCallbackOnClick routes that id to whatever ProxyClick is current, so replacing
 * the handler needs no listener rewiring.
 */
package com.zalrania.outdoor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ToolbarGuideVideoBindingImpl extends ToolbarGuideVideoBinding implements com.zalrania.outdoor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, every slot of the bindings array is filled from the layout's binding
        // tags. That is why each mapped view has its tag cleared in the constructor.
        sViewsWithIds = null;
    }
    /**
     * Listener for tvPdf, built with source id 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    /**
     * Listener for ivBack, built with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback33;

    public ToolbarGuideVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root container 0, ivBack 1, tvTitle 2, tvPdf 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolbarGuideVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.clBaseTitle.setTag(null);
        this.ivBack.setTag(null);
        this.tvPdf.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // The listeners are built once here and attached only in executeBindings, so each view
        // keeps the same instance across passes.
        mCallback34 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 2);
        mCallback33 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 1);
        // Sets mDirtyFlags to 0x8, replacing the all-ones initial value, so the first
        // executeBindings runs both branches.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // variable ids: 1 = click, 2 = rightText, 3 = title
        boolean variableSet = true;
        if (3 == variableId) {
            setTitle((String) variable);
        }
        else if (1 == variableId) {
            setClick((com.zalrania.outdoor.ui.activity.GuideVideoActivity.ProxyClick) variable);
        }
        else if (2 == variableId) {
            setRightText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x1 marks the title as changed; it is part of the 0x9 mask checked in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Property id 3 matches the title entry in setVariable, so observers learn which value
        // changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.zalrania.outdoor.ui.activity.GuideVideoActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 matches neither mask in executeBindings, so a new handler alone writes no
            // view. Clicks pick the handler up anyway, because _internalCallbackOnClick reads
            // mClick each time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setRightText(@Nullable String RightText) {
        // Only stored: no dirty bit, notification or rebind follows, and executeBindings never
        // reads mRightText.
        this.mRightText = RightText;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock means a setter that runs during this pass sets a fresh
            // bit and triggers a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        com.zalrania.outdoor.ui.activity.GuideVideoActivity.ProxyClick click = mClick;
        // Mask 0x9 is title bit 0x1 plus full-refresh bit 0x8. For example, after setTitle alone
        // the flags are 0x1, and 0x1 & 0x9 = 0x1, so only the title text is written. After
        // invalidateAll the flags are 0x8, so both this branch and the listener branch run.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
        }
        // Listeners never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {
            this.ivBack.setOnClickListener(mCallback33);
            this.tvPdf.setOnClickListener(mCallback34);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zalrania.outdoor.ui.activity.GuideVideoActivity.ProxyClick click = mClick;
        // A null handler turns a click on either view into a no-op instead of throwing.
        boolean clickJavaLangObjectNull = (click) != (null);
        // Source id 1 comes from mCallback33 on ivBack and id 2 from mCallback34 on tvPdf; any
        // other id is ignored.
        if (sourceId == 1) {
            if (clickJavaLangObjectNull) {
                click.clickBack();
            }
        }
        else if (sourceId == 2) {
            if (clickJavaLangObjectNull) {
                click.clickPdf();
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this always reports no change.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
