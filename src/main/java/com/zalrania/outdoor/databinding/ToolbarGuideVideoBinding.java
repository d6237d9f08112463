/*
 * Declares the binding for toolbar_guide_video, with four views (clBaseTitle, ivBack, tvPdf,
 * tvTitle) and three bindable values: title, rightText and a GuideVideoActivity.ProxyClick.
 * Callers either inflate it through a static inflate overload or attach it to an existing view
 * with bind. Overloads without a component pass DataBindingUtil's default component, and all of
 * them end in ViewDataBinding calls keyed by R.layout.toolbar_guide_video. Values enter through
 * the abstract setters, which the subclass implements to mark flags and schedule view updates.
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

import com.zalrania.outdoor.R;
import com.zalrania.outdoor.ui.activity.GuideVideoActivity;

public abstract class ToolbarGuideVideoBinding extends ViewDataBinding {
  /**
   * Root container of the layout; the subclass fills it from bindings slot 0.
   */
  @NonNull
  public final ConstraintLayout clBaseTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvPdf;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected String mTitle;

  /**
   * Exposed through getRightText. The subclass setter stores it without refreshing any view.
   */
  @Bindable
  protected String mRightText;

  /**
   * Read by the subclass's click callback at the time of each click; null makes clicks do nothing.
   */
  @Bindable
  protected GuideVideoActivity.ProxyClick mClick;

  /**
   * The subclass passes the views in parameter order, which differs from their bindings-array
   * indices: tvPdf is slot 3 and tvTitle is slot 2.
   */
  protected ToolbarGuideVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBaseTitle, ImageView ivBack, TextView tvPdf, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBaseTitle = clBaseTitle;
    this.ivBack = ivBack;
    this.tvPdf = tvPdf;
    this.tvTitle = tvTitle;
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getRightText() {
    return mRightText;
  }

  public abstract void setRightText(@Nullable String rightText);

  @Nullable
  public GuideVideoActivity.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setClick(@Nullable GuideVideoActivity.ProxyClick click);

  @NonNull
  public static ToolbarGuideVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    return inflate(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarGuideVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to parent; otherwise parent only supplies
    // layout params.
    return ViewDataBinding.<ToolbarGuideVideoBinding>inflateInternal(inflater, R.layout.toolbar_guide_video, parent, attachToRoot, component);
  }

  @NonNull
  public static ToolbarGuideVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarGuideVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and no parent layout params.
    return ViewDataBinding.<ToolbarGuideVideoBinding>inflateInternal(inflater, R.layout.toolbar_guide_video, null, false, component);
  }

  @NonNull
  public static ToolbarGuideVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarGuideVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // R.layout.toolbar_guide_video picks the binding ViewDataBinding.bind creates for the view,
    // and the cast narrows it to this type.
    return (ToolbarGuideVideoBinding)bind(component, view, R.layout.toolbar_guide_video);
  }
}
