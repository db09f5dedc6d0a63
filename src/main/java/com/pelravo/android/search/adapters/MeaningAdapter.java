/*
 * Builds the translation rows of a search result and adds an audio button to each translation.
 * buildItems emits, for each translation group, a part-of-speech heading followed by one
 * TranslationItem per translation, optionally tagged with its language. Binding reuses the base
 * styling and click handling. It then shows the audio button only on translation rows whose
 * language id is not excluded. Pressing the button swaps it to its pressed drawable and asks
 * AudioPlayer to play the row's word.
 */
package com.pelravo.android.search.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.pelravo.android.api.model.SearchResult;
import com.pelravo.android.api.model.Translation;
import com.pelravo.android.api.model.TranslationResult;
import com.pelravo.android.search.BaseSearchFragment.ItemClickListener;
import com.pelravo.android.search.SearchViewHolder;
import com.pelravo.android.search.items.ListItem;
import com.pelravo.android.search.items.TranslationItem;
import com.pelravo.android.util.AudioPlayer;
import com.pelravo.android.util.DialogHelper;
import com.pelravo.android.util.StringUtils;
import com.pelravo.dictionary.telugu.english.R;

import java.util.ArrayList;
import java.util.List;

public class MeaningAdapter extends SearchResultAdapter<MeaningAdapter.MeaningViewHolder> {

    public MeaningAdapter(SearchResult searchResult, ItemClickListener listener, String query, boolean showLanguageTags) {
        // The four-argument base constructor stores showLanguageTags before it calls buildItems,
        // which is needed because buildItems below reads it.
        super(searchResult, listener, query, showLanguageTags);
    }

    @Override
    public List<ListItem> buildItems(SearchResult searchResult) {

        ArrayList<TranslationResult> translationResults = searchResult.getT();
        List<ListItem> items = new ArrayList<>();
        if (translationResults != null && translationResults.size() > 0) {
            for (TranslationResult translationResult : translationResults) {
                String title = translationResult.getPos();
                // Groups with a blank part of speech are headed "others".
                if(StringUtils.isBlank(title)){
                    title = "others";
                }
                items.add(new ListItem(2, title));
                if (translationResult.getTr() != null) {
                    for (Translation translation : translationResult.getTr()) {

                        String meaning = translation.toString();
                        // With tags on and a language tag "hi", the row text becomes the
                        // translation followed by a tab and "[hi]"; translations with an empty tag
                        // stay untagged.
                        if(showLanguageTags && !TextUtils.isEmpty(translation.getTl())){
                            meaning += "\t[" + translation.getTl() +"]";
                        }

                        items.add(new TranslationItem(1,
                                meaning,
                                translation.getTr(),
                                translation.getId()
                        ));
                    }
                }
            }
        } else
            items.add(new ListItem(0, "No Match Found"));
        return items;
    }

    @Override
    public MeaningViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_meaning, parent, false);
        return new MeaningViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(MeaningViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        ListItem item = holder.item;
        final ImageButton audioButton = holder.audioButton;

        // Reset to the default drawable on every bind because a recycled holder may still show the
        // pressed drawable from an earlier tap.
        DialogHelper.setButtonDrawable(audioButton, audioButton.getContext(), R.drawable.ic_audio_default);
        if(item.getType() == 0
                || item.getType() == 2) {
            audioButton.setVisibility(View.GONE);
        } else {
            // The cast holds because type-1 rows here are only TranslationItems; the type-0 "No
            // Match Found" row and the headings take the branch above.
            final String languageId = ((TranslationItem)item).getLanguageId();
            // No audio for these languages
            if(languageId.contains("ml") || languageId.contains("pa") || languageId.contains("kok")) {
                audioButton.setVisibility(View.GONE);
            } else {
                audioButton.setVisibility(View.VISIBLE);
                // The listener captures this bind's item and language id and is replaced on each
                // rebind, so a recycled button plays the row it now shows.
                audioButton.setOnClickListener(
                        view -> {
                            DialogHelper.setButtonDrawable(audioButton, audioButton.getContext(), R.drawable.ic_audio_pressed);
                            AudioPlayer.playWordAudio(audioButton.getContext(), languageId, item.getWord(), audioButton);
                        });
            }
        }
    }

    public class MeaningViewHolder extends SearchViewHolder {
        public final ImageButton audioButton;

        public MeaningViewHolder(View view) {
            super(view);
            audioButton = view.findViewById(R.id.audioButton);
        }
    }
}
