/*
 * Holds the login form's views, including email, password and confirm inputs and a
 * CircularProgressButton for submission, plus a LoginViewModel. The constructor stores the nine
 * views once. The view model is supplied afterwards through setViewModel, which each concrete
 * subclass implements.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.cymeno.fitway.customer.login.LoginViewModel;

public abstract class LoginBinding extends ViewDataBinding {
  public final EditText confirmInput;

  public final EditText emailInput;

  public final EditText passwordInput;

  public final ImageView eyeIcon;

  public final TextView forgotText;

  /**
   * Its type comes from the loading button library, which provides a progress animation inside the
   * button.
   */
  public final CircularProgressButton submitButton;

  public final TextView errorText;

  public final ConstraintLayout formLayout;

  public final ImageView logoImage;

  /**
   * Null until setViewModel is called. Subclasses read it when their bindings run.
   */
  protected LoginViewModel mViewModel;

  /**
   * The nine views arrive by position. The three EditText parameters (emailInput, passwordInput,
   * confirmInput) share a type, so their order must match the subclass's casts.
   */
  protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressButton submitButton, EditText emailInput, TextView errorText,
      ImageView logoImage, TextView forgotText, ConstraintLayout formLayout,
      EditText passwordInput, EditText confirmInput, ImageView eyeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.emailInput = emailInput;
    this.errorText = errorText;
    this.logoImage = logoImage;
    this.forgotText = forgotText;
    this.formLayout = formLayout;
    this.passwordInput = passwordInput;
    this.confirmInput = confirmInput;
    this.eyeIcon = eyeIcon;
  }

  /**
   * Subclasses store the model in mViewModel. Calling this again replaces the previous model.
   */
  public abstract void setViewModel(LoginViewModel viewModel);
}
