package j.k;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the data binding library's DataBinderMapper under its shortened name: builds the
 * binding of a layout from its inflated root (or roots), and names the mappers it depends on.
 */
public abstract class c {
    /** The binding of layoutId over root, or null when the layout is not this mapper's. */
    public abstract ViewDataBinding a(e component, View view, int layoutId);

    /** The binding of layoutId over several roots (a layout merged into a parent). */
    public abstract ViewDataBinding a(e component, View[] views, int layoutId);

    /** The mappers of the libraries this one depends on; f asks them after this one. */
    public List<c> a() {
        return Collections.emptyList();
    }
}
