/*
 * Abstract data-binding class for the fragment_editor layout. It exposes a LinearLayout wrapping a
 * MagicIndicator, a ViewPager2, and the binding of an included toolbar_editor layout as titleBar.
 * It declares two bindable variables, a title string and an EditorFragment.ProxyClick, with
 * getters here and setters left to the subclass. The static factories pass the layout id to
 * ViewDataBinding, which creates the concrete subclass.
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
import androidx.viewpager2.widget.ViewPager2;

import com.zalrania.outdoor.R;
import com.zalrania.outdoor.ui.fragment.EditorFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentEditorBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setTitle and returned by getTitle.
   */
  @Bindable
  protected String mTitle;

  /**
   * Written by the subclass's setClick and returned by getClick.
   */
  @Bindable
  protected EditorFragment.ProxyClick mClick;

  @NonNull
  public final LinearLayout llMagicIndicator;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * A nested binding for the included toolbar_editor layout, not a plain view. The concrete class
   * relays invalidation, pending checks and lifecycle to it.
   */
  @NonNull
  public final ToolbarEditorBinding titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The concrete class passes 1 for _localFieldCount, because it observes titleBar as a local
   * field.
   */
  protected FragmentEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llMagicIndicator, MagicIndicator magicIndicator, ToolbarEditorBinding titleBar,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMagicIndicator = llMagicIndicator;
    this.magicIndicator = magicIndicator;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  /**
   * Abstract. The concrete class supplies the body.
   */
  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Abstract. The concrete class supplies the body.
   */
  public abstract void setClick(@Nullable EditorFragment.ProxyClick Click);

  @Nullable
  public EditorFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_editor together with its included toolbar and returns the
    // binding for the new tree.
    return ViewDataBinding.<FragmentEditorBinding>inflateInternal(inflater, R.layout.fragment_editor, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach.
    return ViewDataBinding.<FragmentEditorBinding>inflateInternal(inflater, R.layout.fragment_editor, null, false, component);
  }

  public static FragmentEditorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an already inflated fragment_editor tree. The cast relies on
    // this layout id selecting this class's binding.
    return (FragmentEditorBinding)bind(component, view, R.layout.fragment_editor);
  }
}
