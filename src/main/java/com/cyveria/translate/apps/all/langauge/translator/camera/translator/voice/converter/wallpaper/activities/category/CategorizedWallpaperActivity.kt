package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.wallpaper.activities.category

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.wallpaper.fragment.wallpaper.WallpaperListFragment

/** The wallpapers of one category, in the wallpaper list of kind "category". */
class CategorizedWallpaperActivity : AppCompatActivity() {

    companion object {
        /** The chosen category's name; WallpaperViewModel looks its wallpapers up by this tag. */
        var selectedCategory: String = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_categorized_wallpaper)
        findViewById<TextView>(R.id.category_title)!!.text = selectedCategory
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.category_container, WallpaperListFragment::class.java, bundleOf("list" to "category"))
                .commit()
        }
    }
}
