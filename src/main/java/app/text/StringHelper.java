/*
 * Static helpers with no shared state that build text by concatenation or by appending to a
 * caller's StringBuilder. They also put circle-crop options on an image request, write a debug log
 * line and compute a hex MD5 digest.
 */
package app.text;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import org.threeten.bp.temporal.TemporalField;
import org.xmlpull.v1.XmlPullParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringHelper {

    /**
     * String.valueOf turns a null str into "null", so null counts as 4 characters; for example
     * "abc" with extra 2 gives 5.
     */
    public static int offsetByLength(String str, int extra) {
        return String.valueOf(str).length() + extra;
    }

    /**
     * The simple name is written twice, with after between the copies and before last. The
     * caller's builder is changed in place and the result includes anything it already held; an
     * empty builder, class Foo, "#" and ";" gives "Foo#Foo;".
     */
    public static String appendClassNames(Class clazz, StringBuilder sb, String after, String before) {
        sb.append(clazz.getSimpleName());
        sb.append(after);
        sb.append(clazz.getSimpleName());
        sb.append(before);
        return sb.toString();
    }

    public static String appendChar(String str, char c) {
        return str + c;
    }

    /**
     * A null fragment is written as "null"; otherwise the fragment's toString text is used.
     */
    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatWith(String prefix, TemporalField obj) {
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

    /**
     * Mutates sb, so a reused builder keeps growing across calls.
     */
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
        return new StringBuilder().append(a).append(b).append(c);
    }

    /**
     * The result of apply is returned so callers can keep chaining on it.
     */
    public static RequestBuilder<?> applyDefaults(RequestBuilder<?> request) {
        return request.apply(new RequestOptions().circleCrop());
    }

    /**
     * sb keeps the appended fragment after logging; label is used as the log tag.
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

    /**
     * Lower-case hex MD5 of the string's UTF-8 bytes, 32 characters: the hash Gravatar takes.
     */
    public static String md5(String str) {
        try {
            // Fixing UTF-8 keeps the hash independent of the platform's default charset; a null
            // str throws here.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            // Signum 1 reads the digest as a positive number, and %032x restores leading zeros
            // that BigInteger drops, so the output is always 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must supply MD5, so this path wraps a checked exception that is
            // not expected to occur.
            throw new IllegalStateException(e);
        }
    }
}
