package app.text;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import g.b.a.s.j_2;

import app.glide.l_2;
import k.b.a.u.e;
import k.c.a.e.f;

import org.xmlpull.v1.XmlPullParser;

/**
 * Static string helpers. Methods taking a StringBuilder append to the caller's builder, so its
 * contents stay changed after the call.
 */
public class StringHelper {

    public static int sumOf(int a, int b, int c, int d) {
        // Only a goes through f.c; b, c and d are added as they are, and int addition wraps on
        // overflow.
        return f.c(a) + b + c + d;
    }

    public static int offsetByLength(String str, int extra) {
        // String.valueOf turns null into "null", so a null str counts as 4, giving 4 + extra
        // instead of an exception.
        return String.valueOf(str).length() + extra;
    }

    public static String appendRecyclerText(RecyclerView view, StringBuilder sb) {
        sb.append(view.l());
        return sb.toString();
    }

    /**
     * The simple name is written twice, as name, after, name, before: Foo with "(" and ")" gives
     * "Foo(Foo)".
     */
    public static String appendClassNames(Class clazz, StringBuilder sb, String after, String before) {
        sb.append(clazz.getSimpleName());
        sb.append(after);
        sb.append(clazz.getSimpleName());
        sb.append(before);
        return sb.toString();
    }

    public static String appendChar(String str, char c) {
        // A null str becomes "null", so (null, 'x') gives "nullx".
        return str + c;
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatWith(String prefix, j_2 obj) {
        return prefix + obj;
    }

    public static String concatObject(String prefix, Object obj) {
        return prefix + obj;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendPair(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String suffix) {
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }

    public static StringBuilder newBuilderWithInt(String a, int b, String c) {
        // b is written as decimal digits: ("x=", 5, ";") gives "x=5;".
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static l_2 applyDefaults(l_2 request) {
        return request.a(new e().f());
    }

    /**
     * The fragment is appended before logging and stays in sb afterwards.
     */
    public static void logFragment(StringBuilder sb, Fragment fragment, String label) {
        sb.append(fragment);
        Log.d(label, sb.toString());
    }

    public static String concatInt(String prefix, int n) {
        return prefix + n;
    }

    public static String concatIntWith(String prefix, int n, String suffix) {
        return prefix + n + suffix;
    }

    public static StringBuilder newBuilderPair(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }
}
