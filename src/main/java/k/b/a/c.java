/*
 * Implements the nested b interface by building a new AppRequestManager from its four arguments,
 * passed through unchanged.
 */
package k.b.a;

import android.content.Context;

import app.di.AppRequestManager;

public final class c implements k.b.a.r.l_2.b {

    @Override
    public m_2 a(e glide, k.b.a.r.h_2 lifecycle, k.b.a.r.m_2 treeNode, Context context) {
        return new AppRequestManager(glide, lifecycle, treeNode, context);
    }
}
