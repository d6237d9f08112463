/*
 * Gives a preferences screen typed access to every view in the activity_preferences layout, plus
 * one click-handler property that the layout can read. A caller gets an instance only through
 * inflate or bind. Both hand the layout id to ViewDataBinding, which resolves each view and passes
 * it into the constructor, so the public view fields are set once and never change. After that,
 * setClick stores a PreferencesActivity.ProxyClick in mClick, and getClick returns it. mClick is
 * the only state that changes after construction.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrania.outdoor.R;
import com.zalrania.outdoor.ui.activity.PreferencesActivity;
import com.jaygoo.widget.RangeSeekBar;

/**
 * The class is abstract and has no public constructor, so instances come only from the static
 * inflate and bind methods. Their result is a concrete subtype that implements setClick.
 */
public abstract class ActivityPreferencesBinding extends ViewDataBinding {
  /**
   * This is the binding of a nested toolbar layout rather than a plain View, so its own views are
   * reached through this object's fields.
   */
  @NonNull
  public final ToolbarBaseBinding baseTitle;

  /**
   * The brightness, contrast and sharpness sliders are RangeSeekBar widgets from the jaygoo
   * library, not framework SeekBars. Read and set their values through that library's API.
   */
  @NonNull
  public final RangeSeekBar brightnessSeekbar;

  @NonNull
  public final ConstraintLayout clAutoStandby;

  @NonNull
  public final ConstraintLayout clAvailable;

  @NonNull
  public final ConstraintLayout clBrightness;

  @NonNull
  public final ConstraintLayout clContrast;

  @NonNull
  public final LinearLayout clHotSpotName;

  @NonNull
  public final LinearLayout clHotSpotPsw;

  @NonNull
  public final ConstraintLayout clLanguage;

  @NonNull
  public final ConstraintLayout clLuxMode;

  @NonNull
  public final ConstraintLayout clReticuleColor;

  @NonNull
  public final ConstraintLayout clReticuleType;

  @NonNull
  public final ConstraintLayout clSharpness;

  @NonNull
  public final ConstraintLayout clShutterMode;

  @NonNull
  public final ConstraintLayout clTotalMemory;

  @NonNull
  public final LinearLayout clWifiName;

  @NonNull
  public final LinearLayout clWifiPsw;

  @NonNull
  public final RangeSeekBar contrastSeekbar;

  /**
   * These four EditText fields hold the text the user types. Read them through getText(), which
   * can be empty but is not part of this binding's state.
   */
  @NonNull
  public final EditText etHotSpotName;

  @NonNull
  public final EditText etHotSpotPsw;

  @NonNull
  public final EditText etWifiName;

  @NonNull
  public final EditText etWifiPsw;

  @NonNull
  public final ImageView ivBrightnessHigh;

  @NonNull
  public final ImageView ivBrightnessLow;

  @NonNull
  public final ImageView ivClearName;

  @NonNull
  public final ImageView ivClearPsw;

  @NonNull
  public final ImageView ivContrastHigh;

  @NonNull
  public final ImageView ivContrastLow;

  @NonNull
  public final ImageView ivDay;

  @NonNull
  public final ImageView ivDusk;

  @NonNull
  public final ImageView ivHotSpotClearName;

  @NonNull
  public final ImageView ivHotSpotClearPsw;

  @NonNull
  public final ImageView ivHotSpotNameRight;

  @NonNull
  public final ImageView ivHotSpotPswRight;

  @NonNull
  public final ImageView ivLanguageRight;

  @NonNull
  public final ImageView ivNight;

  @NonNull
  public final ImageView ivReticleRight;

  @NonNull
  public final ImageView ivReticleTypeRight;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivSharpnessHigh;

  @NonNull
  public final ImageView ivSharpnessLow;

  @NonNull
  public final ImageView ivStarSky;

  @NonNull
  public final ImageView ivWIFINameRight;

  @NonNull
  public final LinearLayout llAutoStandby;

  @NonNull
  public final LinearLayout llBottomGroup;

  /**
   * This NestedScrollView is typed by its real widget class whatever its prefix says. Code that
   * swaps its visibility against llError must keep using the scroll view type.
   */
  @NonNull
  public final NestedScrollView llContent;

  /**
   * llError and loadingErrorimg are ordinary views held here. Nothing in this class shows or hides
   * them, so the owning screen decides when they appear.
   */
  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final ConstraintLayout llMain;

  @NonNull
  public final ImageView loadingErrorimg;

  /**
   * Both RecyclerViews arrive without an adapter or layout manager from this class. The caller
   * must set both before any rows appear.
   */
  @NonNull
  public final RecyclerView rvAutoStandby;

  @NonNull
  public final RecyclerView rvSwitchAll;

