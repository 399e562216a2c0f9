/*
 * Shows or hides the empty-state text of the org logs list screen from the size of the view
 * model's LiveData list. setViewModel sets bit 0x2, a change in the observed LiveData arrives
 * through onFieldChange and sets 0x1, and invalidateAll sets 0x4. Each executeBindings pass that
 * sees any of these bits fetches the LiveData again, re-registers it as local field 0, and sets
 * the empty-state text to VISIBLE when the list is null or empty and to GONE otherwise. The
 * RecyclerView and SwipeRefreshLayout are only passed up to the parent and are not bound here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodels.OrgLogsViewModel;
import dae.ire.database.entity.OrgLogs;

import java.util.List;

import org.vadisystems.irehelper.R;

@SuppressWarnings("all")
public class OrgLogsListBindingImpl extends FragmentOrgLogsBinding {

    public static final SparseIntArray VIEW_INDICES;

    public final ConstraintLayout rootLayout;
    public final TextView mboundView1;

    /**
     * All bits are set at first, and the constructor's invalidateAll then replaces them with 0x4.
     */
    public long dirtyFlags = -1;

    static {
        VIEW_INDICES = new SparseIntArray();
        // Gives the refresh layout slot 2 and the list slot 3 of the four-slot array; slot 0 is
        // the root layout and slot 1 the empty-state text, both found through binding tags.
        VIEW_INDICES.put(R.id.refresh, 2);
        VIEW_INDICES.put(R.id.list, 3);
    }

    public OrgLogsListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, VIEW_INDICES));
    }

    private OrgLogsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, matching index 0, which onFieldChange(int, Object, int) routes to
        // onChangeViewModel.
        super(bindingComponent, root, 1, (RecyclerView) bindings[3],
                (SwipeRefreshLayout) bindings[2]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(OrgLogsViewModel value) {
        this.viewModel = value;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Marks only a fieldId of 0, which stands for a change of the whole LiveData value; any other
     * id returns false and leaves the mask unchanged.
     */
    public final boolean onChangeViewModel(int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int index, Object o, int fieldId) {
        // Only local field 0 exists, which is the LiveData registered in executeBindings, so every
        // other index returns false.
        switch (index) {
            case 0 :
                return onChangeViewModel(fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OrgLogsViewModel viewModel = this.viewModel;
        int viewModelNewsSize = 0;
        int viewModelNewsSizeMboundView1Visi = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<List<OrgLogs>> orgLogs = null;

            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    orgLogs = viewModel.getOrgLogs();
                }
            }
            // Registering on every pass means that after the view model changes, the binding stops
            // observing the old LiveData and starts observing the new one; a null LiveData removes
            // the registration.
            updateLiveDataRegistration(0, orgLogs);

            List<OrgLogs> newsJavaUtilListOrgLogs = null;
            if (orgLogs != null) {
                newsJavaUtilListOrgLogs = orgLogs.getValue();
            }

            // Example: a LiveData holding 3 entries gives size 3, so the text is set to GONE; a
            // null LiveData, a null value or an empty list all give 0 and make it VISIBLE.
            viewModelNewsSize = ((newsJavaUtilListOrgLogs) != null) ? newsJavaUtilListOrgLogs.size() : 0;
            boolean viewModelNewsSizeGreaterThan0 = (viewModelNewsSize) > (0);

            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelNewsSizeGreaterThan0) {

                    // Bits 0x10 and 0x8 are only set in the local copy and are read by nothing
                    // afterwards.
                    dirtyFlags |= 0x10L;
                } else {

                    dirtyFlags |= 0x8L;
                }
            }
            viewModelNewsSizeMboundView1Visi = viewModelNewsSizeGreaterThan0 ? View.GONE : View.VISIBLE;
        }

        // The visibility is applied only on a pass with one of the three low bits set, so other
        // passes leave the text as it is.
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView1.setVisibility(viewModelNewsSizeMboundView1Visi);
        }
    }

}
