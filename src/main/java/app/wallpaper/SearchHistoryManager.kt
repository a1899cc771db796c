package app.wallpaper

import android.content.Context

/** The earlier wallpaper searches, the latest first, kept in shared preferences. */
class SearchHistoryManager(context: Context) {
    private val prefs = context.getSharedPreferences("search_history", Context.MODE_PRIVATE)

    fun getHistory(): List<String> = prefs.getString("history", "")!!.split("\n").filter { it.isNotEmpty() }

    fun addToHistory(query: String) {
        prefs.edit().putString("history", (listOf(query) + (getHistory() - query)).joinToString("\n")).apply()
    }
}
