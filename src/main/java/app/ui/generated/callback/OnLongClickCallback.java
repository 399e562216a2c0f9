package app.ui.generated.callback;

import app.databinding.callback.LongClickCallbackImpl;

/**
 * The binding long-click listener (app.databinding.callback.LongClickCallbackImpl) under the name
 * some binding classes use.
 */
public class OnLongClickCallback extends LongClickCallbackImpl {
  public OnLongClickCallback(Listener listener, int sourceId) {
    super(listener, sourceId);
  }

  public interface Listener extends LongClickCallbackImpl.BindingLongClickListener {
  }
}
