/*
 * Declares an abstract type that adds no members to its superclass.
 */
package k.b.a;

public abstract class a extends k.b.a.s.a {
}
