/*
 * Unlike the library, this stub has no setDefaultComponent, so the default component always stays
 * null.
 */
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.LayoutDataBinderMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the data binding library's DataBindingUtil: inflates a layout and builds its binding
 * through the app's mapper (app.databinding.LayoutDataBinderMapper), then through the mappers that
 * one depends on.
 */
public class DataBindingUtil {
    /** The default binding component: none is set, so bindings are built with null. */
    private static DataBindingComponent sDefaultComponent = null;

    private static final List<DataBinderMapper> MAPPERS = new ArrayList<>();

    static {
        DataBinderMapper appMapper = new LayoutDataBinderMapper();
        MAPPERS.add(appMapper);
        // Only direct dependencies are added; the library's merged mapper also adds each
        // dependency's own dependencies and skips mapper classes it already holds.
        MAPPERS.addAll(appMapper.collectDependencies());
    }

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    /**
     * Inflates layoutId and returns its binding. Attached to a parent, the binding is built over
     * the views the layout added to it.
     */
    public static ViewDataBinding inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (!useChildren) {
            return bind(bindingComponent, view, layoutId);
        }
        int added = parent.getChildCount() - startChildren;
        if (added == 1) {
            return bind(bindingComponent, parent.getChildAt(startChildren), layoutId);
        }
        View[] views = new View[added];
        for (int i = 0; i < added; i++) {
            views[i] = parent.getChildAt(startChildren + i);
        }
        for (DataBinderMapper mapper : MAPPERS) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    /** The binding of layoutId over root, from the first mapper that knows the layout. */
    static ViewDataBinding bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        for (DataBinderMapper mapper : MAPPERS) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, root, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }
}
