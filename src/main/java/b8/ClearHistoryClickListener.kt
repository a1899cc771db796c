/*
 * Handles the drawer's delete button. It calls the activity's onMenuClick and passes a bundle
 * naming the click to the activity's firebaseAnalytics. It then deletes the saved translations one
 * row at a time through the history DAO and shows the history-cleared toast.
 */
package b8

import android.os.Bundle
import android.view.View
import app.utils.ClipboardUtil
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.MainActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.database.DatabaseConnection

/**
 * The drawer's delete button: the drawer closes and every saved translation is deleted.
 */
class ClearHistoryClickListener(val activity: MainActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.onMenuClick()
        val bundle = Bundle()
        bundle.putString("Main_activity_menu_delete_btn", "Main activity menu delete history btn click")
        activity.firebaseAnalytics.a(bundle, "MainActivity")
        val historyDao = DatabaseConnection.getInstance(activity).historyDao()
        // With an empty history the loop does nothing, and the toast still shows.
        for (item in historyDao.getAll()) {
            historyDao.delete(item)
        }
        ClipboardUtil.showToast(activity, activity.getString(R.string.history_cleared))
    }
}
