/*
 * Declares the binding type for activity_welcome. It holds four public views, bannerView,
 * titleBars, tvIn and welcomeImage, and one bindable WelcomeActivity.ProxyClick variable. The
 * constructor only stores the views passed in by a concrete subclass, which also implements
 * setClick; getClick returns the stored handler. Instances come from the static helpers, which
 * inflate R.layout.activity_welcome or wrap a view already inflated from it, using
 * DataBindingUtil's default component when none is passed.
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
import com.zalrania.outdoor.ui.activity.WelcomeActivity;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Binding for activity_welcome: the splash image, the banner pager over it and the enter button
 * bound to WelcomeActivity.ProxyClick.
 */
public abstract class ActivityWelcomeBinding extends ViewDataBinding {
  /**
   * Typed as the banner library's BannerViewPager, so callers reach the pager's own methods
   * without a cast.
   */
  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final View titleBars;

  @NonNull
  public final TextView tvIn;

  @NonNull
  public final ImageView welcomeImage;

  /**
   * Written by the subclass's setClick, which is abstract here; it stays null until a handler is
   * set.
   */
  @Bindable
  protected WelcomeActivity.ProxyClick mClick;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the views arrive in the same order as
   * the fields.
   */
  protected ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager bannerView,
      View titleBars,
      TextView tvIn,
      ImageView welcomeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.titleBars = titleBars;
    this.tvIn = tvIn;
    this.welcomeImage = welcomeImage;
  }

  public abstract void setClick(@Nullable WelcomeActivity.ProxyClick click);

  @Nullable
  public WelcomeActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root is returned unattached and without a parent's layout params.
    return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, null, false, component);
  }

  public static ActivityWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_welcome layout; the generic bind result is cast to
    // this type.
    return (ActivityWelcomeBinding)bind(component, view, R.layout.activity_welcome);
  }
}
