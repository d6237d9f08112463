/*
 * Gives typed access to the views of the activity_setting layout. These are the included toolbar
 * as a nested ToolbarBaseBinding, the language, update and about rows with their value labels, a
 * new-version icon and a divider. It also holds a bindable title and a SettingActivity.ProxyClick
 * handler. The static inflate and bind overloads build the concrete subclass from
 * R.layout.activity_setting and fall back to the default binding component. The setters stay
 * abstract so the subclass can mark changes and schedule rebinding.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalrania.outdoor.R;
import com.zalrania.outdoor.ui.activity.SettingActivity;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBaseBinding baseTitle;

  @NonNull
  public final ImageView ivNewVersion;

  /**
   * Declared as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvAppUpdate;

  @NonNull
  public final TextView tvAppUpdateValue;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvLanguageValue;

  @Bindable
  protected String mTitle;

  /**
   * The subclass reads this at click time, so replacing it takes effect on the next click.
   */
  @Bindable
  protected SettingActivity.ProxyClick mClick;

  /**
   * Each argument is one mapped view; their order must match the subclass's super call.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBaseBinding baseTitle, ImageView ivNewVersion, View line2, TextView tvAboutUs,
      TextView tvAppUpdate, TextView tvAppUpdateValue, TextView tvLanguage,
      TextView tvLanguageValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseTitle = baseTitle;
    this.ivNewVersion = ivNewVersion;
    this.line2 = line2;
    this.tvAboutUs = tvAboutUs;
    this.tvAppUpdate = tvAppUpdate;
    this.tvAppUpdateValue = tvAppUpdateValue;
    this.tvLanguage = tvLanguage;
    this.tvLanguageValue = tvLanguageValue;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setClick(@Nullable SettingActivity.ProxyClick click);

  @Nullable
  public SettingActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The annotation allows null for component; the three-argument overload passes the default one
    // instead.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree, such as one already set as content, instead of inflating a new
    // one.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
