package utils;

/** The languages offered, with the country code of each one's flag and its language code, by index. */
public final class AppConstants {
    public static final String[] languageNames = {"English", "Arabic", "Bulgarian", "Catalan", "Chinese", "Danish",
            "Dutch", "French", "Galician", "German", "Hindi", "Icelandic", "Italian", "Japanese", "Korean",
            "Macedonian", "Norwegian", "Portuguese", "Romanian", "Russian", "Spanish", "Swedish", "Turkish", "Urdu"};
    public static final String[] flagCodes = {"GB", "SA", "BG", "AD", "CN", "DK",
            "NL", "FR", "ES", "DE", "IN", "IS", "IT", "JP", "KR",
            "MK", "NO", "PT", "RO", "RU", "ES", "SE", "TR", "PK"};
    public static final String[] languageCodes = {"en", "ar", "bg", "ca", "zh", "da",
            "nl", "fr", "gl", "de", "hi", "is", "it", "ja", "ko",
            "mk", "no", "pt", "ro", "ru", "es", "sv", "tr", "ur"};
    /** Asks speech recognition to return the recorded audio too. */
    public static final boolean recordAudio = true;

    private AppConstants() {
    }
}
