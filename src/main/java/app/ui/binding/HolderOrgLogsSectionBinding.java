/*
 * Holds the views of one org logs section row (avatar, name and count) and inflates that row
 * layout into a binding of this type. The row's data arrives through setSection and its click
 * target through setListener. The section is kept protected and read back with getSection.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodels.OrgLogsSectionFeedViewModel;

import dae.ire.database.entity.OrgLogsSection;

import org.vadisystems.irehelper.R;

public abstract class HolderOrgLogsSectionBinding extends ViewDataBinding {
  public final ImageView avatarView;

  public final TextView countView;

  public final TextView nameView;

  /**
   * Receives row clicks in the concrete binding; it may be null, and then clicks do nothing.
   */
  public OrgLogsSectionFeedViewModel listener;

  protected OrgLogsSection section;

  public HolderOrgLogsSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarView, TextView nameView, TextView countView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.countView = countView;
  }

  public abstract void setListener(OrgLogsSectionFeedViewModel listener);

  public abstract void setSection(OrgLogsSection section);

  public OrgLogsSection getSection() {
    return section;
  }

  public static HolderOrgLogsSectionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (HolderOrgLogsSectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_org_logs_section, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
