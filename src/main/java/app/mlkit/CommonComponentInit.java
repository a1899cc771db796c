package app.mlkit;

import com.google.android.gms.internal.mlkit_common.zzqc;

public final class CommonComponentInit {
    /**
     * Construction has a side effect: it passes "common" to zzqc.zzb.
     */
    public CommonComponentInit() {
        zzqc.zzb("common");
    }
}
