/*
 * Toggles the empty-state text of the org logs section list: the text is visible exactly when the
 * view model's section LiveData holds a null or empty list. Three dirty bits start a pass, 0x2
 * from setViewModel, 0x1 from a LiveData change passed in by onFieldChange, and 0x4 from
 * invalidateAll. Each pass looks up getOrgLogsSections again and registers the result as local
 * field 0, which is how later list changes come back to onFieldChange. The list and refresh views
 * are handed to the parent without any data bound to them.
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

import app.viewmodels.OrgLogsSectionFeedViewModel;
import dae.ire.database.entity.OrgLogsSection;

import java.util.List;

import org.vadisystems.irehelper.R;

@SuppressWarnings("all")
public class OrgLogsSectionListBindingImpl extends OrgLogsSectionListBinding {

    public static final SparseIntArray VIEW_INDICES;

    public final ConstraintLayout rootLayout;
    public final TextView mboundView1;

    public long dirtyFlags = -1;

    static {
        VIEW_INDICES = new SparseIntArray();
        // Refresh is placed in slot 2 and list in slot 3; the root layout (slot 0) and the
        // empty-state text (slot 1) come from binding tags.
        VIEW_INDICES.put(R.id.refresh, 2);
        VIEW_INDICES.put(R.id.list, 3);
    }

    public OrgLogsSectionListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, VIEW_INDICES));
    }

    private OrgLogsSectionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives room for the single LiveData registered at index 0 in
        // executeBindings.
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
    public void setViewModel(OrgLogsSectionFeedViewModel value) {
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

    /**
     * Assigns 0x4 instead of adding it; every mask tested in executeBindings contains 0x4, so
     * pending bits that are overwritten are still covered.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Only fieldId 0, a change of the whole LiveData value, sets bit 0x1; other ids return false
     * without marking anything.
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
        // Reads the field once, so a concurrent setViewModel during this pass is picked up on the
        // next pass through its own dirty bit.
        OrgLogsSectionFeedViewModel viewModel = this.viewModel;
        int viewModelNewsSize = 0;
        int viewModelNewsSizeMboundView1Visi = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<List<OrgLogsSection>> orgInfo = null;

            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    orgInfo = viewModel.getOrgLogsSections();
                }
            }
            // Done on every qualifying pass so that a replaced view model's old LiveData is no
            // longer observed; passing null drops the observation.
            updateLiveDataRegistration(0, orgInfo);

            List<OrgLogsSection> newsJavaUtilListOrgLogsSection = null;
            if (orgInfo != null) {
                newsJavaUtilListOrgLogsSection = orgInfo.getValue();
            }

            // Example: 5 sections give size 5, so the text becomes GONE; with no view model, no
            // LiveData value or an empty list the size is 0 and the text is VISIBLE.
            viewModelNewsSize = ((newsJavaUtilListOrgLogsSection) != null) ? newsJavaUtilListOrgLogsSection.size() : 0;
            boolean viewModelNewsSizeGreaterThan0 = (viewModelNewsSize) > (0);

            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelNewsSizeGreaterThan0) {

                    // These two bits only mark the local mask and are not tested later.
                    dirtyFlags |= 0x10L;
                } else {

                    dirtyFlags |= 0x8L;
                }
            }
            viewModelNewsSizeMboundView1Visi = viewModelNewsSizeGreaterThan0 ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView1.setVisibility(viewModelNewsSizeMboundView1Visi);
        }
    }
}
