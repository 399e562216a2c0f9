/*
 * Binds the message-list layout to a MessagesViewModel so that an empty-state text view is shown
 * only while the model's message list is null or empty. setViewModel, invalidateAll and changes to
 * the observed LiveData each set a dirty bit and request a rebind. executeBindings then takes a
 * snapshot of the bits, clears them, re-registers the LiveData observer and sets the visibility of
 * the empty view. The bits are 0x1 for a LiveData change, 0x2 for a replaced view model and 0x4
 * for a full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodels.MessagesViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dae.ire.database.entity.Message;

import java.util.List;

import org.vadisystems.irehelper.R;

public class FragmentMessagesListBindingImpl extends FragmentMessagesListBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The empty text view at slot 1 has no entry here because it is found through its binding tag;
    // slot 0 is the root.
    sViewsWithIds.put(R.id.refresh, 2);
    sViewsWithIds.put(R.id.list, 3);
    sViewsWithIds.put(R.id.fab, 4);
  }

  public final ConstraintLayout rootLayout;

  public final TextView emptyView;

  public long dirtyFlags = -1L;

  public FragmentMessagesListBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots hold the root, the empty view and the three mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sViewsWithIds));
  }

  private FragmentMessagesListBindingImpl(Object bindingComponent, View root, Object[] bindings) {
    // Local field count 1: the messages LiveData, which onFieldChange(int, Object, int) handles as
    // local field 0.
    super(bindingComponent, root, 1, (FloatingActionButton) bindings[4], (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.emptyView = (TextView) bindings[1];
    this.emptyView.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void setViewModel(MessagesViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        // Bit 0x2 marks the view model as replaced, so the next executeBindings re-reads its
        // LiveData.
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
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
        // 0x4 makes every binding run again on the next executeBindings, including the first pass
        // after construction.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  /**
   * Runs when the observed messages LiveData reports a change; only fieldId 0 is acted on, and it
   * sets bit 0x1.
   */
  public final boolean onChangeViewModelMessages(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  // Called when an observed field changes.
  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelMessages(fieldId);
    }
    return false;
  }

  // Applies the pending bindings to the views: the empty text is hidden once messages exist.
  @Override
  public void executeBindings() {
    long flags;
    synchronized(this) {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    MessagesViewModel viewModel = this.viewModel;
    int emptyVisibility = 0;
    // Any of the three bits (0x1, 0x2 or 0x4) means the list may have changed.
    long changedFlags = flags & 0x7L;
    if (changedFlags != 0L) {
      List<Message> messages = null;
      LiveData<List<Message>> data;
      if (viewModel != null) {
        data = viewModel.getMessages();
      } else {
        data = null;
      }
      // Moves the observer for local field 0 to the current LiveData, dropping the old one when
      // the model changed or became null, so that later emissions reach onFieldChange.
      updateLiveDataRegistration(0, data);
      if (data != null) {
        messages = data.getValue();
      }
      // A null model, null LiveData or null value all count as zero items. For example, a list of
      // 3 gives hasItems true and visibility 8 (View.GONE), while an empty list keeps 0
      // (View.VISIBLE).
      boolean hasItems = (messages != null ? messages.size() : 0) > 0;
      if (changedFlags != 0L) {
        flags |= hasItems ? 0x10L : 0x8L;
      }
      if (hasItems) {
        emptyVisibility = 8;
      }
    }
    if ((flags & 0x7L) != 0L) {
      emptyView.setVisibility(emptyVisibility);
    }
  }
}
