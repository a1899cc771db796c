/*
 * Checks that NamedThreadFactory names threads from a pattern filled with a running counter and
 * applies a daemon flag, and that null arguments leave the wrapped factory's name and daemon state
 * as they are.
 */
package app.threads

import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class NamedThreadFactoryTest {
    @Test
    fun namesThreadsFromTheCounterAndSetsTheDaemonFlag() {
        // The counter starts at 3, so the first two threads are worker-3 and worker-4.
        val factory = NamedThreadFactory(Executors.defaultThreadFactory(), "worker-%d", AtomicLong(3), true)
        val threads = List(2) { factory.newThread {} }
        assertEquals(listOf("worker-3", "worker-4"), threads.map { it.name })
        assertTrue(threads.all { it.isDaemon })

        val plain = NamedThreadFactory(Executors.defaultThreadFactory(), null, null, null).newThread {}
        assertTrue(plain.name, plain.name.matches(Regex("pool-\\d+-thread-1")))
        assertEquals(false, plain.isDaemon)
    }
}
