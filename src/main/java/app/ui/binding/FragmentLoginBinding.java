package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import org.vadisystems.irehelper.R;

/**
 * Typed view references for the fragment_login layout. No binding variables exist here, so callers
 * read the views directly.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  public final AppCompatSpinner gameSpinner;

  public final MaterialButton loginButton;

  public final EditText nameInput;

  public final EditText passwordInput;

  public FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatSpinner gameSpinner, MaterialButton loginButton, EditText nameInput,
      TextInputLayout nameLayout, EditText passwordInput, TextInputLayout passwordLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameSpinner = gameSpinner;
    this.loginButton = loginButton;
    this.nameInput = nameInput;
    this.passwordInput = passwordInput;
  }

  /**
   * The result is cast to this type, so R.layout.fragment_login must yield a FragmentLoginBinding;
   * any other layout fails with ClassCastException.
   */
  public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (FragmentLoginBinding) ViewDataBinding.a(inflater, R.layout.fragment_login, root, attachToRoot, j.k.f.b);
  }
}
