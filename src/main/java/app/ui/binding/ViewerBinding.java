/*
 * Abstract view binding for the viewer fragment: inflate inflates fragment_viewer through
 * ViewDataBinding.inflateInternal with the default binding component and returns the concrete
 * subclass. The single WebView is exposed as the final field viewer, and setViewModel is left
 * abstract for the subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodels.EmptyViewModel;

import org.vadisystems.irehelper.R;

/**
 * Holds the WebView and the view model the fragment sets; the Impl keeps nothing from
 * setViewModel.
 */
public abstract class ViewerBinding extends ViewDataBinding {

    public final WebView viewer;
    public EmptyViewModel viewModel;

    /**
     * The WebView argument is stored under the name viewer.
     */
    public ViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                         WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewer = webView;
    }

    public static ViewerBinding inflate(LayoutInflater inflater,
                                              ViewGroup root, boolean attachToRoot) {
        // The cast relies on the inflated layout's binding being a ViewerBinding subclass.
        return (ViewerBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_viewer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(EmptyViewModel presenter);

}
