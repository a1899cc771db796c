package app.mlkit;

import com.google.android.gms.internal.mlkit_common.zzss;

public final class CommonComponentInit {
    /**
     * Construction has a side effect: it passes "common" to zzss.zzb.
     */
    public CommonComponentInit() {
        zzss.zzb("common");
    }
}
