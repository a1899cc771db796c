package app.wallpaper

import android.content.Context

/** The ids of the wallpapers the user has marked with the heart, kept in shared preferences. */
class FavoriteWallpaperManager(context: Context) {
    private val prefs = context.getSharedPreferences("favorite_wallpapers", Context.MODE_PRIVATE)

    private fun favorites(): Set<String> = prefs.getStringSet("favorites", emptySet())!!

    fun isFavorite(id: String): Boolean = id in favorites()

    fun addFavorite(id: String) {
        prefs.edit().putStringSet("favorites", favorites() + id).apply()
    }

    fun removeFavorite(id: String) {
        prefs.edit().putStringSet("favorites", favorites() - id).apply()
    }
}
