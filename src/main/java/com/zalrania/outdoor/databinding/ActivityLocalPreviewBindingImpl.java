/*
 * Routes taps on the local preview screen's seven icons to the LocalPreviewActivity.ProxyClick
 * held in mClick. The constructor maps the inflated layout into an 18-slot array, hands the views
 * to the base class, creates seven listeners numbered 1 to 7 and marks a full rebind.
 * executeBindings then attaches the listeners. A tap comes back through _internalCallbackOnClick
 * with its number, which picks the ProxyClick method. mDirtyFlags, read and written only while
 * synchronized on this, is the state shared by setClick, invalidateAll and executeBindings.
 */
package com.zalrania.outdoor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Maps activity_local_preview: the title bar, the preview pager, the action bar and the file
 * info panel, with the icons bound to LocalPreviewActivity.ProxyClick.
 */
public class ActivityLocalPreviewBindingImpl extends ActivityLocalPreviewBinding implements com.zalrania.outdoor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 8 to 17 of the bindings array are filled by looking these ids up. Slots 0 to 7 are
        // the root and the seven icons, whose tags are cleared after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalrania.outdoor.R.id.baseTitle, 8);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvTitle, 9);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.recyclerView, 10);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.clAction, 11);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.ivMap, 12);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.llFileInfo, 13);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvFileInfoTime, 14);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.llNameAndSize, 15);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvFileInfoName, 16);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvFileInfoSize, 17);
    }
    // views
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

    public ActivityLocalPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array, one slot per mapped view, indexes 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityLocalPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are watched, so onFieldChange never has anything
        // to handle. Each slot index must match where mapBindings put that view; moving a view in
        // the layout changes its index here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            );
        // These views were found through layout tags during mapping. Clearing the tags leaves them
        // free, and setRootTag then ties the root view to this binding.
        this.llMain.setTag(null);
        this.ivBack.setTag(null);
        this.ivOther.setTag(null);
        this.ivShare.setTag(null);
        this.ivEditor.setTag(null);
        this.ivAdd.setTag(null);
        this.ivDelete.setTag(null);
        this.ivFileInfoClose.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 7);
        // Sets the full-rebind flag, so the first executeBindings attaches all seven listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops a pending 0x1. Nothing is lost, because the
                // listeners read mClick only when tapped.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the click variable. Any other id returns false, telling the caller this
        // layout has no such variable.
        if (1 == variableId) {
            setClick((com.zalrania.outdoor.ui.activity.LocalPreviewActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.zalrania.outdoor.ui.activity.LocalPreviewActivity.ProxyClick Click) {
        // A new ProxyClick takes effect on the next tap even before the rebind runs, since the
        // click cases read mClick each time.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        // The flags are copied and cleared under the lock. A setClick that lands while bindings
        // run then sets a fresh bit and asks for its own rebind instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalrania.outdoor.ui.activity.LocalPreviewActivity.ProxyClick click = mClick;
        // Only the full-rebind bit 0x2 attaches listeners. A change of click alone (0x1) needs no
        // view update, because each listener looks up mClick when tapped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivBack.setOnClickListener(mCallback1);
            this.ivOther.setOnClickListener(mCallback2);
            this.ivShare.setOnClickListener(mCallback3);
            this.ivEditor.setOnClickListener(mCallback4);
            this.ivAdd.setOnClickListener(mCallback5);
            this.ivDelete.setOnClickListener(mCallback6);
            this.ivFileInfoClose.setOnClickListener(mCallback7);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Example: tapping ivShare runs mCallback3, which arrives here with sourceId 3 and calls
        // click.clickShare(). Note ivOther leads to clickFileInfo and ivAdd to clickMerge. When
        // mClick is null, every case does nothing.
        switch(sourceId) {
            case 1: {
                com.zalrania.outdoor.ui.activity.LocalPreviewActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickFinish();
                }
                break;
            }
            case 2: {
                com.zalrania.outdoor.ui.activity.LocalPreviewActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickFileInfo();
                }
                break;
            }
            case 3: {
                com.zalrania.outdoor.ui.activity.LocalPreviewActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickShare();
                }
                break;
            }
            case 4: {
                com.zalrania.outdoor.ui.activity.LocalPreviewActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickEditor();
                }
                break;
            }
            case 5: {
                com.zalrania.outdoor.ui.activity.LocalPreviewActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickMerge();
                }
                break;
            }
            case 6: {
                com.zalrania.outdoor.ui.activity.LocalPreviewActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickDelete();
                }
                break;
            }
            case 7: {
                com.zalrania.outdoor.ui.activity.LocalPreviewActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickCloseFileInfo();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: click
        0x2L: null (full rebind)
    flag mapping end*/
}
