// Stand-in for the Open Measurement SDK's ad session: holds its ad view weakly.
package mc;

import android.view.View;

import java.lang.ref.WeakReference;

public final class i_2 {
    public final WeakReference<View> c;

    public i_2(View adView) {
        this.c = new WeakReference<>(adView);
    }
}
