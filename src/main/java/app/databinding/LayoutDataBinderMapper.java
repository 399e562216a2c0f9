/*
 * Turns a layout resource id and an inflated root view into the matching generated binding object
 * for seventeen layouts. The static block fills INTERNAL_LAYOUT_ID_LOOKUP with R.layout ids mapped
 * to the small constants 1 to 17. getDataBinder(View) translates the id through that table, checks
 * the root view's tag against the expected "layout/<name>_0" string and constructs the matching
 * binding implementation. Layouts missing from the table yield null. collectDependencies returns
 * the data binding library's base-adapters mapper as the one further mapper this one depends on.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.DialogSendMessageBindingImpl;
import app.ui.binding.FragmentGameFeedListBindingImpl;
import app.ui.binding.FragmentLoginBindingImpl;
import app.ui.binding.FragmentMessagesListBindingImpl;
import app.ui.binding.FragmentNewsBindingImpl;
import app.ui.binding.FragmentNewsSectionListBindingImpl;
import app.ui.binding.GameFeedHolderBindingImpl;
import app.ui.binding.HolderNewsBindingImpl;
import app.ui.binding.HolderNewsSectionBindingImpl;
import app.ui.binding.HolderOrgLogsBindingImpl;
import app.ui.binding.HolderOrgLogsSectionBindingImpl;
import app.ui.binding.HolderUserBindingImpl;
import app.ui.binding.MessageHolderBindingImpl;
import app.ui.binding.OrgLogsListBindingImpl;
import app.ui.binding.OrgLogsSectionListBindingImpl;
import app.ui.binding.UserListBindingImpl;
import app.ui.binding.ViewerBindingImpl;

import java.util.ArrayList;
import java.util.List;

import org.vadisystems.irehelper.R;

public class LayoutDataBinderMapper extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not hold.
   * That keeps 0 meaning "layout not handled here", and the > 0 tests in both getDataBinder
   * methods rely on it.
   */
  final static int LAYOUT_DIALOGSENDMESSAGE = 1;

  final static int LAYOUT_FRAGMENTGAMEFEEDLIST = 2;

  final static int LAYOUT_FRAGMENTLOGIN = 3;

  final static int LAYOUT_FRAGMENTMESSAGESLIST = 4;

  final static int LAYOUT_FRAGMENTNEWS = 5;

  final static int LAYOUT_FRAGMENTNEWSSECTIONLIST = 6;

  final static int LAYOUT_FRAGMENTORGLOGS = 7;

  final static int LAYOUT_FRAGMENTORGLOGSSECTIONLIST = 8;

  final static int LAYOUT_FRAGMENTUSERLIST = 9;

  final static int LAYOUT_FRAGMENTVIEWER = 10;

  final static int LAYOUT_HOLDERGAMEFEED = 11;

  final static int LAYOUT_HOLDERMESSAGES = 12;

  final static int LAYOUT_HOLDERNEWS = 13;

  final static int LAYOUT_HOLDERNEWSSECTION = 14;

  final static int LAYOUT_HOLDERORGLOGS = 15;

  final static int LAYOUT_HOLDERORGLOGSSECTION = 16;

  final static int LAYOUT_HOLDERUSER = 17;

  /**
   * Capacity 17 matches the seventeen put calls below. Each value stored here must be one of the
   * constants above; a value with no case in the switch makes getDataBinder return null after the
   * tag check.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_send_message, LAYOUT_DIALOGSENDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_feed_list, LAYOUT_FRAGMENTGAMEFEEDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_messages_list, LAYOUT_FRAGMENTMESSAGESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news, LAYOUT_FRAGMENTNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_section_list, LAYOUT_FRAGMENTNEWSSECTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_org_logs, LAYOUT_FRAGMENTORGLOGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_org_logs_section_list, LAYOUT_FRAGMENTORGLOGSSECTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_list, LAYOUT_FRAGMENTUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_viewer, LAYOUT_FRAGMENTVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_game_feed, LAYOUT_HOLDERGAMEFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_messages, LAYOUT_HOLDERMESSAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_news, LAYOUT_HOLDERNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_news_section, LAYOUT_HOLDERNEWSSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_org_logs, LAYOUT_HOLDERORGLOGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_org_logs_section, LAYOUT_HOLDERORGLOGSSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_user, LAYOUT_HOLDERUSER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0 here and skips straight to return null. Example:
    // R.layout.fragment_login maps to 3, so the switch takes LAYOUT_FRAGMENTLOGIN and returns a
    // FragmentLoginBindingImpl only when the root tag equals "layout/fragment_login_0".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's plain tag is read once, before the switch, so one null check serves every
      // case. For a known layout, a missing tag ends in a RuntimeException rather than null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with equals against a string literal, so a tag of any other type or
      // text is rejected with an IllegalArgumentException that names the received tag. Several
      // cases build classes whose names do not follow the layout name: fragment_org_logs creates
      // OrgLogsListBindingImpl and holder_messages creates MessageHolderBindingImpl. Search by
      // case when changing a layout.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGSENDMESSAGE: {
          if("layout/dialog_send_message_0".equals(tag)) {
            return new DialogSendMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_send_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMEFEEDLIST: {
          if("layout/fragment_game_feed_list_0".equals(tag)) {
            return new FragmentGameFeedListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_feed_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGESLIST: {
          if("layout/fragment_messages_list_0".equals(tag)) {
            return new FragmentMessagesListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_messages_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWS: {
          if("layout/fragment_news_0".equals(tag)) {
            return new FragmentNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSSECTIONLIST: {
          if("layout/fragment_news_section_list_0".equals(tag)) {
            return new FragmentNewsSectionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_section_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORGLOGS: {
          if("layout/fragment_org_logs_0".equals(tag)) {
            return new OrgLogsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_org_logs is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORGLOGSSECTIONLIST: {
          if("layout/fragment_org_logs_section_list_0".equals(tag)) {
            return new OrgLogsSectionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_org_logs_section_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERLIST: {
          if("layout/fragment_user_list_0".equals(tag)) {
            return new UserListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIEWER: {
          if("layout/fragment_viewer_0".equals(tag)) {
            return new ViewerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_viewer is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERGAMEFEED: {
          if("layout/holder_game_feed_0".equals(tag)) {
            return new GameFeedHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_game_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERMESSAGES: {
          if("layout/holder_messages_0".equals(tag)) {
            return new MessageHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_messages is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERNEWS: {
          if("layout/holder_news_0".equals(tag)) {
            return new HolderNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_news is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERNEWSSECTION: {
          if("layout/holder_news_section_0".equals(tag)) {
            return new HolderNewsSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_news_section is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERORGLOGS: {
          if("layout/holder_org_logs_0".equals(tag)) {
            return new HolderOrgLogsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_org_logs is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERORGLOGSSECTION: {
          if("layout/holder_org_logs_section_0".equals(tag)) {
            return new HolderOrgLogsSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_org_logs_section is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERUSER: {
          if("layout/holder_user_0".equals(tag)) {
            return new HolderUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_user is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from the table, since every one of the seventeen cases
    // either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // In the multi-root variant, a null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout only the first view's tag is checked, and a missing tag throws. Apart
    // from that throw, this method returns null for every input, so no layout gets a binding from
    // this overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized 1 for its single entry, the base-adapters DataBinderMapperImpl from the data binding
    // library.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
