/*
 * Abstract view binding for the news item layout: inflate inflates holder_news through
 * ViewDataBinding.inflateInternal with the default binding component and returns the concrete
 * subclass. It exposes the image, date, summary and title views and keeps the bound News in a
 * protected field that the subclass's setNews fills and getNews reads.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodels.NewsViewModel;
import dae.ire.database.entity.News;

import org.vadisystems.irehelper.R;

public abstract class NewsHolderBinding extends ViewDataBinding {

    public final ImageView image;
    public final TextView date;
    public final TextView summary;
    public final TextView title;
    public NewsViewModel presenter;
    protected News news;

    /**
     * The views are passed in the order image, title, date, summary, so an implementing subclass
     * must hand its view slots over in that sequence.
     */
    public NewsHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             ImageView image, TextView title, TextView date, TextView summary) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
        this.date = date;
        this.summary = summary;
    }

    public static NewsHolderBinding inflate(LayoutInflater inflater,
                                              ViewGroup root, boolean attachToRoot) {
        return (NewsHolderBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.holder_news, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setPresenter(NewsViewModel presenter);

    public abstract void setNews(News news);

    /**
     * Returns null until setNews has stored a value.
     */
    public News getNews() {
        return news;
    }

}
