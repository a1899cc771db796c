package app.interop;

import java.util.concurrent.atomic.AtomicReference;

import n0.f0_2;

import y8.w_2;

public final class DataProviderHolder {

    public final AtomicReference<x8.a> listenerRef = new AtomicReference<>();

    /**
     * The cast requires app to be a w_2; the registered listener gets this holder.
     */
    public DataProviderHolder(ja.a<x8.a> app) {
        f0_2 listener = new f0_2(this, 5);
        ((w_2) app).a(listener);
    }
}
