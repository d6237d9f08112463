/*
 * Connects the preferences screen layout to a PreferencesActivity.ProxyClick handler. mapBindings
 * collects 76 view slots, and the constructor hands them to the parent binding. Sixteen click
 * listeners, each carrying a fixed numeric id, send every tap into _internalCallbackOnClick, which
 * calls the matching handler method. Shared state is mDirtyFlags, a bit set guarded by
 * synchronized(this): 0x1 marks a change in the included toolbar binding, 0x2 a new click handler
 * and 0x4 a full invalidation. executeBindings takes and clears those bits, and it attaches the
 * listeners only when 0x4 is set, so the constructor must call invalidateAll after building them.
 */
package com.zalrania.outdoor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrania.outdoor.R;
import com.jaygoo.widget.RangeSeekBar;

/**
 * Implements the callback Listener interface so each listener object can hand its id back to this
 * binding.
 */
public class ActivityPreferencesBindingImpl extends ActivityPreferencesBinding implements com.zalrania.outdoor.generated.callback.OnClickListener.Listener {

    /**
     * Records which slots hold bindings of included layouts; it is static because every instance
     * maps the same layout.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 76 is the total slot count: 0 is the root, 1 to 16 are the views whose binding tags are
        // cleared in the constructor, 17 is the included toolbar, and 18 to 75 come from the id
        // table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(76);
        sIncludes.setIncludes(0,
            new String[] {"toolbar_base"},
            new int[] {17},
            new int[] {R.layout.toolbar_base});
        // Maps each view id to its slot so mapBindings can place views that have an id but no
        // binding expression; for example, R.id.llContent lands in slot 18, which the constructor
        // passes on as the NestedScrollView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llContent, 18);
        sViewsWithIds.put(R.id.clBrightness, 19);
        sViewsWithIds.put(R.id.tvBrightness, 20);
        sViewsWithIds.put(R.id.ivBrightnessLow, 21);
        sViewsWithIds.put(R.id.brightnessSeekbar, 22);
        sViewsWithIds.put(R.id.ivBrightnessHigh, 23);
        sViewsWithIds.put(R.id.clContrast, 24);
        sViewsWithIds.put(R.id.tvContrast, 25);
        sViewsWithIds.put(R.id.ivContrastLow, 26);
        sViewsWithIds.put(R.id.contrastSeekbar, 27);
        sViewsWithIds.put(R.id.ivContrastHigh, 28);
        sViewsWithIds.put(R.id.clSharpness, 29);
        sViewsWithIds.put(R.id.tvSharpness, 30);
        sViewsWithIds.put(R.id.ivSharpnessLow, 31);
        sViewsWithIds.put(R.id.sharpnessSeekbar, 32);
        sViewsWithIds.put(R.id.ivSharpnessHigh, 33);
        sViewsWithIds.put(R.id.clLuxMode, 34);
        sViewsWithIds.put(R.id.clShutterMode, 35);
        sViewsWithIds.put(R.id.tvCalibration, 36);
        sViewsWithIds.put(R.id.rvSwitchAll, 37);
        sViewsWithIds.put(R.id.clWifiName, 38);
        sViewsWithIds.put(R.id.tvWifiName, 39);
        sViewsWithIds.put(R.id.etWifiName, 40);
        sViewsWithIds.put(R.id.ivWIFINameRight, 41);
        sViewsWithIds.put(R.id.clWifiPsw, 42);
        sViewsWithIds.put(R.id.tvWifiPsw, 43);
        sViewsWithIds.put(R.id.etWifiPsw, 44);
        sViewsWithIds.put(R.id.ivRight, 45);
        sViewsWithIds.put(R.id.clHotSpotName, 46);
        sViewsWithIds.put(R.id.tvHotSpotName, 47);
        sViewsWithIds.put(R.id.etHotSpotName, 48);
        sViewsWithIds.put(R.id.ivHotSpotNameRight, 49);
        sViewsWithIds.put(R.id.clHotSpotPsw, 50);
        sViewsWithIds.put(R.id.tvHotSpotPsw, 51);
        sViewsWithIds.put(R.id.etHotSpotPsw, 52);
        sViewsWithIds.put(R.id.ivHotSpotPswRight, 53);
        sViewsWithIds.put(R.id.tvReticuleType, 54);
        sViewsWithIds.put(R.id.tvReticuleTypeData, 55);
        sViewsWithIds.put(R.id.ivReticleTypeRight, 56);
        sViewsWithIds.put(R.id.tvReticuleColor, 57);
        sViewsWithIds.put(R.id.tvReticuleData, 58);
        sViewsWithIds.put(R.id.ivReticleRight, 59);
        sViewsWithIds.put(R.id.clAutoStandby, 60);
        sViewsWithIds.put(R.id.tvName, 61);
        sViewsWithIds.put(R.id.llAutoStandby, 62);
        sViewsWithIds.put(R.id.rvAutoStandby, 63);
        sViewsWithIds.put(R.id.tvLanguage, 64);
        sViewsWithIds.put(R.id.tvLanguageData, 65);
        sViewsWithIds.put(R.id.ivLanguageRight, 66);
        sViewsWithIds.put(R.id.clAvailable, 67);
        sViewsWithIds.put(R.id.tvAvailable, 68);
        sViewsWithIds.put(R.id.tvAvailableData, 69);
        sViewsWithIds.put(R.id.clTotalMemory, 70);
        sViewsWithIds.put(R.id.tvTotalMemory, 71);
        sViewsWithIds.put(R.id.tvTotalMemoryData, 72);
        sViewsWithIds.put(R.id.llError, 73);
        sViewsWithIds.put(R.id.loading_errorimg, 74);
        sViewsWithIds.put(R.id.llBottomGroup, 75);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first
     * executeBindings; the constructor's invalidateAll then narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
    /**
     * Each listener is built once in the constructor with a fixed id and is never replaced, so
     * swapping the click handler needs no rewiring. mCallbackN carries id N minus 12.
     */
    private final View.OnClickListener mCallback27;
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback23;
    private final View.OnClickListener mCallback19;
    private final View.OnClickListener mCallback16;
    private final View.OnClickListener mCallback28;
    private final View.OnClickListener mCallback24;
    private final View.OnClickListener mCallback17;
    private final View.OnClickListener mCallback25;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback21;
    private final View.OnClickListener mCallback20;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback26;
    private final View.OnClickListener mCallback22;
    private final View.OnClickListener mCallback18;

