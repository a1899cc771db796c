// Stand-in for the Open Measurement SDK's session registry: the tracked ad sessions.
package nc;

import java.util.ArrayList;
import java.util.Collection;

import mc.i_2;

public final class a {
    public static a c = new a();

    public final Collection<i_2> b = new ArrayList<>();
}
