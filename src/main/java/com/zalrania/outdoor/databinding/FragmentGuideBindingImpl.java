/*
 * Concrete fragment_guide binding that locates the views, wraps the three includes in their own
 * bindings and keeps the toolbar binding current. The 6-slot map puts the root in 0, the error and
 * empty includes in 1 and 2, the toolbar include in 3, and the indicator and pager in 4 and 5. The
 * title and click setters only store their values, and executeBindings just clears the dirty bits
 * and runs the toolbar's pending bindings, so neither value reaches any view in this class.
 */
package com.zalrania.outdoor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrania.outdoor.R;

public class FragmentGuideBindingImpl extends FragmentGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // toolbar_guide is the one include registered for binding; it fills slot 3 under root slot
        // 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_guide"},
            new int[] {3},
            new int[] {R.layout.toolbar_guide});
        sViewsWithIds = new android.util.SparseIntArray();
        // The error and empty includes are found by id only, so the constructor gives them plain
        // bind calls rather than child tracking.
        sViewsWithIds.put(R.id.inError, 1);
        sViewsWithIds.put(R.id.inEmpty, 2);
        sViewsWithIds.put(R.id.magicIndicator, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If the empty or error view was not found, null is passed for it; the toolbar in slot 3
        // already arrives as a binding built by mapBindings.
        super(bindingComponent, root, 1
            , (bindings[2] != null) ? com.zalrania.outdoor.databinding.LayoutEmptyBinding.bind((View) bindings[2]) : null
            , (bindings[1] != null) ? com.zalrania.outdoor.databinding.LayoutErrorBinding.bind((View) bindings[1]) : null
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[4]
            , (com.zalrania.outdoor.databinding.ToolbarGuideBinding) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes toolbar changes arrive in onFieldChange under local field id 0.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 is the full-refresh bit and replaces the all-ones initial value of
                // mDirtyFlags.
                mDirtyFlags = 0x8L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (1 == variableId) {
            setClick((com.zalrania.outdoor.ui.fragment.GuideFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        // Only stores the value: no dirty bit or rebind follows, and executeBindings reads neither
        // mTitle nor mClick.
        this.mTitle = Title;
    }
    @Override
    public void setClick(@Nullable com.zalrania.outdoor.ui.fragment.GuideFragment.ProxyClick Click) {
        this.mClick = Click;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the toolbar's lifecycle owner the same as this binding's.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.zalrania.outdoor.databinding.ToolbarGuideBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.zalrania.outdoor.databinding.ToolbarGuideBinding TitleBar, int fieldId) {
        // Field id 0 from the toolbar sets bit 0 and counts as a change; any other id is reported
        // as no change.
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
        synchronized(this) {
            // All bits are cleared here, so the only remaining work is the toolbar's own pending
            // bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): title
        flag 2 (0x4L): click
        flag 3 (0x8L): null
    flag mapping end*/
}
