// Stand-in for Firebase ML's internal logger (firebase-ml-common, not in this build): one per SDK id.
package com.google.android.gms.internal.firebase_ml;

import com.google.mlkit.common.sdkinternal.LazyInstanceMap;

public final class zzqo {
    public static final class zza extends LazyInstanceMap<Integer, zzqo> {
        @Override
        protected zzqo create(Integer sdkId) {
            return new zzqo();
        }
    }
}
