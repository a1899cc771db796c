package app.interop;

import com.applovin.exoplayer2.a.a0_2;

import java.util.concurrent.atomic.AtomicReference;

import y8.w_2;

public final class AuthProviderHolder {
    public final AtomicReference<v8.a> listenerRef = new AtomicReference<>();

    /**
     * The cast requires app to be a w_2; the registered listener gets this holder.
     */
    public AuthProviderHolder(ja.a<v8.a> app) {
        a0_2 listener = new a0_2(this);
        ((w_2) app).a(listener);
    }
}
