/*
 * Runs the app's main screen: onCreate links a navigation host to the bottom bar, builds an exit
 * dialog, schedules a daily worker once, checks the network, and attaches listener objects to the
 * toolbar and second-bar buttons. Ads are requested in three places: in the ConnectionCallback
 * onConnected, inside the exit dialog when a network exists at start, and in a connectivity
 * receiver that loads a banner on network changes. The rel view is shared overlay state:
 * showInterstitialAd toggles it and onResume hides it. onCreate sets every lateinit field, so no
 * other member may run before it.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter

import ads.AdLoader
import ads.AdManager
import ads.BannerAdManager
import ads.NativeAdManager
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.infideap.drawerbehavior.AdvanceDrawerLayout
import connectivity.ConnectionCallback
import connectivity.ConnectionChecker
import databinding.MainBinding
import java.util.concurrent.TimeUnit
import app.listeners.ActionClickListener
import app.listeners.ActivityClickListener
import app.listeners.ButtonClickListener
import listeners.ExitButtonClickListener
import app.listeners.ExitDialogClickListener
import listeners.ExitRatingChangeListener
import app.listeners.HistoryShareClickListener
import app.listeners.MenuActionClickListener
import app.listeners.PreferenceStore
import app.listeners.RateCopyClickListener
import listeners.SearchClickListener
import app.listeners.SecondaryActionClickListener
import app.listeners.ToolbarClickListener
import app.listeners.WifiSettingsClickListener
import md.InterstitialManager
import me.zhanghai.android.materialratingbar.MaterialRatingBar

/**
 * Implements ConnectionCallback so the ConnectionChecker built in onCreate, which is given this
 * activity as both arguments, can report back through onConnected.
 */
class MainActivity : AppCompatActivity(), ConnectionCallback {

    companion object {

       @JvmField
       var isActive = false

    }

    /**
     * Created in onCreate; onActivityResult uses it to run the check again once Wi-Fi is on.
     */
    var presenter : ConnectionChecker? = null

    /**
     * Both loaders are called on every connected report, so repeated reports issue repeated load
     * calls.
     */
    override fun onConnected() {
        AdManager.load(this)
        AdLoader.load(this)
    }