  @NonNull
  public final RangeSeekBar sharpnessSeekbar;

  @NonNull
  public final TextView tvApplicationDevice;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvAvailableData;

  @NonNull
  public final TextView tvBrightness;

  @NonNull
  public final TextView tvCalibration;

  @NonNull
  public final TextView tvCalibrationA;

  @NonNull
  public final TextView tvCalibrationB;

  @NonNull
  public final TextView tvCalibrationM;

  @NonNull
  public final TextView tvContrast;

  @NonNull
  public final TextView tvHotSpotName;

  @NonNull
  public final TextView tvHotSpotPsw;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvLanguageData;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReticuleColor;

  @NonNull
  public final TextView tvReticuleData;

  @NonNull
  public final TextView tvReticuleType;

  @NonNull
  public final TextView tvReticuleTypeData;

  @NonNull
  public final TextView tvSaveLocal;

  @NonNull
  public final TextView tvSharpness;

  @NonNull
  public final TextView tvTotalMemory;

  @NonNull
  public final TextView tvTotalMemoryData;

  @NonNull
  public final TextView tvWifiName;

  @NonNull
  public final TextView tvWifiPsw;

  @Bindable
  protected PreferencesActivity.ProxyClick mClick;

  /**
   * Every view is already resolved from the inflated hierarchy by the time this runs, so the
   * constructor only stores references. Nothing here looks anything up or checks for null.
   */
  protected ActivityPreferencesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBaseBinding baseTitle, RangeSeekBar brightnessSeekbar, ConstraintLayout clAutoStandby,
      ConstraintLayout clAvailable, ConstraintLayout clBrightness, ConstraintLayout clContrast,
      LinearLayout clHotSpotName, LinearLayout clHotSpotPsw, ConstraintLayout clLanguage,
      ConstraintLayout clLuxMode, ConstraintLayout clReticuleColor,
      ConstraintLayout clReticuleType, ConstraintLayout clSharpness,
      ConstraintLayout clShutterMode, ConstraintLayout clTotalMemory, LinearLayout clWifiName,
      LinearLayout clWifiPsw, RangeSeekBar contrastSeekbar, EditText etHotSpotName,
      EditText etHotSpotPsw, EditText etWifiName, EditText etWifiPsw, ImageView ivBrightnessHigh,
      ImageView ivBrightnessLow, ImageView ivClearName, ImageView ivClearPsw,
      ImageView ivContrastHigh, ImageView ivContrastLow, ImageView ivDay, ImageView ivDusk,
      ImageView ivHotSpotClearName, ImageView ivHotSpotClearPsw, ImageView ivHotSpotNameRight,
      ImageView ivHotSpotPswRight, ImageView ivLanguageRight, ImageView ivNight,
      ImageView ivReticleRight, ImageView ivReticleTypeRight, ImageView ivRight,
      ImageView ivSharpnessHigh, ImageView ivSharpnessLow, ImageView ivStarSky,
      ImageView ivWIFINameRight, LinearLayout llAutoStandby, LinearLayout llBottomGroup,
      NestedScrollView llContent, LinearLayout llError, ConstraintLayout llMain,
      ImageView loadingErrorimg, RecyclerView rvAutoStandby, RecyclerView rvSwitchAll,
      RangeSeekBar sharpnessSeekbar, TextView tvApplicationDevice, TextView tvAvailable,
      TextView tvAvailableData, TextView tvBrightness, TextView tvCalibration,
      TextView tvCalibrationA, TextView tvCalibrationB, TextView tvCalibrationM,
      TextView tvContrast, TextView tvHotSpotName, TextView tvHotSpotPsw, TextView tvLanguage,
      TextView tvLanguageData, TextView tvName, TextView tvReticuleColor, TextView tvReticuleData,
      TextView tvReticuleType, TextView tvReticuleTypeData, TextView tvSaveLocal,
      TextView tvSharpness, TextView tvTotalMemory, TextView tvTotalMemoryData, TextView tvWifiName,
      TextView tvWifiPsw) {
    // _localFieldCount sizes the base class's tracking of observable variables. It must match what
    // the layout declares, or property-change listeners are registered against the wrong slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseTitle = baseTitle;
    this.brightnessSeekbar = brightnessSeekbar;
    this.clAutoStandby = clAutoStandby;
    this.clAvailable = clAvailable;
    this.clBrightness = clBrightness;
    this.clContrast = clContrast;
    this.clHotSpotName = clHotSpotName;
    this.clHotSpotPsw = clHotSpotPsw;
    this.clLanguage = clLanguage;
    this.clLuxMode = clLuxMode;
    this.clReticuleColor = clReticuleColor;
    this.clReticuleType = clReticuleType;
    this.clSharpness = clSharpness;
    this.clShutterMode = clShutterMode;
    this.clTotalMemory = clTotalMemory;
    this.clWifiName = clWifiName;
    this.clWifiPsw = clWifiPsw;
    this.contrastSeekbar = contrastSeekbar;
    this.etHotSpotName = etHotSpotName;
    this.etHotSpotPsw = etHotSpotPsw;
    this.etWifiName = etWifiName;
    this.etWifiPsw = etWifiPsw;
    this.ivBrightnessHigh = ivBrightnessHigh;
    this.ivBrightnessLow = ivBrightnessLow;
    this.ivClearName = ivClearName;
    this.ivClearPsw = ivClearPsw;
    this.ivContrastHigh = ivContrastHigh;
    this.ivContrastLow = ivContrastLow;
    this.ivDay = ivDay;
    this.ivDusk = ivDusk;
    this.ivHotSpotClearName = ivHotSpotClearName;
    this.ivHotSpotClearPsw = ivHotSpotClearPsw;
    this.ivHotSpotNameRight = ivHotSpotNameRight;
    this.ivHotSpotPswRight = ivHotSpotPswRight;
    this.ivLanguageRight = ivLanguageRight;
    this.ivNight = ivNight;
    this.ivReticleRight = ivReticleRight;
    this.ivReticleTypeRight = ivReticleTypeRight;
    this.ivRight = ivRight;
    this.ivSharpnessHigh = ivSharpnessHigh;
    this.ivSharpnessLow = ivSharpnessLow;
    this.ivStarSky = ivStarSky;
    this.ivWIFINameRight = ivWIFINameRight;
    this.llAutoStandby = llAutoStandby;
    this.llBottomGroup = llBottomGroup;
    this.llContent = llContent;
    this.llError = llError;
    this.llMain = llMain;
    this.loadingErrorimg = loadingErrorimg;
    this.rvAutoStandby = rvAutoStandby;
    this.rvSwitchAll = rvSwitchAll;
    this.sharpnessSeekbar = sharpnessSeekbar;
    this.tvApplicationDevice = tvApplicationDevice;
    this.tvAvailable = tvAvailable;
    this.tvAvailableData = tvAvailableData;
    this.tvBrightness = tvBrightness;
    this.tvCalibration = tvCalibration;
    this.tvCalibrationA = tvCalibrationA;
    this.tvCalibrationB = tvCalibrationB;
    this.tvCalibrationM = tvCalibrationM;
    this.tvContrast = tvContrast;
    this.tvHotSpotName = tvHotSpotName;
    this.tvHotSpotPsw = tvHotSpotPsw;
    this.tvLanguage = tvLanguage;
    this.tvLanguageData = tvLanguageData;
    this.tvName = tvName;
    this.tvReticuleColor = tvReticuleColor;
    this.tvReticuleData = tvReticuleData;
    this.tvReticuleType = tvReticuleType;
    this.tvReticuleTypeData = tvReticuleTypeData;
    this.tvSaveLocal = tvSaveLocal;
    this.tvSharpness = tvSharpness;
    this.tvTotalMemory = tvTotalMemory;
    this.tvTotalMemoryData = tvTotalMemoryData;
    this.tvWifiName = tvWifiName;
    this.tvWifiPsw = tvWifiPsw;
  }

  /**
   * The implementing subtype stores click in mClick and schedules a rebind. Passing null is
   * allowed, and it leaves layout expressions with no handler to call.
   */
  public abstract void setClick(@Nullable PreferencesActivity.ProxyClick click);

  @Nullable
  public PreferencesActivity.ProxyClick getClick() {
    // This returns null until setClick has been called with a non-null handler, and returns null
    // again after setClick(null).
    return mClick;
  }

  @NonNull
  public static ActivityPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This form supplies DataBindingUtil.getDefaultComponent(), which is null unless the app has
    // registered one. It then delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_preferences into root. When root is non-null and
    // attachToRoot is true, the new view is added to root. When attachToRoot is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityPreferencesBinding>inflateInternal(inflater, R.layout.activity_preferences, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, but with no parent. The returned getRoot() view is detached
    // and has default layout parameters, so the caller must attach it, for example with
    // setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the inflater creates the hierarchy without parent layout
    // parameters and without adding it anywhere.
    return ViewDataBinding.<ActivityPreferencesBinding>inflateInternal(inflater, R.layout.activity_preferences, null, false, component);
  }

  public static ActivityPreferencesBinding bind(@NonNull View view) {
    // view must be the root of a hierarchy already inflated from activity_preferences. Binding
    // works on existing views instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPreferencesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the base bind is asked for this exact layout id, so the framework
    // returns this binding's subtype for a matching view.
    return (ActivityPreferencesBinding)bind(component, view, R.layout.activity_preferences);
  }
}
