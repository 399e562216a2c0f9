/*
 * Fills an org-log card from an OrgLogs entry and forwards card clicks to the handler. The setters
 * store a value, set a dirty bit and request a rebind. executeBindings writes the date, event and
 * id texts when the logs change or a full rebind is pending, and it attaches the click listener
 * only on a full rebind. _internalCallbackOnClick reads mHandler and mLogs at click time, so a
 * click after setLogs but before the rebind already uses the new entry.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.binding.callback.ClickCallbackImpl;
import app.viewmodels.OrgLogsViewModel;

import androidx.databinding.DataBindingComponent;

import org.vadisystems.irehelper.R;

public class HolderOrgLogsBindingImpl extends HolderOrgLogsBinding implements ClickCallbackImpl.Listener {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the avatar is found by id, in slot 4. Slots 1 to 3 hold the event, id and date texts,
    // and slot 0 holds the card.
    sViewsWithIds.put(R.id.avatar, 4);
  }
  // views
  public final androidx.cardview.widget.CardView mboundView0;
  // listeners
  public final android.view.View.OnClickListener mCallback1;

  public HolderOrgLogsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sViewsWithIds));
  }
  private HolderOrgLogsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parameter order is avatar, dateTime, eventText, idText, so dateTime gets slot 3,
    // eventText slot 1 and idText slot 2.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.dateTime.setTag(null);
    this.eventText.setTag(null);
    this.idText.setTag(null);
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    mCallback1 = new ClickCallbackImpl(this, 1);
    // Overwrites the all-ones field initializer with 0x4, so the first executeBindings sets the
    // texts and the listener.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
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
  public void setHandler(OrgLogsViewModel Handler) {
    this.mHandler = Handler;
    synchronized(this) {
      // The handler is used only at click time, so this bit alone triggers no view update in
      // executeBindings().
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public void setLogs(dae.ire.database.entity.OrgLogs Logs) {
    this.mLogs = Logs;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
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
    dae.ire.database.entity.OrgLogs logs = mLogs;
    java.lang.String logsZonedDateTimeFormatted = null;
    java.lang.String logsEvent = null;
    java.lang.String logsIdText = null;

    // Mask 0x6 means a logs change or a full rebind, so a change of handler alone (0x1) skips both
    // text blocks.
    if ((dirtyFlags & 0x6L) != 0) {
        java.lang.String logsGetId = null;
        if (logs != null) {
            logsZonedDateTimeFormatted = logs.zonedDateTimeFormatted();
            logsEvent = logs.getEvent();
            logsGetId = logs.getId();
        }
        // Example: an id of "42" becomes "#42".
        logsIdText = "#" + logsGetId;
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.dateTime, logsZonedDateTimeFormatted);
      TextViewBindingAdapter.setText(this.eventText, logsEvent);
      TextViewBindingAdapter.setText(this.idText, logsIdText);
    }
    // The listener is set after the texts, on the first pass or after a later invalidateAll(), and
    // then stays on the card.
    if ((dirtyFlags & 0x4L) != 0) {
      this.mboundView0.setOnClickListener(mCallback1);
    }
  }
  /**
   * sourceId and the clicked view are ignored. Without a handler the click is dropped; otherwise
   * selectLogs receives the current mLogs as it is.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    boolean handlerJavaLangObjectNull = false;
    OrgLogsViewModel handler = mHandler;
    dae.ire.database.entity.OrgLogs logs = mLogs;

    handlerJavaLangObjectNull = (handler) != (null);
    if (handlerJavaLangObjectNull) {
      handler.selectLogs(logs);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
// flag 0 handler
// flag 1 logs
// flag 2 invalidateAll
