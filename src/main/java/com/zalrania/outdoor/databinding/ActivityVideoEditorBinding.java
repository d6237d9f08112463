/*
 * Declares the binding type for activity_video_editor. It holds fourteen public view fields, one
 * of them the included ToolbarVideoEditorBinding, and two bindable variables: a title string and a
 * VideoEditorActivity.ProxyClick handler. The constructor only stores views that the concrete
 * subclass has already located. setTitle and setClick are abstract so the subclass can pair each
 * write with a dirty bit and a rebind, while the getters read the protected fields directly. The
 * static inflate and bind helpers create an instance from R.layout.activity_video_editor, using
 * the default component when none is given.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.zalrania.outdoor.R;
import com.zalrania.outdoor.ui.activity.VideoEditorActivity;

/**
 * Binding for activity_video_editor: the preview surface, the play controls, the clip strip and
 * the edit actions, bound to VideoEditorActivity.ProxyClick. The title variable is handed to the
 * toolbar.
 */
public abstract class ActivityVideoEditorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackStep;

  @NonNull
  public final ImageView ivNextStep;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recycleZoomFrame;

  @NonNull
  public final SurfaceView surfaceView;

  /**
   * This is the binding of the included toolbar layout rather than a view; the subclass hands the
   * title to it.
   */
  @NonNull
  public final ToolbarVideoEditorBinding toolbarTitle;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSplit;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvVariable;

  @NonNull
  public final SeekBar videoProgress;

  /**
   * ActivityVideoEditorBindingImpl pushes this value to the toolbar only after setTitle or a full
   * rebind has set a flag, so a direct assignment stays off screen until the next such pass.
   */
  @Bindable
  protected String mTitle;

  /**
   * The subclass's click dispatcher reads this field at the moment of each click, so a new handler
   * takes effect on the next click without touching the views.
   */
  @Bindable
  protected VideoEditorActivity.ProxyClick mClick;

  /**
   * Parameters follow the field order. ActivityVideoEditorBindingImpl passes a local field count
   * of 1, for the included toolbar, and the views it cast from the mapBindings array.
   */
  protected ActivityVideoEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBackStep,
      ImageView ivNextStep,
      ImageView ivPlay,
      View line,
      RecyclerView recycleZoomFrame,
      SurfaceView surfaceView,
      ToolbarVideoEditorBinding toolbarTitle,
      TextView tvAdd,
      TextView tvDelete,
      TextView tvProgress,
      TextView tvSplit,
      TextView tvTotalTime,
      TextView tvVariable,
      SeekBar videoProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackStep = ivBackStep;
    this.ivNextStep = ivNextStep;
    this.ivPlay = ivPlay;
    this.line = line;
    this.recycleZoomFrame = recycleZoomFrame;
    this.surfaceView = surfaceView;
    this.toolbarTitle = toolbarTitle;
    this.tvAdd = tvAdd;
    this.tvDelete = tvDelete;
    this.tvProgress = tvProgress;
    this.tvSplit = tvSplit;
    this.tvTotalTime = tvTotalTime;
    this.tvVariable = tvVariable;
    this.videoProgress = videoProgress;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    // Returns the last value given to setTitle, or null if there has been none.
    return mTitle;
  }

  public abstract void setClick(@Nullable VideoEditorActivity.ProxyClick click);

  @Nullable
  public VideoEditorActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityVideoEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoEditorBinding>inflateInternal(inflater, R.layout.activity_video_editor, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root is created without a parent's layout params and is not attached.
    return ViewDataBinding.<ActivityVideoEditorBinding>inflateInternal(inflater, R.layout.activity_video_editor, null, false, component);
  }

  public static ActivityVideoEditorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoEditorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_video_editor layout; the generic result is cast to
    // this type.
    return (ActivityVideoEditorBinding)bind(component, view, R.layout.activity_video_editor);
  }
}
