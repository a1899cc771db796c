package viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.DictionaryModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Looks words up on the dictionary server that the dictionary_base_url setting names. result gets
 * the word's entries, or null when the word is not found or the server cannot be reached.
 */
public class DictionaryViewModel extends AndroidViewModel {
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    public final MutableLiveData<List<DictionaryModel>> result = new MutableLiveData<>();
    private final DictionaryApi api;

    public DictionaryViewModel(@NonNull Application application) {
        super(application);
        api = new Retrofit.Builder().baseUrl(application.getString(R.string.dictionary_base_url))
                .addConverterFactory(GsonConverterFactory.create()).build().create(DictionaryApi.class);
    }

    public void search(String word) {
        isLoading.setValue(true);
        api.getEntries(word).enqueue(new Callback<List<DictionaryModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<DictionaryModel>> call, @NonNull Response<List<DictionaryModel>> response) {
                // An unknown word answers 404, whose body is not read: result becomes null.
                result.postValue(response.body());
                isLoading.postValue(false);
            }

            @Override
            public void onFailure(@NonNull Call<List<DictionaryModel>> call, @NonNull Throwable t) {
                result.postValue(null);
                isLoading.postValue(false);
            }
        });
    }
}
