package app.ui.generated.callback;

import app.databinding.callback.ClickCallbackImpl;

/**
 * The binding click listener (app.databinding.callback.ClickCallbackImpl) under the name some
 * binding classes use.
 */
public class OnClickCallback extends ClickCallbackImpl {
  public OnClickCallback(Listener listener, int sourceId) {
    super(listener, sourceId);
  }

  public interface Listener extends ClickCallbackImpl.BindingClickListener {
  }
}
