package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter

import ads.AdManager
import ads.TranslateActionListener
import android.app.Dialog
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import databinding.ActivityHomeBinding
import md.InterstitialManager

/**
 * Hosts the translate tabs, the PDF screens, explore and the AI chat under a bottom navigation.
 * The extras "fragment" and "camera" become the start page's arguments; "chat" continues a saved
 * chat in the AI chat.
 */
class HomeActivity : AppCompatActivity() {

    companion object {
        /** The binding of the shown home screen, for its fragments to hide or show its bars. */
        @JvmField
        var binding: ActivityHomeBinding? = null

        /** Set once a conversation speaker button was used. */
        @JvmField
        var hasSeenHome = false

        /** Counts a translate action towards the every-other-click interstitial. */
        @JvmStatic
        fun registerAction() {
            AdManager.clickCount++
        }
    }

    interface SaveAndExitListener {
        fun saveAndExit()
    }

    var saveAndExitListener: SaveAndExitListener? = null
    lateinit var navController: NavController
    var loadingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val homeBinding = ActivityHomeBinding.inflate(layoutInflater)
        binding = homeBinding
        setContentView(homeBinding.root)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        navController.setGraph(R.xml.home_nav_graph, intent.extras)
        NavigationUI.setupWithNavController(homeBinding.contentLayout.bottomNavigation, navController)
        if (savedInstanceState == null && intent.hasExtra("chat")) {
            navController.navigate(R.id.aiChatFragment, intent.extras)
        }

        // Back in the AI chat saves it first (which closes the screen); elsewhere it goes up, and
        // from the start page it closes the screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val listener = saveAndExitListener
                if (navController.currentDestination?.id == R.id.aiChatFragment && listener != null) {
                    listener.saveAndExit()
                } else if (!navController.navigateUp()) {
                    finish()
                }
            }
        })
    }

    /**
     * Shows the interstitial when one is loaded (the ad stand-in shows nothing) and tells the
     * listener whether it was shown.
     */
    @JvmOverloads
    fun showAd(listener: TranslateActionListener? = null) {
        if (InterstitialManager.ready) {
            listener?.onCompleted()
        } else {
            listener?.onFailed()
        }
    }

    fun showLoadingDialog() {
        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar)
        dialog.setContentView(R.layout.loading_dialog)
        dialog.setCancelable(false)
        dialog.show()
        loadingDialog = dialog
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }
}
