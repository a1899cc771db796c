/*
 * Shared test helpers. home writes string preferences and opens HomeActivity on a chosen tab, and
 * page fetches a pager fragment by its "f" plus position tag. until idles and polls a condition,
 * failing after its last try.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter

import android.content.Context
import android.content.Intent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** HomeActivity opened on [tab] with the given stored languages; [page] is its pager's fragment. */
fun home(tab: Int, vararg prefs: Pair<String, String>): HomeActivity {
    val app = RuntimeEnvironment.getApplication()
    // commit writes synchronously, so the values are stored before the activity starts.
    app.getSharedPreferences("default", Context.MODE_PRIVATE).edit().apply { prefs.forEach { putString(it.first, it.second) } }.commit()
    return Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java).putExtra("fragment", tab))
        .setup().get().also { idle() }
}

@Suppress("UNCHECKED_CAST")
fun <T> HomeActivity.page(position: Int) = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
    .primaryNavigationFragment!!.childFragmentManager.findFragmentByTag("f$position") as T

fun until(done: () -> Boolean) {
    // 4000 rounds with a 5 ms sleep allow about 20 seconds of waiting.
    repeat(4000) { idle(); if (done()) return; Thread.sleep(5) }
    throw AssertionError("timed out")
}
