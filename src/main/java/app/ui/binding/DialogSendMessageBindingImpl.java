/*
 * Concrete binding for the send-message dialog, which binds no expressions. The constructor pulls
 * the views out of the layout into a bindings array and hands four of them to the parent. The
 * dirty-flag methods only set and clear a single bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import org.vadisystems.irehelper.R;

public class DialogSendMessageBindingImpl extends DialogSendMessageBinding  {

  /**
   * Maps view ids to slots of the bindings array. Slot 0 is left for the root ConstraintLayout, so
   * the array of size 5 built below runs from 0 to 4.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recipient_layout, 1);
    sViewsWithIds.put(R.id.recipient, 2);
    sViewsWithIds.put(R.id.message_layout, 3);
    sViewsWithIds.put(R.id.message, 4);
  }
  // views
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public DialogSendMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sViewsWithIds));
  }
  /**
   * Slots reach the parent in the order message (4), message layout (3), recipient (2), recipient
   * layout (1), following the parent constructor's parameters rather than slot order. The local
   * field count is 0 because onFieldChange observes nothing.
   */
  private DialogSendMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[4]
        , (com.google.android.material.textfield.TextInputLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[2]
        , (com.google.android.material.textfield.TextInputLayout) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the layout tag that LayoutDataBinderMapper checked. The next line stores this binding
    // on the root under the dataBinding id so it can be fetched from the view later.
    this.rootLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // The mDirtyFlags initializer runs after the superclass constructor but before this body. This
    // call therefore replaces the all-ones start value with 0x1 and requests the first rebind.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
          // One bit is enough because this layout binds no expressions. executeBindings() only
          // clears it.
          mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
