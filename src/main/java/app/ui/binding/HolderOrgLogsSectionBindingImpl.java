/*
 * Fills one section row from an OrgLogsSection and forwards taps on the row card to the listener's
 * selectSection. setSection sets bit 0x1, setListener sets 0x2 and invalidateAll sets 0x4, and
 * each marks the work and requests a rebind. executeBindings rewrites the name and count texts
 * when 0x1 or 0x4 is set and attaches the click callback only on 0x4. The listener is read at
 * click time, so setting it needs no view update.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.callback.ClickCallbackImpl;
import app.viewmodels.OrgLogsSectionFeedViewModel;

import dae.ire.database.entity.OrgLogsSection;

import org.vadisystems.irehelper.R;

public class HolderOrgLogsSectionBindingImpl extends HolderOrgLogsSectionBinding implements app.databinding.callback.ClickCallbackImpl.BindingClickListener  {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the avatar needs an id slot (3); the name and count take slots 1 and 2 through their
    // binding tags, and the root card takes slot 0.
    sViewsWithIds.put(R.id.avatar, 3);
  }

  public final CardView rootCard;

  /**
   * Built once in the constructor with this binding and source id 1, then attached to the root
   * card in executeBindings.
   */
  public final View.OnClickListener mCallback1;

  // dirty flag
  public  long dirtyFlags = -1L;

  public HolderOrgLogsSectionBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, HolderOrgLogsSectionBindingImpl.sViewsWithIds));
  }

  private HolderOrgLogsSectionBindingImpl(Object bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]
        );
    this.rootCard = (CardView) bindings[0];
    this.rootCard.setTag(null);
    this.nameView.setTag(null);
    this.countView.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // listeners
    mCallback1 = new ClickCallbackImpl(this, 1);
    invalidateAll();
  }

  @Override
  public void setSection(OrgLogsSection Section) {
    this.section = Section;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  // Listeners
  @Override
  public final void onClick(int sourceId, View callbackArg) {
    // Both fields are read when the tap happens, so the latest section and listener are used even
    // before a rebind runs.
    OrgLogsSection section = this.section;
    OrgLogsSectionFeedViewModel listener = this.listener;
    // listener != null
    boolean androidDatabindingViewDataBindingSafeUnboxListenerJavaLangObjectNull = (listener) != (null);
    if (androidDatabindingViewDataBindingSafeUnboxListenerJavaLangObjectNull) {
      listener.selectSection(section);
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
        // 0x4 is the only bit that attaches the click listener, so the first pass after
        // construction is the one that wires the card.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public void setListener(OrgLogsSectionFeedViewModel listener) {
    this.listener = listener;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  // Applies the pending bindings to the views.
  @Override
  public void executeBindings() {
    long flags;
    synchronized(this) {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    OrgLogsSection section = this.section;
    String name = null;
    // 0x5 covers a new section (0x1) or a full invalidation (0x4); a listener change alone (0x2)
    // leaves the texts untouched.
    long sectionFlags = 0x5L & flags;
    String countText;
    if (sectionFlags != 0L) {
      int count;
      if (section != null) {
        name = section.getName();
        count = section.getCount();
      } else {
        // A null section shows a null name and a count of 0, formatted through R.string.total_x.
        count = 0;
      }
      // The resources come from the count view, so the string follows that view's current
      // configuration.
      countText = countView.getResources().getString(R.string.total_x, Integer.valueOf(count));
    } else {
      countText = null;
    }
    if ((flags & 0x4L) != 0L) {
      rootCard.setOnClickListener(mCallback1);
    }
    if (sectionFlags != 0L) {
      TextViewBindingAdapter.setText(nameView, name);
      TextViewBindingAdapter.setText(countView, countText);
    }
  }

  // Called when an observed field changes.
  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // The local field count is 0, so no observable change reaches this method.
    return false;
  }
}
