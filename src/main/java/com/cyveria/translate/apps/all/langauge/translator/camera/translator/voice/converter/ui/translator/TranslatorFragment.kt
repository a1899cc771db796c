/*
 * Inflates the home layout and wires each translation button to a screen. The text button calls
 * openScreen directly, and the other buttons hand this fragment and a number to listener classes.
 * openScreen builds the HomeActivity intent, openHistory defers to MainActivity, and performAction
 * maps an action number to a tab before calling openScreen. The fragment must be hosted by
 * MainActivity, because both the toolbar setup and openHistory cast the host to it.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.translator

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.listeners.ActionClickListener
import app.listeners.HistoryShareClickListener
import app.listeners.MenuActionClickListener
import app.listeners.RateCopyClickListener
import app.listeners.SecondaryActionClickListener
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.HomeActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.MainActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * MainActivity's home: each button opens a HomeActivity tab (extra "fragment", plus "camera" for
 * the camera) or the history.
 */
class TranslatorFragment : Fragment() {

    /**
     * Null until onViewCreated fetches the instance for this context.
     */
    var analytics: FirebaseAnalytics? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_translator, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics = FirebaseAnalytics.getInstance(requireContext())
        // The toolbar shows the app's title and no wallpaper search here.
        val activity = requireActivity() as MainActivity
        // Both toolbar edits go through the host activity, so the cast just above throws
        // ClassCastException if the fragment sits in any activity other than MainActivity.
        activity.binding.toolbarTitle.text = getString(R.string.app_name)
        // The !! throws if the host's layout has no global_search view.
        activity.findViewById<View>(R.id.global_search)!!.visibility = View.GONE

        // Tab 0 is opened with an empty message, so the intent carries no message_key extra.
        view.findViewById<View>(R.id.text_translate)!!.setOnClickListener { openScreen(0, "") }
        // The number passed with each listener picks its action inside that class, and one class
        // can take several numbers: HistoryShareClickListener also takes 4 and 5 in the wallpaper
        // screens.
        view.findViewById<View>(R.id.camera_translate)!!.setOnClickListener(ActionClickListener(this, 3))
        view.findViewById<View>(R.id.chat_translate)!!.setOnClickListener(MenuActionClickListener(this, 6))
        view.findViewById<View>(R.id.dictionary_translate)!!.setOnClickListener(RateCopyClickListener(this, 3))
        view.findViewById<View>(R.id.pronounce_translate)!!.setOnClickListener(SecondaryActionClickListener(this, 4))
        view.findViewById<View>(R.id.history_translate)!!.setOnClickListener(HistoryShareClickListener(this, 3))
    }

    /**
     * The message is passed through unchanged, and the same MainActivity cast applies.
     */
    fun openHistory(message: String) {
        (requireActivity() as MainActivity).openHistory(message)
    }

    /** Opens HomeActivity on tab [screen]; as in openHistory, only "ad" adds the message extra. */
    fun openScreen(screen: Int, message: String) {
        val intent = Intent(requireActivity(), HomeActivity::class.java)
        // HomeActivity reads this integer as the tab to show.
        intent.putExtra("fragment", screen)
        // Only the exact string "ad" adds the extra; any other message leaves it off entirely
        // rather than sending it.
        if (message == "ad") {
            intent.putExtra("message_key", "ad")
        }
        startActivity(intent)
    }

    /** Button actions that open a tab: 1 is the conversation (tab 1), 5 the pronunciation (tab 3). */
    fun performAction(action: Int, message: String) {
        // Action 5 becomes tab 3, so performAction(5, "ad") opens tab 3 with message_key "ad". Any
        // other number, such as 1, is used as the tab unchanged.
        openScreen(if (action == 5) 3 else action, message)
    }
}
