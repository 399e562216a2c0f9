/*
 * Concrete login binding that finds the layout's views once through a static id-to-slot table,
 * passes them to the parent constructor and registers itself on the root view. The layout binds no
 * expressions, so the cycle of invalidateAll, requestRebind and executeBindings only sets and
 * clears one bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import org.vadisystems.irehelper.R;

public class FragmentLoginBindingImpl extends FragmentLoginBinding {
  /**
   * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root layout,
   * so the mapped slots start at 1.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.game, 1);
    sViewsWithIds.put(R.id.nameLayout, 2);
    sViewsWithIds.put(R.id.name, 3);
    sViewsWithIds.put(R.id.passwordLayout, 4);
    sViewsWithIds.put(R.id.password, 5);
    sViewsWithIds.put(R.id.login, 6);
  }

  public final ConstraintLayout rootLayout;

  /**
   * Starts at -1, with all bits set, until the constructor's invalidateAll narrows it to 0x2.
   */
  public long dirtyFlags = -1L;

  public FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven slots hold the root at index 0 plus the six mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sViewsWithIds));
  }

  private FragmentLoginBindingImpl(Object bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatSpinner) bindings[1], (MaterialButton) bindings[6], (EditText) bindings[3], (TextInputLayout) bindings[2], (EditText) bindings[5], (TextInputLayout) bindings[4]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clearing the tag drops the marker the runtime used to locate this view.
    this.rootLayout.setTag(null);
    // Lets the runtime find this binding again from its root view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  // Applies pending bindings; this layout binds no variables, so only the flags are cleared.
  @Override
  public void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0L;
    }
  }

  // Whether any binding is still pending.
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit this layout uses, and executeBindings() clears it.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  // Called when an observed field changes.
  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // No observable fields are registered, since the local field count is 0, so a change is never
    // handled here.
    return false;
  }
}
