/*
 * Click handler that closes the premium dialog and then opens InAppActivity from the explore
 * fragment, with the extra "act" set to "sa".
 */
package explore;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.InAppActivity;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.explore.ExploreFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ExploreFragment fragment;

    public PremiumClickListener(Dialog dialog, ExploreFragment exploreFragment) {
        this.dialog = dialog;
        this.fragment = exploreFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = ExploreFragment.initMarker;
        Intrinsics.checkNotNullParameter(this.dialog, "$premiumDialog");
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        // The dialog is dismissed before anything else, so if requireActivity throws on a detached
        // fragment, the dialog is already gone.
        this.dialog.dismiss();
        this.fragment.startActivity(new Intent(this.fragment.requireActivity(), InAppActivity.class).putExtra("act", "sa"));
    }
}
