/*
 * Abstract view binding for the user list fragment: inflate inflates fragment_user_list through
 * ViewDataBinding.inflateInternal with the default binding component. It exposes the floating
 * action button, the RecyclerView and the SwipeRefreshLayout as fab, list and refresh, and holds
 * the UserListViewModel that the subclass's setViewModel stores and its executeBindings reads.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.viewmodels.UserListViewModel;

import org.vadisystems.irehelper.R;

public abstract class UserListBinding extends ViewDataBinding {

    public final FloatingActionButton fab;
    public final RecyclerView list;
    public final SwipeRefreshLayout refresh;
    public UserListViewModel viewModel;

    /**
     * The views are passed in the order fab, list, refreshLayout; the last one is stored as
     * refresh, so the subclass must keep this argument order.
     */
    public UserListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           FloatingActionButton fab, RecyclerView list, SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.list = list;
        this.refresh = refreshLayout;
    }

    public static UserListBinding inflate(LayoutInflater inflater,
                                             ViewGroup root, boolean attachToRoot) {
        return (UserListBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_user_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(UserListViewModel presenter);

}
