/*
 * Shows the language list with flags, filters it by name and records a picked language for
 * whichever slot opened the picker. languages keeps the full list, while shownLanguages holds the
 * filtered copy that binding and the count read. The constructor seeds selectedLanguage from
 * preferences so the current language is highlighted. A pick writes to the "default" preferences
 * and to the shared TranslationRepository's LiveData. It then shows the bottom navigation again
 * and navigates up.
 */
package adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.HomeActivity;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.CountryFlagsModel;

import java.util.ArrayList;
import java.util.Locale;

import viewmodels.LanguagePickerViewModel;
import viewmodels.TranslationRepository;

/**
 * The picker's grid of languages with flags. A tap makes the language the first ("1") or second
 * language of the screen that opened the picker (stored and set in the shared view model) and goes
 * back.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {
    public final ArrayList<CountryFlagsModel> languages;
    public ArrayList<CountryFlagsModel> shownLanguages;
    public final Context context;
    public final String sourceFragment;
    public final LanguagePickerViewModel pickerViewModel;
    public final TranslationRepository sharedViewModel;
    public final String selected;
    public final SharedPreferences preferences;

    public LanguageAdapter(ArrayList<CountryFlagsModel> languages, Context context, String sourceFragment,
                           LanguagePickerViewModel pickerViewModel, TranslationRepository sharedViewModel, String selected) {
        this.languages = languages;
        // This is a copy, so filtering never changes the list the caller passed in.
        this.shownLanguages = new ArrayList<>(languages);
        this.context = context;
        this.sourceFragment = sourceFragment;
        this.pickerViewModel = pickerViewModel;
        this.sharedViewModel = sharedViewModel;
        this.selected = selected;
        preferences = context.getSharedPreferences("default", Context.MODE_PRIVATE);
        // Any selected value other than "1" means the second slot. The defaults are "English" for
        // the first slot and "French" for the second.
        pickerViewModel.selectedLanguage.setValue("1".equals(selected)
                ? preferences.getString("language1", "English") : preferences.getString("language2", "French"));
    }

    /** Shows only the languages whose name contains the query, ignoring case. */
    public void filter(String query) {
        // A new list replaces the old one on every call. For example, the query "SPA" matches
        // "Spanish" because both sides are lowercased first.
        shownLanguages = new ArrayList<>();
        for (CountryFlagsModel language : languages) {
            // Locale.ROOT keeps the lowercasing the same whatever the device locale.
            if (language.getName().toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                shownLanguages.add(language);
            }
        }
        // The filtered result may differ at any position, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.language_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CountryFlagsModel language = shownLanguages.get(position);
        holder.name.setText(language.getName());
        holder.flag.setImageResource(language.getFlag());
        // Only the row whose name exactly equals selectedLanguage is tinted cyan, and this value
        // is read at bind time.
        holder.itemView.setBackgroundColor(language.getName().equals(pickerViewModel.selectedLanguage.getValue())
                ? ContextCompat.getColor(context, R.color.cyan) : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(view -> pick(view, language));
    }

    public void pick(View view, CountryFlagsModel language) {
        // The picker's selection is updated first; the slot-specific writes follow.
        pickerViewModel.selectedLanguage.setValue(language.getName());
        if ("1".equals(selected)) {
            // apply writes the preferences asynchronously. The LiveData values set below are what
            // the opening screen sees at once.
            preferences.edit().putString("language1", language.getName()).putString("countrycode1", language.getCode()).apply();
            sharedViewModel.firstLanguage.setValue(language.getName());
            sharedViewModel.firstCountryCode.setValue(language.getCode());
        } else {
            preferences.edit().putString("language2", language.getName()).putString("countrycode2", language.getCode()).apply();
            sharedViewModel.secondLanguage.setValue(language.getName());
            sharedViewModel.secondCountryCode.setValue(language.getCode());
        }
        // binding is a static field on HomeActivity and may be null, so it is checked before use.
        if (HomeActivity.binding != null) {
            HomeActivity.binding.contentLayout.bottomNavigation.setVisibility(View.VISIBLE);
        }
        // The nav controller is found from the tapped row's view, which closes the picker.
        Navigation.findNavController(view).navigateUp();
    }

    @Override
    public int getItemCount() {
        return shownLanguages.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView flag;
        public final TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            flag = itemView.findViewById(R.id.flag);
            name = itemView.findViewById(R.id.name);
        }
    }
}
