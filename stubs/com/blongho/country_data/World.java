// Stand-in for the country-data library: a plain placeholder flag for every country code.
package com.blongho.country_data;

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R;

public final class World {
    private World() {
    }

    public static int getFlagOf(String countryCode) {
        return R.drawable.stub_flag;
    }
}
