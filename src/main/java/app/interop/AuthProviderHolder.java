package app.interop;

import com.google.firebase.inject.Deferred;

import java.util.concurrent.atomic.AtomicReference;

public final class AuthProviderHolder {
    public final AtomicReference<v8.a> listenerRef = new AtomicReference<>();

    /**
     * The registered listener keeps the provider's value in this holder once it is available.
     */
    public AuthProviderHolder(Deferred<v8.a> deferred) {
        deferred.whenAvailable(provider -> listenerRef.set(provider.get()));
    }
}
