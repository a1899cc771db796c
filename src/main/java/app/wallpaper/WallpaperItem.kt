/*
 * A Serializable record whose fields all have defaults, so it can be built with no arguments.
 */
package app.wallpaper

import java.io.Serializable

data class WallpaperItem (
    val id: String = "",
    val name: String = "",
    val img: String = "",
    val thumbnail: String = "",
    var noOfLikes: Int = 0,
    var noOfDown: Int = 0,
    val tags: List<String> = listOf(),
    val category: String = "",
    val feature: String = "",
    val author: String = "",
    val authorLink: String = "",
    val authorWeb: String = "",
    var isFav: Boolean = false
        ): Serializable
