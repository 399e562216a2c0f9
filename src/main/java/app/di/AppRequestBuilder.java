/*
 * Keeps chained calls on l_2 typed as AppRequestBuilder: each override runs the parent method and
 * returns this, or casts the parent's clone_2 result. Both clone and clone_2 go through the
 * parent's clone_2.
 */
package app.di;

import android.content.Context;

import app.glide.l_2;

public class AppRequestBuilder<TranscodeType> extends l_2<TranscodeType> implements Cloneable {
    public AppRequestBuilder(k.b.a.e glide, k.b.a.m_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public l_2 a(k.b.a.u.e options) {
        super.a(options);
        return this;
    }

    @Override
    public Object clone() {
        return (AppRequestBuilder) super.clone_2();
    }

    @Override
    public l_2 clone_2() {
        return (AppRequestBuilder) super.clone_2();
    }

    @Override
    public l_2 a(Object value) {
        super.a(value);
        return this;
    }

    @Override
    public l_2 a(String value) {
        super.a(value);
        return this;
    }
}
