/*
 * Gives the news screen a typed handle onto its layout. It holds three non-null view references,
 * for an included toolbar binding, a swipe recycler and a pull-to-refresh container, plus two
 * bindable variables: a title string and a click proxy. Callers get an instance from the inflate
 * or bind factories, which all end in ViewDataBinding with R.layout.activity_news. The concrete
 * subclass supplies the setters and decides whether a variable change schedules a rebind. The
 * getters return the protected fields as the subclass last stored them, or null before any set.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalrania.outdoor.R;
import com.zalrania.outdoor.ui.activity.NewsActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Abstract so the concrete subclass owns the dirty tracking; the view fields are final and fixed
 * once at construction.
 */
public abstract class ActivityNewsBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBaseBinding baseTitle;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @Bindable
  protected String mTitle;

  @Bindable
  protected NewsActivity.ProxyClick mClick;

  /**
   * _localFieldCount tells the base class how many observable child objects it tracks; the view
   * arguments are taken from an array the subclass has already mapped from the view tree.
   */
  protected ActivityNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBaseBinding baseTitle, SwipeRecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseTitle = baseTitle;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * The concrete subclass decides whether storing the title also schedules a rebind.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setClick(@Nullable NewsActivity.ProxyClick click);

  @Nullable
  public NewsActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the app-wide default component, so both entry
    // points inflate the same layout the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   */
  @Deprecated
  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_news under root, attaching it only when attachToRoot is
    // true, and returns the binding created for that layout.
    return ViewDataBinding.<ActivityNewsBinding>inflateInternal(inflater, R.layout.activity_news, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the four-argument path, but with no parent, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   */
  @Deprecated
  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a parentless view without parent layout params,
    // so the caller must attach it.
    return ViewDataBinding.<ActivityNewsBinding>inflateInternal(inflater, R.layout.activity_news, null, false, component);
  }

  @NonNull
  public static ActivityNewsBinding bind(@NonNull View view) {
    // Binds an already-inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   */
  @Deprecated
  @NonNull
  public static ActivityNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in is expected to come from activity_news, since the base bind looks the
    // binding up by that layout id before the cast.
    return (ActivityNewsBinding)bind(component, view, R.layout.activity_news);
  }
}
