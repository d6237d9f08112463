/*
 * Concrete binding for the editor layout. The layout includes toolbar_editor, whose binding
 * becomes titleBar. The class forwards full invalidation, pending-binding checks, lifecycle owner
 * and binding passes to that child binding. It watches the child for changes through local field
 * 0, and those changes set dirty bit 0. Title and click are stored only. executeBindings never
 * reads them, so its own pass just clears the flags and then runs the child's pending bindings.
 */
package com.zalrania.outdoor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrania.outdoor.R;

public class FragmentEditorBindingImpl extends FragmentEditorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 5 matches the size of the bindings array. The setIncludes call puts the toolbar_editor
        // include, a child of slot 0 (the root), into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_editor"},
            new int[] {1},
            new int[] {R.layout.toolbar_editor});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 4 are found by view id. Slot 1 is filled through the include entry above.
        sViewsWithIds.put(R.id.llMagicIndicator, 2);
        sViewsWithIds.put(R.id.magicIndicator, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentEditorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root, the included toolbar and the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentEditorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field, slot 0 in onFieldChange, which is titleBar.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[3]
            , (com.zalrania.outdoor.databinding.ToolbarEditorBinding) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the child binding to this one, so it is treated as part of this binding's tree.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 is the full-invalidation flag. Assigning it clears bit 0 at the same time.
                mDirtyFlags = 0x8L;
        }
        // The included toolbar is invalidated too, so a full refresh reaches both layouts.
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
        // A rebind is pending when either this binding or the included toolbar has work left.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 sets the title and id 1 sets the click. Any other id returns false.
        if (3 == variableId) {
            setTitle((String) variable);
        }
        else if (1 == variableId) {
            setClick((com.zalrania.outdoor.ui.fragment.EditorFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        // Only stores the value. No dirty bit is set and no rebind is requested, because
        // executeBindings does not read mTitle.
        this.mTitle = Title;
    }

    @Override
    public void setClick(@Nullable com.zalrania.outdoor.ui.fragment.EditorFragment.ProxyClick Click) {
        // Only stores the value, because executeBindings does not read mClick.
        this.mClick = Click;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so any LiveData it observes follows the same
        // lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is titleBar. Any other id is not observed and returns false.
                return onChangeTitleBar((com.zalrania.outdoor.databinding.ToolbarEditorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.zalrania.outdoor.databinding.ToolbarEditorBinding TitleBar, int fieldId) {
        switch (fieldId) {
            // A field id of 0 means every property of the child changed. It marks bit 0, and
            // returning true asks for a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears all bits. No expressions here depend on them, so the child's pass is the only
        // remaining work.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings as part of this binding's pass.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 3 (0x8L): null
    flag mapping end*/
}
