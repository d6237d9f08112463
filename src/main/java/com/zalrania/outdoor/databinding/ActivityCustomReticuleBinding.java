/*
 * Gives typed access to the views of the activity_custom_reticule layout and carries one bindable
 * click-handler variable for it. All the static inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_custom_reticule.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The
 * protected constructor receives every view already resolved and stores each in a final field, so
 * the references never change for the binding's life. The class is abstract: setClick has no body
 * here, and getClick only reads the mClick field, which nothing in this class assigns.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.zalrania.outdoor.R;
import com.zalrania.outdoor.app.weight.ruler.RulerView;
import com.zalrania.outdoor.app.weight.zoom.ZoomLayout;
import com.zalrania.outdoor.ui.activity.CustomReticulePlusActivity;
import com.jaygoo.widget.RangeSeekBar;

/**
 * Subclasses ViewDataBinding, which keeps the root view handed to the constructor; this class adds
 * only view references, the click variable and the factory methods.
 */
public abstract class ActivityCustomReticuleBinding extends ViewDataBinding {
  @NonNull
  public final RangeSeekBar aSeekbar;

  @NonNull
  public final RangeSeekBar bSeekBar;

  /**
   * Typed as another binding rather than a View, so the toolbar's own views are reached through
   * baseTitle's fields, not through this class.
   */
  @NonNull
  public final ToolbarBaseBinding baseTitle;

  @NonNull
  public final ConstraintLayout clAMode;

  @NonNull
  public final ConstraintLayout clBMode;

  @NonNull
  public final ConstraintLayout clCMode;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clDMode;

  @NonNull
  public final ConstraintLayout clDOneMode;

  @NonNull
  public final ConstraintLayout clDTwoMode;

  @NonNull
  public final ConstraintLayout clEMode;

  @NonNull
  public final ConstraintLayout clEOneMode;

  @NonNull
  public final ConstraintLayout clETwoMode;

  @NonNull
  public final ConstraintLayout clPlusPointMode;

  @NonNull
  public final RangeSeekBar dOneSeekBar;

  @NonNull
  public final RangeSeekBar dTwoSeekBar;

  @NonNull
  public final RangeSeekBar eOneSeekBar;

  @NonNull
  public final RangeSeekBar eTwoSeekBar;

  @NonNull
  public final ImageView ivAnimalPhoto;

  @NonNull
  public final ImageView ivD;

  @NonNull
  public final ImageView ivE;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final ImageView ivResetting;

  @NonNull
  public final LinearLayout llCSeekGroup;

  @NonNull
  public final ConstraintLayout llMain;

  @NonNull
  public final LinearLayout llSelectAnimal;

  @NonNull
  public final RelativeLayout rlAAdd;

  @NonNull
  public final RelativeLayout rlAReduce;

  @NonNull
  public final RelativeLayout rlCAdd;

  @NonNull
  public final RelativeLayout rlCReduce;

  @NonNull
  public final RulerView rulerView;

  @NonNull
  public final TextView tvA;

  @NonNull
  public final TextView tvAMaxValue;

  @NonNull
  public final TextView tvAMinValue;

  @NonNull
  public final TextView tvAProgress;

  @NonNull
  public final TextView tvAnimalValue;

  @NonNull
  public final TextView tvApplicationDevice;

  @NonNull
  public final TextView tvB;

  @NonNull
  public final TextView tvBMaxValue;

  @NonNull
  public final TextView tvBMinValue;

  @NonNull
  public final TextView tvBProgress;

  @NonNull
  public final TextView tvC;

  @NonNull
  public final TextView tvCm;

  @NonNull
  public final TextView tvDOne;

  @NonNull
  public final TextView tvDOneMaxValue;

  @NonNull
  public final TextView tvDOneMinValue;

  @NonNull
  public final TextView tvDOneProgress;

  @NonNull
  public final TextView tvDTwo;

  @NonNull
  public final TextView tvDTwoMaxValue;

  @NonNull
  public final TextView tvDTwoMinValue;

  @NonNull
  public final TextView tvDTwoProgress;

