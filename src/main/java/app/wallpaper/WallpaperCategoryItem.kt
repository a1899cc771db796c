/*
 * Holds id, banner and name strings, all defaulting to empty, as a Serializable value.
 */
package app.wallpaper

import java.io.Serializable

data class WallpaperCategoryItem (
    val id: String = "",
    val banner: String = "",
    val name: String = ""
        ): Serializable
