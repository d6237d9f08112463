/*
 * Connects the test screen's ten untagged-by-id buttons to a TestActivity.ProxyClick handler. The
 * constructor fills a 15-slot array from the inflated tree, keeps the root and the buttons
 * privately and creates ten listeners with ids 1 to 10. It then calls invalidateAll, so the first
 * executeBindings attaches them. A click reaches _internalCallbackOnClick, which calls the
 * ProxyClick method matching the listener id, using whatever mClick holds at that moment.
 * mDirtyFlags is shared between setClick, invalidateAll and executeBindings and is only touched
 * under the instance lock.
 */
package com.zalrania.outdoor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Maps the views of activity_test to the fields of ActivityTestBinding and runs its bindings.
 */
public class ActivityTestBindingImpl extends ActivityTestBinding implements com.zalrania.outdoor.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no include.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids to slots for views that the base class exposes as fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 11 to 14 are found by id and passed to the superclass constructor; 0 is the root
        // and 1 to 10 are the tagged buttons.
        sViewsWithIds.put(com.zalrania.outdoor.R.id.iv, 11);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.ivChild, 12);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.seekbar, 13);
        sViewsWithIds.put(com.zalrania.outdoor.R.id.llGroup, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The buttons in slots 1 to 10 are kept privately because the base class has no fields for
     * them; each one gets the listener with the same number.
     */
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    @NonNull
    private final android.widget.Button mboundView5;
    @NonNull
    private final android.widget.Button mboundView6;
    @NonNull
    private final android.widget.Button mboundView7;
    @NonNull
    private final android.widget.Button mboundView8;
    @NonNull
    private final android.widget.Button mboundView9;
    @NonNull
    private final android.widget.Button mboundView10;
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
    @NonNull
    private final android.view.View.OnClickListener mCallback8;
    @NonNull
    private final android.view.View.OnClickListener mCallback9;
    @NonNull
    private final android.view.View.OnClickListener mCallback10;

    /**
     * 15 slots: the root, ten buttons and four id views; mapBindings fills them in one walk of the
     * tree.
     */
    public ActivityTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, because nothing in this layout is observed; onFieldChange
        // therefore always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (com.jaygoo.widget.RangeSeekBar) bindings[13]
            );
        // Each cast must match the view type in that slot, or the constructor throws
        // ClassCastException.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.Button) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.Button) bindings[10];
        this.mboundView10.setTag(null);
        // Ties the root to this binding so the bind and getBinding helpers can find it later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 1);
        // Listener id n pairs with button n; _internalCallbackOnClick switches on that id.
        mCallback2 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 7);
        mCallback8 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 8);
        mCallback9 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 9);
        mCallback10 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 10);
        // Called after every final field is assigned, since the scheduled rebind reads the buttons
        // and listeners.
        invalidateAll();
    }

    /**
     * Sets the flags to exactly the full-rebind bit 0x2, dropping any other pending bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Only local flags exist here; there is no included binding to ask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only id 1, the id that setClick announces; any other id returns false. A non-null
     * object of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((com.zalrania.outdoor.ui.activity.TestActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks only bit 0x1, which executeBindings does not act on, so swapping handlers reattaches
     * no listeners; the callbacks read mClick when each click arrives.
     */
    @Override
    public void setClick(@Nullable com.zalrania.outdoor.ui.activity.TestActivity.ProxyClick Click) {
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

    /**
     * Takes and clears the flags under the lock, so changes made during the pass mark bits for the
     * next one. For example, after construction the flags are 0x2, so all ten listeners are
     * attached; after a later setClick alone they are 0x1 and no listener code runs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalrania.outdoor.ui.activity.TestActivity.ProxyClick click = mClick;
        // Listeners are attached only on a full rebind, because they never change after
        // construction.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
            this.mboundView6.setOnClickListener(mCallback6);
            this.mboundView7.setOnClickListener(mCallback7);
            this.mboundView8.setOnClickListener(mCallback8);
            this.mboundView9.setOnClickListener(mCallback9);
            this.mboundView10.setOnClickListener(mCallback10);
        }
    }

    /**
     * Maps listener ids to handler calls: 1 is clickXuanZhuang, 2 is clickUmeng, and so on up to
     * 10, which is clickColorMode. A click is ignored while mClick is null, and an id outside 1 to
     * 10 matches no case.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Reads the field once into a local, so the null check and the call use the same
            // handler.
            case 1: {
                com.zalrania.outdoor.ui.activity.TestActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickXuanZhuang();
                }
                break;
            }
            case 2: {
                com.zalrania.outdoor.ui.activity.TestActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickUmeng();
                }
                break;
            }
            case 3: {
                com.zalrania.outdoor.ui.activity.TestActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickUmeng1();
                }
                break;
            }
            case 4: {
                com.zalrania.outdoor.ui.activity.TestActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickPing();
                }
                break;
            }
            case 5: {
                com.zalrania.outdoor.ui.activity.TestActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickConnect();
                }
                break;
            }
            case 6: {
                com.zalrania.outdoor.ui.activity.TestActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickSendMsg();
                }
                break;
            }
            case 7: {
                com.zalrania.outdoor.ui.activity.TestActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickSendCallMsg();
                }
                break;
            }
            case 8: {
                com.zalrania.outdoor.ui.activity.TestActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickGetLanguage();
                }
                break;
            }
            case 9: {
                com.zalrania.outdoor.ui.activity.TestActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickDiscover();
                }
                break;
            }
            case 10: {
                com.zalrania.outdoor.ui.activity.TestActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickColorMode();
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
