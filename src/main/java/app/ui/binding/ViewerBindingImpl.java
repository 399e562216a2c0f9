package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
        VIEW_INDICES.put(R.id.viewer, 1);
    }

    public ViewerBindingImpl(j.k.e bindingComponent, View root) {
        // Two slots: the root layout at 0 and the WebView mapped by id to 1.
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 2, VIEW_INDICES));
    }

    private ViewerBindingImpl(j.k.e bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so a(int, Object, int) has nothing to route and always returns false.
        super(bindingComponent, root, 0, (WebView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        root.setTag(j.k.j.a.dataBinding, this);
        invalidateAll();
    }

    /**
     * The value is discarded; a() reads no view model.
     */
    @Override
    public void setViewModel(EmptyViewModel value) {
    }

    @Override
    public boolean c() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        d();
    }

    @Override
    public boolean a(int index, Object o, int fieldId) {
        return false;
    }

    @Override
    public void a() {
        // A pass binds nothing and only clears the flags, including the 0x2 set by invalidateAll.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
