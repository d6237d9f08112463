/*
 * Gives typed, non-null access to each view of the camera screen layout R.layout.activity_camera,
 * plus one bindable variable: the CameraActivity.ProxyClick handler that the layout's clickable
 * views report to. The static inflate and bind factories produce an instance in one of two ways:
 * by inflating that layout, or by attaching to a root view that was already inflated. Each
 * overload that takes no component argument passes DataBindingUtil's default component. A concrete
 * subclass finds the views, passes them into the protected constructor and implements setClick, so
 * callers only ever work with this abstract type.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrania.outdoor.R;
import com.zalrania.outdoor.ui.activity.CameraActivity;
import com.jaygoo.widget.RangeSeekBar;
import com.jaygoo.widget.VerticalRangeSeekBar;
import com.senierr.shootbutton.ShootButton;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Abstract, so the field set and the factories stay fixed here while view lookup, listener wiring
 * and storing the click variable happen in the subclass. Every view field is final and is set
 * exactly once, in the constructor.
 */
public abstract class ActivityCameraBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clFunction;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FrameLayout flView;

  @NonNull
  public final ImageView ivAddZoomHorizontal;

  @NonNull
  public final ImageView ivAddZoomVertical;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDistance;

  @NonNull
  public final ImageView ivDoubling;

  @NonNull
  public final ImageView ivOptics;

  @NonNull
  public final ImageView ivOther;

  @NonNull
  public final ImageView ivPalette;

  @NonNull
  public final ImageView ivPictureIn;

  @NonNull
  public final ImageView ivReduceZoomHorizontal;

  @NonNull
  public final ImageView ivReduceZoomVertical;

  @NonNull
  public final ImageView ivShutter;

  @NonNull
  public final ImageView ivTakePicture;

  @NonNull
  public final ImageView ivTitleRevolve;

  @NonNull
  public final ImageView ivUseMode;

  @NonNull
  public final LinearLayout llFunctionList;

  @NonNull
  public final ConstraintLayout llMain;

  @NonNull
  public final RelativeLayout llPalette;

  @NonNull
  public final RelativeLayout llUseMode;

  @NonNull
  public final LinearLayout llVideoViewError;

  @NonNull
  public final LinearLayout llZoomHorizontal;

  @NonNull
  public final LinearLayout llZoomVertical;

  @NonNull
  public final AVLoadingIndicatorView loadingView;

  @NonNull
  public final RecyclerView rcColorMode;

  @NonNull
  public final ShootButton shootButton;

  @NonNull
  public final TextView tvLandscapeLeftVideoTime;

  @NonNull
  public final TextView tvLandscapeRightVideoTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoTime;

  @NonNull
  public final TextView tvVideoViewError;

  @NonNull
  public final TextureView videoView;

  @NonNull
  public final RangeSeekBar zoomHorizontalSeekbar;

  @NonNull
  public final VerticalRangeSeekBar zoomVerticalSeekbar;

  /**
   * The current click handler. It stays null until setClick runs, and getClick returns it
   * unchanged. It is protected so the subclass can read it at the moment a click arrives.
   */
  @Bindable
  protected CameraActivity.ProxyClick mClick;

  /**
   * Receives views the subclass has already located and cast, and stores each in its final field.
   * _localFieldCount tells the base class how many observable fields the binding tracks; the
   * subclass passes 0.
   */
  protected ActivityCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clFunction, ConstraintLayout clTitle, FrameLayout flView,
      ImageView ivAddZoomHorizontal, ImageView ivAddZoomVertical, ImageView ivAlbum,
      ImageView ivBack, ImageView ivDistance, ImageView ivDoubling, ImageView ivOptics,
      ImageView ivOther, ImageView ivPalette, ImageView ivPictureIn,
      ImageView ivReduceZoomHorizontal, ImageView ivReduceZoomVertical, ImageView ivShutter,
      ImageView ivTakePicture, ImageView ivTitleRevolve, ImageView ivUseMode,
      LinearLayout llFunctionList, ConstraintLayout llMain, RelativeLayout llPalette,
      RelativeLayout llUseMode, LinearLayout llVideoViewError, LinearLayout llZoomHorizontal,
      LinearLayout llZoomVertical, AVLoadingIndicatorView loadingView, RecyclerView rcColorMode,
      ShootButton shootButton, TextView tvLandscapeLeftVideoTime, TextView tvLandscapeRightVideoTime,
      TextView tvTitle, TextView tvVideoTime, TextView tvVideoViewError, TextureView videoView,
      RangeSeekBar zoomHorizontalSeekbar, VerticalRangeSeekBar zoomVerticalSeekbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFunction = clFunction;
    this.clTitle = clTitle;
    this.flView = flView;
    this.ivAddZoomHorizontal = ivAddZoomHorizontal;
    this.ivAddZoomVertical = ivAddZoomVertical;
    this.ivAlbum = ivAlbum;
    this.ivBack = ivBack;
    this.ivDistance = ivDistance;
    this.ivDoubling = ivDoubling;
    this.ivOptics = ivOptics;
    this.ivOther = ivOther;
    this.ivPalette = ivPalette;
    this.ivPictureIn = ivPictureIn;
    this.ivReduceZoomHorizontal = ivReduceZoomHorizontal;
    this.ivReduceZoomVertical = ivReduceZoomVertical;
    this.ivShutter = ivShutter;
    this.ivTakePicture = ivTakePicture;
    this.ivTitleRevolve = ivTitleRevolve;
    this.ivUseMode = ivUseMode;
    this.llFunctionList = llFunctionList;
    this.llMain = llMain;
    this.llPalette = llPalette;
    this.llUseMode = llUseMode;
    this.llVideoViewError = llVideoViewError;
    this.llZoomHorizontal = llZoomHorizontal;
    this.llZoomVertical = llZoomVertical;
    this.loadingView = loadingView;
    this.rcColorMode = rcColorMode;
    this.shootButton = shootButton;
    this.tvLandscapeLeftVideoTime = tvLandscapeLeftVideoTime;
    this.tvLandscapeRightVideoTime = tvLandscapeRightVideoTime;
    this.tvTitle = tvTitle;
    this.tvVideoTime = tvVideoTime;
    this.tvVideoViewError = tvVideoViewError;
    this.videoView = videoView;
    this.zoomHorizontalSeekbar = zoomHorizontalSeekbar;
    this.zoomVerticalSeekbar = zoomVerticalSeekbar;
  }

  /**
   * In the subclass this stores the handler in mClick and schedules a rebind. Passing null makes
   * later clicks do nothing, because each click checks the handler for null before calling it.
   */
  public abstract void setClick(@Nullable CameraActivity.ProxyClick click);

  @Nullable
  public CameraActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Standard LayoutInflater rules apply. With attachToRoot true, the inflated tree is added to
   * root. Otherwise root only supplies layout parameters for the inflated root.
   */
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both component-taking inflate overloads pass R.layout.activity_camera to inflateInternal, so
   * every object the inflate factories return matches this layout.
   */
  @NonNull
  @Deprecated
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCameraBinding>inflateInternal(inflater, R.layout.activity_camera, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view comes back detached and its
   * layout parameters are not resolved against any container.
   */
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCameraBinding>inflateInternal(inflater, R.layout.activity_camera, null, false, component);
  }

  /**
   * Wraps a view that was inflated from R.layout.activity_camera by other means. The view is
   * expected to be the root of that layout.
   */
  public static ActivityCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for this layout id on the view and casts the result to this
    // type.
    return (ActivityCameraBinding)bind(component, view, R.layout.activity_camera);
  }
}
