/*
 * Turns a list of dictionary entries into the text of the result panel each time the observed list
 * changes. All entries feed one StringBuilder: phonetic texts first, then for each meaning its
 * part of speech and numbered definitions, each followed by an optional quoted example and by
 * synonym and antonym lines built by appendWords. Only the first entry's word becomes the heading.
 * Null entries, meanings and lists are skipped, and the result panel and the not-found text are
 * shown alternately so only one is visible.
 */
package observers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.Definition;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.DictionaryModel;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.Meaning;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.Phonetic;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.dictionary.DictionaryFragment;

import java.util.List;

import databinding.DictionaryFragmentBinding;

/**
 * Shows a search's entries: the word in resultText, its phonetics and meanings (part of speech,
 * numbered definitions with example, synonyms and antonyms) in messageText. No entries show the
 * not-found message in outputText instead.
 */
public final class ResultObserver implements Observer<List<DictionaryModel>> {
    public final DictionaryFragment fragment;

    public ResultObserver(DictionaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<DictionaryModel> entries) {
        DictionaryFragmentBinding binding = fragment.binding;
        // A null or empty list is the not-found case; resultText and messageText keep their
        // previous text, hidden along with resultLayout.
        if (entries == null || entries.isEmpty()) {
            binding.resultLayout.setVisibility(View.GONE);
            binding.outputText.setText(R.string.word_not_found);
            binding.outputText.setVisibility(View.VISIBLE);
            return;
        }
        StringBuilder message = new StringBuilder();
        for (DictionaryModel entry : entries) {
            // Skipping a null entry still lets the remaining entries contribute; a null meanings
            // list ends that entry after its phonetics.
            if (entry == null) continue;
            if (entry.getPhonetics() != null) {
                for (Phonetic phonetic : entry.getPhonetics()) {
                    if (phonetic != null && phonetic.getText() != null) message.append(phonetic.getText()).append('\n');
                }
            }
            if (entry.getMeanings() == null) continue;
            for (Meaning meaning : entry.getMeanings()) {
                if (meaning == null) continue;
                // A blank line goes before each part of speech; the trim below removes the one
                // that would otherwise start the text.
                message.append('\n').append(meaning.getPartOfSpeech()).append('\n');
                if (meaning.getDefinitions() == null) continue;
                // Numbering restarts at 1 for each meaning, so a noun with two definitions
                // followed by a verb with one reads 1., 2., then 1. again.
                int number = 1;
                for (Definition definition : meaning.getDefinitions()) {
                    message.append(number++).append(". ").append(definition.getDefinition()).append('\n');
                    // Examples and word lists are indented three spaces under their definition; a
                    // null example adds no line.
                    if (definition.getExample() != null) message.append("   \"").append(definition.getExample()).append("\"\n");
                    appendWords(message, R.string.synonyms, definition.getSynonyms());
                    appendWords(message, R.string.antonyms, definition.getAntonyms());
                }
            }
        }
        binding.resultText.setText(entries.get(0).getWord());
        // trim also drops the final newline; if the entries had no phonetics or meanings the text
        // is empty while the word still shows above it.
        binding.messageText.setText(message.toString().trim());
        binding.outputText.setVisibility(View.GONE);
        binding.resultLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Adds one line of the form "label: a, b, c" for a non-empty list; a null or empty list adds
     * nothing. The label is resolved from resources through the fragment, which throws
     * IllegalStateException if the fragment is no longer attached.
     */
    private void appendWords(StringBuilder message, int label, List<?> words) {
        if (words != null && !words.isEmpty()) {
            message.append("   ").append(fragment.getString(label)).append(": ");
            // The first word gets no separator and each later one gets a comma and space; words
            // are appended in their toString form because the list's element type is unknown here.
            for (int i = 0; i < words.size(); i++) message.append(i == 0 ? "" : ", ").append(words.get(i));
            message.append('\n');
        }
    }
}
