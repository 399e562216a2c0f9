package app.ui.binding.callback;

import android.view.View;

/**
 * Click listener of the binding classes that take clicks through _internalCallbackOnClick: hands a
 * click on to the binding with the source id the binding gave this listener.
 */
public final class ClickCallbackImpl implements View.OnClickListener {
  final Listener mListener;

  final int mSourceId;

  public ClickCallbackImpl(Listener listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onClick(View callbackArg_0) {
    mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
  }

  public interface Listener {
    void _internalCallbackOnClick(int sourceId, View callbackArg_0);
  }
}
