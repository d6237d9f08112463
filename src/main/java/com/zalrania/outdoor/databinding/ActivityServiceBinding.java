/*
 * Exposes the views of the activity_service layout, with the included toolbar as its own
 * ToolbarBaseBinding, plus a bindable title and a ServiceActivity.ProxyClick handler. Static
 * inflate and bind overloads create the concrete subclass from R.layout.activity_service and use
 * the app-wide binding component when none is passed. The setters are left abstract for the
 * subclass.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalrania.outdoor.R;
import com.zalrania.outdoor.ui.activity.ServiceActivity;

public abstract class ActivityServiceBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a view, so the included toolbar keeps its own variables and
   * rebind cycle.
   */
  @NonNull
  public final ToolbarBaseBinding baseTitle;

  @NonNull
  public final TextView tvFAQ;

  @NonNull
  public final TextView tvHelp;

  @Bindable
  protected String mTitle;

  @Bindable
  protected ServiceActivity.ProxyClick mClick;

  /**
   * baseTitle arrives already bound to the included layout; the subclass passes 1 for
   * _localFieldCount because it observes that nested binding.
   */
  protected ActivityServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBaseBinding baseTitle, TextView tvFAQ, TextView tvHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseTitle = baseTitle;
    this.tvFAQ = tvFAQ;
    this.tvHelp = tvHelp;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setClick(@Nullable ServiceActivity.ProxyClick click);

  @Nullable
  public ServiceActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root or only given layout params
    // from it.
    return ViewDataBinding.<ActivityServiceBinding>inflateInternal(inflater, R.layout.activity_service, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return ViewDataBinding.<ActivityServiceBinding>inflateInternal(inflater, R.layout.activity_service, null, false, component);
  }

  public static ActivityServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityServiceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityServiceBinding)bind(component, view, R.layout.activity_service);
  }
}
