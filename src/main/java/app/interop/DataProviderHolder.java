package app.interop;

import com.google.firebase.inject.Deferred;

import java.util.concurrent.atomic.AtomicReference;

public final class DataProviderHolder {

    public final AtomicReference<x8.a> listenerRef = new AtomicReference<>();

    /**
     * The registered listener keeps the provider's value in this holder once it is available.
     */
    public DataProviderHolder(Deferred<x8.a> deferred) {
        deferred.whenAvailable(provider -> listenerRef.set(provider.get()));
    }
}
