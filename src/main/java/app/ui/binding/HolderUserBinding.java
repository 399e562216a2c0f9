/*
 * Holds the views of one user row (the avatar plus the level, name, game and house texts) and
 * inflates that row layout into a binding of this type. The User to show and the UserListViewModel
 * that receives taps are supplied through setUser and setListener. The concrete subclass
 * implements both to schedule a rebind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodels.UserListViewModel;

import dae.ire.database.entity.User;

import org.vadisystems.irehelper.R;

public abstract class HolderUserBinding extends ViewDataBinding {
  public final ImageView avatarView;

  public final TextView levelView;

  public final TextView nameView;

  public final TextView gameView;

  public final TextView houseView;

  public UserListViewModel listener;

  /**
   * This field is public and can be written directly, but only setUser marks the texts dirty for
   * the next rebind.
   */
  public User user;

  public HolderUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarView, TextView levelView, TextView nameView, TextView gameView,
      TextView houseView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.levelView = levelView;
    this.nameView = nameView;
    this.gameView = gameView;
    this.houseView = houseView;
  }

  public abstract void setListener(UserListViewModel listener);

  public abstract void setUser(User user);

  public static HolderUserBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (HolderUserBinding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_user, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
