package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.generated.callback.OnClickCallback;
import app.viewmodels.NewsViewModel;
import dae.ire.database.entity.News;

import org.vadisystems.irehelper.R;

@SuppressWarnings("all")
public class HolderNewsBindingImpl extends NewsHolderBinding implements OnClickCallback.Listener {

    public static final SparseIntArray VIEW_INDICES;

    public final CardView root;

    /**
     * Bits: 0x1 presenter, 0x2 news, 0x4 full invalidation. -1 sets them all for the first pass.
     */
    public long dirtyFlags = -1;

    public final View.OnClickListener clickListener;

    static {
        VIEW_INDICES = new SparseIntArray();
        // Only the image is mapped by id. The card sits in slot 0 and title, date and summary in
        // slots 1 to 3 without entries here.
        VIEW_INDICES.put(R.id.avatar, 4);
    }

    public HolderNewsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, VIEW_INDICES));
    }

    private HolderNewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[4],
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3]);
        title.setTag(null);
        date.setTag(null);
        summary.setTag(null);
        this.root = (CardView) bindings[0];
        this.root.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // Created before invalidateAll so the listener exists when the pass with bit 0x4 attaches
        // it.
        this.clickListener = new OnClickCallback(this, 1);

        invalidateAll();
    }

    @Override
    public void setPresenter(NewsViewModel presenterParam) {
        this.presenter = presenterParam;
        synchronized (this) {
            // The presenter is read only when the row is clicked, so this bit rebinds no text.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setNews(News newsParam) {
        this.news = newsParam;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        News newsParam = this.news;
        String newsSubject = null;
        String newsDate = null;
        String newsFromTo = null;

        // With a null news all three views are still written, each with null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (newsParam != null) {
                newsSubject = newsParam.getSubject();
                newsDate = newsParam.zonedDateTimeFormatted();
                //read news.from + " to " + news.to
                newsFromTo = newsParam.getFrom() + " to " + newsParam.getTo();
            }
            TextViewBindingAdapter.setText(this.title, newsSubject);
            TextViewBindingAdapter.setText(this.date, newsDate);
            TextViewBindingAdapter.setText(this.summary, newsFromTo);
        }
        // The listener reads presenter and news when fired, so it is attached only on a full
        // invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            this.root.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        NewsViewModel presenter = this.presenter;
        News news = this.news;

        // With no presenter a click does nothing. The news passed on may be null.
        boolean presenterNotNull = (presenter) != (null);
        if (presenterNotNull) {
            presenter.selectNews(news);
        }
    }
}
