/*
 * Abstract view binding for the message card layout: inflate inflates holder_messages through
 * ViewDataBinding.inflateInternal with the default binding component, and the returned concrete
 * subclass implements setPresenter and setMessage. It exposes the avatar, date, sender and text
 * views as final fields and keeps the bound Message in a protected field that getMessage reads.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodels.MessagesViewModel;
import dae.ire.database.entity.Message;

import org.vadisystems.irehelper.R;

public abstract class MessageHolderBinding extends ViewDataBinding {

    public final ImageView avatar;
    public final TextView date;
    public final TextView sender;
    public final TextView text;
    public MessagesViewModel presenter;
    protected Message message;

    /**
     * The order of the views is avatar, text, date, sender, and the subclass has to pass its view
     * slots in exactly this order.
     */
    public MessageHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageView avatar, TextView text, TextView date, TextView sender) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.text = text;
        this.date = date;
        this.sender = sender;
    }

    public static MessageHolderBinding inflate(LayoutInflater inflater,
                                              ViewGroup root, boolean attachToRoot) {
        return (MessageHolderBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.holder_messages, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setPresenter(MessagesViewModel presenter);

    public abstract void setMessage(Message message);

    /**
     * Null until the subclass's setMessage has stored a message.
     */
    public Message getMessage() {
        return message;
    }

}
