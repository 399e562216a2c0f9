/*
 * Abstract binding for the game-feed list screen. It exposes the RecyclerView as list and the
 * SwipeRefreshLayout as refresh, and keeps the GameFeedViewModel in mHandler. setHandler is left
 * to the implementation, which uses the handler to drive the empty-text view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodels.GameFeedViewModel;

import org.vadisystems.irehelper.R;

public abstract class FragmentGameFeedListBinding extends ViewDataBinding {
  public final RecyclerView list;

  public final SwipeRefreshLayout refresh;

  public GameFeedViewModel mHandler;

  public FragmentGameFeedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = recyclerView;
    this.refresh = swipeRefresh;
  }

  public abstract void setHandler(GameFeedViewModel handler);

  public GameFeedViewModel getHandler() {
    return mHandler;
  }

  /**
   * Passing a parent with attachToRoot false lets the inflater use the parent's layout params
   * without adding the view to it.
   */
  public static FragmentGameFeedListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
      return (FragmentGameFeedListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_game_feed_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