  @NonNull
  public final TextView tvEOne;

  @NonNull
  public final TextView tvEOneMaxValue;

  @NonNull
  public final TextView tvEOneMinValue;

  @NonNull
  public final TextView tvEOneProgress;

  @NonNull
  public final TextView tvETwo;

  @NonNull
  public final TextView tvETwoMaxValue;

  @NonNull
  public final TextView tvETwoMinValue;

  @NonNull
  public final TextView tvETwoProgress;

  @NonNull
  public final TextView tvIn;

  @NonNull
  public final TextView tvMils;

  @NonNull
  public final TextView tvMoa;

  @NonNull
  public final TextView tvSaveLocal;

  @NonNull
  public final TextView tvYdAndM;

  @NonNull
  public final ZoomLayout zoomLayout;

  @Bindable
  protected CustomReticulePlusActivity.ProxyClick mClick;

  /**
   * Called with views already found in the inflated hierarchy. _bindingComponent, _root and
   * _localFieldCount go straight to ViewDataBinding. The remaining arguments must come in exactly
   * this order, since each is copied to the field of the same name and mixing two of the same type
   * would not fail to compile.
   */
  protected ActivityCustomReticuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RangeSeekBar aSeekbar, RangeSeekBar bSeekBar, ToolbarBaseBinding baseTitle,
      ConstraintLayout clAMode, ConstraintLayout clBMode, ConstraintLayout clCMode,
      ConstraintLayout clContent, ConstraintLayout clDMode, ConstraintLayout clDOneMode,
      ConstraintLayout clDTwoMode, ConstraintLayout clEMode, ConstraintLayout clEOneMode,
      ConstraintLayout clETwoMode, ConstraintLayout clPlusPointMode, RangeSeekBar dOneSeekBar,
      RangeSeekBar dTwoSeekBar, RangeSeekBar eOneSeekBar, RangeSeekBar eTwoSeekBar,
      ImageView ivAnimalPhoto, ImageView ivD, ImageView ivE, ImageView ivPlus, ImageView ivPoint,
      ImageView ivResetting, LinearLayout llCSeekGroup, ConstraintLayout llMain,
      LinearLayout llSelectAnimal, RelativeLayout rlAAdd, RelativeLayout rlAReduce,
      RelativeLayout rlCAdd, RelativeLayout rlCReduce, RulerView rulerView, TextView tvA,
      TextView tvAMaxValue, TextView tvAMinValue, TextView tvAProgress, TextView tvAnimalValue,
      TextView tvApplicationDevice, TextView tvB, TextView tvBMaxValue, TextView tvBMinValue,
      TextView tvBProgress, TextView tvC, TextView tvCm, TextView tvDOne, TextView tvDOneMaxValue,
      TextView tvDOneMinValue, TextView tvDOneProgress, TextView tvDTwo, TextView tvDTwoMaxValue,
      TextView tvDTwoMinValue, TextView tvDTwoProgress, TextView tvEOne, TextView tvEOneMaxValue,
      TextView tvEOneMinValue, TextView tvEOneProgress, TextView tvETwo, TextView tvETwoMaxValue,
      TextView tvETwoMinValue, TextView tvETwoProgress, TextView tvIn, TextView tvMils,
      TextView tvMoa, TextView tvSaveLocal, TextView tvYdAndM, ZoomLayout zoomLayout) {
    // Java requires the super call first, so the base class records the component and root view
    // before any field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.aSeekbar = aSeekbar;
    this.bSeekBar = bSeekBar;
    this.baseTitle = baseTitle;
    this.clAMode = clAMode;
    this.clBMode = clBMode;
    this.clCMode = clCMode;
    this.clContent = clContent;
    this.clDMode = clDMode;
    this.clDOneMode = clDOneMode;
    this.clDTwoMode = clDTwoMode;
    this.clEMode = clEMode;
    this.clEOneMode = clEOneMode;
    this.clETwoMode = clETwoMode;
    this.clPlusPointMode = clPlusPointMode;
    this.dOneSeekBar = dOneSeekBar;
    this.dTwoSeekBar = dTwoSeekBar;
    this.eOneSeekBar = eOneSeekBar;
    this.eTwoSeekBar = eTwoSeekBar;
    this.ivAnimalPhoto = ivAnimalPhoto;
    this.ivD = ivD;
    this.ivE = ivE;
    this.ivPlus = ivPlus;
    this.ivPoint = ivPoint;
    this.ivResetting = ivResetting;
    this.llCSeekGroup = llCSeekGroup;
    this.llMain = llMain;
    this.llSelectAnimal = llSelectAnimal;
    this.rlAAdd = rlAAdd;
    this.rlAReduce = rlAReduce;
    this.rlCAdd = rlCAdd;
    this.rlCReduce = rlCReduce;
    this.rulerView = rulerView;
    this.tvA = tvA;
    this.tvAMaxValue = tvAMaxValue;
    this.tvAMinValue = tvAMinValue;
    this.tvAProgress = tvAProgress;
    this.tvAnimalValue = tvAnimalValue;
    this.tvApplicationDevice = tvApplicationDevice;
    this.tvB = tvB;
    this.tvBMaxValue = tvBMaxValue;
    this.tvBMinValue = tvBMinValue;
    this.tvBProgress = tvBProgress;
    this.tvC = tvC;
    this.tvCm = tvCm;
    this.tvDOne = tvDOne;
    this.tvDOneMaxValue = tvDOneMaxValue;
    this.tvDOneMinValue = tvDOneMinValue;
    this.tvDOneProgress = tvDOneProgress;
    this.tvDTwo = tvDTwo;
    this.tvDTwoMaxValue = tvDTwoMaxValue;
    this.tvDTwoMinValue = tvDTwoMinValue;
    this.tvDTwoProgress = tvDTwoProgress;
    this.tvEOne = tvEOne;
    this.tvEOneMaxValue = tvEOneMaxValue;
    this.tvEOneMinValue = tvEOneMinValue;
    this.tvEOneProgress = tvEOneProgress;
    this.tvETwo = tvETwo;
    this.tvETwoMaxValue = tvETwoMaxValue;
    this.tvETwoMinValue = tvETwoMinValue;
    this.tvETwoProgress = tvETwoProgress;
    this.tvIn = tvIn;
    this.tvMils = tvMils;
    this.tvMoa = tvMoa;
    this.tvSaveLocal = tvSaveLocal;
    this.tvYdAndM = tvYdAndM;
    this.zoomLayout = zoomLayout;
  }

  /**
   * Abstract here, so the concrete binding decides how a new handler is stored and how the
   * layout's expressions are refreshed; the annotation allows null.
   */
  public abstract void setClick(@Nullable CustomReticulePlusActivity.ProxyClick click);

  @Nullable
  public CustomReticulePlusActivity.ProxyClick getClick() {
    // Returns null when no handler has been stored, because the constructor never sets mClick.
    return mClick;
  }

  @NonNull
  public static ActivityCustomReticuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one; this gives the same
    // result as the deprecated overload called with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomReticuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_custom_reticule against root. When attachToRoot is true, the new
    // hierarchy is added to root; when root is null, it is neither attached nor given layout
    // parameters from a parent.
    return ViewDataBinding.<ActivityCustomReticuleBinding>inflateInternal(inflater, R.layout.activity_custom_reticule, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomReticuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, equivalent to inflate(inflater, null, false) with the
    // default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomReticuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the layout's root view gets no layout parameters from a parent,
    // so whatever later adds the view, such as setContentView, supplies its own.
    return ViewDataBinding.<ActivityCustomReticuleBinding>inflateInternal(inflater, R.layout.activity_custom_reticule, null, false, component);
  }

  public static ActivityCustomReticuleBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating one; the view should be the root of an inflated
    // activity_custom_reticule hierarchy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomReticuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding chosen by the layout id, so this cast holds only
    // because the id passed is R.layout.activity_custom_reticule.
    return (ActivityCustomReticuleBinding)bind(component, view, R.layout.activity_custom_reticule);
  }
}
