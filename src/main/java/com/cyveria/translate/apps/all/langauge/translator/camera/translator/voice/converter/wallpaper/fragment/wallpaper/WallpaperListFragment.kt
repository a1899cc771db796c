/*
 * Shows one wallpaper list in a two-column grid, choosing a WallpaperViewModel LiveData by the
 * "list" argument. The data is observed from onCreate with the fragment as owner, and each page is
 * appended to wallpapers, the list the adapter was built on. When the grid is scrolled to its end,
 * the view model is asked for the next page of the same list. Tapping an item either opens the
 * category screen, after storing the category name in a static field, or opens the preview with
 * the item as an extra.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.wallpaper.fragment.wallpaper

import adapter.WallpapersListAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.wallpaper.WallpaperItem
import app.wallpaper2.WallpaperViewModel
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.wallpaper.activities.category.CategorizedWallpaperActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.wallpaper.activities.preview.PreviewWallPaperActivity

/**
 * One wallpaper list, named by the argument "list": trending, live, premium, hd, types (the
 * categories) or category (CategorizedWallpaperActivity's). Each page is added below the last.
 */
class WallpaperListFragment : Fragment(R.layout.fragment_wallpaper_list) {

    /**
     * Scoped to this fragment, so each list fragment gets its own view model and its own pages.
     */
    private val viewModel: WallpaperViewModel by viewModels()
    private val wallpapers: MutableList<WallpaperItem> = mutableListOf()
    /**
     * Kept in a field rather than in the view, so a recreated view reuses the adapter with every
     * page already added.
     */
    private val adapter = WallpapersListAdapter(wallpapers) { open(it) }
    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    private var progress: View? = null

    /**
     * "trending" is used when the key is missing, but requireArguments throws if the fragment has
     * no arguments bundle at all.
     */
    private val list: String by lazy { requireArguments().getString("list", "trending") }

    /**
     * Lazy, so it is resolved after the arguments exist. Any unmatched name falls to
     * allWallpapers: "trending" or an unknown "foo" both read viewModel.allWallpapers.
     */
    private val data: MutableLiveData<List<WallpaperItem>> by lazy {
        when (list) {
            "live" -> viewModel.liveWallpapers
            "premium" -> viewModel.premiumWallpapers
            "hd" -> viewModel.hdWallpapers
            "types" -> viewModel.categories
            "category" -> viewModel.categoryWallpapers
            else -> viewModel.allWallpapers
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed for the fragment's whole life, so a page is added once even when the view is
        // made anew (back from another list).
        data.observe(this) { page ->
            progress?.visibility = View.GONE
            wallpapers.addAll(page)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progress = view.findViewById(R.id.progress)
        // A view made anew after a page already arrived gets no fresh delivery from the observer,
        // so the spinner is hidden here instead.
        if (data.value != null) {
            progress?.visibility = View.GONE
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.wallpapers_rv)!!
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        recyclerView.adapter = adapter
        // The categories are read whole at once; the other lists page on from their last document.
        recyclerView.addOnScrollListener(WallpapersListAdapter.PageEndListener {
            // "types" and unknown names have no branch, so reaching the end of those lists loads
            // nothing more.
            when (list) {
                "live" -> viewModel.loadLiveWallpapers()
                "premium" -> viewModel.loadPremiumWallpapers()
                "hd" -> viewModel.loadHdWallpapers()
                "category" -> viewModel.loadCategoryWallpapers()
                "trending" -> viewModel.loadWallpapers()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the destroyed view; the observer may still run afterwards, and ?. then skips the
        // spinner.
        progress = null
    }

    private fun open(item: WallpaperItem) {
        if (list == "types") {
            // The category travels through the static field, not the intent, and
            // CategorizedWallpaperActivity reads it in onCreate, so it must be set before the
            // start.
            CategorizedWallpaperActivity.selectedCategory = item.name
            startActivity(Intent(requireContext(), CategorizedWallpaperActivity::class.java))
        } else {
            startActivity(
                Intent(requireContext(), PreviewWallPaperActivity::class.java)
                    .putExtra("wallpaper", item)
                    .putExtra("type", item.feature)
            )
        }
    }
}
