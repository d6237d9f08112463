/*
 * Gives typed, non-null access to the views of the activity_local_preview layout, which include
 * one list plus several ImageView, TextView and layout containers. It also holds one bindable
 * ProxyClick handler from LocalPreviewActivity. The static inflate and bind methods get the
 * concrete binding through ViewDataBinding, and that subclass implements setClick.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrania.outdoor.R;
import com.zalrania.outdoor.ui.activity.LocalPreviewActivity;

public abstract class ActivityLocalPreviewBinding extends ViewDataBinding {
  /**
   * A plain ConstraintLayout, not a nested binding, so no toolbar variables are reached through
   * it.
   */
  @NonNull
  public final ConstraintLayout baseTitle;

  @NonNull
  public final ConstraintLayout clAction;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEditor;

  @NonNull
  public final ImageView ivFileInfoClose;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final ImageView ivOther;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ConstraintLayout llFileInfo;

  @NonNull
  public final ConstraintLayout llMain;

  @NonNull
  public final LinearLayout llNameAndSize;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvFileInfoName;

  @NonNull
  public final TextView tvFileInfoSize;

  @NonNull
  public final TextView tvFileInfoTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Handler for this screen; it stays null until setClick runs, and getClick returns whatever
   * value was last stored.
   */
  @Bindable
  protected LocalPreviewActivity.ProxyClick mClick;

  /**
   * Only stores the view references; _localFieldCount goes to ViewDataBinding to size its
   * observed-field tracking.
   */
  protected ActivityLocalPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout baseTitle, ConstraintLayout clAction, ImageView ivAdd, ImageView ivBack,
      ImageView ivDelete, ImageView ivEditor, ImageView ivFileInfoClose, ImageView ivMap,
      ImageView ivOther, ImageView ivShare, ConstraintLayout llFileInfo, ConstraintLayout llMain,
      LinearLayout llNameAndSize, RecyclerView recyclerView, TextView tvFileInfoName,
      TextView tvFileInfoSize, TextView tvFileInfoTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseTitle = baseTitle;
    this.clAction = clAction;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivEditor = ivEditor;
    this.ivFileInfoClose = ivFileInfoClose;
    this.ivMap = ivMap;
    this.ivOther = ivOther;
    this.ivShare = ivShare;
    this.llFileInfo = llFileInfo;
    this.llMain = llMain;
    this.llNameAndSize = llNameAndSize;
    this.recyclerView = recyclerView;
    this.tvFileInfoName = tvFileInfoName;
    this.tvFileInfoSize = tvFileInfoSize;
    this.tvFileInfoTime = tvFileInfoTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the concrete binding, which stores the handler in mClick.
   */
  public abstract void setClick(@Nullable LocalPreviewActivity.ProxyClick click);

  @Nullable
  public LocalPreviewActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * The default component is null unless one was installed through
   * DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static ActivityLocalPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocalPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and the views are added to it only when attachToRoot is true.
    return ViewDataBinding.<ActivityLocalPreviewBinding>inflateInternal(inflater, R.layout.activity_local_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLocalPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocalPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the view detached, with its root layout params unresolved.
    return ViewDataBinding.<ActivityLocalPreviewBinding>inflateInternal(inflater, R.layout.activity_local_preview, null, false, component);
  }

  public static ActivityLocalPreviewBinding bind(@NonNull View view) {
    // Default-component form of the bind method below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocalPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_local_preview; the cast assumes the view came
    // from that layout.
    return (ActivityLocalPreviewBinding)bind(component, view, R.layout.activity_local_preview);
  }
}
