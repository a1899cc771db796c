/*
 * Lets the user pick a language from a three-column grid of names with country flags, and shares
 * the choice through two activity-scoped view models. While it is shown, the host activity's
 * bottom navigation is hidden. Both the back press and the back-button listener are paths out.
 * Arguments pass the current selection and the name of the calling screen into LanguageAdapter.
 * The static pendingAction is read by HomeFragment on resume to choose a page.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.languagepicker;

import adapters.LanguageAdapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blongho.country_data.World;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.HomeActivity;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.CountryFlagsModel;

import databinding.ActivityHomeBinding;

import java.util.ArrayList;
import java.util.Collections;

import androidx.navigation.Navigation;

import listeners.ViewClickListener;

import search.SearchClickListener;
import search.SearchTextWatcher;

import utils.AppConstants;

import viewmodels.LanguagePickerViewModel;
import viewmodels.TranslationRepository;

public class LanguagePickerFragment extends Fragment {

    public String selectedLanguage;
    public TranslationRepository sharedViewModel;
    public LanguagePickerViewModel pickerViewModel;
    public ImageView backButton;
    public EditText searchInput;
    public ArrayList countryCodes;
    public LanguageAdapter languageAdapter;
    public final ArrayList<CountryFlagsModel> countryFlags = new ArrayList();
    public FirebaseAnalytics analytics;
    public String sourceFragment;
    /**
     * HomeFragment compares this to "chat" and resets it to "" after acting on it.
     */
    public static String pendingAction = "";

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The callback is enabled from the start and is tied to this fragment's lifecycle, so it
        // takes the back press only while the picker is active. When HomeActivity.binding is null,
        // the press is consumed and nothing happens.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                ActivityHomeBinding homeBinding = HomeActivity.binding;
                if(homeBinding!=null) {
                    homeBinding.contentLayout.bottomNavigation.setVisibility(View.VISIBLE);
                    Navigation.findNavController(requireView()).navigateUp();
                }

            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        countryCodes = new ArrayList();
        analytics = FirebaseAnalytics.getInstance(requireActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_language_picker, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActivityHomeBinding homeBinding = HomeActivity.binding;
        if (homeBinding != null) {
            homeBinding.contentLayout.bottomNavigation.setVisibility(View.GONE);
        }
        // Both view models come from the activity's store, so a selection made here can be seen by
        // the fragment that opened the picker.
        pickerViewModel = new ViewModelProvider(requireActivity()).get(LanguagePickerViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(TranslationRepository.class);

        RecyclerView languageList = view.findViewById(R.id.languages);
        searchInput = view.findViewById(R.id.search);
        backButton = view.findViewById(R.id.back);

        // "selected" marks the current language, and "frag" tells the adapter which screen asked.
        // Both stay null when there are no arguments.
        if (getArguments() != null) {
            selectedLanguage = getArguments().getString("selected");
            String text = getArguments().getString("text");
            sourceFragment = getArguments().getString("frag");
        }

        // A view made anew (back from the back stack) starts from empty lists.
        countryCodes.clear();
        countryFlags.clear();
        // The flag list is built by index, pairing each entry of languageNames with the entry at
        // the same index in flagCodes. An entry whose flag lookup throws, or whose index is past
        // the end of flagCodes, is logged and skipped, so countryFlags can end up shorter than
        // countryCodes.
        Collections.addAll(countryCodes, AppConstants.languageNames);
        for (int i = 0; i < countryCodes.size(); i++) {
            try {
                countryFlags.add(new CountryFlagsModel(AppConstants.languageNames[i], AppConstants.flagCodes[i].toLowerCase(), World.getFlagOf(AppConstants.flagCodes[i].toLowerCase())));
            } catch (Exception e) {
                Log.e("langpicker", "onCreateView: " + e);
            }
        }

        languageList.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        // The adapter is handed the same list instance. Code that filters countryFlags, such as
        // the search watcher, changes what the grid shows.
        languageAdapter = new LanguageAdapter(countryFlags, requireContext(), sourceFragment, pickerViewModel, sharedViewModel, selectedLanguage);
        languageList.setAdapter(languageAdapter);

        backButton.setOnClickListener(new ViewClickListener(this, 2));

        searchInput.setOnClickListener(new SearchClickListener(this));

        searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }
}
