/*
 * Hosts the wallpaper section: a horizontal strip of five category items above a child navigation
 * host, with search taps routed through the activity's shared search view. The NavController is
 * found lazily in the child fragment manager, and the category adapter reaches it through a
 * callback rather than a stored reference. The search listener is set on the activity's view when
 * this view is created and removed when it is destroyed.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.wallpaper.fragment.wallpaper

import adapter.CategoryAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.RateCopyClickListener
import app.wallpaper.NavItem
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.MainActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R
import databinding.FragmentWallpaperBinding

class WallpaperFragment : Fragment() {

    private lateinit var binding: FragmentWallpaperBinding


    // ðŸ”¹ Host navigation container
    private val navHost: NavHostFragment by lazy {
        // Lazy so the lookup runs only after onCreateView has inflated the layout holding the
        // child host; reading it earlier, or with another fragment type under that id, makes the
        // cast throw.
        childFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    private val controller: NavController by lazy {
        navHost.navController
    }

    fun getNavController(): NavController {
        return controller
    }

    companion object {
        var instanceCount = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWallpaperBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setup toolbar and title
        (requireActivity() as MainActivity).setupToolbar()
        (requireActivity() as MainActivity).binding.toolbarTitle.text = requireContext().getString(R.string.wallpapers)

        val navItems = arrayListOf(

            NavItem("Trending", R.drawable.ic_trending),
            NavItem("Live",R.drawable.ic_live),
            NavItem("Premium",R.drawable.ic_premium_wal),
            NavItem("4k HD", R.drawable.ic_4k),
            NavItem("Types",R.drawable.ic_types)
        )

        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.categoryRv.layoutManager = layoutManager

        // The lambda defers reading the controller until the adapter calls it, so building the
        // adapter does not force the host lookup.
        val adapterCat = CategoryAdapter(navItems) { getNavController() }
        binding.categoryRv.adapter = adapterCat

        // While the wallpapers show, the activity's search opens SearchActivity.
        requireActivity().requireViewById<View>(R.id.global_search).setOnClickListener(RateCopyClickListener(this, 4))

        // ðŸ”¹ Search click
        binding.serach.setOnClickListener {
            // Both search entries here delegate to the activity's view, so one listener decides
            // what a search tap does.
            requireActivity().requireViewById<View>(R.id.global_search).performClick()
        }

        // ðŸ”¹ Search field click
        binding.searchEt.setOnClickListener {
            requireActivity().requireViewById<View>(R.id.global_search).performClick()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the listener that captured this fragment, so a tap after the view is gone no
        // longer reaches it.
        requireActivity().requireViewById<View>(R.id.global_search).setOnClickListener(null)
    }
}
