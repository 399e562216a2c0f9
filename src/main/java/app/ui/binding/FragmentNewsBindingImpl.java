/*
 * Binds the news layout to a NewsViewModel, showing the empty-state text only while the model's
 * news list is null or empty. Changes arrive as dirty bits: 0x1 from the observed LiveData, 0x2
 * from setViewModel and 0x4 from invalidateAll, each followed by a rebind request. executeBindings
 * takes these bits under the instance lock before it touches any view.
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

import app.viewmodels.NewsViewModel;

import dae.ire.database.entity.News;

import java.util.List;

import org.vadisystems.irehelper.R;

public class FragmentNewsBindingImpl extends FragmentNewsBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The empty text view at slot 1 is not listed because its binding tag locates it, and the root
    // sits at slot 0.
    sViewsWithIds.put(R.id.refresh, 2);
    sViewsWithIds.put(R.id.list, 3);
  }

  public final ConstraintLayout rootLayout;

  public final TextView emptyView;

  public long dirtyFlags = -1L;

  public FragmentNewsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots hold the root, the empty view, the refresh container and the list.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sViewsWithIds));
  }

  private FragmentNewsBindingImpl(Object bindingComponent, View root, Object[] bindings) {
    // One local field is reserved, the news LiveData observed as field 0.
    super(bindingComponent, root, 1, (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.emptyView = (TextView) bindings[1];
    this.emptyView.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void setViewModel(NewsViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        // Marks the model as replaced, so executeBindings then reads getNews() again.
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
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  /**
   * Reached through onFieldChange when the observed LiveData emits; it sets 0x1 so the next pass
   * reads the value again.
   */
  public final boolean onChangeViewModelNews(int fieldId) {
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
        return onChangeViewModelNews(fieldId);
    }
    return false;
  }

  // Applies the pending bindings to the views: the empty text is hidden once news exist.
  @Override
  public void executeBindings() {
    long flags;
    // The snapshot and reset happen inside the lock, so a change that arrives during this pass
    // sets fresh bits and triggers another pass instead of being lost.
    synchronized(this) {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    NewsViewModel viewModel = this.viewModel;
    int emptyVisibility = 0;
    long changedFlags = flags & 0x7L;
    if (changedFlags != 0L) {
      List<News> news = null;
      LiveData<List<News>> data;
      if (viewModel != null) {
        data = viewModel.getNews();
      } else {
        data = null;
      }
      // Points the field-0 observer at the current LiveData; a null value unregisters it.
      updateLiveDataRegistration(0, data);
      if (data != null) {
        news = data.getValue();
      }
      // For example, 5 news items make hasItems true and hide the view with 8 (View.GONE), while
      // null or 0 items leave it at 0 (View.VISIBLE).
      boolean hasItems = (news != null ? news.size() : 0) > 0;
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
