package j.k.j;

/**
 * Stand-in for the data binding library's R.id under its shortened name: dataBinding is the key
 * under which a layout's root view holds its binding (View.setTag(int, Object) takes only resource
 * ids, so it is the app's id of that name, declared in res/values/ids.xml).
 */
public final class a {
    private a() {
    }

    public static final int dataBinding = org.vadisystems.irehelper.R.id.dataBinding;
}
