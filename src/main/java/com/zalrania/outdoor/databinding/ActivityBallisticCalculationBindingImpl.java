/*
 * Binds the ballistic-calculation screen layout to its views and sends taps on seventeen views to
 * a click-handler object. The static tables tell the mapping step which slot of a 36-entry array
 * each view lands in. The constructor takes views from that array, wraps numbered OnClickListener
 * objects (ids 1 to 17) around this instance, and requests a first binding pass. That pass,
 * executeBindings, attaches the listeners only when the full-invalidation bit 0x8 is set; each
 * later tap comes back through _internalCallbackOnClick, which calls the matching ProxyClick
 * method if a handler is set. Dirty-flag reads and writes are guarded by this object's monitor,
 * and the included toolbar binding is invalidated, rebound and given the lifecycle owner along
 * with this one.
 */
package com.zalrania.outdoor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrania.outdoor.R;

public class ActivityBallisticCalculationBindingImpl extends ActivityBallisticCalculationBinding implements com.zalrania.outdoor.generated.callback.OnClickListener.Listener {

    /**
     * Describes the single include inside the root layout (slot 0): toolbar_base, whose own
     * binding is placed in slot 18 of the bindings array. The 36 here matches the slot count the
     * public constructor passes to mapBindings, so any new slot must raise both.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to bindings slots 19 to 35 for views that are found by their id. For example,
     * etNameValue lands in slot 19, and the private constructor casts that slot to EditText.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(36);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_base"},
            new int[] {18},
            new int[] {R.layout.toolbar_base});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.etNameValue, 19);
        sViewsWithIds.put(R.id.tvCoefficientValue, 20);
        sViewsWithIds.put(R.id.tvGValue, 21);
        sViewsWithIds.put(R.id.tvBallisticWeightValue, 22);
        sViewsWithIds.put(R.id.tvVelocityValue, 23);
        sViewsWithIds.put(R.id.tvScopeHeightValue, 24);
        sViewsWithIds.put(R.id.llZeroRangeLine, 25);
        sViewsWithIds.put(R.id.tvZeroRangeValue, 26);
        sViewsWithIds.put(R.id.switchSpin, 27);
        sViewsWithIds.put(R.id.llSpinDrift, 28);
        sViewsWithIds.put(R.id.tvBarrelTwistValue, 29);
        sViewsWithIds.put(R.id.tvTwistDirectionValue, 30);
        sViewsWithIds.put(R.id.tvTemperatureValue, 31);
        sViewsWithIds.put(R.id.tvAltitudeValue, 32);
        sViewsWithIds.put(R.id.tvPressureValue, 33);
        sViewsWithIds.put(R.id.tvHumidityValue, 34);
        sViewsWithIds.put(R.id.llMateGun, 35);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each mboundViewN is held only in this class and comes from bindings slot N, e.g.
     * mboundView10 from slot 10. Every LinearLayout here gets a click listener in executeBindings;
     * mboundView0 is the root ConstraintLayout and gets none.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // variables
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback49;
    /**
     * Each listener field's suffix minus 43 equals the source id it is built with. For example,
     * mCallback47 carries id 4 and mCallback60 carries id 17. The id, not the field name, selects
     * the case in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback47;
    private final android.view.View.OnClickListener mCallback59;
    private final android.view.View.OnClickListener mCallback45;
    private final android.view.View.OnClickListener mCallback57;
    private final android.view.View.OnClickListener mCallback55;
    private final android.view.View.OnClickListener mCallback52;
    private final android.view.View.OnClickListener mCallback50;
    private final android.view.View.OnClickListener mCallback60;
    private final android.view.View.OnClickListener mCallback58;
    private final android.view.View.OnClickListener mCallback48;
    private final android.view.View.OnClickListener mCallback56;
    private final android.view.View.OnClickListener mCallback46;
    private final android.view.View.OnClickListener mCallback54;
    private final android.view.View.OnClickListener mCallback44;
    private final android.view.View.OnClickListener mCallback53;
    private final android.view.View.OnClickListener mCallback51;

    /**
     * mapBindings walks the inflated root once and fills a 36-slot array using the include and id
     * tables above. The private constructor then pulls its views from that array by index.
     */
    public ActivityBallisticCalculationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 is the number of observed local fields: the included toolbar binding, watched as local
     * field 0. If a slot held a view of another type, the casts below would throw
     * ClassCastException.
     */
    private ActivityBallisticCalculationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.zalrania.outdoor.databinding.ToolbarBaseBinding) bindings[18]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[17]
            , (android.widget.EditText) bindings[19]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.appcompat.widget.SwitchCompat) bindings[27]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            );
        // Registers the included toolbar binding as contained in this one, so its rebinding and
        // invalidation are driven from this binding.
        setContainedBinding(this.baseTitle);
        // Clears the tag each of these views carried, once the view is held in a field.
        this.btMateGun1.setTag(null);
        this.btMateGun2.setTag(null);
        this.btMateGun3.setTag(null);
        this.btMateGun4.setTag(null);
        this.llZeroRange.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tvSave.setTag(null);
        // Associates the root view with this binding so the binding can later be found from the
        // view.
        setRootTag(root);
        // listeners
        mCallback49 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 6);
        // Each wrapper forwards its click to _internalCallbackOnClick together with the fixed id
        // given here.
        mCallback47 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 4);
        mCallback59 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 16);
        mCallback45 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 2);
        mCallback57 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 14);
        mCallback55 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 12);
        mCallback52 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 9);
        mCallback50 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 7);
        mCallback60 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 17);
        mCallback58 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 15);
        mCallback48 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 5);
        mCallback56 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 13);
        mCallback46 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 3);
        mCallback54 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 11);
        mCallback44 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 1);
        mCallback53 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 10);
        mCallback51 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 8);
        // Sets the full-invalidation bit and schedules the first pass. The listener fields must
        // already be assigned at this point, because that pass attaches them to the views.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs: 0x8 stands for everything, and it is the only bit executeBindings
     * tests. The toolbar is invalidated as well, so it rebinds during the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        baseTitle.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding has any dirty bit set or the toolbar still has work. This lets
     * a caller know whether a pass is pending anywhere in the pair.
     */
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

    /**
     * Ids 3 and 1 are this layout's title and click variables. Any other id leaves state unchanged
     * and returns false. A value of the wrong type for a known id throws ClassCastException from
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable ids: 3 = title, 1 = click
        if (3 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (1 == variableId) {
            setClick((com.zalrania.outdoor.ui.activity.BallisticCalculationActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the title: it sets no dirty bit and requests no rebind, and executeBindings in
     * this class never reads mTitle.
     */
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
    }
    /**
     * Stores the handler, sets bit 0x4, notifies listeners of property 1 and schedules a rebind.
     * That pass changes no views for bit 0x4 alone, because the click listeners read mClick at tap
     * time. With a null handler, later taps do nothing.
     */
    public void setClick(@Nullable com.zalrania.outdoor.ui.activity.BallisticCalculationActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Passes the owner on to the toolbar binding, so its observed data follows the same lifecycle
     * as this screen.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        baseTitle.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the included toolbar, the only observed field. Any other local id reports
     * no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBaseTitle((com.zalrania.outdoor.databinding.ToolbarBaseBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only change id 0 from the toolbar counts. It sets bit 0x1, which executeBindings does not
     * test, but the non-zero flags still mark a pending pass, and the toolbar is rebound on every
     * pass.
     */
    private boolean onChangeBaseTitle(com.zalrania.outdoor.databinding.ToolbarBaseBinding BaseTitle, int fieldId) {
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
        // Copies the flags and zeroes them under the lock. A change that arrives during the pass
        // then sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalrania.outdoor.ui.activity.BallisticCalculationActivity.ProxyClick click = mClick;
        // Listeners are attached only on a full invalidation; with just 0x4 or 0x1 set, the views
        // are left alone. For example, after the constructor's invalidateAll the flags are 0x8, so
        // all seventeen setOnClickListener calls run once.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btMateGun1.setOnClickListener(mCallback57);
            this.btMateGun2.setOnClickListener(mCallback58);
            this.btMateGun3.setOnClickListener(mCallback59);
            this.btMateGun4.setOnClickListener(mCallback60);
            this.llZeroRange.setOnClickListener(mCallback49);
            this.mboundView1.setOnClickListener(mCallback44);
            this.mboundView10.setOnClickListener(mCallback53);
            this.mboundView11.setOnClickListener(mCallback54);
            this.mboundView12.setOnClickListener(mCallback55);
            this.mboundView2.setOnClickListener(mCallback45);
            this.mboundView3.setOnClickListener(mCallback46);
            this.mboundView4.setOnClickListener(mCallback47);
            this.mboundView5.setOnClickListener(mCallback48);
            this.mboundView7.setOnClickListener(mCallback50);
            this.mboundView8.setOnClickListener(mCallback51);
            this.mboundView9.setOnClickListener(mCallback52);
            this.tvSave.setOnClickListener(mCallback56);
        }
        // Runs the included toolbar's pending bindings on every pass, whatever bits were set here.
        executeBindingsOn(baseTitle);
    }
    /**
     * Dispatches on the id fixed in each listener: each id from 1 to 17 calls one ProxyClick
     * method, and any other id does nothing. For example, a tap on btMateGun1 fires mCallback57,
     * built with id 14, so case 14 calls clickMateGun1.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.zalrania.outdoor.ui.activity.BallisticCalculationActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                // With no handler set, the tap is dropped without any effect. The same holds in
                // every case below.
                if (clickJavaLangObjectNull) {




                    click.clickBallisticCoefficient();
                }
                break;
            }
            // Id 2 comes from mCallback45 on mboundView2. Apart from ids 6 and 13, each
            // mboundViewN carries id N.
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.zalrania.outdoor.ui.activity.BallisticCalculationActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickBallisticProfile();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.zalrania.outdoor.ui.activity.BallisticCalculationActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickBallisticWeight();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.zalrania.outdoor.ui.activity.BallisticCalculationActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickMuzzleVelocity();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.zalrania.outdoor.ui.activity.BallisticCalculationActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickScopeHeight();
                }
                break;
            }
            // Id 6 comes from mCallback49, the listener set on llZeroRange rather than on an
            // mboundView field.
            case 6: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.zalrania.outdoor.ui.activity.BallisticCalculationActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickZeroRange();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.zalrania.outdoor.ui.activity.BallisticCalculationActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickBarrelTwist();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.zalrania.outdoor.ui.activity.BallisticCalculationActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickTwistDirection();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.zalrania.outdoor.ui.activity.BallisticCalculationActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickTemperature();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.zalrania.outdoor.ui.activity.BallisticCalculationActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickAltitude();
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.zalrania.outdoor.ui.activity.BallisticCalculationActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickBarometricPressure();
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.zalrania.outdoor.ui.activity.BallisticCalculationActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickRelativeHumidity();
                }
                break;
            }
            // Id 13 comes from mCallback56, set on tvSave.
            case 13: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.zalrania.outdoor.ui.activity.BallisticCalculationActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickSave();
                }
                break;
            }
            // Ids 14 to 17 come from mCallback57 to mCallback60, set on btMateGun1 to btMateGun4
            // in that order.
            case 14: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.zalrania.outdoor.ui.activity.BallisticCalculationActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickMateGun1();
                }
                break;
            }
            case 15: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.zalrania.outdoor.ui.activity.BallisticCalculationActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickMateGun2();
                }
                break;
            }
            case 16: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.zalrania.outdoor.ui.activity.BallisticCalculationActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickMateGun3();
                }
                break;
            }
            // Id 17 is the highest id in use; it comes from mCallback60 on btMateGun4.
            case 17: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.zalrania.outdoor.ui.activity.BallisticCalculationActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickMateGun4();
                }
                break;
            }
        }
    }
}
