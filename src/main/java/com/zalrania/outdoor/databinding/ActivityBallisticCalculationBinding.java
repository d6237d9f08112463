/*
 * Holds typed references to the ballistic-calculation screen's inputs and displays, along with
 * title and click-handler variables. It also offers static factories that inflate or bind the
 * activity_ballistic_calculation layout through ViewDataBinding. The concrete subclass resolves
 * each view and passes it to the constructor. It also implements the abstract setters, which
 * decide how a new title or handler reaches the views.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalrania.outdoor.R;
import com.zalrania.outdoor.ui.activity.BallisticCalculationActivity;

public abstract class ActivityBallisticCalculationBinding extends ViewDataBinding {
  /**
   * Binding of the included toolbar, kept as a nested binding rather than a view.
   */
  @NonNull
  public final ToolbarBaseBinding baseTitle;

  /**
   * Four buttons of the same type, each with its own field and no shared array.
   */
  @NonNull
  public final Button btMateGun1;

  @NonNull
  public final Button btMateGun2;

  @NonNull
  public final Button btMateGun3;

  @NonNull
  public final Button btMateGun4;

  /**
   * The only EditText here; the other values are shown in TextView fields or the switch.
   */
  @NonNull
  public final EditText etNameValue;

  @NonNull
  public final LinearLayout llMateGun;

  @NonNull
  public final LinearLayout llSpinDrift;

  @NonNull
  public final LinearLayout llZeroRange;

  @NonNull
  public final LinearLayout llZeroRangeLine;

  /**
   * AppCompat switch, whose state is read and set with isChecked and setChecked.
   */
  @NonNull
  public final SwitchCompat switchSpin;

  /**
   * Thirteen TextView fields follow, from tvAltitudeValue to tvZeroRangeValue, including tvSave.
   */
  @NonNull
  public final TextView tvAltitudeValue;

  @NonNull
  public final TextView tvBallisticWeightValue;

  @NonNull
  public final TextView tvBarrelTwistValue;

  @NonNull
  public final TextView tvCoefficientValue;

  @NonNull
  public final TextView tvGValue;

  @NonNull
  public final TextView tvHumidityValue;

  @NonNull
  public final TextView tvPressureValue;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvScopeHeightValue;

  @NonNull
  public final TextView tvTemperatureValue;

  @NonNull
  public final TextView tvTwistDirectionValue;

  @NonNull
  public final TextView tvVelocityValue;

  @NonNull
  public final TextView tvZeroRangeValue;

  /**
   * Null until the subclass setter stores a value; getTitle returns it unchanged.
   */
  @Bindable
  protected String mTitle;

  /**
   * Null until setClick runs; getClick returns it unchanged.
   */
  @Bindable
  protected BallisticCalculationActivity.ProxyClick mClick;

  /**
   * The parameters follow the field order, which is alphabetical by field name. Many share a type
   * (thirteen TextView, four Button, four LinearLayout), so a swapped argument still compiles but
   * binds the wrong view.
   */
  protected ActivityBallisticCalculationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToolbarBaseBinding baseTitle, Button btMateGun1, Button btMateGun2,
      Button btMateGun3, Button btMateGun4, EditText etNameValue, LinearLayout llMateGun,
      LinearLayout llSpinDrift, LinearLayout llZeroRange, LinearLayout llZeroRangeLine,
      SwitchCompat switchSpin, TextView tvAltitudeValue, TextView tvBallisticWeightValue,
      TextView tvBarrelTwistValue, TextView tvCoefficientValue, TextView tvGValue,
      TextView tvHumidityValue, TextView tvPressureValue, TextView tvSave,
      TextView tvScopeHeightValue, TextView tvTemperatureValue, TextView tvTwistDirectionValue,
      TextView tvVelocityValue, TextView tvZeroRangeValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseTitle = baseTitle;
    this.btMateGun1 = btMateGun1;
    this.btMateGun2 = btMateGun2;
    this.btMateGun3 = btMateGun3;
    this.btMateGun4 = btMateGun4;
    this.etNameValue = etNameValue;
    this.llMateGun = llMateGun;
    this.llSpinDrift = llSpinDrift;
    this.llZeroRange = llZeroRange;
    this.llZeroRangeLine = llZeroRangeLine;
    this.switchSpin = switchSpin;
    this.tvAltitudeValue = tvAltitudeValue;
    this.tvBallisticWeightValue = tvBallisticWeightValue;
    this.tvBarrelTwistValue = tvBarrelTwistValue;
    this.tvCoefficientValue = tvCoefficientValue;
    this.tvGValue = tvGValue;
    this.tvHumidityValue = tvHumidityValue;
    this.tvPressureValue = tvPressureValue;
    this.tvSave = tvSave;
    this.tvScopeHeightValue = tvScopeHeightValue;
    this.tvTemperatureValue = tvTemperatureValue;
    this.tvTwistDirectionValue = tvTwistDirectionValue;
    this.tvVelocityValue = tvVelocityValue;
    this.tvZeroRangeValue = tvZeroRangeValue;
  }

  /**
   * The subclass decides whether storing a title also refreshes the toolbar.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setClick(@Nullable BallisticCalculationActivity.ProxyClick click);

  @Nullable
  public BallisticCalculationActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Uses the default component. When attachToRoot is false, root only supplies layout parameters
   * and the caller must add the view.
   */
  @NonNull
  public static ActivityBallisticCalculationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout resource to ViewDataBinding, which inflates it and creates the concrete
   * subclass.
   */
  @NonNull
  @Deprecated
  public static ActivityBallisticCalculationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBallisticCalculationBinding>inflateInternal(inflater, R.layout.activity_ballistic_calculation, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is not attached to any view group.
   */
  @NonNull
  public static ActivityBallisticCalculationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBallisticCalculationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBallisticCalculationBinding>inflateInternal(inflater, R.layout.activity_ballistic_calculation, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, expected to be the root of
   * activity_ballistic_calculation.
   */
  public static ActivityBallisticCalculationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds with an explicit component, and the result is cast to this abstract type.
   */
  @Deprecated
  public static ActivityBallisticCalculationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityBallisticCalculationBinding)bind(component, view, R.layout.activity_ballistic_calculation);
  }
}
