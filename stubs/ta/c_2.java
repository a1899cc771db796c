// Stand-in for an unidentified library class whose factory AppUtils.create calls (no served package matched).
package ta;

public final class c_2 {
    public static Object a(Object dependency) {
        return new c_2();
    }
}
