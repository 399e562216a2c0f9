/*
 * Controls the empty-state text of the user list from the number of users in the view model's
 * LiveData. setViewModel (bit 0x2), a LiveData change passed in through onFieldChange (0x1) and
 * invalidateAll (0x4) each start a pass in executeBindings. That pass asks for getUsers again,
 * registers the LiveData as local field 0 so its next change calls back into onFieldChange, and
 * sets the text VISIBLE for no users and GONE for one or more. The fab, list and refresh views are
 * passed only to the parent.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.viewmodels.UserListViewModel;
import dae.ire.database.entity.User;

import java.util.List;

import org.vadisystems.irehelper.R;

@SuppressWarnings("all")
public class UserListBindingImpl extends UserListBinding {

    public static final SparseIntArray VIEW_INDICES;

    public final ConstraintLayout rootLayout;
    public final TextView mboundView1;

    public long dirtyFlags = -1;

    static {
        VIEW_INDICES = new SparseIntArray();
        // Slots 2, 3 and 4 are refresh, list and fab out of the five that mapBindings allocates;
        // slot 0 is the root layout and slot 1 the empty-state text.
        VIEW_INDICES.put(R.id.refresh, 2);
        VIEW_INDICES.put(R.id.list, 3);
        VIEW_INDICES.put(R.id.fab, 4);
    }

    public UserListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, VIEW_INDICES));
    }

    private UserListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 pairs with the single index 0 handled in
        // onFieldChange(int, Object, int).
        super(bindingComponent, root, 1, (FloatingActionButton) bindings[4],
                (RecyclerView) bindings[3],
                (SwipeRefreshLayout) bindings[2]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Overwrites the initial all-ones mask with 0x4, so the first pass registers the LiveData
        // and sets the visibility.
        invalidateAll();
    }

    @Override
    public void setViewModel(UserListViewModel value) {
        this.viewModel = value;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // The view model is read when the requested pass runs, so several setViewModel calls
        // before it collapse into one update.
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
     * A fieldId of 0 means the LiveData's value changed, which sets 0x1; any other id leaves the
     * mask alone and returns false.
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
        // Index 0 is the LiveData slot filled by updateLiveDataRegistration; there are no other
        // local fields.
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
        UserListViewModel viewModel = this.viewModel;
        int viewModelNewsSize = 0;
        int viewModelNewsSizeMboundView1Visi = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<List<User>> users = null;

            // Without a view model, users stays null, which is then registered and treated as an
            // empty list.
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    users = viewModel.getUsers();
                }
            }
            // Re-registering on each pass moves observation from a previous view model's LiveData
            // to the current one, or drops it when users is null.
            updateLiveDataRegistration(0, users);

            List<User> newsJavaUtilListUser = null;
            if (users != null) {
                newsJavaUtilListUser = users.getValue();
            }

            // Example: a list of 2 users gives size 2 and GONE; a null list or an empty list gives
            // 0 and VISIBLE.
            viewModelNewsSize = ((newsJavaUtilListUser) != null) ? newsJavaUtilListUser.size() : 0;
            boolean viewModelNewsSizeGreaterThan0 = (viewModelNewsSize) > (0);

            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelNewsSizeGreaterThan0) {

                    // Both bits are set only in the local copy, and nothing later reads them.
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
