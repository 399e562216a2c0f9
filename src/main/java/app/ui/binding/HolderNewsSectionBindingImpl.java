/*
 * Fills a news-section card from a NewsSection and forwards card clicks to the handler. setHandler
 * and setSection store the value, set a dirty bit and request a rebind. executeBindings writes the
 * name and the three formatted counts when the section changes or a full rebind is pending, and it
 * attaches the click listener only on a full rebind. The listener is a ClickCallbackImpl built on
 * this object. _internalCallbackOnClick reads mHandler and mSection at the moment of the click,
 * not values cached by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.binding.callback.ClickCallbackImpl;
import app.viewmodels.NewsSectionFeedViewModel;

import androidx.databinding.DataBindingComponent;

import org.vadisystems.irehelper.R;

public class HolderNewsSectionBindingImpl extends HolderNewsSectionBinding implements ClickCallbackImpl.Listener {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the avatar is found by id, in slot 5. Slots 1 to 4 are the four TextViews and slot 0 is
    // the card root.
    sViewsWithIds.put(R.id.avatar, 5);
  }
  // views
  public final androidx.cardview.widget.CardView mboundView0;
  // listeners
  public final android.view.View.OnClickListener mCallback1;

  public HolderNewsSectionBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sViewsWithIds));
  }
  private HolderNewsSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order: name is slot 1, total 2, read 3 and unread 4. So
    // totalCount receives bindings[2] and readCount receives bindings[3].
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.name.setTag(null);
    this.readCount.setTag(null);
    this.totalCount.setTag(null);
    this.unreadCount.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Built once with source id 1 and reused. executeBindings sets it on the card only when bit
    // 0x4 is set, and the invalidateAll() call below guarantees that for the first pass.
    mCallback1 = new ClickCallbackImpl(this, 1);
    // Replaces the all-ones field initializer with 0x4, so the first pass attaches the listener
    // and writes all four texts.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
          // Bits are 0x1 handler, 0x2 section and 0x4 full rebind. executeBindings() tests 0x6 for
          // the texts, so a full rebind also refreshes them.
          mDirtyFlags = 0x4L;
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
  public void setHandler(NewsSectionFeedViewModel Handler) {
    this.mHandler = Handler;
    synchronized(this) {
      // The handler is read only when a click fires. A handler change alone (0x1) therefore
      // updates no view in executeBindings().
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public void setSection(dae.ire.database.entity.NewsSection Section) {
    this.mSection = Section;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    dae.ire.database.entity.NewsSection handlerSection = mSection;
    java.lang.String sectionName = null;
    java.lang.String unreadText = null;
    java.lang.String totalText = null;
    java.lang.String readText = null;
    int sectionGetRead = 0;
    int sectionGetUnread = 0;
    int sectionGetTotal = 0;

    // Example: a section with unread 3, total 10 and read 7 formats R.string.unread_x with 3,
    // total_x with 10 and read_x with 7. A null section leaves the name null and all three counts
    // at 0, and the strings are still formatted.
    if ((dirtyFlags & 0x6L) != 0) {
        if (handlerSection != null) {
          sectionName = handlerSection.getName();
          sectionGetUnread = handlerSection.getUnread();
          sectionGetTotal = handlerSection.getTotal();
          sectionGetRead = handlerSection.getRead();
        }
      // Each string comes from its target view's resources, and all three are built before any
      // view changes.
      unreadText = this.unreadCount.getResources().getString(R.string.unread_x, sectionGetUnread);
      totalText = this.totalCount.getResources().getString(R.string.total_x, sectionGetTotal);
      readText = this.readCount.getResources().getString(R.string.read_x, sectionGetRead);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      this.mboundView0.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.name, sectionName);
      TextViewBindingAdapter.setText(this.readCount, readText);
      TextViewBindingAdapter.setText(this.totalCount, totalText);
      TextViewBindingAdapter.setText(this.unreadCount, unreadText);
    }
  }
  /**
   * sourceId and the clicked view are ignored. With a null handler the click does nothing; a
   * non-null handler receives the current mSection as it is, even if that is null.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    boolean handlerJavaLangObjectNull = false;
    NewsSectionFeedViewModel handler = mHandler;
    dae.ire.database.entity.NewsSection handlerSection = mSection;

    handlerJavaLangObjectNull = (handler) != (null);
    if (handlerJavaLangObjectNull) {
      handler.selectSection(handlerSection);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
// flag 0 handler
// flag 1 section
// flag 2 invalidateAll
