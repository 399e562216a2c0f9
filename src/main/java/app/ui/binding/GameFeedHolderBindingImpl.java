/*
 * Binds one GameFeed to a card: setGameFeed stores the entity, sets dirty bit 0x2 and asks for a
 * rebind, and executeBindings then copies the description, formatted date and caption into the
 * three TextViews. A long bit mask records pending work, with 0x2 for a new feed and 0x4 for a
 * full invalidation, and either one triggers the same text refresh. The mask is read and cleared
 * under this object's lock, so a set from another thread marks bits that the next pass still sees.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewmodels.GameFeedViewModel;
import dae.ire.database.entity.GameFeed;

import org.vadisystems.irehelper.R;

@SuppressWarnings("all")
public class GameFeedHolderBindingImpl extends GameFeedHolderBinding {

    /**
     * Maps the avatar's view id to slot 4 of the array that mapBindings fills; the other slots are
     * located through the layout's binding tags.
     */
    public static final SparseIntArray VIEW_INDICES;

    public final CardView root;

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x4 before
     * any binding pass runs.
     */
    public long dirtyFlags = -1;

    static {
        VIEW_INDICES = new SparseIntArray();
        VIEW_INDICES.put(R.id.avatar, 4);
    }

    public GameFeedHolderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, VIEW_INDICES));
    }

    private GameFeedHolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot layout: 0 the root card, 1 caption, 2 date, 3 description, 4 avatar, passed in the
        // parent's order of avatar, description, date, caption.
        super(bindingComponent, root, 0, (ImageView) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[1]);

        description.setTag(null);

        this.root = (CardView) bindings[0];
        this.root.setTag(null);

        date.setTag(null);
        caption.setTag(null);
        // Stores this binding on the root view under the library's dataBinding tag, so a later
        // lookup from the view finds this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setGameFeed(GameFeed gameFeedParam) {
        this.gameFeed = gameFeedParam;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object o, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String gameFeedDescription = null;
        String gameFeedZonedDateTimeFormatted = null;
        String gameFeedCaption = null;

        // Copying and clearing the mask in one locked step means a setter that runs after this
        // point sets fresh bits and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GameFeed gameFeedParam = this.gameFeed;

        // 0x6 covers a new feed (0x2) and invalidateAll (0x4); with neither bit set the TextViews
        // are left untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null feed all three strings stay null and each TextView is set to null text.
            if (gameFeedParam != null) {
                //read gameFeed.description
                gameFeedDescription = gameFeedParam.getDescription();
                gameFeedZonedDateTimeFormatted = gameFeedParam.zonedDateTimeFormatted();
                //read gameFeed.caption
                gameFeedCaption = gameFeedParam.getCaption();
            }
            TextViewBindingAdapter.setText(this.description, gameFeedDescription);
            TextViewBindingAdapter.setText(this.date, gameFeedZonedDateTimeFormatted);
            TextViewBindingAdapter.setText(this.caption, gameFeedCaption);
        }
    }

    /**
     * The argument is discarded and the presenter field is not written, so executeBindings has
     * nothing from the presenter to read.
     */
    @Override
    public void setPresenter(GameFeedViewModel presenter) {

    }

}
