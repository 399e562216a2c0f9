/*
 * Abstract binding for one org-log row. It holds the avatar and the date, event and id TextViews,
 * and keeps the OrgLogsViewModel and the OrgLogs entry in public fields. These are set through
 * abstract setHandler and setLogs, which the implementation overrides to flag a rebind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodels.OrgLogsViewModel;

import dae.ire.database.entity.OrgLogs;

import org.vadisystems.irehelper.R;

public abstract class HolderOrgLogsBinding extends ViewDataBinding {
  public final ImageView avatar;

  public final TextView dateTime;

  public final TextView eventText;

  public final TextView idText;

  public OrgLogsViewModel mHandler;

  public OrgLogs mLogs;

  public HolderOrgLogsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, TextView dateTime, TextView eventText, TextView idText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.dateTime = dateTime;
    this.eventText = eventText;
    this.idText = idText;
  }

  public abstract void setHandler(OrgLogsViewModel handler);

  public OrgLogsViewModel getHandler() {
    return mHandler;
  }

  /**
   * Inflates holder_org_logs with the default component. The cast relies on LayoutDataBinderMapper
   * creating a HolderOrgLogsBindingImpl when the root tag is "layout/holder_org_logs_0".
   */
  public static HolderOrgLogsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
      return (HolderOrgLogsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_org_logs, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setLogs(OrgLogs logs);

  public OrgLogs getLogs() {
    return mLogs;
  }
}
