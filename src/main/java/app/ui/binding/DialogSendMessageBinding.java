/*
 * Abstract binding for the send-message dialog, holding the message EditText and the recipient
 * auto-complete field that the generated implementation passes in, plus an inflate shortcut.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import org.vadisystems.irehelper.R;

public abstract class DialogSendMessageBinding extends ViewDataBinding {
  public final EditText message;

  public final AppCompatAutoCompleteTextView recipient;

  public DialogSendMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText message, TextInputLayout messageLayout, AppCompatAutoCompleteTextView recipient,
      TextInputLayout recipientLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
    this.recipient = recipient;
  }

  /**
   * Inflates with no parent and no attaching, using the default component. The cast holds because
   * LayoutDataBinderMapper returns a DialogSendMessageBindingImpl for this layout when the root
   * tag matches.
   */
  public static DialogSendMessageBinding inflate(LayoutInflater inflater) {
      return (DialogSendMessageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_send_message, null, false, DataBindingUtil.getDefaultComponent());
  }
}
