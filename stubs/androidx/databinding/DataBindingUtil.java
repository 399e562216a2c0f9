package j.k;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.databinding.LayoutDataBinderMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the data binding library's DataBindingUtil under its shortened name: inflates a
 * layout and builds its binding through the app's mapper (app.databinding.LayoutDataBinderMapper),
 * then through the mappers that one depends on.
 */
public class f {
    /** The default binding component: none is set, so bindings are built with null. */
    public static e b;

    private static final List<c> MAPPERS = new ArrayList<>();

    static {
        c appMapper = new LayoutDataBinderMapper();
        MAPPERS.add(appMapper);
        MAPPERS.addAll(appMapper.a());
    }

    /**
     * Inflates layoutId and returns its binding. Attached to a parent, the binding is built over
     * the views the layout added to it.
     */
    public static ViewDataBinding a(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, e bindingComponent) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (!useChildren) {
            return a(bindingComponent, view, layoutId);
        }
        int added = parent.getChildCount() - startChildren;
        if (added == 1) {
            return a(bindingComponent, parent.getChildAt(startChildren), layoutId);
        }
        View[] views = new View[added];
        for (int i = 0; i < added; i++) {
            views[i] = parent.getChildAt(startChildren + i);
        }
        for (c mapper : MAPPERS) {
            ViewDataBinding binding = mapper.a(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    /** The binding of layoutId over root, from the first mapper that knows the layout. */
    public static ViewDataBinding a(e bindingComponent, View root, int layoutId) {
        for (c mapper : MAPPERS) {
            ViewDataBinding binding = mapper.a(bindingComponent, root, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }
}
