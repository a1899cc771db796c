/*
 * Recognition module that holds only the context. The factory chooses it for older Play services
 * when the options are not thick-client.
 */
package textrecognition;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_text_common.zzp;

public final class LegacyModuleConfig implements TextRecognizerModule {
    public final Context context;

    public LegacyModuleConfig(Context context) {
        new zzp(null);
        this.context = context;
    }
}
