/*
 * Concrete binding for activity_setting: it maps nine views, sends three row clicks to a
 * SettingActivity.ProxyClick and keeps the included toolbar binding in step. The constructor fills
 * the superclass fields from the bindings array, registers the toolbar, creates the listeners and
 * invalidates, which schedules executeBindings. That pass attaches listeners only when the
 * full-invalidate bit 0x8 is present, then runs the toolbar's bindings. Clicks look up mClick when
 * they happen, so a later setClick changes behavior without reattaching anything.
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

public class ActivitySettingBindingImpl extends ActivitySettingBinding implements com.zalrania.outdoor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 to 3 are tagged views, 4 holds the included toolbar, and 5 to 8 are views
        // found only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base"},
            new int[] {4},
            new int[] {R.layout.toolbar_base});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvLanguageValue, 5);
        sViewsWithIds.put(R.id.ivNewVersion, 6);
        sViewsWithIds.put(R.id.tvAppUpdateValue, 7);
        sViewsWithIds.put(R.id.line2, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback29;
    private final View.OnClickListener mCallback30;
    private final View.OnClickListener mCallback31;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 matches the slot count given to sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order decides which view each field gets: tvLanguage is 1, tvAppUpdate 2 and
        // tvAboutUs 3.
        super(bindingComponent, root, 1
            , (com.zalrania.outdoor.databinding.ToolbarBaseBinding) bindings[4]
            , (ImageView) bindings[6]
            , (android.view.View) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            );
        setContainedBinding(this.baseTitle);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the tagged views have their tags cleared; the id-mapped views are left as they are.
        this.mboundView0.setTag(null);
        this.tvAboutUs.setTag(null);
        this.tvAppUpdate.setTag(null);
        this.tvLanguage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback29 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 1);
        mCallback30 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 2);
        mCallback31 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Reset to exactly 0x8, so any earlier bits, including the all-ones initial value,
                // are dropped.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Example: setVariable(1, handler) stores the handler and returns true; setVariable(2, x)
        // returns false and changes nothing.
        boolean variableSet = true;
        if (3 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (1 == variableId) {
            setClick((com.zalrania.outdoor.ui.activity.SettingActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
    }
    public void setClick(@Nullable com.zalrania.outdoor.ui.activity.SettingActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x4 records the handler change before the rebind request, though executeBindings
            // acts only on 0x8 and the toolbar.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the nested toolbar on the same lifecycle owner.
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
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks the toolbar as changed, so hasPendingBindings reports true until the
                    // next pass.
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
            // Snapshot, then clear, under the lock; a setter that runs during this pass leaves its
            // bit for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalrania.outdoor.ui.activity.SettingActivity.ProxyClick click = mClick;
        if ((dirtyFlags & 0x8L) != 0) {
            this.tvAboutUs.setOnClickListener(mCallback31);
            this.tvAppUpdate.setOnClickListener(mCallback30);
            this.tvLanguage.setOnClickListener(mCallback29);
        }
        // The toolbar's bindings run on every pass, whatever bits were set.
        executeBindingsOn(baseTitle);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.zalrania.outdoor.ui.activity.SettingActivity.ProxyClick click = mClick;



        switch(sourceId) {
            case 1: {
                // A missing handler is tolerated for all three rows; the click simply does
                // nothing.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickLanguage();
                }
                break;
            }
            case 2: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickAppUpdate();
                }
                break;
            }
            case 3: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickAboutUs();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
