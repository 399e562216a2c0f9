/*
 * Holds the message-list layout's refresh container, list and floating action button as fields and
 * inflates that layout into a binding of this type. The view model reaches the concrete binding
 * only through setViewModel, which the subclass implements to request a rebind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodels.MessagesViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.vadisystems.irehelper.R;

public abstract class FragmentMessagesListBinding extends ViewDataBinding {
  public final FloatingActionButton fab;

  public final RecyclerView list;

  public final SwipeRefreshLayout refresh;

  public MessagesViewModel viewModel;

  public FragmentMessagesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, RecyclerView list, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.list = list;
    this.refresh = refreshLayout;
  }

  /**
   * The implementation stores the model and schedules a rebind so that views derived from it
   * refresh.
   */
  public abstract void setViewModel(MessagesViewModel viewModel);

  public static FragmentMessagesListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (FragmentMessagesListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_messages_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
