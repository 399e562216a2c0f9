/*
 * Fills one user row from a User and routes taps and long taps on the row card to the
 * UserListViewModel. setUser sets bit 0x1, setListener sets 0x2 and invalidateAll sets 0x4, and
 * each is followed by a rebind request. executeBindings rewrites the four texts on 0x1 or 0x4 and
 * attaches both card listeners only on 0x4. The click handlers read the current user and listener
 * when invoked, so a new listener takes effect without redrawing.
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
import app.databinding.callback.LongClickCallbackImpl;
import app.viewmodels.UserListViewModel;

import dae.ire.database.entity.User;

import org.vadisystems.irehelper.R;

public class HolderUserBindingImpl extends HolderUserBinding implements app.databinding.callback.ClickCallbackImpl.BindingClickListener, app.databinding.callback.LongClickCallbackImpl.BindingLongClickListener  {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the avatar has an id slot (5); the four texts take slots 1 to 4 by binding tag, and the
    // root card takes slot 0.
    sViewsWithIds.put(R.id.avatar, 5);
  }

  public final CardView rootCard;

  public final View.OnClickListener mCallback2;

  public final View.OnLongClickListener mCallback1;

  // dirty flag
  public  long dirtyFlags = -1L;

  public HolderUserBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, HolderUserBindingImpl.sViewsWithIds));
  }

  private HolderUserBindingImpl(Object bindingComponent, View root, Object[] bindings) {
    // The slot order differs from the parameter order: name is slot 1, house 2, level 3 and game
    // 4.
    super(bindingComponent, root, 0, (ImageView) bindings[5], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[2]
        );
    this.levelView.setTag(null);
    this.nameView.setTag(null);
    this.gameView.setTag(null);
    this.houseView.setTag(null);
    this.rootCard = (CardView) bindings[0];
    this.rootCard.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // listeners
    mCallback2 = new ClickCallbackImpl(this, 2);
    // Source ids 2 and 1 tell the click and long-click callbacks apart; both handlers ignore
    // sourceId because each kind has only one callback.
    mCallback1 = new LongClickCallbackImpl(this, 1);
    invalidateAll();
  }

  @Override
  public void setUser(User User) {
    this.user = User;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  // Listeners
  @Override
  public final void onClick(int sourceId, View callbackArg) {
    UserListViewModel listener = this.listener;
    User user = this.user;
    // listener != null
    boolean androidDatabindingViewDataBindingSafeUnboxListenerJavaLangObjectNull = (listener) != (null);
    // Without a listener the tap is ignored.
    if (androidDatabindingViewDataBindingSafeUnboxListenerJavaLangObjectNull) {
      listener.onUserClicked(user);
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
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public void setListener(UserListViewModel listener) {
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
    User user = this.user;
    String levelText = null;
    // 0x5 selects a new user (0x1) or a full invalidation (0x4); a listener change alone updates
    // no text.
    long userFlags = 0x5L & flags;
    String game;
    String fullname;
    String house;
    if (userFlags != 0L) {
      String level;
      String userClass = null;
      if (user != null) {
        house = user.formattedHouse();
        fullname = user.getFullname();
        level = user.getLevel();
        userClass = user.formattedClass();
        game = user.formattedGame();
      } else {
        game = null;
        house = null;
        level = null;
        fullname = null;
      }
      // String concatenation prints null parts as "null". For example, a level of "12" and a class
      // of "Mage" give "Level 12 Mage", while a null user gives "Level null null".
      levelText = "Level " + level + " " + userClass;
    } else {
      game = null;
      house = null;
      fullname = null;
    }
    if (userFlags != 0L) {
      TextViewBindingAdapter.setText(levelView, levelText);
      TextViewBindingAdapter.setText(nameView, fullname);
      TextViewBindingAdapter.setText(gameView, game);
      TextViewBindingAdapter.setText(houseView, house);
    }
    // The listeners are attached only on a full invalidation, which the constructor triggers, so
    // each card is wired once.
    if ((flags & 0x4L) != 0L) {
      rootCard.setOnLongClickListener(mCallback1);
      rootCard.setOnClickListener(mCallback2);
    }
  }

  @Override
  public final boolean onLongClick(int sourceId, View callbackArg) {
    UserListViewModel listener = this.listener;
    User user = this.user;
    // Returning false without a listener tells Android the long press was not handled.
    return listener != null ? listener.onUserLongClicked(user) : false;
  }

  // Called when an observed field changes.
  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // The local field count is 0, so no observable change reaches this method.
    return false;
  }
}
