/*
 * Concrete binding for activity_select_video: it locates the views, wires two click listeners and
 * forwards their clicks to the current ProxyClick. Construction maps the view tree into an indexed
 * array, passes the entries to the superclass, then calls invalidateAll, which sets the
 * full-rebind flag and schedules executeBindings. executeBindings attaches the listeners only when
 * that flag is present. Each click reads mClick at the moment it fires, so swapping the handler
 * needs no reattachment. mDirtyFlags is shared state guarded by synchronized(this).
 */
package com.zalrania.outdoor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrania.outdoor.R;

public class ActivitySelectVideoBindingImpl extends ActivitySelectVideoBinding implements com.zalrania.outdoor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views found by id rather than by binding tag go into array slots 3 to 5; slots 0 to 2
        // hold the tagged root, ivClose and tvExport.
        sViewsWithIds.put(R.id.clTitle, 3);
        sViewsWithIds.put(R.id.swipeRefresh, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }
    // listeners
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;

    public ActivitySelectVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, one slot per indexed view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySelectVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (TextView) bindings[2]
            );
        // Clears the binding tags on the tagged views once they have been mapped.
        this.ivClose.setTag(null);
        this.llMain.setTag(null);
        this.tvExport.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so 0x4 alone means rebind everything and replaces
                // the all-ones initial value.
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            // Id 3 selects the title and id 1 the click handler; any other id returns false, so
            // the caller knows this binding ignored it.
            setTitle((java.lang.String) variable);
        }
        else if (1 == variableId) {
            setClick((com.zalrania.outdoor.ui.activity.VideoSelectActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        // Only stores the value; it neither sets a dirty bit nor requests a rebind.
        this.mTitle = Title;
    }
    public void setClick(@Nullable com.zalrania.outdoor.ui.activity.VideoSelectActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 records the new handler, but executeBindings acts only on 0x4, so this bit
            // on its own changes no listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so changes that arrive during binding set fresh bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalrania.outdoor.ui.activity.VideoSelectActivity.ProxyClick click = mClick;
        if ((dirtyFlags & 0x4L) != 0) {
            this.ivClose.setOnClickListener(mCallback3);
            this.tvExport.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.zalrania.outdoor.ui.activity.VideoSelectActivity.ProxyClick click = mClick;



        switch(sourceId) {
            case 1: {
                // With no handler set, a click is silently dropped.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickClose();
                }
                break;
            }
            case 2: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickAdd();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
