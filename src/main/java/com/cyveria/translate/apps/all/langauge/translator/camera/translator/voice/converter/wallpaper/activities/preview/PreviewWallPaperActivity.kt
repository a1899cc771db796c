package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.wallpaper.activities.preview

import adapter.WallpapersListAdapter
import android.app.Dialog
import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.listeners.ActivityClickListener
import app.listeners.ControlClickListener
import app.listeners.FeedbackClickListener
import app.listeners.HistoryShareClickListener
import app.wallpaper.FavoriteWallpaperManager
import app.wallpaper.WallpaperItem
import app.wallpaper2.WallpaperViewModel
import com.bumptech.glide.Glide
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.ActivityPreviewWallpaperBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import preview.WallpaperDownloader

/**
 * One wallpaper (extra "wallpaper"; extra "type" is its feature, "live" for a live one): the
 * picture, the favourite heart, the info button, apply, and the wallpapers that share its tags.
 */
class PreviewWallPaperActivity : AppCompatActivity() {

    companion object {
        /** The pictures of the related wallpapers shown below this one. */
        @JvmField
        var wallpaperUrls: List<String> = listOf()

        /** The tags the related wallpapers are looked up by (WallpaperViewModel.tagWallpapers). */
        var currentTags: List<String> = listOf()
    }

    lateinit var binding: ActivityPreviewWallpaperBinding
    lateinit var currentWallpaper: WallpaperItem
    lateinit var favoriteWallpaperManager: FavoriteWallpaperManager
    val viewModel: WallpaperViewModel by viewModels()
    var favoriteChecked = false
    var isHeartFilled = false

    /** The downloaded picture, kept so that a second apply does not download it again. */
    @JvmField
    var wallpaperBitmap: Bitmap? = null

    @JvmField
    var loadingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPreviewWallpaperBinding.inflate(layoutInflater)
        setContentView(binding.root)
        currentWallpaper = intent.getSerializableExtra("wallpaper") as WallpaperItem
        favoriteWallpaperManager = FavoriteWallpaperManager(this)

        Glide.with(this).load(currentWallpaper.img).into(binding.wallpaperImage)
        isHeartFilled = favoriteWallpaperManager.isFavorite(currentWallpaper.id)
        binding.favoriteIcon.setImageResource(if (isHeartFilled) R.drawable.ic_heart_fill else R.drawable.ic_empty_heart)
        binding.favoriteIcon.setOnClickListener(HistoryShareClickListener(this, 4))
        binding.infoLayout.setOnClickListener(ControlClickListener(this, 4))
        binding.setImg.setOnClickListener(ActivityClickListener(this, 5))

        val related = WallpapersListAdapter(listOf()) {
            startActivity(Intent(this, PreviewWallPaperActivity::class.java).putExtra("wallpaper", it).putExtra("type", it.feature))
        }
        binding.relatedRv.layoutManager = GridLayoutManager(this, 3)
        binding.relatedRv.adapter = related
        currentTags = currentWallpaper.tags
        viewModel.tagWallpapers.observe(this) { list ->
            related.wallpapers = list.filter { it.id != currentWallpaper.id }
            wallpaperUrls = related.wallpapers.map { it.img }
            related.notifyDataSetChanged()
        }
    }

    /** The sheet that offers where to set the picture. */
    fun showApplyOptions(bitmap: Bitmap?) {
        val sheet = BottomSheetDialog(this)
        sheet.setContentView(R.layout.apply_options_sheet)
        val setHome = sheet.findViewById<View>(R.id.set_home)!!
        // A live wallpaper's options come without its picture: it is downloaded first, then set as any other.
        setHome.setOnClickListener(if (bitmap != null) FeedbackClickListener(this, bitmap, sheet, 1)
            else View.OnClickListener { download { FeedbackClickListener(this, it, sheet, 1).onClick(setHome) } })
        sheet.show()
    }

    /** Shows the loading dialog while the wallpaper's picture downloads, then hands it to [onLoaded]. */
    fun download(onLoaded: (Bitmap) -> Unit) {
        loadingDialog = createLoadingDialog().apply { show() }
        CoroutineScope(Dispatchers.IO).launch { WallpaperDownloader(this@PreviewWallPaperActivity, currentWallpaper.img, onLoaded)(this) }
    }

    fun createLoadingDialog(): Dialog {
        val dialog = Dialog(this)
        dialog.setContentView(ProgressBar(this))
        dialog.setCancelable(false)
        return dialog
    }

    /** [which] is WallpaperManager's FLAG_SYSTEM (home screen) and/or FLAG_LOCK. */
    fun setWallpaper(bitmap: Bitmap, which: Int) {
        WallpaperManager.getInstance(this).setBitmap(bitmap, null, true, which)
    }
}
