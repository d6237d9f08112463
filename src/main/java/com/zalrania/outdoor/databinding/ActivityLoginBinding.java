/*
 * Declares the views of the login layout that have ids and the bindable click variable, plus the
 * factories that create the binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_login, and bind wraps a view that is
 * already inflated. setClick is abstract and left to the concrete binding; getClick returns null
 * until it is called.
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
import com.zalrania.outdoor.ui.activity.LoginActivity;

/**
 * Binding for activity_login: the e-mail and password fields, the sign-in button and the links,
 * bound to LoginActivity.ProxyClick.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  /**
   * baseTitle is the nested binding of an included toolbar layout, not a plain view, so its own
   * views are reached through it.
   */
  @NonNull
  public final ToolbarLoginBinding baseTitle;

  @NonNull
  public final ConstraintLayout clEmail;

  @NonNull
  public final ConstraintLayout clPsw;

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
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvEmailPrompt;

  @NonNull
  public final TextView tvForgetPsw;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvSignUpNow;

  @Bindable
  protected LoginActivity.ProxyClick mClick;

  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarLoginBinding baseTitle,
      ConstraintLayout clEmail,
      ConstraintLayout clPsw,
      EditText etEmail,
      EditText etPsw,
      ImageView ivCheck,
      ImageView ivEmail,
      ImageView ivPsw,
      ImageView ivPswSee,
      TextView tvAgreement,
      TextView tvEmailPrompt,
      TextView tvForgetPsw,
      TextView tvPrivacy,
      TextView tvSignIn,
      TextView tvSignUpNow) {
    // _localFieldCount is the number of observable fields the concrete binding watches. It is
    // passed through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseTitle = baseTitle;
    this.clEmail = clEmail;
    this.clPsw = clPsw;
    this.etEmail = etEmail;
    this.etPsw = etPsw;
    this.ivCheck = ivCheck;
    this.ivEmail = ivEmail;
    this.ivPsw = ivPsw;
    this.ivPswSee = ivPswSee;
    this.tvAgreement = tvAgreement;
    this.tvEmailPrompt = tvEmailPrompt;
    this.tvForgetPsw = tvForgetPsw;
    this.tvPrivacy = tvPrivacy;
    this.tvSignIn = tvSignIn;
    this.tvSignUpNow = tvSignUpNow;
  }

  public abstract void setClick(@Nullable LoginActivity.ProxyClick click);

  @Nullable
  public LoginActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads fill in DataBindingUtil's default component; the deprecated
    // ones take the component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, attachToRoot is false. The root's layout params are then not resolved
    // against any parent.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind method returns a plain ViewDataBinding for any layout id, hence the cast.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
