package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Stand-in for the data binding library's TextViewBindingAdapter: the text setter the binding
 * classes call.
 */
public class TextViewBindingAdapter {
    /** Sets the text only when it differs from what the view shows. */
    public static void setText(TextView view, CharSequence text) {
        // A null text on a view that shows empty text still calls setText in this stub, whereas
        // the library's adapter treats that case as no change and skips it.
        if (!TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }
}
