/*
 * Declares the binding type for activity_web_view: the included ToolbarBaseBinding, a
 * LinearLayout, and one bindable WebViewActivity.ProxyClick variable. The constructor stores the
 * views that the concrete subclass located; setClick is left to that subclass, and getClick
 * returns the stored handler. The static inflate and bind helpers create an instance from
 * R.layout.activity_web_view, using DataBindingUtil's default component when none is given.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrania.outdoor.R;
import com.zalrania.outdoor.ui.activity.WebViewActivity;

/**
 * Binding for activity_web_view: the toolbar and the LinearLayout the web page is placed in.
 */
public abstract class ActivityWebViewBinding extends ViewDataBinding {
  /**
   * This is the binding of the included toolbar layout rather than a view; the toolbar's own views
   * are reached through it.
   */
  @NonNull
  public final ToolbarBaseBinding baseTitle;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Stored by setClick; ActivityWebViewBindingImpl attaches nothing from it to any view.
   */
  @Bindable
  protected WebViewActivity.ProxyClick mClick;

  protected ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBaseBinding baseTitle,
      LinearLayout linearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseTitle = baseTitle;
    this.linearLayout = linearLayout;
  }

  public abstract void setClick(@Nullable WebViewActivity.ProxyClick click);

  @Nullable
  public WebViewActivity.ProxyClick getClick() {
    // Returns the last handler passed to setClick, or null if there has been none.
    return mClick;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root is neither attached nor given a parent's layout params.
    return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, null, false, component);
  }

  public static ActivityWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_web_view layout; the generic result is cast to this
    // type.
    return (ActivityWebViewBinding)bind(component, view, R.layout.activity_web_view);
  }
}
