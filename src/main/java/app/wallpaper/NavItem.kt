/*
 * Holds an immutable title string together with an integer icon value.
 */
package app.wallpaper

class NavItem(val title: String, val icon: Int)
