/*
 * Holds the views of the login layout as public fields and inflates that layout into a binding of
 * this type. The inflate method hands the layout id to the data-binding runtime, which builds the
 * concrete subclass, and the subclass passes the views it has already found to this constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import app.viewmodels.LoginViewModel;

import org.vadisystems.irehelper.R;

public abstract class FragmentLoginBinding extends ViewDataBinding {
  public final AppCompatSpinner game;

  public final MaterialButton login;

  public final EditText name;

  public final EditText password;

  public LoginViewModel viewModel;

  /**
   * The two TextInputLayout arguments are received but not kept, so callers reach only the inner
   * name and password EditTexts.
   */
  public FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatSpinner gameSpinner, MaterialButton loginButton, EditText nameInput,
      TextInputLayout nameLayout, EditText passwordInput, TextInputLayout passwordLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.game = gameSpinner;
    this.login = loginButton;
    this.name = nameInput;
    this.password = passwordInput;
  }

  public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (FragmentLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
