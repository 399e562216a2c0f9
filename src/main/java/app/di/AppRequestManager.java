/*
 * Hands out AppRequestBuilder objects from a subclass of k.b.a.m_2. a(Class) constructs one
 * directly from the inherited e and f fields, while e(), f() and a(String) cast what they get to
 * AppRequestBuilder, which throws ClassCastException if it is some other class.
 */
package app.di;

import android.content.Context;

public class AppRequestManager extends k.b.a.m_2 {
    public AppRequestManager(k.b.a.e glide, k.b.a.r.h_2 lifecycle, k.b.a.r.m_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public k.b.a.l_2 e() {
        return (AppRequestBuilder) super.e();
    }

    @Override
    public k.b.a.l_2 f() {
        return (AppRequestBuilder) super.f();
    }

    @Override
    public k.b.a.l_2 a(Class cls) {
        return new AppRequestBuilder<>(e, this, cls, f);
    }

    // Options that are not yet AppRequestOptions are wrapped before being applied.
    @Override
    public void a(k.b.a.u.e options) {
        if (options instanceof AppRequestOptions) {
            super.a(options);
        } else {
            super.a(new AppRequestOptions().a(options));
        }
    }

    @Override
    public k.b.a.l_2 a(String value) {
        return (AppRequestBuilder) f().a(value);
    }
}
