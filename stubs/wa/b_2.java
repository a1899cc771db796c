// Stand-in for an unidentified library class that AppUtils.create asks its component container for (no served package matched).
package wa;

public final class b_2 {
}
