/*
 * Holds typed references to the views of the activity_select_video layout and two bindable
 * variables the layout reads: a title string and a VideoSelectActivity.ProxyClick handler. The
 * static inflate overloads inflate that layout through ViewDataBinding.inflateInternal, and bind
 * wraps a view tree that is already inflated. Both return the concrete subclass that fills the
 * view fields. The setters are abstract so the subclass can mark its dirty state and schedule a
 * rebind, while the getters read the protected fields directly.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalrania.outdoor.R;
import com.zalrania.outdoor.ui.activity.VideoSelectActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivitySelectVideoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout llMain;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvExport;

  /**
   * Protected so the subclass setter can write it; the getter returns whatever was stored last,
   * which is null until a value is set.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected VideoSelectActivity.ProxyClick mClick;

  /**
   * The view arguments arrive already located in the inflated tree and are stored once.
   * _localFieldCount tells the superclass how many observable fields this binding tracks.
   */
  protected ActivitySelectVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitle, ImageView ivClose, ConstraintLayout llMain,
      SwipeRecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, TextView tvExport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.ivClose = ivClose;
    this.llMain = llMain;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tvExport = tvExport;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setClick(@Nullable VideoSelectActivity.ProxyClick click);

  @Nullable
  public VideoSelectActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivitySelectVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectVideoBinding>inflateInternal(inflater, R.layout.activity_select_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is not attached; the caller must add it
    // to a window or container itself.
    return ViewDataBinding.<ActivitySelectVideoBinding>inflateInternal(inflater, R.layout.activity_select_video, null, false, component);
  }

  public static ActivitySelectVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree was inflated from activity_select_video.
    return (ActivitySelectVideoBinding)bind(component, view, R.layout.activity_select_video);
  }
}
