/*
 * An empty generic subclass that passes itself as n_2's first type argument.
 */
package k.b.a;

public final class d_2<TranscodeType> extends n_2<d_2<TranscodeType>, TranscodeType> {
}
