package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.viewmodels.GameFeedViewModel;
import dae.ire.database.entity.GameFeed;

import org.vadisystems.irehelper.R;

@SuppressWarnings("all")
public class GameFeedHolderBindingImpl extends GameFeedHolderBinding {

    public static final SparseIntArray VIEW_INDICES;

    public final CardView root;

    /**
     * Bit 0x2 marks a new gameFeed and 0x4 a full invalidation. -1 sets both for the first pass.
     */
    public long dirtyFlags = -1;

    static {
        VIEW_INDICES = new SparseIntArray();
        // Only the avatar is mapped by id. The card sits in slot 0 and the three text views in
        // slots 1 to 3 without entries here.
        VIEW_INDICES.put(R.id.avatar, 4);
    }

    public GameFeedHolderBindingImpl(j.k.e bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 5, VIEW_INDICES));
    }

    private GameFeedHolderBindingImpl(j.k.e bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, so only setGameFeed and invalidateAll make the
        // binding dirty.
        super(bindingComponent, root, 0, (ImageView) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[1]);

        description.setTag(null);

        this.root = (CardView) bindings[0];
        this.root.setTag(null);

        date.setTag(null);
        caption.setTag(null);
        root.setTag(j.k.j.a.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setGameFeed(GameFeed newsParam) {
        this.gameFeed = newsParam;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        a(3);
        super.d();
    }

    @Override
    public boolean c() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        d();
    }

    @Override
    public boolean a(int index, Object o, int fieldId) {
        return false;
    }

    @Override
    public void a() {
        long dirtyFlags = 0;
        String newsJavaLangStringDescriptionDebugScrambled = null;
        String stringFormatDateNewsJavaLangStringZonedDateTimeFormatted = null;
        String newsJavaLangStringCaptionDebugScrambled = null;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GameFeed newsParam = this.gameFeed;

        // With a null gameFeed all three views are still written, each with null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (newsParam != null) {
                //read gameFeed.description debug scrambled
                newsJavaLangStringDescriptionDebugScrambled = newsParam.descriptionDebugScrambled();
                stringFormatDateNewsJavaLangStringZonedDateTimeFormatted = newsParam.zonedDateTimeFormatted();
                //read gameFeed.caption debug scrambled
                newsJavaLangStringCaptionDebugScrambled = newsParam.captionDebugScrambled();
            }
            j.b.k.w.a(this.description, (CharSequence) newsJavaLangStringDescriptionDebugScrambled);
            j.b.k.w.a(this.date, (CharSequence) stringFormatDateNewsJavaLangStringZonedDateTimeFormatted);
            j.b.k.w.a(this.caption, (CharSequence) newsJavaLangStringCaptionDebugScrambled);
        }
    }

    /**
     * The presenter argument is not stored, and nothing in this class reads it.
     */
    @Override
    public void setPresenter(GameFeedViewModel newsScreenPresenterParam) {

    }

}
