/*
 * Declares the typed holder for fragment_guide, exposing a tab indicator, a ViewPager2 and three
 * included layouts (toolbar, empty state, error state) as public fields, plus a bindable title and
 * click handler whose setters a subclass supplies. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the ones that take it, which inflate or bind against
 * R.layout.fragment_guide.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalrania.outdoor.R;
import com.zalrania.outdoor.ui.fragment.GuideFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentGuideBinding extends ViewDataBinding {
  /**
   * Binding wrapped around the empty-state include, built from that include's root view with
   * LayoutEmptyBinding.bind.
   */
  @NonNull
  public final LayoutEmptyBinding inEmpty;

  @NonNull
  public final LayoutErrorBinding inError;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Toolbar include binding, which the subclass tracks as a child so its pending changes run along
   * with this layout's.
   */
  @NonNull
  public final ToolbarGuideBinding titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected String mTitle;

  @Bindable
  protected GuideFragment.ProxyClick mClick;

  /**
   * Only stores the located views and include bindings; the number of observed slots goes to the
   * base class through _localFieldCount.
   */
  protected FragmentGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutEmptyBinding inEmpty, LayoutErrorBinding inError, MagicIndicator magicIndicator,
      ToolbarGuideBinding titleBar, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inEmpty = inEmpty;
    this.inError = inError;
    this.magicIndicator = magicIndicator;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setClick(@Nullable GuideFragment.ProxyClick click);

  @Nullable
  public GuideFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root or only takes its layout
    // parameters from it.
    return ViewDataBinding.<FragmentGuideBinding>inflateInternal(inflater, R.layout.fragment_guide, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the result is detached and the caller adds it.
    return ViewDataBinding.<FragmentGuideBinding>inflateInternal(inflater, R.layout.fragment_guide, null, false, component);
  }

  public static FragmentGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_guide.
    return (FragmentGuideBinding)bind(component, view, R.layout.fragment_guide);
  }
}
