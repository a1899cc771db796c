package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter

import dictionaryapi.DictionaryServer
import servers.ChatServer
import java.io.File
import java.net.Socket

/**
 * Starts, once per test run, the servers that the app's settings point at on 127.0.0.1: Debian's
 * apertium-apy for translation and the dictionary and chat stand-ins of stubs/.
 */
object TestServers {
    /** Once per JVM: each Robolectric sandbox loads its own copy of this object. */
    @Synchronized
    fun start() {
        if (System.setProperty("test.servers", "up") != null) return
        File("target").mkdirs()
        val apy = ProcessBuilder("apertium-apy", "-p", "2737", "/usr/share/apertium/modes").redirectErrorStream(true)
            .redirectOutput(File("target/apertium-apy.log")).start()
        Runtime.getRuntime().addShutdownHook(Thread { apy.destroy() })
        DictionaryServer.start(8091, "/usr/share/wordnet")
        ChatServer.start(8766, "YOUR_API_USER:YOUR_API_PASSWORD")
        repeat(100) { if (runCatching { Socket("127.0.0.1", 2737).close() }.isSuccess) return; Thread.sleep(100) }
    }
}
