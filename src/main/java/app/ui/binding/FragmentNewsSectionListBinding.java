/*
 * Holds the news-section list layout's refresh container and list as fields and inflates that
 * layout into a binding of this type. The NewsSectionFeedViewModel is attached afterwards through
 * setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodels.NewsSectionFeedViewModel;

import org.vadisystems.irehelper.R;

public abstract class FragmentNewsSectionListBinding extends ViewDataBinding {
  public final RecyclerView list;

  public final SwipeRefreshLayout refresh;

  public NewsSectionFeedViewModel viewModel;

  public FragmentNewsSectionListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.refresh = refreshLayout;
  }

  /**
   * The implementation stores the model and requests a rebind, which computes again whether the
   * empty text is shown.
   */
  public abstract void setViewModel(NewsSectionFeedViewModel viewModel);

  public static FragmentNewsSectionListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (FragmentNewsSectionListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_news_section_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
