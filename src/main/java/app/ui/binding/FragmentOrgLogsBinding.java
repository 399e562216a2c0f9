/*
 * Holds the list and refresh container of the org logs layout as fields and inflates that layout
 * into a binding of this type, cast from what the data-binding runtime returns for that layout id.
 * The OrgLogsViewModel is attached later through setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodels.OrgLogsViewModel;

import org.vadisystems.irehelper.R;

public abstract class FragmentOrgLogsBinding extends ViewDataBinding {
  public final RecyclerView list;

  public final SwipeRefreshLayout refresh;

  public OrgLogsViewModel viewModel;

  public FragmentOrgLogsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.refresh = refreshLayout;
  }

  /**
   * This method is abstract, so each concrete binding decides how a new model is stored and
   * applied.
   */
  public abstract void setViewModel(OrgLogsViewModel viewModel);

  public static FragmentOrgLogsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (FragmentOrgLogsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_org_logs, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
