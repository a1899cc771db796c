package viewmodels;

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.DictionaryModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/** The dictionary API: the entries of an English word. */
public interface DictionaryApi {
    @GET("api/v2/entries/en/{word}")
    Call<List<DictionaryModel>> getEntries(@Path("word") String word);
}
