/*
 * Declares the typed binding for the toolbar_video_editor layout. It exposes the title container,
 * the close image and the export text view, plus two bindable variables: a title string and a
 * VideoEditorActivity.ProxyClick handler. Instances come from the static inflate and bind methods
 * through ViewDataBinding. A subclass implements the abstract setters and pushes the values into
 * the views.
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
import com.zalrania.outdoor.ui.activity.VideoEditorActivity;

public abstract class ToolbarVideoEditorBinding extends ViewDataBinding {
  /**
   * getTitle and getClick read these back; both are null until a setter has run.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected VideoEditorActivity.ProxyClick mClick;

  public final ConstraintLayout clTitle;

  public final ImageView ivClose;

  public final TextView tvExport;

  /**
   * The root and _localFieldCount go straight to ViewDataBinding, and the three views arrive
   * already found in the inflated hierarchy.
   */
  protected ToolbarVideoEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitle, ImageView ivClose, TextView tvExport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.ivClose = ivClose;
    this.tvExport = tvExport;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setClick(@Nullable VideoEditorActivity.ProxyClick click);

  @Nullable
  public VideoEditorActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ToolbarVideoEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Relies on the default component from DataBindingUtil; the deprecated overload accepts an
    // explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarVideoEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root only supplies layout parameters and the caller
    // adds the view itself.
    return ViewDataBinding.<ToolbarVideoEditorBinding>inflateInternal(inflater, R.layout.toolbar_video_editor, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarVideoEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarVideoEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the root view gets no layout parameters from a container and is not
    // attached anywhere.
    return ViewDataBinding.<ToolbarVideoEditorBinding>inflateInternal(inflater, R.layout.toolbar_video_editor, null, false, component);
  }

  @NonNull
  public static ToolbarVideoEditorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarVideoEditorBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding pick the binding for a view already inflated from this
    // layout.
    return (ToolbarVideoEditorBinding)bind(component, view, R.layout.toolbar_video_editor);
  }
}
