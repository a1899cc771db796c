package translation;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The translation server (Apertium APy): translates q for a language pair such as "en|es". */
public interface TranslationService {
    @GET("translate")
    Call<JsonObject> translate(@Query("langpair") String langPair, @Query("q") String text);
}
