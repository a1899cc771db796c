package connectivity;

/** Told by ConnectionChecker when the device is online. */
public interface ConnectionCallback {
    void onConnected();
}
