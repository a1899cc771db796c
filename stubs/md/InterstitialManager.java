// Stand-in for the interstitial ad state: ready once AdManager.load has run.
package md;

public final class InterstitialManager {
    public static boolean ready;

    private InterstitialManager() {
    }
}
