/*
 * Concrete fragment_equipment binding that finds the views once, wires two tap listeners and keeps
 * the toolbar title in step with the title variable. Construction maps the layout into a 17-slot
 * array, hands the slots to the parent constructor, registers the included toolbar as a child
 * binding and calls invalidateAll. Setters and the child-change hook record what changed as bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock and applies only the matching view updates before running the toolbar's bindings.
 * Taps arrive through _internalCallbackOnClick, which reads the click handler current at that
 * moment.
 */
package com.zalrania.outdoor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrania.outdoor.R;

public class FragmentEquipmentBindingImpl extends FragmentEquipmentBinding implements com.zalrania.outdoor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 17 slots: 0 is the root, 1 and 2 are the views that carry binding expressions, 3 is the
        // included toolbar, and 4 to 16 are views found only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The include sits under root slot 0 and fills slot 3 with a binding for toolbar_main.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_main"},
            new int[] {3},
            new int[] {R.layout.toolbar_main});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivBg, 4);
        sViewsWithIds.put(R.id.ivDevicePhoto, 5);
        sViewsWithIds.put(R.id.tvUpdateMsg, 6);
        sViewsWithIds.put(R.id.pbDevicePb, 7);
        sViewsWithIds.put(R.id.tvUpdateResult, 8);
        sViewsWithIds.put(R.id.llCameraAndDevice, 9);
        sViewsWithIds.put(R.id.clCameraView, 10);
        sViewsWithIds.put(R.id.cameraView, 11);
        sViewsWithIds.put(R.id.cameraViewSubtitle, 12);
        sViewsWithIds.put(R.id.clDeviceImage, 13);
        sViewsWithIds.put(R.id.deviceImage, 14);
        sViewsWithIds.put(R.id.deviceImageSubtitle, 15);
        sViewsWithIds.put(R.id.recyclerView, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Listener for llUpdate, built with source id 1 so its taps route to deviceUpdate.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback148;
    /**
     * Listener for tvDeviceConnection, built with source id 2 so its taps route to
     * deviceConnection.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback149;

    public FragmentEquipmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentEquipmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for observing the toolbar binding; each cast
        // depends on the slot numbers set in the static block.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.zalrania.outdoor.databinding.ToolbarMainBinding) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        this.llUpdate.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the toolbar as a child so its changes reach onFieldChange with local field id 0.
        setContainedBinding(this.titleBars);
        this.tvDeviceConnection.setTag(null);
        setRootTag(root);
        // listeners
        mCallback148 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 1);
        mCallback149 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 3, the full-refresh bit, which executeBindings treats as covering
                // both the listener wiring and the title; this also replaces the all-ones starting
                // value of mDirtyFlags.
                mDirtyFlags = 0x8L;
        }
        // The child is invalidated too, so its own first pass runs when executeBindingsOn reaches
        // it.
        titleBars.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if any bit of this binding is set or if the toolbar still has
            // changes it has not applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBars.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the title and id 1 the click handler; any other id returns false so the
        // caller learns this layout does not declare it, and a value of the wrong type fails the
        // cast.
        if (3 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (1 == variableId) {
            setClick((com.zalrania.outdoor.ui.fragment.EquipmentFragment.ProxyClick) variable);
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
            // Bit 1 marks the title so the next pass pushes it into the toolbar.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.zalrania.outdoor.ui.fragment.EquipmentFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 2 marks the click handler, yet executeBindings has no branch for it alone: the
            // listeners read mClick when tapped, so a new handler takes effect on the next tap
            // without rewiring.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar receives the same owner for any lifecycle-aware values it observes.
        titleBars.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBars((com.zalrania.outdoor.databinding.ToolbarMainBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBars(com.zalrania.outdoor.databinding.ToolbarMainBinding TitleBars, int fieldId) {
        // Only field id 0 from the toolbar sets bit 0 and reports a change; every other id is
        // ignored.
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
            // Copying and clearing the bits in one locked step means a setter that runs during
            // this pass sets fresh bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String title = mTitle;
        com.zalrania.outdoor.ui.fragment.EquipmentFragment.ProxyClick click = mClick;
        // Listeners are attached only on a full refresh and are not touched afterwards.
        if ((dirtyFlags & 0x8L) != 0) {

            this.llUpdate.setOnClickListener(mCallback148);
            this.tvDeviceConnection.setOnClickListener(mCallback149);
        }
        // 0xa is bits 3 and 1: for example, setTitle alone leaves 0x2, and 0x2 & 0xa is nonzero,
        // so the toolbar title is updated while the listener branch is skipped.
        if ((dirtyFlags & 0xaL) != 0) {

            this.titleBars.setTitle(title);
        }
        // Runs the toolbar's pending bindings after its title was set above, so the new value
        // shows in the same pass.
        executeBindingsOn(titleBars);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.zalrania.outdoor.ui.fragment.EquipmentFragment.ProxyClick clickJavaLangObjectNull = mClick;
        // click != null
        boolean clickJavaLangObjectNullClickNotNull = false;



        // mClick is read once per tap; with a null handler either case does nothing.
        switch(sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNullClickNotNull = (clickJavaLangObjectNull) != (null);
                if (clickJavaLangObjectNullClickNotNull) {


                    clickJavaLangObjectNull.deviceUpdate();
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNullClickNotNull = (clickJavaLangObjectNull) != (null);
                if (clickJavaLangObjectNullClickNotNull) {


                    clickJavaLangObjectNull.deviceConnection();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBars
        flag 1 (0x2L): title
        flag 2 (0x4L): click
        flag 3 (0x8L): null
    flag mapping end*/
}
