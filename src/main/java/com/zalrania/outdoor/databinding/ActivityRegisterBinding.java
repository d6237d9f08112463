/*
 * Declares the typed handle for the registration layout: one public final field for each named
 * view plus the included toolbar's binding, the two bindable variables title and click, and static
 * factories that inflate R.layout.activity_register or bind an existing view. Subclasses supply
 * the setters and the binding logic. The constructor only stores the references it is given, each
 * annotated @NonNull.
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
import com.zalrania.outdoor.ui.activity.RegisterActivity;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
  /**
   * Binding object of the included toolbar_login layout rather than a view; the toolbar's own
   * views are reached through it.
   */
  @NonNull
  public final ToolbarLoginBinding baseTitle;

  @NonNull
  public final ConstraintLayout clEmail;

  @NonNull
  public final ConstraintLayout clGetCode;

  @NonNull
  public final ConstraintLayout clPsw;

  @NonNull
  public final View codeLine;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPsw;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivPsw;

  @NonNull
  public final ImageView ivPswSee;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailPrompt;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvGetCodeAction;

  @NonNull
  public final TextView tvOutDoor;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvPsw;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvRegionValue;

  @NonNull
  public final TextView tvSignUp;

  @NonNull
  public final TextView tvSignUpNow;

  @NonNull
  public final TextView tvWelcome;

  @Bindable
  protected String mTitle;

  @Bindable
  protected RegisterActivity.ProxyClick mClick;

  /**
   * _localFieldCount goes to ViewDataBinding and sizes how many observable fields the subclass
   * tracks; the other arguments are stored as given, so callers must pass them in this exact
   * order.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarLoginBinding baseTitle, ConstraintLayout clEmail, ConstraintLayout clGetCode,
      ConstraintLayout clPsw, View codeLine, EditText etCode, EditText etEmail, EditText etPsw,
      ImageView ivCheck, ImageView ivEmail, ImageView ivPsw, ImageView ivPswSee, View line,
      TextView tvAccount, TextView tvAgreement, TextView tvEmail, TextView tvEmailPrompt,
      TextView tvGetCode, TextView tvGetCodeAction, TextView tvOutDoor, TextView tvPrivacy,
      TextView tvPsw, TextView tvRegion, TextView tvRegionValue, TextView tvSignUp,
      TextView tvSignUpNow, TextView tvWelcome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseTitle = baseTitle;
    this.clEmail = clEmail;
    this.clGetCode = clGetCode;
    this.clPsw = clPsw;
    this.codeLine = codeLine;
    this.etCode = etCode;
    this.etEmail = etEmail;
    this.etPsw = etPsw;
    this.ivCheck = ivCheck;
    this.ivEmail = ivEmail;
    this.ivPsw = ivPsw;
    this.ivPswSee = ivPswSee;
    this.line = line;
    this.tvAccount = tvAccount;
    this.tvAgreement = tvAgreement;
    this.tvEmail = tvEmail;
    this.tvEmailPrompt = tvEmailPrompt;
    this.tvGetCode = tvGetCode;
    this.tvGetCodeAction = tvGetCodeAction;
    this.tvOutDoor = tvOutDoor;
    this.tvPrivacy = tvPrivacy;
    this.tvPsw = tvPsw;
    this.tvRegion = tvRegion;
    this.tvRegionValue = tvRegionValue;
    this.tvSignUp = tvSignUp;
    this.tvSignUpNow = tvSignUpNow;
    this.tvWelcome = tvWelcome;
  }

  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setClick(@Nullable RegisterActivity.ProxyClick Click);

  @Nullable
  public RegisterActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Inflates with the default DataBindingComponent; with attachToRoot false the root only supplies
   * layout parameters, following the usual LayoutInflater rule.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component typed as Object; the overloads without one pass
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  /**
   * No parent: the layout is inflated detached, with a null root and attachToRoot false.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_register, using the default component; the cast
   * assumes the returned binding has this type.
   */
  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
