/*
 * Gives typed access to the views of the activity_psw_change layout. These are an included toolbar
 * binding, entry fields for the old, new and confirm passwords with their clear icons, and labels
 * and dividers. It also holds bindable title and PswChangeActivity.ProxyClick variables. The
 * static inflate and bind methods pass R.layout.activity_psw_change to ViewDataBinding, which
 * builds the concrete subclass. That subclass fills the fields through the protected constructor.
 * The setters are abstract and the getters return the stored fields.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalrania.outdoor.R;
import com.zalrania.outdoor.ui.activity.PswChangeActivity;

public abstract class ActivityPswChangeBinding extends ViewDataBinding {
  /**
   * An included binding rather than a view, so the toolbar's own variables and bindings are
   * reached through this object.
   */
  @NonNull
  public final ToolbarBaseBinding baseTitle;

  @NonNull
  public final ConstraintLayout clPswData;

  @NonNull
  public final EditText etConfirmPsw;

  @NonNull
  public final EditText etNewPsw;

  @NonNull
  public final EditText etOldPsw;

  @NonNull
  public final ImageView ivConfirmClear;

  @NonNull
  public final ImageView ivNewPswClear;

  @NonNull
  public final ImageView ivOldPswClear;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvConfirmPsw;

  @NonNull
  public final TextView tvForgetPsw;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvIdValue;

  @NonNull
  public final TextView tvNewPsw;

  @NonNull
  public final TextView tvOldPsw;

  @NonNull
  public final TextView tvRemind;

  /**
   * Returned unchanged by getTitle and null until the subclass's setTitle stores a value.
   */
  @Bindable
  protected String mTitle;

  /**
   * Handler the subclass may forward clicks to; null until setClick is called.
   */
  @Bindable
  protected PswChangeActivity.ProxyClick mClick;

  /**
   * Stores nineteen references without null checks. The caller must pass them in this exact order,
   * which differs from the field order only in where each type's arguments appear, and
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected ActivityPswChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBaseBinding baseTitle, ConstraintLayout clPswData, EditText etConfirmPsw,
      EditText etNewPsw, EditText etOldPsw, ImageView ivConfirmClear, ImageView ivNewPswClear,
      ImageView ivOldPswClear, View line1, View line2, View line3, TextView tvConfirm,
      TextView tvConfirmPsw, TextView tvForgetPsw, TextView tvId, TextView tvIdValue,
      TextView tvNewPsw, TextView tvOldPsw, TextView tvRemind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseTitle = baseTitle;
    this.clPswData = clPswData;
    this.etConfirmPsw = etConfirmPsw;
    this.etNewPsw = etNewPsw;
    this.etOldPsw = etOldPsw;
    this.ivConfirmClear = ivConfirmClear;
    this.ivNewPswClear = ivNewPswClear;
    this.ivOldPswClear = ivOldPswClear;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.tvConfirm = tvConfirm;
    this.tvConfirmPsw = tvConfirmPsw;
    this.tvForgetPsw = tvForgetPsw;
    this.tvId = tvId;
    this.tvIdValue = tvIdValue;
    this.tvNewPsw = tvNewPsw;
    this.tvOldPsw = tvOldPsw;
    this.tvRemind = tvRemind;
  }

  /**
   * Abstract so the subclass decides whether a new title marks bindings dirty; getTitle reads back
   * mTitle.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setClick(@Nullable PswChangeActivity.ProxyClick click);

  @Nullable
  public PswChangeActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Same as the four-argument form called with DataBindingUtil's default component. When
   * attachToRoot is true, the inflated tree is added under root.
   */
  @NonNull
  public static ActivityPswChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated because the component is an untyped Object; inflateInternal inflates
   * activity_psw_change and returns its binding.
   */
  @NonNull
  @Deprecated
  public static ActivityPswChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPswChangeBinding>inflateInternal(inflater, R.layout.activity_psw_change, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params are applied to the
   * root.
   */
  @NonNull
  public static ActivityPswChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPswChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPswChangeBinding>inflateInternal(inflater, R.layout.activity_psw_change, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_psw_change, using the default component.
   */
  @NonNull
  public static ActivityPswChangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from activity_psw_change, because ViewDataBinding.bind
   * picks the binding class by this layout id.
   */
  @NonNull
  @Deprecated
  public static ActivityPswChangeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPswChangeBinding)bind(component, view, R.layout.activity_psw_change);
  }
}
