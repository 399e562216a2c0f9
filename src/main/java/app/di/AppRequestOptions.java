/*
 * Keeps chained option calls typed as AppRequestOptions: most overrides call the parent e method
 * and cast the result, which throws ClassCastException if the parent returns some other class. Two
 * overrides behave differently. c() sets the inherited field x to true and returns this without
 * calling the parent. a(l_2) calls the two-argument a(value, true) rather than the parent's
 * one-argument form. a(e) is declared to return AppRequestOptions itself, while clone() keeps the
 * declared type e but still casts.
 */
package app.di;

import k.b.a.u.e;

public final class AppRequestOptions extends e implements Cloneable {

    @Override
    public e a(Class cls) {
        return (AppRequestOptions) super.a(cls);
    }

    @Override
    public e c() {
        this.x = true;
        return this;
    }

    @Override
    public e a(boolean flag) {
        return (AppRequestOptions) super.a(flag);
    }

    @Override
    public final AppRequestOptions a(e options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public e clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    public e b(boolean flag) {
        return (AppRequestOptions) super.b(flag);
    }

    @Override
    public e a(k.b.a.q.l_2 value) {
        return (AppRequestOptions) a(value, true);
    }

    @Override
    public e a() {
        return (AppRequestOptions) super.a();
    }

    @Override
    public e e() {
        return (AppRequestOptions) super.e();
    }

    @Override
    public e f() {
        return (AppRequestOptions) super.f();
    }

    @Override
    public e j() {
        return (AppRequestOptions) super.j();
    }

    @Override
    public e a(float value) {
        return (AppRequestOptions) super.a(value);
    }

    @Override
    public e a(int first, int second) {
        return (AppRequestOptions) super.a(first, second);
    }

    @Override
    public e a(k.b.a.j_2 setting) {
        return (AppRequestOptions) super.a(setting);
    }

    @Override
    public e a(k.b.a.q.h_2 option, Object value) {
        return (AppRequestOptions) super.a(option, value);
    }

    @Override
    public e a(k.b.a.q.g_2 value) {
        return (AppRequestOptions) super.a(value);
    }

    @Override
    public e a(k.b.a.q.n.j_2 strategy) {
        return (AppRequestOptions) super.a(strategy);
    }

    @Override
    public e d() {
        return (AppRequestOptions) super.d();
    }

    @Override
    public e a(k.b.a.q.p.b.k_2 strategy) {
        return (AppRequestOptions) super.a(strategy);
    }
}
