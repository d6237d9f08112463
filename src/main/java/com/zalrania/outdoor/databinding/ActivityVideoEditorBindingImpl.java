/*
 * Implements ActivityVideoEditorBinding and also receives the clicks of the seven action views.
 * The public constructor fills a 15-slot array with mapBindings. Slot 0 is the root, slots 1 to 7
 * hold ivPlay, ivBackStep, ivNextStep, tvSplit, tvVariable, tvAdd and tvDelete, slot 8 the
 * included toolbar binding, and slots 9 to 14 the views found by id. The setters set bits in
 * mDirtyFlags and request a rebind. executeBindings then pushes the title to the toolbar and, on a
 * full rebind, attaches seven listeners, each of which calls back into _internalCallbackOnClick
 * with its own source id.
 */
package com.zalrania.outdoor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Maps the views of activity_video_editor to the fields of ActivityVideoEditorBinding and runs
 * its bindings.
 */
public class ActivityVideoEditorBindingImpl extends ActivityVideoEditorBinding implements com.zalrania.outdoor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 15 equals the slot count passed to mapBindings; the root (index 0) holds one include of
        // toolbar_video_editor, whose binding is stored in slot 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_video_editor"},
            new int[] {8},
            new int[] {com.zalrania.outdoor.R.layout.toolbar_video_editor});
        // Views that are reached only through their resource ids go to slots 9 to 14, each at the
        // index put here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalrania.outdoor.R.id.surfaceView, 9);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvProgress, 10);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.videoProgress, 11);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.tvTotalTime, 12);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.line, 13);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.recycleZoomFrame, 14);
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

    public ActivityVideoEditorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityVideoEditorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.view.SurfaceView) bindings[9]
            , (com.zalrania.outdoor.databinding.ToolbarVideoEditorBinding) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.SeekBar) bindings[11]
            );
        // Registers the toolbar binding as local field 0, so its change events arrive in
        // onFieldChange with localFieldId 0.
        setContainedBinding(this.toolbarTitle);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root and the seven action views were found by their tags; those tags are cleared now
        // that the references are held.
        this.mboundView0.setTag(null);
        this.ivPlay.setTag(null);
        this.ivBackStep.setTag(null);
        this.ivNextStep.setTag(null);
        this.tvSplit.setTag(null);
        this.tvVariable.setTag(null);
        this.tvAdd.setTag(null);
        this.tvDelete.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 1);
        // Each listener carries its own source id, from 1 to 7, as mCallback1 above carries 1. A
        // click on the view it is attached to calls _internalCallbackOnClick with that id.
        mCallback2 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 7);
        // Called after the listeners exist, because the full rebind it schedules attaches them to
        // the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit 0x8 is set; executeBindings treats it as covering both
                // the title and the listeners.
                mDirtyFlags = 0x8L;
        }
        // The included toolbar is invalidated as well, so it rebinds in the same pass.
        toolbarTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the included toolbar counts as pending here too.
        if (toolbarTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 goes to setTitle and id 1 to setClick, the same ids those setters pass to
        // notifyPropertyChanged; any other id is ignored and false is returned.
        if (3 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (1 == variableId) {
            setClick((com.zalrania.outdoor.ui.activity.VideoEditorActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings push the new title to the toolbar.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.zalrania.outdoor.ui.activity.VideoEditorActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 is in no mask that executeBindings tests. The listeners read mClick when a
            // click happens, so a new handler needs no view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded to the included toolbar binding as well.
        toolbarTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarTitle((com.zalrania.outdoor.databinding.ToolbarVideoEditorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarTitle(com.zalrania.outdoor.databinding.ToolbarVideoEditorBinding ToolbarTitle, int fieldId) {
        // Field id 0 reports the whole toolbar binding as changed and sets bit 0x1; any other id
        // returns false and leaves the flags unchanged.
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
        // The flags are copied and cleared under the lock, so a setter running during the pass
        // marks work for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        com.zalrania.outdoor.ui.activity.VideoEditorActivity.ProxyClick click = mClick;
        // 0xa is the title bit (0x2) plus the full-rebind bit (0x8). After setTitle alone the
        // flags are 0x2, so the toolbar title is updated but the listeners are not set again;
        // after invalidateAll the flags are 0x8 and both blocks run.
        if ((dirtyFlags & 0xaL) != 0) {
            this.toolbarTitle.setTitle(title);
        }
        // Listeners are attached only on a full rebind; they are final fields, so later passes
        // have no reason to set them again.
        if ((dirtyFlags & 0x8L) != 0) {
            this.ivPlay.setOnClickListener(mCallback1);
            this.ivBackStep.setOnClickListener(mCallback2);
            this.ivNextStep.setOnClickListener(mCallback3);
            this.tvSplit.setOnClickListener(mCallback4);
            this.tvVariable.setOnClickListener(mCallback5);
            this.tvAdd.setOnClickListener(mCallback6);
            this.tvDelete.setOnClickListener(mCallback7);
        }
        // Runs the toolbar's own pending bindings on every pass, after its title was set above.
        executeBindingsOn(toolbarTitle);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId equals the number each listener was built with, so the cases follow the
        // attached views in order, from ivPlay (1) to tvDelete (7). An id outside 1 to 7 matches
        // no case and does nothing.
        switch(sourceId) {
            case 1: {
                // The handler is copied to a local so the null check and the call use the same
                // object; while no handler is set, the click is ignored.
                com.zalrania.outdoor.ui.activity.VideoEditorActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickPlay();
                }
                break;
            }
            case 2: {
                com.zalrania.outdoor.ui.activity.VideoEditorActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickBackStep();
                }
                break;
            }
            case 3: {
                com.zalrania.outdoor.ui.activity.VideoEditorActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickNextStep();
                }
                break;
            }
            case 4: {
                com.zalrania.outdoor.ui.activity.VideoEditorActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickSplit();
                }
                break;
            }
            case 5: {
                com.zalrania.outdoor.ui.activity.VideoEditorActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickVariable();
                }
                break;
            }
            case 6: {
                com.zalrania.outdoor.ui.activity.VideoEditorActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickAdd();
                }
                break;
            }
            case 7: {
                com.zalrania.outdoor.ui.activity.VideoEditorActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickDelete();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: toolbarTitle
        0x2L: title
        0x4L: click
        0x8L: null (full rebind)
    flag mapping end*/
}
