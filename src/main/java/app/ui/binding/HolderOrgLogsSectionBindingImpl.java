package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.databinding.callback.ClickCallbackImpl;
import app.viewmodels.OrgLogsSectionFeedViewModel;

import dae.ire.database.entity.OrgLogsSection;

import org.vadisystems.irehelper.R;

public class HolderOrgLogsSectionBindingImpl extends HolderOrgLogsSectionBinding implements app.databinding.callback.ClickCallbackImpl.BindingClickListener  {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the avatar needs an entry. Name and count sit at slots 1 and 2 and the card at 0, which
    // makes the 4 slots passed below.
    sViewsWithIds.put(R.id.avatar, 3);
  }

  public final CardView rootCard;

  /**
   * Created once in the constructor. It reads section and listener at click time, so changing
   * either needs no new click listener.
   */
  public final View.OnClickListener mCallback1;

  // dirty flag
  public  long dirtyFlags = -1L;

  public HolderOrgLogsSectionBindingImpl(j.k.e bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 4, HolderOrgLogsSectionBindingImpl.sViewsWithIds));
  }

  private HolderOrgLogsSectionBindingImpl(Object bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]
        );
    this.rootCard = (CardView) bindings[0];
    this.rootCard.setTag(null);
    this.nameView.setTag(null);
    this.countView.setTag(null);
    root.setTag(j.k.j.a.dataBinding, this);
    // listeners
    mCallback1 = new ClickCallbackImpl(this, 1);
    invalidateAll();
  }

  @Override
  public void setSection(OrgLogsSection Section) {
    this.section = Section;
    synchronized(this) {
        // Bit 0x1 marks the section as changed, 0x2 the listener and 0x4 a full invalidate.
        dirtyFlags |= 0x1L;
    }
    a(2);
    super.d();
  }

  // Listeners
  @Override
  public final void onClick(int sourceId, View callbackArg) {
    // Fields are read at click time. A null section is passed on as is, and clicks are ignored
    // while no listener is set.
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
  public boolean c() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    d();
  }

  @Override
  public void setListener(OrgLogsSectionFeedViewModel listener) {
    this.listener = listener;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    a(4);
    super.d();
  }

  // Applies the pending bindings to the views.
  @Override
  public void a() {
    long flags;
    synchronized(this) {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    OrgLogsSection section = this.section;
    String name = null;
    // Texts are rebuilt only on a section change or a full invalidate (mask 0x5). A listener
    // change alone (0x2) keeps them.
    long sectionFlags = 0x5L & flags;
    String countText;
    if (sectionFlags != 0L) {
      int count;
      if (section != null) {
        name = section.nameDebugScrambled();
        count = section.getCount();
      } else {
        // A null section gives a null name and a count of 0 for total_x.
        count = 0;
      }
      countText = countView.getResources().getString(R.string.total_x, Integer.valueOf(count));
    } else {
      countText = null;
    }
    // The click listener is attached only on a full invalidate; mCallback1 never changes, so later
    // updates need not reattach it.
    if ((flags & 0x4L) != 0L) {
      rootCard.setOnClickListener(mCallback1);
    }
    if (sectionFlags != 0L) {
      j.b.k.w.a(nameView, (CharSequence) name);
      j.b.k.w.a(countView, (CharSequence) countText);
    }
  }

  // Called when an observed field changes.
  @Override
  public boolean a(int localFieldId, Object variable, int fieldId) {
    // Nothing is observed, so this is always false.
    return false;
  }
}
