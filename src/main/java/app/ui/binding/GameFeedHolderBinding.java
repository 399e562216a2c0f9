/*
 * Abstract view binding for the game feed card layout: the static inflate inflates
 * holder_game_feed through ViewDataBinding.inflateInternal with the default binding component and
 * returns the concrete subclass that the library builds. It exposes the avatar, caption, date and
 * description views as final fields. The subclass implements both setters and fills the protected
 * gameFeed field that getGameFeed returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodels.GameFeedViewModel;
import dae.ire.database.entity.GameFeed;

import org.vadisystems.irehelper.R;

public abstract class GameFeedHolderBinding extends ViewDataBinding {

    public final ImageView avatar;
    public final TextView caption;
    public final TextView date;
    public final TextView description;
    protected GameFeed gameFeed;
    public GameFeedViewModel presenter;

    /**
     * The views arrive in the order avatar, description, date, caption, which is not the order of
     * the field declarations, so a subclass must pass its view slots in exactly this sequence or
     * the wrong TextView receives each value.
     */
    public GameFeedHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView avatar, TextView description, TextView date,
                                 TextView caption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.caption = caption;
        this.date = date;
        this.description = description;
    }

    public static GameFeedHolderBinding inflate(LayoutInflater inflater,
                                              ViewGroup root, boolean attachToRoot) {
        return (GameFeedHolderBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.holder_game_feed, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setPresenter(GameFeedViewModel presenter);

    public abstract void setGameFeed(GameFeed gameFeed);

    /**
     * Returns whatever the subclass's setGameFeed last stored, or null if it has not been called
     * yet.
     */
    public GameFeed getGameFeed() {
        return gameFeed;
    }

}
