/*
 * Binding for the viewer fragment that binds no data: the constructor finds the root layout and
 * the WebView, registers itself on the root view and calls invalidateAll. executeBindings only
 * clears the dirty mask, so hasPendingBindings is false after the first pass, and no setter ever
 * sets bits again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodels.EmptyViewModel;

import org.vadisystems.irehelper.R;

@SuppressWarnings("all")
public class ViewerBindingImpl extends ViewerBinding {

    public static final SparseIntArray VIEW_INDICES;

    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1;

    static {
        VIEW_INDICES = new SparseIntArray();
        // The WebView goes to slot 1 of the two-slot array; slot 0 is the root ConstraintLayout.
        VIEW_INDICES.put(R.id.viewer, 1);
    }

    public ViewerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, VIEW_INDICES));
    }

    private ViewerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange(int, Object, int) has nothing to route and always
        // returns false.
        super(bindingComponent, root, 0, (WebView) bindings[1]);
        // Clearing the root's tag removes the layout's binding tag once the view has been mapped
        // to its slot.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * The value is discarded; executeBindings() reads no view model.
     */
    @Override
    public void setViewModel(EmptyViewModel value) {
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is used, so this assignment is the only thing that makes
            // hasPendingBindings true.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object o, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No views are updated; the pass only clears the mask so that hasPendingBindings becomes
        // false.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
