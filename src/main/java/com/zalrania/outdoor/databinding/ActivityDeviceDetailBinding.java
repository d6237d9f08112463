/*
 * Defines the typed view holder for the activity_device_detail layout. Public final fields hold
 * two ProgressBars, the included toolbar binding, three ConstraintLayouts, two ImageViews, nine
 * plain Views named line1 to line9, and many TextViews, most in name and name-Value pairs. There
 * are two bindable variables, a title string and a click handler. Their abstract setters are left
 * to the concrete subclass that ViewDataBinding creates when inflate or bind is called with this
 * layout id. All view references are set once in the constructor and never change afterwards.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalrania.outdoor.R;
import com.zalrania.outdoor.ui.activity.MyDeviceDetailActivity;

public abstract class ActivityDeviceDetailBinding extends ViewDataBinding {
  /**
   * Like every view field here, this is assigned once in the constructor and annotated NonNull.
   */
  @NonNull
  public final ProgressBar availableProgressBar;

  /**
   * The included toolbar is exposed as its own binding, so its views are reached through
   * baseTitle.
   */
  @NonNull
  public final ToolbarBaseBinding baseTitle;

  @NonNull
  public final ConstraintLayout clSsid;

  @NonNull
  public final ConstraintLayout clVersion;

  @NonNull
  public final ConstraintLayout groupCA;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPhoto;

  /**
   * line1 to line9 are typed only as View, so widget-specific calls on them need a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final View line7;

  @NonNull
  public final View line8;

  @NonNull
  public final View line9;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvAvailableValue;

  @NonNull
  public final TextView tvCapacity;

  @NonNull
  public final TextView tvCapacityValue;

  @NonNull
  public final TextView tvController;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvDeviceTypeValue;

  @NonNull
  public final TextView tvDownloadRemind;

  @NonNull
  public final TextView tvHardwareVersion;

  @NonNull
  public final TextView tvHardwareVersionValue;

  @NonNull
  public final TextView tvManufacturer;

  @NonNull
  public final TextView tvManufacturerValue;

  @NonNull
  public final TextView tvModelName;

  @NonNull
  public final TextView tvModelNameValue;

  @NonNull
  public final TextView tvPn;

  @NonNull
  public final TextView tvPnValue;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvSnValue;

  @NonNull
  public final TextView tvSoftwareVersion;

  @NonNull
  public final TextView tvSoftwareVersionValue;

  @NonNull
  public final TextView tvSsid;

  @NonNull
  public final TextView tvSsidValue;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionValue;

  /**
   * Holds the string passed to setTitle; getTitle returns null before that call.
   */
  @Bindable
  protected String mTitle;

  /**
   * Holds the handler passed to setClick; getClick returns null until one is set.
   */
  @Bindable
  protected MyDeviceDetailActivity.ProxyClick mClick;

  /**
   * Parameters come in the same alphabetical order as the field declarations. A caller that swaps
   * two arguments of the same type, such as two TextViews, still compiles but wires the wrong
   * widget.
   */
  protected ActivityDeviceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar availableProgressBar, ToolbarBaseBinding baseTitle, ConstraintLayout clSsid,
      ConstraintLayout clVersion, ConstraintLayout groupCA, ImageView ivIcon, ImageView ivPhoto,
      View line1, View line2, View line3, View line4, View line5, View line6, View line7, View line8,
      View line9, ProgressBar progressBar, TextView tvAvailable, TextView tvAvailableValue,
      TextView tvCapacity, TextView tvCapacityValue, TextView tvController, TextView tvDeviceType,
      TextView tvDeviceTypeValue, TextView tvDownloadRemind, TextView tvHardwareVersion,
      TextView tvHardwareVersionValue, TextView tvManufacturer, TextView tvManufacturerValue,
      TextView tvModelName, TextView tvModelNameValue, TextView tvPn, TextView tvPnValue,
      TextView tvSn, TextView tvSnValue, TextView tvSoftwareVersion, TextView tvSoftwareVersionValue,
      TextView tvSsid, TextView tvSsidValue, TextView tvVersion, TextView tvVersionValue) {
    // _localFieldCount sizes the observer table that ViewDataBinding keeps for child bindings and
    // observables.
    super(_bindingComponent, _root, _localFieldCount);
    this.availableProgressBar = availableProgressBar;
    this.baseTitle = baseTitle;
    this.clSsid = clSsid;
    this.clVersion = clVersion;
    this.groupCA = groupCA;
    this.ivIcon = ivIcon;
    this.ivPhoto = ivPhoto;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.line8 = line8;
    this.line9 = line9;
    this.progressBar = progressBar;
    this.tvAvailable = tvAvailable;
    this.tvAvailableValue = tvAvailableValue;
    this.tvCapacity = tvCapacity;
    this.tvCapacityValue = tvCapacityValue;
    this.tvController = tvController;
    this.tvDeviceType = tvDeviceType;
    this.tvDeviceTypeValue = tvDeviceTypeValue;
    this.tvDownloadRemind = tvDownloadRemind;
    this.tvHardwareVersion = tvHardwareVersion;
    this.tvHardwareVersionValue = tvHardwareVersionValue;
    this.tvManufacturer = tvManufacturer;
    this.tvManufacturerValue = tvManufacturerValue;
    this.tvModelName = tvModelName;
    this.tvModelNameValue = tvModelNameValue;
    this.tvPn = tvPn;
    this.tvPnValue = tvPnValue;
    this.tvSn = tvSn;
    this.tvSnValue = tvSnValue;
    this.tvSoftwareVersion = tvSoftwareVersion;
    this.tvSoftwareVersionValue = tvSoftwareVersionValue;
    this.tvSsid = tvSsid;
    this.tvSsidValue = tvSsidValue;
    this.tvVersion = tvVersion;
    this.tvVersionValue = tvVersionValue;
  }

  /**
   * Left to the subclass, which stores the value in mTitle.
   */
  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Left to the subclass, which stores the handler in mClick.
   */
  public abstract void setClick(@Nullable MyDeviceDetailActivity.ProxyClick Click);

  @Nullable
  public MyDeviceDetailActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Behaves like the four-argument form with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree joins root; with false, root only supplies layout parameters
    // and may be null.
    return ViewDataBinding.<ActivityDeviceDetailBinding>inflateInternal(inflater, R.layout.activity_device_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the two-argument form with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root, for example through
    // setContentView.
    return ViewDataBinding.<ActivityDeviceDetailBinding>inflateInternal(inflater, R.layout.activity_device_detail, null, false, component);
  }

  public static ActivityDeviceDetailBinding bind(@NonNull View view) {
    // Uses the default component and returns the binding attached to a view already inflated from
    // this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by this layout id and casts it, so the view must come from
    // activity_device_detail.
    return (ActivityDeviceDetailBinding)bind(component, view, R.layout.activity_device_detail);
  }
}
