/*
 * Declares the typed handle for the editor toolbar: the select icon view and the click variable,
 * plus static factories that inflate toolbar_editor or attach to a view already inflated from it.
 * Every factory passes that layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind,
 * so the data binding library builds the layout's concrete binding, which implements setClick.
 * Callers then hand it an EditorFragment.ProxyClick.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrania.outdoor.R;
import com.zalrania.outdoor.ui.fragment.EditorFragment;

/**
 * Binding for toolbar_editor. The select icon calls click.clickSelect().
 */
public abstract class ToolbarEditorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelect;

  /**
   * Null is allowed; the concrete binding reads this field when the icon is tapped and skips the
   * call if it is unset.
   */
  @Bindable
  protected EditorFragment.ProxyClick mClick;

  protected ToolbarEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
  }

  public abstract void setClick(@Nullable EditorFragment.ProxyClick click);

  @Nullable
  public EditorFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ToolbarEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default binding component, which is null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolbarEditorBinding>inflateInternal(inflater, R.layout.toolbar_editor, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached, so the caller adds
    // getRoot() itself.
    return ViewDataBinding.<ToolbarEditorBinding>inflateInternal(inflater, R.layout.toolbar_editor, null, false, component);
  }

  public static ToolbarEditorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarEditorBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolbarEditorBinding)bind(component, view, R.layout.toolbar_editor);
  }
}
