package app.databinding.callback;

import android.view.View;

/**
 * Long-click listener of the binding classes: hands a long click on to the binding with this
 * listener's source id; the binding's answer says whether the long click was consumed.
 */
public class LongClickCallbackImpl implements View.OnLongClickListener {
  final BindingLongClickListener mListener;

  final int mSourceId;

  public LongClickCallbackImpl(BindingLongClickListener listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public boolean onLongClick(View callbackArg_0) {
    return mListener.onLongClick(mSourceId, callbackArg_0);
  }

  public interface BindingLongClickListener {
    boolean onLongClick(int sourceId, View callbackArg_0);
  }
}
