/*
 * Concrete binding for activity_profile_detail that looks up its views once, gives eight views
 * click listeners and forwards each tap to the current ProfileDetailActivity.ProxyClick. The
 * constructor calls mapBindings to fill a 25-slot array and hands the slots to the parent
 * constructor. It then builds one listener per source id from 1 to 8, each with this object as
 * target, and calls invalidateAll. invalidateAll and setClick set bits in mDirtyFlags, and
 * executeBindings later takes and clears those bits, attaching the listeners when the 0x4 bit is
 * present. A tap reaches _internalCallbackOnClick with its source id, which reads mClick at that
 * moment and calls the matching handler method.
 */
package com.zalrania.outdoor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrania.outdoor.R;

public class ActivityProfileDetailBindingImpl extends ActivityProfileDetailBinding implements com.zalrania.outdoor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts, so mapBindings receives null here.
        sIncludes = null;
        // Gives views that have ids but no binding expressions fixed slots 9 to 24. Slot 0, the
        // root, and slots 1 to 8, the clickable views, are found by mapBindings through the tags
        // those views carry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.baseTitle, 9);
        sViewsWithIds.put(R.id.tvTitle, 10);
        sViewsWithIds.put(R.id.clBaseMsg, 11);
        sViewsWithIds.put(R.id.line1, 12);
        sViewsWithIds.put(R.id.tvName, 13);
        sViewsWithIds.put(R.id.etName, 14);
        sViewsWithIds.put(R.id.line2, 15);
        sViewsWithIds.put(R.id.tvRegion, 16);
        sViewsWithIds.put(R.id.line3, 17);
        sViewsWithIds.put(R.id.tvWhatUp, 18);
        sViewsWithIds.put(R.id.etWhatUp, 19);
        sViewsWithIds.put(R.id.clIdAndPsw, 20);
        sViewsWithIds.put(R.id.tvId, 21);
        sViewsWithIds.put(R.id.tvIdValue, 22);
        sViewsWithIds.put(R.id.line4, 23);
        sViewsWithIds.put(R.id.tvPsw, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each listener keeps the source id it was built with, from mCallback91 with 1 through
     * mCallback98 with 8, and _internalCallbackOnClick switches on that id.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback96;
    @NonNull
    private final android.view.View.OnClickListener mCallback94;
    @NonNull
    private final android.view.View.OnClickListener mCallback92;
    @NonNull
    private final android.view.View.OnClickListener mCallback98;
    @NonNull
    private final android.view.View.OnClickListener mCallback97;
    @NonNull
    private final android.view.View.OnClickListener mCallback95;
    @NonNull
    private final android.view.View.OnClickListener mCallback93;
    @NonNull
    private final android.view.View.OnClickListener mCallback91;

    /**
     * 25 is the slot count, one more than the highest index, 24, used for tvPsw.
     */
    public ActivityProfileDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 tells ViewDataBinding that no local fields are observed, which is why onFieldChange
     * always returns false. Each index must match sViewsWithIds or the view's tag number: for
     * example ivBack comes from slot 1 and tvTitle from slot 10.
     */
    private ActivityProfileDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[19]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the marker tags that let mapBindings find these views, so a later getTag on them
        // returns null.
        this.ivBack.setTag(null);
        this.ivIcon.setTag(null);
        this.ivNameClear.setTag(null);
        this.ivWhatUpClear.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPswValue.setTag(null);
        this.tvRegionValue.setTag(null);
        this.tvRightText.setTag(null);
        this.tvSignIn.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can look it up from that view.
        setRootTag(root);
        // listeners
        mCallback96 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 6);
        mCallback94 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 4);
        mCallback92 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 2);
        mCallback98 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 8);
        mCallback97 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 7);
        mCallback95 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 5);
        mCallback93 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 3);
        mCallback91 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Overwrites the flags instead of ORing them, which also drops a pending 0x2 from setClick;
     * nothing is lost, because executeBindings tests only 0x4.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Pending work means a nonzero mDirtyFlags only, since this layout has no contained bindings
     * to ask.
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
     * Dispatches on variable id: 3 for the title and 1 for the click handler. Any other id returns
     * false, which tells the caller the layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (1 == variableId) {
            setClick((com.zalrania.outdoor.ui.activity.ProfileDetailActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: it sets no dirty bit and requests no rebind, so calling it changes no
     * view.
     */
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
    }
    /**
     * Taps reach the new handler even without a rebind, since every callback reads mClick when it
     * fires. Setting 0x2 and calling notifyPropertyChanged(1) lets registered property callbacks
     * learn that variable 1 changed.
     */
    public void setClick(@Nullable com.zalrania.outdoor.ui.activity.ProfileDetailActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Always false because the constructor registered zero local fields to observe.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock, so bits set by a setter running at the same time
     * stay for the next pass and are not lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalrania.outdoor.ui.activity.ProfileDetailActivity.ProxyClick click = mClick;
        // Listeners are attached only when invalidateAll's 0x4 bit is present. A setClick alone
        // sets 0x2 and leaves them as they are, which is enough because they look up mClick on
        // every tap.
        if ((dirtyFlags & 0x4L) != 0) {
            this.ivBack.setOnClickListener(mCallback91);
            this.ivIcon.setOnClickListener(mCallback93);
            this.ivNameClear.setOnClickListener(mCallback94);
            this.ivWhatUpClear.setOnClickListener(mCallback96);
            this.tvPswValue.setOnClickListener(mCallback97);
            this.tvRegionValue.setOnClickListener(mCallback95);
            this.tvRightText.setOnClickListener(mCallback92);
            this.tvSignIn.setOnClickListener(mCallback98);
        }
    }

    /**
     * Each case copies mClick into a local before the null check, so the handler that is called is
     * the one that was checked. With no handler set, the tap is ignored. Example: a tap on
     * tvRightText arrives with id 2 from mCallback92 and calls clickSave.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
        case 1: {
        com.zalrania.outdoor.ui.activity.ProfileDetailActivity.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
            click.clickBack();
        }
        break;
        }
        case 2: {
        com.zalrania.outdoor.ui.activity.ProfileDetailActivity.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
            click.clickSave();
        }
        break;
        }
        // Id 3 comes from ivIcon through mCallback93.
        case 3: {
        com.zalrania.outdoor.ui.activity.ProfileDetailActivity.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
            click.clickIcon();
        }
        break;
        }
        case 4: {
        com.zalrania.outdoor.ui.activity.ProfileDetailActivity.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
            click.clickClearName();
        }
        break;
        }
        // Id 5 comes from tvRegionValue through mCallback95.
        case 5: {
        com.zalrania.outdoor.ui.activity.ProfileDetailActivity.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
            click.clickRegion();
        }
        break;
        }
        case 6: {
        com.zalrania.outdoor.ui.activity.ProfileDetailActivity.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
            click.clickClearWhatUp();
        }
        break;
        }
        // Id 7 comes from tvPswValue through mCallback97.
        case 7: {
        com.zalrania.outdoor.ui.activity.ProfileDetailActivity.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
            click.clickPsw();
        }
        break;
        }
        // Id 8 comes from tvSignIn through mCallback98, and it calls clickSignOut.
        case 8: {
        com.zalrania.outdoor.ui.activity.ProfileDetailActivity.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
            click.clickSignOut();
        }
        break;
        }
        // Ids outside 1 to 8 are ignored; only the eight listeners built in the constructor call
        // this method.
        default:
        break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
