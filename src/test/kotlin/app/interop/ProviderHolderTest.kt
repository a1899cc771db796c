/*
 * Checks that AuthProviderHolder and DataProviderHolder each register exactly one
 * Deferred.DeferredHandler through the lambda passed at construction. Each keeps listenerRef empty
 * until that handler runs, then holds the very object the handler's provider returned.
 */
package app.interop

import com.google.firebase.inject.Deferred
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class ProviderHolderTest {
    @Test
    fun holdersKeepTheProviderOnceAvailable() {
        // Each list collects what its holder registers, and single() later fails unless exactly
        // one handler was registered.
        val authHandlers = mutableListOf<Deferred.DeferredHandler<v8.a>>()
        val dataHandlers = mutableListOf<Deferred.DeferredHandler<x8.a>>()
        val auth = AuthProviderHolder { authHandlers += it }
        val data = DataProviderHolder { dataHandlers += it }
        assertNull(auth.listenerRef.get())
        assertNull(data.listenerRef.get())

        val authValue = object : v8.a {}
        val dataValue = object : x8.a {}
        // handle is given a provider lambda, and the holder must call it and keep the value it
        // returns.
        authHandlers.single().handle { authValue }
        dataHandlers.single().handle { dataValue }
        assertSame(authValue, auth.listenerRef.get())
        assertSame(dataValue, data.listenerRef.get())
    }
}
