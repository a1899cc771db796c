/*
 * Shows four pages in a pager, with tabs titled Translate, Chat, Dictionary and Pronounce, which
 * the user changes only by tapping a tab. Arguments can choose the first page and a camera mode
 * passed to the pager adapter. On resume, a pending "chat" action left by the language picker
 * sends the pager to the index held in the static currentTab. The static tabLayout is published so
 * that other classes can reach the tabs.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.home;

import adapters.HomePagerAdapter;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import callbacks.TabSelectionListener;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.languagepicker.LanguagePickerFragment;

import databinding.HomeFragmentBinding;

import tabs.TabTitleStrategy;

public class HomeFragment extends Fragment {
    public HomeFragmentBinding binding;
    /**
     * Set in onViewCreated and replaced each time the view is rebuilt.
     */
    public static TabLayout tabLayout;
    /**
     * Starts at -1. onResume reads it only when LanguagePickerFragment.pendingAction is "chat".
     */
    public static int currentTab = -1;
    /**
     * Stays "" when there are no arguments. It becomes null when arguments exist without a
     * "camera" key.
     */
    public String cameraMode="";
    public FirebaseAnalytics analytics;

    public HomeFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = FirebaseAnalytics.getInstance(requireActivity());

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = HomeFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();


        IntentFilter intentFilter = new IntentFilter("custom_action");

        // Re-selects the tab for the pager's current page, so the tab strip matches the page after
        // coming back to this screen.
        binding.tabLayout.getTabAt(binding.viewPager.getCurrentItem()).select();


        // Posting defers the jump until after the current layout pass, when the pager and its
        // adapter are ready to change pages.
        binding.viewPager.post(new Runnable() {
            @Override
            public void run() {


                String str = LanguagePickerFragment.pendingAction;
                if(str.equals("chat")){
                    binding.viewPager.setCurrentItem(currentTab, true);
                    // Used once, so that a later opening lands on the tab its arguments name.
                    LanguagePickerFragment.pendingAction = "";
                }
            }
        });

        }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context context = requireContext();
        String str = context.getString(R.string.pref_state);
        SharedPreferences getPref = context.getSharedPreferences(context.getPackageName(), 0);
        getPref.edit();

        if (getArguments() != null) {
            cameraMode = getArguments().getString("camera");
        }
        // The pages are this fragment's own, and the pager saves them, so that they keep their state
        // across a trip to the language picker and back.
        binding.viewPager.setAdapter(new HomePagerAdapter(this,cameraMode));
        // Swiping is off, so the tab listener and setCurrentItem calls are the only ways the page
        // changes.
        binding.viewPager.setUserInputEnabled(false);
        tabLayout = binding.tabLayout;
        // The order of the titles must match the order of the pages in HomePagerAdapter. The
        // mediator gives title i to page i.
        CharSequence[] items = {requireContext().getString(R.string.translate_title),requireContext().getString(R.string.chat),
                requireContext().getString(R.string.dictionary),requireContext().getString(R.string.pronounce_title)};
        new TabLayoutMediator(binding.tabLayout,binding.viewPager,new TabTitleStrategy(items)).attach();

        // The "fragment" argument selects the starting page, 0 when it is missing. The arguments
        // are then cleared so that a later view rebuild does not jump back to that page.
        if (getArguments()!=null){
            binding.viewPager.setCurrentItem(getArguments().getInt("fragment", 0));
            getArguments().clear();
        }





        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));
    }

}