    lateinit var binding: MainBinding
    lateinit var drawerLayout: AdvanceDrawerLayout
    lateinit var firebaseAnalytics : FirebaseAnalytics
    lateinit var exitButton : Button
    lateinit var constraintAds : ConstraintLayout
    lateinit var native_Ad : FrameLayout
    lateinit var bannerContainer : ConstraintLayout
    lateinit var parent_Layout : RelativeLayout
    lateinit var rel : ConstraintLayout
    lateinit var preferences: PreferenceStore
    lateinit var  exitDialog : Dialog
    lateinit var  navController : NavController
    /**
     * Always false, so the Wi-Fi prompt logic in onCreate always runs.
     */
    val wifiCheckDisabled: Boolean = false
    lateinit var  reviewManager : ReviewManager
    /** The connectivity receiver that onCreate registers and onDestroy unregisters. */
    private lateinit var networkReceiver: BroadcastReceiver
    /**
     * Must be registered while the activity is being constructed, before it starts, as
     * registerForActivityResult requires; the result is only logged.
     */
    val reviewLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()
        ) { result: ActivityResult? ->
            if (result?.resultCode == Activity.RESULT_OK) {
                Log.d("ReviewManager", "Review completed")
            } else {
                Log.d("ReviewManager", "Review flow canceled or failed")
            }
        }

    /**
     * Only request code 0 is handled. If Wi-Fi is still off, a toast is shown; otherwise the
     * connection check runs. Mobile data is not consulted here, unlike in onCreate.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 0 ){
            val wifiManager: WifiManager =
                applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            if (!wifiManager.isWifiEnabled) {
                val toast = Toast.makeText(
                    this,
                    "Translator App needs Internet to provide services",
                    Toast.LENGTH_SHORT
                )
                toast.show()
            } else {
                presenter?.check(this)
            }
        }

    }

    override fun onBackPressed() {
        // Back is handled in a fixed order. The start-drawer branch is checked first. If it does
        // not apply, the exit dialog is shown on translatorFragment. Anywhere else, the call goes
        // to navController.navigateUp().
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            with(drawerLayout){
                closeDrawers()
            }
        } else {
            if (navController.currentDestination?.id == R.id.translatorFragment) {
                exitDialog.show()
            } else {
                navController.navigateUp()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = ConnectionChecker(this, this)
        preferences = PreferenceStore(this)
        // The stored flag keeps NotificationWorker from being enqueued on every launch. It is
        // written only after enqueue, so a later start reads true.
        val wasWorkScheduled = preferences.sharedPreferences.getBoolean(preferences.workScheduledKey, false)
        if(!wasWorkScheduled) {
            val periodicWorkRequest = PeriodicWorkRequest.Builder(NotificationWorker::class.java, 24, TimeUnit.HOURS).build()

            // A plain enqueue adds a new periodic request on each call, which is why the flag
            // above gates it.
            WorkManager.getInstance(this).enqueue(periodicWorkRequest)
            val editor = preferences.editor
            val key = preferences.workScheduledKey
            editor.putBoolean(key, true)
            editor.commit()
        }
        // The content view must be set before the findViewById calls below, or they return null.
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The cast throws ClassCastException if nav_host_fragment is not a NavHostFragment.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        // Binds the bottom navigation to the nav controller and syncs it with the current destination
        NavigationUI.setupWithNavController(findViewById<BottomNavigationView>(R.id.bottomNavigation), navController)


        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Built once and reused; onBackPressed shows it only on translatorFragment.
        exitDialog = Dialog(this,android.R.style.Theme_Translucent_NoTitleBar)
        exitDialog.setContentView(R.layout.exit_app_dialogue)

        val cross = exitDialog.findViewById<ImageView>(R.id.cross)
        val stars = exitDialog.findViewById<MaterialRatingBar>(R.id.ad_stars)
        exitButton = exitDialog.findViewById<Button>(R.id.exit)
        parent_Layout = exitDialog.findViewById<RelativeLayout>(R.id.parent)
        constraintAds = exitDialog.findViewById<ConstraintLayout>(R.id.constraint_Ads)
        native_Ad = exitDialog.findViewById<FrameLayout>(R.id.native_ad)

        // Each listener gets both the activity and the dialog, so it can dismiss the dialog or act
        // on the activity.
        cross.setOnClickListener(ExitDialogClickListener(this,exitDialog))
        stars.onRatingBarChangeListener =
            ExitRatingChangeListener(this,exitDialog)
        exitButton.setOnClickListener(ExitButtonClickListener(this, exitDialog))

        reviewManager = ReviewManagerFactory.create(this)
        reviewManager.requestReviewFlow().addOnSuccessListener {
            // On first start this request happens here and again in onResume, which always
            // follows onCreate.
            reviewManager.launchReviewFlow(this, it)
        }
        // The prompt appears only when Wi-Fi is off and no mobile network is connected. A null
        // mobile NetworkInfo, as on a device without cellular, counts as disconnected. Example:
        // Wi-Fi off and mobile connected gives no dialog.
        if (!wifiCheckDisabled) {
            val wifiManager: WifiManager =
                applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val mgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            if (!wifiManager.isWifiEnabled) {
                val networkInfo = mgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)

                if (networkInfo == null || !networkInfo.isConnected) {
                    val wifiSettingsdialog = Dialog(this,android.R.style.Theme_Translucent_NoTitleBar)
                    wifiSettingsdialog.setContentView(R.layout.wifi_settings_layout)
                    val okButton = wifiSettingsdialog.findViewById<Button>(R.id.ok)
                    okButton.setOnClickListener(WifiSettingsClickListener(this,wifiSettingsdialog))
                    wifiSettingsdialog.show()
                }
            }
        }

        // Both views come from the activity layout, not the exit dialog.
        bannerContainer = findViewById(R.id.banner_container)
        rel = findViewById(R.id.rel)

        val connManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // When there is a network and SplashScreen.skipAds is false, a native ad is loaded into
        // the exit dialog's ad area. Otherwise that area is hidden and the dialog's parent is set
        // to a fixed 300dp height.
        if (connManager.activeNetwork != null && !SplashScreen.skipAds ) {

            try {
                // If getInstance returns null, the !! throws NullPointerException, which the catch
                // below also swallows.
                NativeAdManager.getInstance()!!.loadNativeAd(this, constraintAds, true)
            } catch (e: Exception) {
                // ad loading failures are ignored
            }
        } else {
            constraintAds.visibility = View.GONE
            val scale = resources.displayMetrics.density
            val marginDp = 300.0f
            // Converts dp to px with rounding. On density 2.0: 2.0 × 300 + 0.5 = 600.5, truncated
            // to 600 px.
            val pixels = (scale * marginDp + 0.5f).toInt()
            val parentLayoutParams = parent_Layout.getLayoutParams()
            parentLayoutParams.height = pixels
        }


        // drawerLayout is assigned here, so onBackPressed and onMenuClick depend on onCreate
        // having reached this point.
        setSupportActionBar(findViewById(R.id.toolbar))
        drawerLayout = findViewById(R.id.drawer_layout)



        // Each listener is built with this activity; the integer given to some of them is
        // interpreted inside those classes.
        binding.drawer.setOnClickListener(MenuActionClickListener(this, 0))

          binding.secondbar.searchButton.setOnClickListener(SearchClickListener(this))
          binding.secondbar.micButton.setOnClickListener(SecondaryActionClickListener(this, 0))
          binding.secondbar.textButton.setOnClickListener(ActionClickListener(this, 0))
          binding.secondbar.voiceButton.setOnClickListener(z4.OpenFeedbackClickListener(this))
          binding.secondbar.copyThroughButton.setOnClickListener(RateCopyClickListener(this, 0))
          binding.secondbar.openHistoryButton.setOnClickListener(HistoryShareClickListener(this, 0))
          binding.secondbar.deleteButton.setOnClickListener(b8.ClearHistoryClickListener(this))
            // Premium users do not see the premium and remove-ads buttons. Their listeners are
            // still attached, but hidden views get no clicks.
            if(preferences.isPremium()){
                binding.secondbar.premiumButton.visibility = View.GONE
            }
            binding.secondbar.premiumButton.setOnClickListener(ButtonClickListener(this, 0))

            preferences.isPremium()
            binding.menubar.setOnClickListener(ToolbarClickListener(this, 0))

            if (preferences.isPremium()){
                binding.secondbar.removeAdsButton.visibility = View.GONE
            }
            binding.secondbar.removeAdsButton.setOnClickListener(ActivityClickListener(this, 1))

        // Acts only when an active network exists. The shared BannerAdManager is created on first
        // use and loads a banner into bannerContainer; load errors are only logged. When ads are
        // skipped, the container is hidden, and nothing here makes it visible again.
        val networkChangeReciever = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val netInfo = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                if (netInfo != null) {
                    val conManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    if (conManager.activeNetwork != null && !SplashScreen.skipAds) {
                        try {
                            if (BannerAdManager.instance == null) {
                                BannerAdManager.instance = BannerAdManager()
                            }
                            BannerAdManager.instance!!.loadBanner(this@MainActivity, bannerContainer)
                        } catch (e: Exception) {
                            Log.d("banner_ad", e.toString())
                        }
                    } else {
                        bannerContainer.visibility = View.GONE
                    }
                }
            }
        }

        // The flags overload and RECEIVER_EXPORTED exist from API 33; older versions use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(
                networkChangeReciever,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
                Context.RECEIVER_EXPORTED
            )
        } else {
            registerReceiver(
                networkChangeReciever,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        }
        // Kept so onDestroy unregisters the same instance that was registered.
        networkReceiver = networkChangeReciever

    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(networkReceiver)
    }



    /**
     * A review flow is requested on every resume; the Play review library decides whether a dialog
     * actually appears. Hiding rel here ensures the overlay shown by showInterstitialAd does not
     * persist after returning.
     */
    override fun onResume() {
        super.onResume()
        reviewManager.requestReviewFlow().addOnSuccessListener {
            reviewManager.launchReviewFlow(this, it)
        }

       rel.visibility = View.GONE

       if(preferences.isPremium())
        {
            binding.menubar.visibility = View.GONE
        }
    }

    /**
     * Only the exact string "ad" adds the message_key extra; any other message opens
     * HistoryActivity without extras.
     */
    fun openHistory(message:String) {
        val secondActivity = Intent(this, HistoryActivity::class.java)
        if (message == "ad") {
            secondActivity.putExtra("message_key", "ad")
        }
        startActivity(secondActivity)
        firebaseAnalytics.a(null,"HistoryButton")
        preferences.isPremium()
    }

    /** Shows the loaded interstitial over the rel overlay (the stand-in shows nothing) and loads the next one. */
    fun showInterstitialAd() {
        // toggleRelLayout flips rather than sets, so calling this while rel is already visible
        // hides it; onResume hides it again.
        toggleRelLayout()
        InterstitialManager.ready = false
        AdManager.load(this)
    }

    /** A drawer item was chosen: the drawer closes and the click counts towards the interstitial gate. */
    fun onMenuClick() {
        drawerLayout.closeDrawers()
        // The counter only grows here; nothing in this class resets it.
        AdManager.clickCount++
    }

    /** The wallpapers' toolbar: its search opens the wallpaper search of the fragment shown. */
    fun setupToolbar() {
        val search = findViewById<View>(R.id.global_search)
        search.visibility = View.VISIBLE
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // fragments.last() takes the most recently added child of the nav host as the shown
        // fragment and throws NoSuchElementException if there are none. The listener keeps that
        // fragment until setupToolbar runs again.
        search.setOnClickListener(RateCopyClickListener(navHostFragment.childFragmentManager.fragments.last(), 4))
    }

    /**
     * Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE.
     */
    fun toggleRelLayout() {
        if (rel.visibility == View.VISIBLE) {
            rel.visibility = View.GONE
        } else {
            rel.visibility = View.VISIBLE
        }
    }

    /**
     * Only makes the two views visible; nothing in this class hides them again.
     */
    fun showBannerViews() {
        binding.textReset2.visibility = View.VISIBLE
        binding.bannerText2.visibility = View.VISIBLE
    }


}
