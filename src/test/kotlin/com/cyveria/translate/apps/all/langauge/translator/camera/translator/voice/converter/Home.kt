package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter

import android.content.Intent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** HomeActivity opened on [tab] with the given stored languages; [page] is its pager's fragment. */
fun home(tab: Int, vararg prefs: Pair<String, String>): HomeActivity {
    val app = RuntimeEnvironment.getApplication()
    app.getSharedPreferences("default", 0).edit().apply { prefs.forEach { putString(it.first, it.second) } }.commit()
    return Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java).putExtra("fragment", tab))
        .setup().get().also { idle() }
}

@Suppress("UNCHECKED_CAST")
fun <T> HomeActivity.page(i: Int) = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
    .primaryNavigationFragment!!.childFragmentManager.findFragmentByTag("f$i") as T

fun until(c: () -> Boolean) {
    repeat(4000) { idle(); if (c()) return; Thread.sleep(5) }
    throw AssertionError("timed out")
}
