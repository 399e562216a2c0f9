/*
 * Unlike the library's DataBinderMapper, this stub declares no getLayoutId or convertBrIdToString.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the data binding library's DataBinderMapper: builds the binding of a layout from
 * its inflated root (or roots), and names the mappers it depends on.
 */
public abstract class DataBinderMapper {
    /** The binding of layoutId over view, or null when the layout is not this mapper's. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /** The binding of layoutId over several roots (a layout merged into a parent). */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] views, int layoutId);

    /** The mappers of the libraries this one depends on; DataBindingUtil asks them next. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
