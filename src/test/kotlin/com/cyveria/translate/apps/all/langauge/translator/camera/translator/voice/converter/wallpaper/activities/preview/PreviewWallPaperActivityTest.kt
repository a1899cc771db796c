/*
 * Drives the wallpaper preview screen against stored Firestore documents. It covers related
 * wallpapers, favouriting, the info dialog, and setting the image from a bottom sheet, including
 * the live type and a failed load. Each preview opens with a WallpaperItem read from its document
 * but with the image path replaced by a local PNG. After each action the test reads the document
 * again to see its counters. Background work is awaited with until(), which fails the test once
 * its tries run out.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.wallpaper.activities.preview

import adapter.WallpapersListAdapter
import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import app.wallpaper.FavoriteWallpaperManager
import app.wallpaper.WallpaperItem
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.wallpaper.until
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.wallpaper.wall
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PreviewWallPaperActivityTest {
    /**
     * Rebuilds the item from the stored document, swaps img for a local file path, and defaults
     * the type extra to empty.
     */
    private fun open(id: String, type: String = "", img: String = pic.path) = Robolectric.buildActivity(PreviewWallPaperActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), PreviewWallPaperActivity::class.java)
            .putExtra("wallpaper", wall(id).toObject(WallpaperItem::class.java).copy(img = img)).putExtra("type", type)).setup().get()

    /**
     * An 8 by 8 PNG in a temp file, enough for the image to decode.
     */
    private fun png() = File.createTempFile("wall", ".png").apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
    private val pic = png()

    /**
     * The latest dialog only if it is the bottom sheet, otherwise null, so an open info or loading
     * dialog reads as no sheet.
     */
    private fun sheet() = ShadowDialog.getLatestDialog() as? BottomSheetDialog

    @Test
    fun showsFavoursInformsAndApplies() {
        val preview = open("w1")
        val related = preview.binding.relatedRv.adapter as WallpapersListAdapter
        // Related wallpapers arrive in the background; for w1 they are w3, w4, w6 and w8.
        until { related.wallpapers.isNotEmpty() }
        assertEquals(listOf("w3", "w4", "w6", "w8"), related.wallpapers.map { it.id })
        preview.binding.favoriteIcon.performClick()
        assertTrue(FavoriteWallpaperManager(preview).isFavorite("w1"))
        // A newly opened preview of w1 reads the saved favourite and shows the heart filled.
        assertTrue(open("w1").isHeartFilled)
        preview.binding.favoriteIcon.performClick()
        // Unfavouriting clears the saved state, and the stored noOfLikes reads 41.
        assertEquals(false to 41L, FavoriteWallpaperManager(preview).isFavorite("w1") to wall("w1").d("noOfLikes"))
        preview.binding.infoLayout.performClick()
        val info = ShadowDialog.getLatestDialog()
        assertEquals(listOf("Stand-in", "120"), listOf(R.id.author_tv, R.id.download_tv).map { info.findViewById<TextView>(it).text.toString() })
        info.dismiss()
        // Waits for the info row to show again once the dialog is dismissed.
        until { preview.binding.infoLayout.visibility == View.VISIBLE }
        preview.binding.setImg.performClick()
        // The first set shows the loading dialog until the options sheet appears.
        assertTrue(preview.loadingDialog!!.isShowing)
        until { sheet() != null }
        sheet()!!.findViewById<View>(R.id.set_home)!!.performClick()
        assertTrue(shadowOf(WallpaperManager.getInstance(preview)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null)
        assertEquals("Wallpaper set Successfully!", ShadowToast.getTextOfLatestToast())
        // A second set shows the sheet at once, and the stored download count reads 121.
        preview.binding.setImg.performClick()
        assertTrue(sheet()!!.isShowing)
        assertEquals(121L, wall("w1").d("noOfDown"))
        // A live-type preview shows the sheet with no loading dialog at all, and noOfDown reads
        // 150.
        val live = open("w3", "live", png().path)
        live.binding.setImg.performClick()
        assertEquals(true to 150L, sheet()!!.isShowing to wall("w3").d("noOfDown"))
        assertNull(live.loadingDialog)
        val home = shadowOf(WallpaperManager.getInstance(preview)).getBitmap(WallpaperManager.FLAG_SYSTEM)
        val options = sheet()!!
        options.findViewById<View>(R.id.set_home)!!.performClick()
        until { !options.isShowing }
        // The home bitmap is compared by identity, so this only passes if applying the live image
        // replaced it; the count then reads 151.
        assertTrue(home !== shadowOf(WallpaperManager.getInstance(preview)).getBitmap(WallpaperManager.FLAG_SYSTEM))
        assertEquals("Wallpaper set Successfully!" to 151L, ShadowToast.getTextOfLatestToast() to wall("w3").d("noOfDown"))
    }

    @Test
    fun failedDownloadClosesLoading() {
        // A path to a missing file makes the load fail: the loading dialog closes, no sheet
        // appears and noOfDown reads 90.
        val preview = open("w2", img = "/none.png")
        preview.binding.setImg.performClick()
        until { !preview.loadingDialog!!.isShowing }
        assertEquals(null to 90L, sheet() to wall("w2").d("noOfDown"))
    }
}
