package translation;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import app.utils.ClipboardUtil;
import retrofit2.Response;
import viewmodels.TranslationRepository;

/**
 * Translates text from one language (a name of AppConstants.languageNames) to another through the
 * translation server, off the main thread, and posts the outcome to the repository.
 */
public final class TranslationTask implements Runnable {
    public final TranslationRepository repository;
    public final String text;
    public final String from;
    public final String to;

    public TranslationTask(TranslationRepository repository, String text, String from, String to) {
        this.repository = repository;
        this.text = text;
        this.from = from;
        this.to = to;
    }

    @Override
    public void run() {
        String fromCode = ClipboardUtil.getLanguageCode(from);
        String toCode = ClipboardUtil.getLanguageCode(to);
        // Within one language the text is its own translation.
        if (fromCode.equals(toCode)) {
            repository.translatedText.postValue(text);
            return;
        }
        repository.isLoading.postValue(true);
        try {
            Response<JsonObject> response = repository.getService().translate(fromCode + "|" + toCode, text).execute();
            if (response.isSuccessful()) {
                repository.translatedText.postValue(response.body().getAsJsonObject("responseData").get("translatedText").getAsString());
            } else {
                // The server explains a refusal, e.g. "That pair is not installed".
                JsonObject error = JsonParser.parseString(response.errorBody().string()).getAsJsonObject();
                repository.translationError.postValue(error.get("explanation").getAsString());
            }
        } catch (IOException | RuntimeException e) {
            repository.errorMessage.postValue(e.toString());
        }
        repository.isLoading.postValue(false);
    }
}
