/*
 * Abstract binding for one news-section row. It holds the avatar, the name and three count
 * TextViews, and keeps the NewsSectionFeedViewModel and the NewsSection in public fields. Their
 * abstract setters are overridden by the implementation to set dirty bits and request a rebind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodels.NewsSectionFeedViewModel;

import dae.ire.database.entity.NewsSection;

import org.vadisystems.irehelper.R;

public abstract class HolderNewsSectionBinding extends ViewDataBinding {
  public final ImageView avatar;

  public final TextView name;

  public final TextView readCount;

  public final TextView totalCount;

  public final TextView unreadCount;

  public NewsSectionFeedViewModel mHandler;

  public NewsSection mSection;

  public HolderNewsSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, TextView name, TextView readCount, TextView totalCount, TextView unreadCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.name = name;
    this.readCount = readCount;
    this.totalCount = totalCount;
    this.unreadCount = unreadCount;
  }

  public abstract void setHandler(NewsSectionFeedViewModel handler);

  public NewsSectionFeedViewModel getHandler() {
    return mHandler;
  }

  /**
   * Inflates holder_news_section with the default component. The cast relies on
   * LayoutDataBinderMapper returning a HolderNewsSectionBindingImpl for this layout.
   */
  public static HolderNewsSectionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
      return (HolderNewsSectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_news_section, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setSection(NewsSection section);

  public NewsSection getSection() {
    return mSection;
  }
}
