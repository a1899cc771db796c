/*
 * Closes the menu, records the tap with an analytics bundle and starts the search activity, in
 * that order, all during the click on the main thread.
 */
package listeners

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.MainActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.wallpaper.activities.search.SearchActivity

/**
 * The drawer's search button: the drawer closes and the wallpaper search opens.
 */
class SearchClickListener(val activity: MainActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.onMenuClick()
        val bundle = Bundle()
        bundle.putString("Main_activity_menu_search_btn", "Main activity menu search btn click")
        // The bundle carries one key-value pair naming this tap and is passed, with the
        // MainActivity tag, to the analytics object's a method.
        activity.firebaseAnalytics.a(bundle, "MainActivity")
        activity.startActivity(Intent(activity, SearchActivity::class.java))
    }
}
