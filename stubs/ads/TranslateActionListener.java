// Stand-in for the ad callback: told when a shown ad is done (completed) or could not be shown (failed).
package ads;

public interface TranslateActionListener {
    void onCompleted();

    void onFailed();
}
