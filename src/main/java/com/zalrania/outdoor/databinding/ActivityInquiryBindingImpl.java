/*
 * Concrete inquiry binding: mapBindings fills a seven-slot array, the constructor casts the slots
 * to the parent's views, and one click callback is created for tvDate. mDirtyFlags, guarded by
 * this object's lock, gets 0x8 from invalidateAll, 0x4 from setClick and 0x1 from a toolbar
 * change, and executeBindings consumes it. On a full pass the callback is attached to tvDate, and
 * each tap calls back into _internalCallbackOnClick, which reads mClick at that moment. setTitle
 * only stores its value.
 */
package com.zalrania.outdoor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrania.outdoor.R;

public class ActivityInquiryBindingImpl extends ActivityInquiryBinding implements com.zalrania.outdoor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 root, 1 tvDate, 2 the included toolbar_base, 3 line1, 4 clData, 5
        // swipeRefresh, 6 recyclerView.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base"},
            new int[] {2},
            new int[] {R.layout.toolbar_base});
        // These views have ids but no expressions; tvDate is absent because mapBindings finds it
        // by its binding tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line1, 3);
        sViewsWithIds.put(R.id.clData, 4);
        sViewsWithIds.put(R.id.swipeRefresh, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * One listener instance is reused for every bind, so re-attaching it costs no allocation.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback119;

    public ActivityInquiryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityInquiryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the toolbar binding, handled as case 0 in onFieldChange; the
        // casts must follow the slot layout above.
        super(bindingComponent, root, 1
            , (com.zalrania.outdoor.databinding.ToolbarBaseBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.view.View) bindings[3]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        setContainedBinding(this.baseTitle);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // tvDate was found through its tag, so the tag is cleared once it has been mapped, just as
        // for the root.
        this.tvDate.setTag(null);
        setRootTag(root);
        // Source id 1 tags this listener; since it is the only one, the callback method does not
        // check the id.
        mCallback119 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits with the full-rebind bit, then invalidates the
                // toolbar and schedules one rebind.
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
        if (baseTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 goes to title and id 1 to click; other ids return false unchanged, and a wrong type
        // throws ClassCastException.
        if (3 == variableId) {
            setTitle((String) variable);
        }
        else if (1 == variableId) {
            setClick((com.zalrania.outdoor.ui.activity.InquiryActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
    }
    @Override
    public void setClick(@Nullable com.zalrania.outdoor.ui.activity.InquiryActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Example: right after construction the flags are 0x8, so setClick makes them 0x8 |
            // 0x4 = 0xC and the next pass attaches the listener because bit 0x8 is set.
            mDirtyFlags |= 0x4L;
        }
        // Property id 1 matches the variable id used in setVariable, so observers of click are
        // notified.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        baseTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only the toolbar binding is observed; other local ids report no change.
                return onChangeBaseTitle((com.zalrania.outdoor.databinding.ToolbarBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseTitle(com.zalrania.outdoor.databinding.ToolbarBaseBinding BaseTitle, int fieldId) {
        switch (fieldId) {
            // Field id 0, the data binding "all properties" id, ORs in 0x1 and returns true to
            // request a rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed together under the lock, so bits set during this
            // pass survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalrania.outdoor.ui.activity.InquiryActivity.ProxyClick click = mClick;
        // Only a full invalidation attaches the listener; a later setClick sets just 0x4 (0x4 &
        // 0x8 = 0) and skips this, which works because the callback reads mClick at tap time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.tvDate.setOnClickListener(mCallback119);
        }
        // The toolbar's pending bindings run in the same pass.
        executeBindingsOn(baseTitle);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean clickJavaLangObjectNull = false;
        com.zalrania.outdoor.ui.activity.InquiryActivity.ProxyClick click = mClick;

        // Despite its name, the flag is true when a handler is set; with mClick null, a tap on
        // tvDate does nothing.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
            click.clickSelectDate();
        }
    }
    /**
     * Replaced by 0x8 when the constructor ends with invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
