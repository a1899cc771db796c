/*
 * Runs wallpaper tag searches and shares its state with WallpaperViewModel through companion
 * fields, which outlive each instance of the screen. onCreate builds a two-column result grid and
 * one chip per stored query, and restores the last search when hasSearched is set. It then
 * observes the view model's search results and appends every page it receives. A scroll to the end
 * asks for the next page of lastQuery, and the search button's action lives in
 * HistoryShareClickListener with number 5.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.wallpaper.activities.search

import adapter.WallpapersListAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.listeners.HistoryShareClickListener
import app.wallpaper.SearchHistoryManager
import app.wallpaper.WallpaperItem
import app.wallpaper2.WallpaperViewModel
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.wallpaper.activities.preview.PreviewWallPaperActivity
import com.google.android.material.chip.Chip
import databinding.ActivitySearchBinding

/**
 * Searches the wallpapers by tag; the earlier searches show until a search starts. Opened again,
 * it repeats the last search.
 */
class SearchActivity : AppCompatActivity() {

    /**
     * These fields are static, so a new SearchActivity sees whatever the last one left in them.
     */
    companion object {
        /** The tag the view model searches when its results are first read. */
        var searchQuery: String? = null

        /** Whether the next searchByTag starts from the first page; paging on clears it meanwhile. */
        var isNewSearch = true
        /**
         * The tag that paging continues and that a reopened screen restores; it starts empty.
         */
        var lastQuery = ""
        /**
         * When true, onCreate refills the input with lastQuery, hides the history chips and shows
         * the progress bar.
         */
        var hasSearched = false
    }

    lateinit var binding: ActivitySearchBinding
    /**
     * Handed to the adapter and only ever appended to by the results observer, so pages pile up in
     * order.
     */
    val results: MutableList<WallpaperItem> = mutableListOf()
    lateinit var wallpapersListAdapter: WallpapersListAdapter
    lateinit var historyManager: SearchHistoryManager
    val wallpaperViewModel: WallpaperViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        historyManager = SearchHistoryManager(this)

        wallpapersListAdapter = WallpapersListAdapter(results) {
            startActivity(Intent(this, PreviewWallPaperActivity::class.java).putExtra("wallpaper", it).putExtra("type", it.feature))
        }
        binding.resultsRv.layoutManager = GridLayoutManager(this, 2)
        binding.resultsRv.adapter = wallpapersListAdapter
        // isNewSearch is false only while searchByTag runs, so only a read made during that call
        // treats it as a next page; any later read sees true again.
        binding.resultsRv.addOnScrollListener(WallpapersListAdapter.PageEndListener {
            isNewSearch = false
            wallpaperViewModel.searchByTag(lastQuery)
            isNewSearch = true
        })
        binding.searchButton.setOnClickListener(HistoryShareClickListener(this, 5))

        // Tapping a chip fills the input and clicks the search button, so a stored query runs
        // through the same path as a typed one.
        for (query in historyManager.getHistory()) {
            val chip = Chip(this)
            chip.text = query
            chip.setOnClickListener {
                binding.searchInput.setText(query)
                binding.searchButton.performClick()
            }
            binding.history.addView(chip)
        }
        // Set before the results are first observed below, so a reopened screen reruns lastQuery,
        // while a first visit leaves it null.
        searchQuery = if (hasSearched) lastQuery else null
        if (hasSearched) {
            binding.searchInput.setText(lastQuery)
            binding.history.visibility = View.GONE
            binding.progress.visibility = View.VISIBLE
        }
        // Each emitted page is added after the earlier ones rather than replacing them.
        wallpaperViewModel.getSearchResults().observe(this) { page ->
            binding.progress.visibility = View.GONE
            results.addAll(page)
            wallpapersListAdapter.notifyDataSetChanged()
        }
    }
}
