/*
 * Implements the camera screen binding. It locates the layout's views into a 37-slot array and
 * gives fourteen clickable views one listener each, every listener carrying a fixed id from 1 to
 * 14. Each click is dispatched by that id to one method of the current CameraActivity.ProxyClick.
 * A long of dirty bits records pending work: bit 0 for a changed click handler and bit 1 for a
 * full rebind. executeBindings reads and clears those bits under the object's lock, and attaches
 * the listeners only when bit 1 was set. Because each click reads mClick at the moment it happens,
 * replacing the handler later needs no listener reattachment.
 */
package com.zalrania.outdoor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrania.outdoor.R;
import com.zalrania.outdoor.ui.activity.CameraActivity;

/**
 * Serves as the Listener for its own click wrappers, so all fourteen route into
 * _internalCallbackOnClick with their own id.
 */
public class ActivityCameraBindingImpl extends ActivityCameraBinding implements com.zalrania.outdoor.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout resolves no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots for views found by id. Slots 15 to 36 come from here: for
        // example clTitle lands in slot 15, and the constructor passes bindings[15] as the clTitle
        // argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clTitle, 15);
        sViewsWithIds.put(R.id.tvTitle, 16);
        sViewsWithIds.put(R.id.flView, 17);
        sViewsWithIds.put(R.id.videoView, 18);
        sViewsWithIds.put(R.id.llVideoViewError, 19);
        sViewsWithIds.put(R.id.loadingView, 20);
        sViewsWithIds.put(R.id.tvVideoTime, 21);
        sViewsWithIds.put(R.id.tvLandscapeRightVideoTime, 22);
        sViewsWithIds.put(R.id.tvLandscapeLeftVideoTime, 23);
        sViewsWithIds.put(R.id.rcColorMode, 24);
        sViewsWithIds.put(R.id.llZoomVertical, 25);
        sViewsWithIds.put(R.id.ivAddZoomVertical, 26);
        sViewsWithIds.put(R.id.zoomVerticalSeekbar, 27);
        sViewsWithIds.put(R.id.ivReduceZoomVertical, 28);
        sViewsWithIds.put(R.id.llZoomHorizontal, 29);
        sViewsWithIds.put(R.id.ivReduceZoomHorizontal, 30);
        sViewsWithIds.put(R.id.zoomHorizontalSeekbar, 31);
        sViewsWithIds.put(R.id.ivAddZoomHorizontal, 32);
        sViewsWithIds.put(R.id.clFunction, 33);
        sViewsWithIds.put(R.id.llFunctionList, 34);
        sViewsWithIds.put(R.id.ivPalette, 35);
        sViewsWithIds.put(R.id.ivUseMode, 36);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback79;
    /**
     * One click wrapper per clickable view, created once in the constructor and reused on every
     * rebind. Each mCallbackN is built with id N minus 76, so mCallback77 carries id 1 and
     * mCallback90 carries id 14.
     */
    private final android.view.View.OnClickListener mCallback87;
    private final android.view.View.OnClickListener mCallback86;
    private final android.view.View.OnClickListener mCallback82;
    private final android.view.View.OnClickListener mCallback90;
    private final android.view.View.OnClickListener mCallback88;
    private final android.view.View.OnClickListener mCallback83;
    private final android.view.View.OnClickListener mCallback89;
    private final android.view.View.OnClickListener mCallback77;
    private final android.view.View.OnClickListener mCallback84;
    private final android.view.View.OnClickListener mCallback80;
    private final android.view.View.OnClickListener mCallback78;
    private final android.view.View.OnClickListener mCallback85;
    private final android.view.View.OnClickListener mCallback81;

    /**
     * 37 is the slot count, covering slots 0 to 36. Slot 0 is the root llMain, slots 1 to 14 are
     * the views that get click listeners, and slots 15 to 36 are the ones mapped in sViewsWithIds.
     */
    public ActivityCameraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    /**
     * Hands each slot to the base constructor in its parameter order, cast to the declared view
     * type. If the view in a slot has a different type, that cast throws ClassCastException. The
     * slot numbers of the clickable views match their callback ids; for example ivBack is slot 1
     * and its wrapper carries id 1.
     */
    private ActivityCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[25]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (com.senierr.shootbutton.ShootButton) bindings[12]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.view.TextureView) bindings[18]
            , (com.jaygoo.widget.RangeSeekBar) bindings[31]
            , (com.jaygoo.widget.VerticalRangeSeekBar) bindings[27]
            );
        // Clears the tag on each view in slots 0 to 14 now that their references are stored. These
        // are the root llMain and the fourteen views that take click listeners.
        this.ivAlbum.setTag(null);
        this.ivBack.setTag(null);
        this.ivDistance.setTag(null);
        this.ivDoubling.setTag(null);
        this.ivOptics.setTag(null);
        this.ivOther.setTag(null);
        this.ivPictureIn.setTag(null);
        this.ivShutter.setTag(null);
        this.ivTakePicture.setTag(null);
        this.ivTitleRevolve.setTag(null);
        this.llMain.setTag(null);
        this.llPalette.setTag(null);
        this.llUseMode.setTag(null);
        this.shootButton.setTag(null);
        this.tvVideoViewError.setTag(null);
        // Associates this binding with the root view so the binding can later be found from that
        // view.
        setRootTag(root);
        // listeners
        mCallback79 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 3);
        // Each wrapper holds this binding and a fixed id. The id, not the field name, chooses the
        // case in _internalCallbackOnClick.
        mCallback87 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 11);
        mCallback86 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 10);
        mCallback82 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 6);
        mCallback90 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 14);
        mCallback88 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 12);
        mCallback83 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 7);
        mCallback89 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 13);
        mCallback77 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 1);
        mCallback84 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 8);
        mCallback80 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 4);
        mCallback78 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 2);
        mCallback85 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 9);
        mCallback81 = new com.zalrania.outdoor.generated.callback.OnClickListener(this, 5);
        // Marks bit 1 so the first executeBindings attaches all listeners. Until this call the
        // flag field holds all ones.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so only bit 1 remains, which is the bit executeBindings tests.
     * requestRebind then schedules the binding pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True whenever any dirty bit is set, including right after construction.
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
     * Variable id 1 is the click variable. Any other id belongs to no variable of this layout and
     * returns false with no side effect. A value of another type makes the cast throw
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((com.zalrania.outdoor.ui.activity.CameraActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only bit 0, which executeBindings does not act on. The new handler still takes effect,
     * because every click reads mClick when it fires. notifyPropertyChanged(1) reports the change
     * to anyone observing this binding.
     */
    @Override
    public void setClick(@Nullable CameraActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, since the local field count passed up is 0, so there is
     * never a change to report.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock. A setClick or invalidateAll that arrives during
     * the pass then sets fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalrania.outdoor.ui.activity.CameraActivity.ProxyClick click = mClick;
        // Only a full invalidation attaches listeners, and every such pass reattaches the same
        // wrapper objects that the constructor created.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivAlbum.setOnClickListener(mCallback89);
            this.ivBack.setOnClickListener(mCallback77);
            this.ivDistance.setOnClickListener(mCallback85);
            this.ivDoubling.setOnClickListener(mCallback81);
            this.ivOptics.setOnClickListener(mCallback86);
            this.ivOther.setOnClickListener(mCallback79);
            this.ivPictureIn.setOnClickListener(mCallback83);
            this.ivShutter.setOnClickListener(mCallback84);
            this.ivTakePicture.setOnClickListener(mCallback90);
            this.ivTitleRevolve.setOnClickListener(mCallback78);
            this.llPalette.setOnClickListener(mCallback82);
            this.llUseMode.setOnClickListener(mCallback87);
            this.shootButton.setOnClickListener(mCallback88);
            this.tvVideoViewError.setOnClickListener(mCallback80);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id the wrapper was built with. An id outside 1 to 14 matches no case, so
        // the click is ignored. In every case a null handler means nothing is called.
        switch(sourceId) {
            // Reached from ivBack, slot 1, through mCallback77.
            case 1: {
                // localize variables for thread safety
                com.zalrania.outdoor.ui.activity.CameraActivity.ProxyClick click = mClick;
                // Click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.clickBack();
                }
                break;
            }
            // Reached from ivTitleRevolve, slot 2, through mCallback78.
            case 2: {
                // localize variables for thread safety
                com.zalrania.outdoor.ui.activity.CameraActivity.ProxyClick click = mClick;
                // Click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.changeScreen();
                }
                break;
            }
            // Reached from ivOther, slot 3, through mCallback79.
            case 3: {
                // localize variables for thread safety
                com.zalrania.outdoor.ui.activity.CameraActivity.ProxyClick click = mClick;
                // Click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.clickSettingParameter();
                }
                break;
            }
            // Reached from tvVideoViewError, slot 4, through mCallback80.
            case 4: {
                // localize variables for thread safety
                com.zalrania.outdoor.ui.activity.CameraActivity.ProxyClick click = mClick;
                // Click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.retryVideo();
                }
                break;
            }
            // Reached from ivDoubling, slot 5, through mCallback81.
            case 5: {
                // localize variables for thread safety
                com.zalrania.outdoor.ui.activity.CameraActivity.ProxyClick click = mClick;
                // Click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.clickDoubling();
                }
                break;
            }
            // Reached from the llPalette container, slot 6, through mCallback82; clicks go to the
            // container, not to ivPalette.
            case 6: {
                // localize variables for thread safety
                com.zalrania.outdoor.ui.activity.CameraActivity.ProxyClick click = mClick;
                // Click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.clickPalette();
                }
                break;
            }
            // Reached from ivPictureIn, slot 7, through mCallback83.
            case 7: {
                // localize variables for thread safety
                com.zalrania.outdoor.ui.activity.CameraActivity.ProxyClick click = mClick;
                // Click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.clickPictureIn();
                }
                break;
            }
            // Reached from ivShutter, slot 8, through mCallback84.
            case 8: {
                // localize variables for thread safety
                com.zalrania.outdoor.ui.activity.CameraActivity.ProxyClick click = mClick;
                // Click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.clickShutter();
                }
                break;
            }
            // Reached from ivDistance, slot 9, through mCallback85.
            case 9: {
                // localize variables for thread safety
                com.zalrania.outdoor.ui.activity.CameraActivity.ProxyClick click = mClick;
                // Click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.clickDistance();
                }
                break;
            }
            // Reached from ivOptics, slot 10, through mCallback86.
            case 10: {
                // localize variables for thread safety
                com.zalrania.outdoor.ui.activity.CameraActivity.ProxyClick click = mClick;
                // Click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.clickOptics();
                }
                break;
            }
            // Reached from the llUseMode container, slot 11, through mCallback87; clicks go to the
            // container, not to ivUseMode.
            case 11: {
                // localize variables for thread safety
                com.zalrania.outdoor.ui.activity.CameraActivity.ProxyClick click = mClick;
                // Click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.clickUseMode();
                }
                break;
            }
            // Reached from shootButton, slot 12, through mCallback88, which is set as that view's
            // plain click listener.
            case 12: {
                // localize variables for thread safety
                com.zalrania.outdoor.ui.activity.CameraActivity.ProxyClick click = mClick;
                // Click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.takeVideo();
                }
                break;
            }
            // Reached from ivAlbum, slot 13, through mCallback89.
            case 13: {
                // localize variables for thread safety
                com.zalrania.outdoor.ui.activity.CameraActivity.ProxyClick click = mClick;
                // Click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.takeAlbum();
                }
                break;
            }
            // Reached from ivTakePicture, slot 14, through mCallback90, the highest id handled
            // here.
            case 14: {
                // localize variables for thread safety
                com.zalrania.outdoor.ui.activity.CameraActivity.ProxyClick click = mClick;
                // Click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.takePicture();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
            flag 0 (0x1L): click
            flag 1 (0x2L): null
        flag mapping end*/
}
