/*
 * Declares the binding for the toolbar_guide layout: it holds the tvMainTitle view, bindable title
 * and GuideFragment.ProxyClick values, and static factories. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.toolbar_guide. The bind overloads wrap a view that
 * is already inflated. Overloads without a component argument pass DataBindingUtil's default
 * component. The setters are abstract, so the subclass decides whether a new value reaches any
 * view.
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
import com.zalrania.outdoor.ui.fragment.GuideFragment;

public abstract class ToolbarGuideBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMainTitle;

  @Bindable
  protected String mTitle;

  @Bindable
  protected GuideFragment.ProxyClick mClick;

  /**
   * _localFieldCount is passed to ViewDataBinding as the number of observed fields. tvMainTitle is
   * supplied by the subclass after it has mapped the inflated views.
   */
  protected ToolbarGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMainTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMainTitle = tvMainTitle;
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public GuideFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setClick(@Nullable GuideFragment.ProxyClick click);

  @NonNull
  public static ToolbarGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    return inflate(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to parent. Otherwise parent only supplies
    // layout params, and a null parent gives none.
    return ViewDataBinding.<ToolbarGuideBinding>inflateInternal(inflater, R.layout.toolbar_guide, parent, attachToRoot, component);
  }

  @NonNull
  public static ToolbarGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the root is inflated detached, without parent layout
    // params.
    return ViewDataBinding.<ToolbarGuideBinding>inflateInternal(inflater, R.layout.toolbar_guide, null, false, component);
  }

  @NonNull
  public static ToolbarGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // R.layout.toolbar_guide selects which binding ViewDataBinding.bind creates for the view, and
    // the cast narrows it to this type.
    return (ToolbarGuideBinding)bind(component, view, R.layout.toolbar_guide);
  }
}
