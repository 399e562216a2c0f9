/*
 * Binds one Message to a clickable card. setMessage sets bit 0x2 and setPresenter sets 0x1, and
 * executeBindings rebuilds the text, date, "sender #id" label and card tint whenever 0x2 or 0x4 is
 * pending. A presenter change alone does not refresh any views, because onClick and onLongClick
 * read the presenter and message fields only when a click happens. Both listeners are attached
 * only during a pass with bit 0x4, which invalidateAll sets from the constructor. Bits 0x8 and
 * 0x10 pick full text or short text within the same pass.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.generated.callback.OnClickCallback;
import app.ui.generated.callback.OnLongClickCallback;
import app.viewmodels.MessagesViewModel;
import dae.ire.database.entity.Message;

import org.vadisystems.irehelper.R;

@SuppressWarnings("all")
public class MessageHolderBindingImpl extends MessageHolderBinding implements OnLongClickCallback.Listener, OnClickCallback.Listener {

    public static final SparseIntArray VIEW_INDICES;

    public final CardView root;

    public long dirtyFlags = -1;

    public final View.OnLongClickListener longClickListener;

    public final View.OnClickListener clickListener;


    static {
        VIEW_INDICES = new SparseIntArray();
        // The avatar view id goes to slot 4; the text views and root come from the layout's
        // binding tags.
        VIEW_INDICES.put(R.id.avatar, 4);
    }

    public MessageHolderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, VIEW_INDICES));
    }

    /**
     * Slots: 0 root card, 1 sender, 2 text, 3 date, 4 avatar, matching the parent's order of
     * avatar, text, date, sender.
     */
    private MessageHolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[1]);
        text.setTag(null);
        date.setTag(null);
        this.root = (CardView) bindings[0];
        this.root.setTag(null);
        sender.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // Source ids 1 and 2 are passed back to onClick and onLongClick, and both methods ignore
        // them.
        this.longClickListener = new OnLongClickCallback(this, 2);

        this.clickListener = new OnClickCallback(this, 1);

        // Replaces the initial all-bits-set mask with 0x4, so the first pass binds the views and
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void setPresenter(MessagesViewModel presenterParam) {
        this.presenter = presenterParam;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // No view is refreshed for bit 0x1 alone.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * This assignment replaces any pending bits instead of adding to them; that loses nothing,
     * because every test in executeBindings includes 0x4.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setMessage(Message messageParam) {
        this.message = messageParam;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object o, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Message messageParam = this.message;
        String messageJavaLangStringZonedDateTimeFormatted = null;
        String senderWithId = null;
        boolean messageTextIsNull = false;
        int cardTint = 0;

        // Entered when a new message (0x2) or a full invalidation (0x4) is pending.
        if ((dirtyFlags & 0x6L) != 0) {
            boolean messageIsRead = false;
            String text = null;
            int messageId = 0;
            String messageJavaLangStringSender = null;

            // With a null message the values stay at false, null and 0, so the card gets the
            // accent tint and the label reads "null #0".
            if (messageParam != null) {
                //read message.isRead
                messageIsRead = messageParam.isRead();
                //read message.zonedDateTimeFormatted
                messageJavaLangStringZonedDateTimeFormatted = messageParam.zonedDateTimeFormatted();
                //read message.id
                messageId = messageParam.getId();
                //read message.sender
                messageJavaLangStringSender = messageParam.getSender();
                //read message.text
                text = messageParam.getText();
            }

            // Bits 0x40 and 0x20 only record the read state in the local mask; no later test reads
            // them.
            if ((dirtyFlags & 0x6L) != 0) {
                if (messageIsRead) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // unread messages get the accent colour as card tint
            cardTint = (messageIsRead) ? ViewDataBinding.getColorFromResource(root, R.color.cardBackgroundColor) : ViewDataBinding.getColorFromResource(root, R.color.colorAccent);

            //read message.sender + " #" + message.id
            senderWithId = messageJavaLangStringSender + " #" + messageId;

            // Example: getText() returns null, so 0x10 is set below and the short text is read and
            // shown; a non-null text sets 0x8 instead.
            messageTextIsNull = (text) == (null);
            if ((dirtyFlags & 0x6L) != 0) {
                if (messageTextIsNull) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        }

        // read message.text
        String messageJavaLangStringText = (dirtyFlags & 0x8L) != 0 && messageParam != null
                ? messageParam.getText() : null;
        // read message.shorttext
        String messageJavaLangStringShorttext = (dirtyFlags & 0x10L) != 0 && messageParam != null
                ? messageParam.getShorttext() : null;

        if ((dirtyFlags & 0x6L) != 0) {
            // the short text stands in when the message has no text
            String shownText = messageTextIsNull ? messageJavaLangStringShorttext : messageJavaLangStringText;

            // Text, date and sender are written on every 0x6 pass, so a null value clears the
            // previous message's text rather than leaving it on the recycled card.
            TextViewBindingAdapter.setText(this.text, shownText);
            TextViewBindingAdapter.setText(this.date, messageJavaLangStringZonedDateTimeFormatted);
            TextViewBindingAdapter.setText(this.sender, senderWithId);

            // setBackgroundTintList exists only from API 21, so on older devices the card keeps
            // its background and the read state shows only in the texts.
            if (getBuildSdkInt() >= Build.VERSION_CODES.LOLLIPOP) {
                root.setBackgroundTintList(ColorStateList.valueOf(cardTint));
            }
        }
        // Only an invalidateAll pass attaches the listeners; they are kept afterwards because they
        // read the presenter and message at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.root.setOnClickListener(this.clickListener);
            this.root.setOnLongClickListener(this.longClickListener);
        }
    }

    /**
     * Does nothing while no presenter is set; the message passed on may be null if none was bound.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        MessagesViewModel presenter = this.presenter;
        Message message = this.message;

        boolean presenterNotNull = (presenter) != (null);
        if (presenterNotNull) {
            presenter.onMessageClicked(message);
        }
    }

    /**
     * Returns false, leaving the long click unconsumed, when there is no presenter; otherwise
     * returns the presenter's answer.
     */
    @Override
    public final boolean onLongClick(int sourceId, View view) {
        MessagesViewModel presenter = this.presenter;
        Message message = this.message;

        boolean res = false;

        boolean presenterNotNull = (presenter) != (null);
        if (presenterNotNull) {
            res = presenter.onMessageLongClicked(message);
        }
        return res;
    }
}
