package j.k.j.b;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import j.k.c;
import j.k.e;

/**
 * Stand-in for the data binding library's own mapper (its base adapters module) under its
 * shortened name. That module has no layouts, so it builds no binding.
 */
public class a extends c {
    @Override
    public ViewDataBinding a(e component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding a(e component, View[] views, int layoutId) {
        return null;
    }
}
