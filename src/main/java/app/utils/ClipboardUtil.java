package app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import java.util.Locale;

import utils.AppConstants;

/** Copy, toast and share helpers, and the speech language code of a language name. */
public final class ClipboardUtil {
    private ClipboardUtil() {
    }

    /** Returns whether the text was put on the clipboard. */
    public static boolean copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void shareText(Context context, String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The language code of a name in AppConstants.languageNames, else the device language. */
    public static String getLanguageCode(String languageName) {
        for (int i = 0; i < AppConstants.languageNames.length; i++) {
            if (AppConstants.languageNames[i].equalsIgnoreCase(languageName)) {
                return AppConstants.languageCodes[i];
            }
        }
        return Locale.getDefault().getLanguage();
    }
}
