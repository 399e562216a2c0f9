package app.databinding.callback;

import android.view.View;

/**
 * Click listener of the binding classes: hands a click on to the binding together with the source
 * id the binding gave this listener, so one binding can tell its listeners apart.
 */
public class ClickCallbackImpl implements View.OnClickListener {
  final BindingClickListener mListener;

  final int mSourceId;

  public ClickCallbackImpl(BindingClickListener listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onClick(View callbackArg_0) {
    mListener.onClick(mSourceId, callbackArg_0);
  }

  public interface BindingClickListener {
    void onClick(int sourceId, View callbackArg_0);
  }
}