    public ActivityPreferencesBindingImpl(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Public entry point: mapBindings walks the inflated root and fills a 76-element array,
        // which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 76, sIncludes, sViewsWithIds));
    }

    private ActivityPreferencesBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for baseTitle, which onFieldChange
        // relies on. Each element is cast to the view type the parent expects, so the slot numbers
        // here must match sIncludes, sViewsWithIds and the layout.
        super(bindingComponent, root, 1, (ToolbarBaseBinding) bindings[17], (RangeSeekBar) bindings[22],
                (ConstraintLayout) bindings[60], (ConstraintLayout) bindings[67], (ConstraintLayout) bindings[19],
                (ConstraintLayout) bindings[24], (LinearLayout) bindings[46], (LinearLayout) bindings[50],
                (ConstraintLayout) bindings[14], (ConstraintLayout) bindings[34], (ConstraintLayout) bindings[13],
                (ConstraintLayout) bindings[12], (ConstraintLayout) bindings[29], (ConstraintLayout) bindings[35],
                (ConstraintLayout) bindings[70], (LinearLayout) bindings[38], (LinearLayout) bindings[42],
                (RangeSeekBar) bindings[27], (EditText) bindings[48], (EditText) bindings[52],
                (EditText) bindings[40], (EditText) bindings[44], (ImageView) bindings[23],
                (ImageView) bindings[21], (ImageView) bindings[8], (ImageView) bindings[9],
                (ImageView) bindings[28], (ImageView) bindings[26], (ImageView) bindings[1],
                (ImageView) bindings[4], (ImageView) bindings[10], (ImageView) bindings[11],
                (ImageView) bindings[49], (ImageView) bindings[53], (ImageView) bindings[66],
                (ImageView) bindings[2], (ImageView) bindings[59], (ImageView) bindings[56],
                (ImageView) bindings[45], (ImageView) bindings[33], (ImageView) bindings[31],
                (ImageView) bindings[3], (ImageView) bindings[41], (LinearLayout) bindings[62],
                (LinearLayout) bindings[75], (NestedScrollView) bindings[18], (LinearLayout) bindings[73],
                (ConstraintLayout) bindings[0], (ImageView) bindings[74], (RecyclerView) bindings[63],
                (RecyclerView) bindings[37], (RangeSeekBar) bindings[32], (TextView) bindings[15],
                (TextView) bindings[68], (TextView) bindings[69], (TextView) bindings[20],
                (TextView) bindings[36], (TextView) bindings[5], (TextView) bindings[7],
                (TextView) bindings[6], (TextView) bindings[25], (TextView) bindings[47],
                (TextView) bindings[51], (TextView) bindings[64], (TextView) bindings[65],
                (TextView) bindings[61], (TextView) bindings[57], (TextView) bindings[58],
                (TextView) bindings[54], (TextView) bindings[55], (TextView) bindings[16],
                (TextView) bindings[30], (TextView) bindings[71], (TextView) bindings[72],
                (TextView) bindings[39], (TextView) bindings[43]
        );
        // Links the toolbar binding to this one as a contained child, so its field changes arrive
        // through onFieldChange.
        setContainedBinding(this.baseTitle);
        // Clears the binding tags that mapBindings used to find slots 1 to 16, leaving those
        // views' tags free for other use.
        this.clLanguage.setTag(null);
        this.clReticuleColor.setTag(null);
        this.clReticuleType.setTag(null);
        this.ivClearName.setTag(null);
        this.ivClearPsw.setTag(null);
        this.ivDay.setTag(null);
        this.ivDusk.setTag(null);
        this.ivHotSpotClearName.setTag(null);
        this.ivHotSpotClearPsw.setTag(null);
        this.ivNight.setTag(null);
        this.ivStarSky.setTag(null);
        this.llMain.setTag(null);
        this.tvApplicationDevice.setTag(null);
        this.tvCalibrationA.setTag(null);
        this.tvCalibrationB.setTag(null);
        this.tvCalibrationM.setTag(null);
        this.tvSaveLocal.setTag(null);
        // Tags the root so this binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback27 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 15);
        // The second argument is the id passed back to _internalCallbackOnClick; here id 3 is
        // attached to ivStarSky and reaches clickLuxModeStarSky.
        mCallback15 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 3);
        mCallback23 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 11);
        mCallback19 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 7);
        mCallback16 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 4);
        mCallback28 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 16);
        mCallback24 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 12);
        mCallback17 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 5);
        mCallback25 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 13);
        mCallback13 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 1);
        mCallback21 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 9);
        mCallback20 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 8);
        mCallback14 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 2);
        mCallback26 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 14);
        mCallback22 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 10);
        mCallback18 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 6);
        // Called last, after every listener exists, because the 0x4 bit it sets is what makes
        // executeBindings attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x4 alone already triggers every assignment
                // executeBindings makes.
                mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated too, because its bindings run only through executeBindingsOn
        // in this binding's pass.
        baseTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own bits under the lock first; the toolbar's pending work also counts,
            // since it runs as part of this binding's pass.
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
        // Id 1 is the click variable, the same id setClick reports through notifyPropertyChanged.
        // Any other id returns false so the caller knows this layout does not hold it.
        if (1 == variableId) {
            setClick((com.zalrania.outdoor.ui.activity.PreferencesActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.zalrania.outdoor.ui.activity.PreferencesActivity.ProxyClick Click) {
        // Listeners read mClick at the moment of a tap, so a new handler takes effect at once
        // without reattaching anything.
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 only keeps hasPendingBindings true until the next pass; executeBindings has
            // no step that depends on it alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar uses the same lifecycle owner as this binding.
        baseTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is baseTitle, the only observed field given the count passed to the
        // parent; returning true asks the library for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBaseTitle((com.zalrania.outdoor.databinding.ToolbarBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseTitle(com.zalrania.outdoor.databinding.ToolbarBaseBinding BaseTitle, int fieldId) {
        // Only field id 0 from the toolbar dirties this binding, by setting 0x1; other ids return
        // false and cause no rebind.
        switch (fieldId) {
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
        // Snapshot and reset under the lock, so changes made while bindings run set fresh bits and
        // schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalrania.outdoor.ui.activity.PreferencesActivity.ProxyClick click = mClick;
        // Listeners are attached only on a full invalidation (0x4). A pass caused only by 0x1 or
        // 0x2 skips this block, because the listener objects never change and look up mClick when
        // clicked.
        if ((dirtyFlags & 0x4L) != 0) {
            this.clLanguage.setOnClickListener(mCallback26);
            this.clReticuleColor.setOnClickListener(mCallback25);
            this.clReticuleType.setOnClickListener(mCallback24);
            // Example: ivClearName gets mCallback20 with id 8, so a tap on it runs
            // clickWIFINameClear.
            this.ivClearName.setOnClickListener(mCallback20);
            this.ivClearPsw.setOnClickListener(mCallback21);
            this.ivDay.setOnClickListener(mCallback13);
            this.ivDusk.setOnClickListener(mCallback16);
            this.ivHotSpotClearName.setOnClickListener(mCallback22);
            this.ivHotSpotClearPsw.setOnClickListener(mCallback23);
            this.ivNight.setOnClickListener(mCallback14);
            this.ivStarSky.setOnClickListener(mCallback15);
            this.tvApplicationDevice.setOnClickListener(mCallback27);
            this.tvCalibrationA.setOnClickListener(mCallback17);
            this.tvCalibrationB.setOnClickListener(mCallback19);
            this.tvCalibrationM.setOnClickListener(mCallback18);
            this.tvSaveLocal.setOnClickListener(mCallback28);
        }
        // Runs the toolbar's pending bindings in the same pass, whichever bits were set.
        executeBindingsOn(baseTitle);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.zalrania.outdoor.ui.activity.PreferencesActivity.ProxyClick click = mClick;

        // Routes a tap by the id fixed in the constructor. Ids 1 to 4 come from the day, night,
        // star sky and dusk icons, 5 to 7 from the calibration texts, 8 to 11 from the clear
        // icons, and 12 to 14 from the reticule and language rows. Ids 15 and 16 come from the
        // device and save texts. Because mClick is read once, the null check and the call use the
        // same reference even if setClick runs meanwhile.
        switch(sourceId) {
            case 1: {
                // event processing
                clickJavaLangObjectNull = (click) != (null);

                // With no handler set the tap is silently ignored; every case follows this same
                // pattern.
                if (clickJavaLangObjectNull) {
                    click.clickLuxModeDay();
                }
                break;
            }
            case 2: {
                // event processing
                clickJavaLangObjectNull = (click) != (null);

                if (clickJavaLangObjectNull) {
                    click.clickLuxModeNight();
                }
                break;
            }
            case 3: {
                // event processing
                clickJavaLangObjectNull = (click) != (null);

                if (clickJavaLangObjectNull) {
                    click.clickLuxModeStarSky();
                }
                break;
            }
            case 4: {
                // event processing
                clickJavaLangObjectNull = (click) != (null);

                if (clickJavaLangObjectNull) {
                    click.clickLuxModeDusk();
                }
                break;
            }
            case 5: {
                // event processing
                clickJavaLangObjectNull = (click) != (null);

                if (clickJavaLangObjectNull) {
                    click.clickCalibrationA();
                }
                break;
            }
            case 6: {
                // event processing
                clickJavaLangObjectNull = (click) != (null);

                if (clickJavaLangObjectNull) {
                    click.clickCalibrationM();
                }
                break;
            }
            case 7: {
                // event processing
                clickJavaLangObjectNull = (click) != (null);

                if (clickJavaLangObjectNull) {
                    click.clickCalibrationB();
                }
                break;
            }
            case 8: {
                // event processing
                clickJavaLangObjectNull = (click) != (null);

                if (clickJavaLangObjectNull) {
                    click.clickWIFINameClear();
                }
                break;
            }
            // Id 9 comes from ivClearPsw through mCallback21.
            case 9: {
                // event processing
                clickJavaLangObjectNull = (click) != (null);

                if (clickJavaLangObjectNull) {
                    click.clickClear();
                }
                break;
            }
            case 10: {
                // event processing
                clickJavaLangObjectNull = (click) != (null);

                if (clickJavaLangObjectNull) {
                    click.clickHotSpotNameClear();
                }
                break;
            }
            case 11: {
                // event processing
                clickJavaLangObjectNull = (click) != (null);

                if (clickJavaLangObjectNull) {
                    click.clickHotSpotPswClear();
                }
                break;
            }
            // Id 12 comes from the clReticuleType row through mCallback24.
            case 12: {
                // event processing
                clickJavaLangObjectNull = (click) != (null);

                if (clickJavaLangObjectNull) {
                    click.clickSelectReticuleType();
                }
                break;
            }
            case 13: {
                // event processing
                clickJavaLangObjectNull = (click) != (null);

                if (clickJavaLangObjectNull) {
                    click.clickSelectReticuleColor();
                }
                break;
            }
            case 14: {
                // event processing
                clickJavaLangObjectNull = (click) != (null);

                if (clickJavaLangObjectNull) {
                    click.clickSelectLanguage();
                }
                break;
            }
            case 15: {
                // event processing
                clickJavaLangObjectNull = (click) != (null);

                if (clickJavaLangObjectNull) {
                    click.clickApplicationDevice();
                }
                break;
            }
            // Id 16 comes from tvSaveLocal through mCallback28, the highest id in use; an unknown
            // id falls through the switch and does nothing.
            case 16: {
                // event processing
                clickJavaLangObjectNull = (click) != (null);

                if (clickJavaLangObjectNull) {
                    click.clickSaveLocal();
                }
                break;
            }
        }
    }
}
