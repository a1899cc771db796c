package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and counters: premium, the free message quota, the launch count, the
 * skipped notification prompt, the scheduled periodic work, the first use and the conversation used.
 */
public final class PreferenceStore {
    public static final int FREE_MESSAGES = 5;
    public final SharedPreferences sharedPreferences;
    public final SharedPreferences.Editor editor;
    public final String premiumKey = "premium";
    public final String messagesKey = "remaining_messages";
    public final String launchCountKey = "launch_count";
    public final String skipNotificationKey = "skip_notification";
    public final String workScheduledKey = "work_scheduled";
    public final String firstUseKey = "first_use";
    /** Set once a conversation speaker was used; its hint then stays hidden. */
    public final String key = "conversation_used";

    public PreferenceStore(Context context) {
        sharedPreferences = context.getSharedPreferences("preference_store", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /** On first use, stores the free message quota. */
    public void load() {
        if (sharedPreferences.getBoolean(firstUseKey, true)) {
            editor.putInt(messagesKey, FREE_MESSAGES).putBoolean(firstUseKey, false).commit();
        }
    }

    public boolean isPremium() {
        return sharedPreferences.getBoolean(premiumKey, false);
    }

    public int getRemainingMessages() {
        return sharedPreferences.getInt(messagesKey, FREE_MESSAGES);
    }

    public void setRemainingMessages(int count) {
        editor.putInt(messagesKey, count).commit();
    }
}
