package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.wallpaper

import android.os.Looper
import com.google.firebase.firestore.FirebaseFirestore
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Idles the main looper until [done] holds (background work: Firestore tasks, Glide). */
fun until(done: () -> Boolean) {
    repeat(400) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); if (done()) return; Thread.sleep(5) }
    fail("timed out")
}

/** The stored wallpaper document [id]. */
fun wall(id: String) = FirebaseFirestore.getInstance().collection("Wallpapers").k(id, "id").get().result.documents[0]
