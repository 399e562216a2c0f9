/*
 * Abstract view binding for the org logs section list fragment: inflate inflates
 * fragment_org_logs_section_list through ViewDataBinding.inflateInternal with the default binding
 * component. It exposes the RecyclerView and SwipeRefreshLayout as list and refresh and holds the
 * OrgLogsSectionFeedViewModel that the subclass's setViewModel stores and its executeBindings
 * reads.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodels.OrgLogsSectionFeedViewModel;

import org.vadisystems.irehelper.R;

public abstract class OrgLogsSectionListBinding extends ViewDataBinding {

    public final RecyclerView list;
    public final SwipeRefreshLayout refresh;
    public OrgLogsSectionFeedViewModel viewModel;

    /**
     * The SwipeRefreshLayout arrives as refreshLayout and is stored as the refresh field; the list
     * comes first in the argument order.
     */
    public OrgLogsSectionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     RecyclerView list, SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.refresh = refreshLayout;
    }

    public static OrgLogsSectionListBinding inflate(LayoutInflater inflater,
                                              ViewGroup root, boolean attachToRoot) {
        return (OrgLogsSectionListBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_org_logs_section_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(OrgLogsSectionFeedViewModel presenter);

}
