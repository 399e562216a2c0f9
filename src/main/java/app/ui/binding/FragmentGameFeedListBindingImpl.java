/*
 * Binds the visibility of the game-feed screen's empty text to the size of the handler's game-feed
 * LiveData. setHandler and invalidateAll set dirty bits and request a rebind. executeBindings then
 * calls getGameFeeds(), registers the LiveData in local field slot 0, and shows or hides the text.
 * A change reported for slot 0 goes through onFieldChange to onChangeHandlerListData, which sets
 * bit 0x1 so the next executeBindings recomputes the visibility.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.viewmodels.GameFeedViewModel;

import dae.ire.database.entity.GameFeed;

import androidx.databinding.DataBindingComponent;

import java.util.List;

import org.vadisystems.irehelper.R;

public class FragmentGameFeedListBindingImpl extends FragmentGameFeedListBinding  {

  /**
   * Slots 2 and 3 come from view ids. Slot 0 is the root layout and slot 1 the empty text, filling
   * the array of 4 that mapBindings builds.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refresh, 2);
    sViewsWithIds.put(R.id.list, 3);
  }
  // views
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  public final android.widget.TextView emptyText;

  public FragmentGameFeedListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sViewsWithIds));
  }
  private FragmentGameFeedListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves the single observed slot that updateLiveDataRegistration(0,
    // ...) uses below.
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.emptyText = (android.widget.TextView) bindings[1];
    this.emptyText.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Runs after the all-ones field initializer and narrows the flags to 0x4, so the first
    // executeBindings fetches the feed and applies the visibility.
    invalidateAll();
  }

  @Override
  public void setHandler(GameFeedViewModel Handler) {
    this.mHandler = Handler;
    synchronized(this) {
      // The handler takes 0x2 because 0x1 belongs to the feed data. A new handler makes
      // executeBindings() call getGameFeeds() again.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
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

  public void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  /**
   * Only fieldId 0 counts as a data change; any other id leaves the flags alone and returns false.
   */
  public final boolean onChangeHandlerListData(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeHandlerListData(fieldId);
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int handlerListDataGetValueSizeJava3 = 0;
    int handlerListDataGetValueSize = 0;
    app.viewmodels.GameFeedViewModel handler = mHandler;
    boolean handlerListDataGetValueSizeJava1 = false;
    LiveData<List<GameFeed>> handlerListData = null;
    List<GameFeed> handlerListDataGetValue = null;

    // Mask 0x7 covers a data change, a handler change and a full rebind, so any one of them
    // refetches the LiveData from the current handler.
    if ((dirtyFlags & 0x7L) != 0) {
        if (handler != null) {
          handlerListData = handler.getGameFeeds();
        }
        // Runs even when the handler is null, so slot 0 always follows the LiveData read during
        // this pass.
        updateLiveDataRegistration(0, handlerListData);

        if (handlerListData != null) {
          handlerListDataGetValue = handlerListData.getValue();
        }

        if (handlerListDataGetValue != null) {
          handlerListDataGetValueSize = handlerListDataGetValue.size();
        }

        // Example: three feeds give size 3 > 0, so the text becomes GONE. A null handler, a null
        // value or an empty list keep the size at 0 and the text VISIBLE.
        handlerListDataGetValueSizeJava1 = (handlerListDataGetValueSize) > (0);
      if((dirtyFlags & 0x7L) != 0) {
        if(handlerListDataGetValueSizeJava1) {
                dirtyFlags |= 0x10L;
        }
        else {
                dirtyFlags |= 0x8L;
        }
      }

        // the empty text is hidden once the feed has items
        handlerListDataGetValueSizeJava3 = ((handlerListDataGetValueSizeJava1) ? (View.GONE) : (View.VISIBLE));
    }
    if ((dirtyFlags & 0x7L) != 0) {
      this.emptyText.setVisibility(handlerListDataGetValueSizeJava3);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
// flag 0 handler.listData
// flag 1 handler
// flag 2 invalidateAll
