/*
 * Shows one dictionary lookup: the queried word, its pronunciation text, one flag-and-speaker row
 * per recorded pronunciation, and a list of meanings, or, when the lookup only produced
 * suggestions, a tappable "do you mean" list instead. It reads the current result or failure from
 * the inherited search repository when the view is created and again whenever the transliteration
 * toggle flips. It renders through showResult or showFailure, each of which builds a new meanings
 * adapter. The host activity must be both an ItemClickListener and a Callback of strings, and the
 * Callback receives tapped suggestions. Pronunciation playback and the add button read the
 * searchResult field stored by the last full showResult.
 */
package com.pelravo.android.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelravo.android.Callback;
import com.pelravo.android.IndicTextView;
import com.pelravo.android.api.model.Pronunciation;
import com.pelravo.android.api.model.SearchResult;
import com.pelravo.android.model.WordEntry;
import com.pelravo.android.registration.RegistrationActivity;
import com.pelravo.android.search.adapters.MeaningAdapter;
import com.pelravo.android.util.AppPreferences;
import com.pelravo.android.util.AudioPlayer;
import com.pelravo.android.util.CommonUtils;
import com.pelravo.android.util.DialogHelper;
import com.pelravo.android.util.StringUtils;
import com.pelravo.android.vocabulary.AddToVocabularyDialog;
import com.pelravo.dictionary.telugu.english.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class MeaningListFragment extends BaseSearchFragment implements View.OnClickListener {

    private TextView translationView;

    private TextView queryTextView;

    private ImageButton favoriteButton;

    private LinearLayout meaningLayout;

    private LinearLayout pronunciationLayout;

    private TextView transliterationView;

    private ImageButton addButton;

    private LinearLayout suggestionLayout;

    /**
     * Last result rendered with meanings; it is set only in showResult's non-suggestion branch and
     * is read by the add button and by pronunciation playback.
     */
    private SearchResult searchResult;
    private String language;
    private Context context;
    private int[] flagIcons;
    private int bodyTextColor;
    private View rootView;
    private Callback<String> suggestionListener;
    /**
     * One instance of each is shared by every pronunciation row and icon, so a change to either
     * applies to every view that uses it.
     */
    private LinearLayout.LayoutParams rowLayoutParams, iconLayoutParams;
    /**
     * When true, the meanings adapter is built in its transliteration mode and the toggle label
     * reads Hide instead of Show.
     */
    private boolean showTransliteration = false;

    /**
     * Flag per pronunciation position: positions 0 and 1 get the Indian flag, 2 the England flag
     * and 3 the US flag; showPronunciations leaves a fifth or later row without a flag.
     */
    private int[] getFlagIconIds() {
        return new int[]{
                R.drawable.ic_indian_flag,
                R.drawable.ic_indian_flag,
                R.drawable.ic_england_flag,
                R.drawable.ic_united_states_flag
        };
    }

    private void launchRegistration() {
        Intent intent = new Intent(getContext(), RegistrationActivity.class);
        startActivity(intent);
    }

    /**
     * Empties and hides the suggestion list; any exception is printed and otherwise ignored.
     */
    private void clearSuggestions() {
        try {
            suggestionLayout.removeAllViews();
            suggestionLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens registration only if the user confirms the dialog; declining does nothing.
     */
    private void promptLogin() {
        DialogHelper.showDialog(
                getContext(),
                getString(R.string.log_in),
                getString(R.string.log_in_for_list),
                getString(R.string.log_in),
                confirmed -> {
                    if (confirmed) {
                        launchRegistration();
                    }
                });

    }

    /**
     * A stored failure takes precedence, so it is shown even if a result is also present.
     */
    private void showCurrentResult() {
        if (searchRepository.getFailure() == null) {
            showResult(searchRepository.getSearchResult());
        } else {
            showFailure(searchRepository.getFailure());
        }
    }

    /**
     * Builds one suggestion row whose tap hands its text to the host's callback and then clears
     * the list; showSuggestions also uses it for the header, which it then makes non-clickable.
     */
    private IndicTextView createSuggestionView(final String suggestion) {
        IndicTextView suggestionView = new IndicTextView(getContext());
        suggestionView.setText(suggestion);
        suggestionView.setPadding(16, 4, 4, 4);
        suggestionView.setTextColor(bodyTextColor);
        suggestionView.setOnClickListener(view -> {
            suggestionListener.onResult(suggestion);
            clearSuggestions();
            suggestionLayout.setVisibility(View.GONE);
        });
        return suggestionView;
    }

    /**
     * The language is carried in the fragment arguments under "whichLanguage", and onCreate reads
     * it back with "te" as the default.
     */
    public static MeaningListFragment newInstance(String language) {
        MeaningListFragment fragment = new MeaningListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("whichLanguage", language);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The toggle is shown only when the query's first character maps to script code "en"; an empty
     * or null query hides it.
     */
    private void updateTransliterationVisibility(String query) {
        try {
            if (TextUtils.isEmpty(query)) {
                transliterationView.setVisibility(View.GONE);
                return;
            }
            char character = query.charAt(0);
            String scriptLanguageCode = CommonUtils.getScriptLanguageCode(character);
            if (scriptLanguageCode.equals("en")) {
                transliterationView.setVisibility(View.VISIBLE);
            } else {
                transliterationView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // The toggle simply keeps its current visibility
        }
    }

    /**
     * Rerenders the current result so that the newly built adapter picks up the new setting.
     */
    private void setTransliterationShown(boolean shown) {
        showTransliteration = shown;
        showCurrentResult();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Binds the views and wires the add, toggle and favorite clicks, then renders whatever the
        // repository already holds, so a fragment created after the search finished shows the
        // result at once.
        rootView = inflater.inflate(R.layout.fragment_meaning_list, container, false);
        bodyTextColor = getResources().getColor(R.color.bodyText);
        recyclerView = rootView.findViewById(R.id.meaning_list);
        favoriteButton = rootView.findViewById(R.id.favorite_button);
        addButton = rootView.findViewById(R.id.btn_add);
        translationView = rootView.findViewById(R.id.translation);
        queryTextView = rootView.findViewById(R.id.query_text);
        meaningLayout = rootView.findViewById(R.id.meaning_layout);
        pronunciationLayout = rootView.findViewById(R.id.pronunciation_ll);
        progressBar = rootView.findViewById(R.id.search_progress);
        suggestionLayout = rootView.findViewById(R.id.suggestion_linear_layout);
        transliterationView = rootView.findViewById(R.id.tv_transliteration);
        addButton.setOnClickListener(this::onClick);
        transliterationView.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        // Kept for showPronunciations, which builds its row views with this context.
        context = getContext();
        flagIcons = getFlagIconIds();

        // The long-text action starts hidden; onViewCreated hides it again, and showFailure only
        // binds its click.
        rootView.findViewById(R.id.action_long_text).setVisibility(View.GONE);
        iconLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        rowLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // With no result in the repository, the && short-circuits, toggleFavorite is never called
        // and the border icon is shown; otherwise the icon follows the state toggleFavorite
        // returns for an entry stamped with the current time.
        favoriteButton.setOnClickListener(view -> {
            int status;
            boolean isFavorite = searchRepository.getSearchResult() != null && favoritesManager
                    .toggleFavorite(new WordEntry(
                            searchRepository.getSearchResult().getQ().getQuery(),
                            language, System.currentTimeMillis()
                    ));
            status = isFavorite ? R.drawable.ic_favorite_solid : R.drawable.ic_favorite_border;
            favoriteButton.setImageResource(status);
        });
        showCurrentResult();
        // Resets the toggle to off, which also renders the current result a second time with that
        // setting.
        setTransliterationShown(false);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            language = arguments.getString(
                    "whichLanguage", "te"
            );
        }
    }

    /**
     * Event-bus language update; it only affects adapters built after it arrives.
     */
    @Subscribe
    public void onLanguageChanged(String language) {
        this.language = language;
    }

    /**
     * Shared handler for the add button and the transliteration toggle; clicks on other views fall
     * through and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                addToVocabulary(searchResult);
                break;
            case R.id.tv_transliteration:
                setTransliterationShown(!showTransliteration);
                break;
        }
    }

    /**
     * TTS is started here and shut down again in onStop below.
     */
    @Override
    public void onStart() {
        super.onStart();
        AudioPlayer.initTts(getContext());
    }

    @Override
    public void onStop() {
        // Besides shutting down speech, any playing media is stopped as well.
        super.onStop();
        AudioPlayer.shutdownTts();
        AudioPlayer.stopMediaPlayer();
    }

    /**
     * Rebuilds the list from scratch, a coloured header first and then one row per suggestion in
     * order; an empty list still shows the header.
     */
    private void showSuggestions(ArrayList<String> suggestionList) {
        suggestionLayout.removeAllViews();
        String suggestionText = getResources().getString(R.string.do_you_mean);
        IndicTextView suggestionHeader = createSuggestionView(suggestionText);
        suggestionHeader.setClickable(false);
        suggestionHeader.setTextColor(getResources().getColor(R.color.colorPrimary));
        suggestionLayout.addView(suggestionHeader);
        for (int i = 0; i < suggestionList.size(); i++) {
            suggestionLayout.addView(createSuggestionView(suggestionList.get(i)));
        }
        suggestionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The checks run in order: being offline shows a toast before login is considered, and only a
     * logged-in user gets the dialog for the given result.
     */
    private void addToVocabulary(SearchResult searchResult) {
        if (!CommonUtils.hasNetworkConnection(getContext())) {
            Toast.makeText(getContext(), "Device is offline!", Toast.LENGTH_SHORT).show();
        } else if (AppPreferences.getInstance(getContext()).isLoggedIn()) {
            AddToVocabularyDialog addToVocabularyDialog = new AddToVocabularyDialog(searchResult);
            addToVocabularyDialog.show(getFragmentManager(), null);
        } else {
            promptLogin();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.action_long_text).setVisibility(View.GONE);
    }

    /**
     * Hides the word header and shows the list with an empty result so that earlier meanings
     * disappear, then binds the translate action to the repository's query.
     */
    @Override
    public void showFailure(Exception e) {
        progressBar.setVisibility(View.GONE);
        translationView.setVisibility(View.GONE);
        meaningLayout.setVisibility(View.GONE);
        pronunciationLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(new MeaningAdapter(new SearchResult(), itemClickListener, language, showTransliteration));
        CommonUtils.bindTranslateClick(
                rootView.findViewById(R.id.action_long_text), searchRepository.getQuery()
        );
    }

    /**
     * Both casts depend on the host activity: a host that is not a Callback fails with
     * ClassCastException, and one that is not an ItemClickListener fails with the RuntimeException
     * below.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        suggestionListener = (Callback<String>) getActivity();
        if (context instanceof ItemClickListener) {
            itemClickListener = (ItemClickListener) context;
        } else {
            throw new RuntimeException(
                    context.toString()
                            + " must implement OnListFragmentInteractionListener"
            );
        }
    }

    @Override
    public void showResult(SearchResult searchResult) {
        // A null result is treated as a search still running, so the progress bar replaces the
        // content.
        if (recyclerView == null || searchResult == null) {
            meaningLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            return;
        }
        // Status 2: no exact match, only suggestions are shown
        if (searchResult.getQ().getStatus() == 2) {
            transliterationView.setText("");
            showSuggestions(searchResult.getQ().getSuggestions());
            meaningLayout.setVisibility(View.GONE);
            pronunciationLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            translationView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            // Full result: suggestions are hidden and the word, pronunciation and meaning views
            // are shown before they are filled.
            suggestionLayout.setVisibility(View.GONE);
            meaningLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            translationView.setVisibility(View.VISIBLE);
            pronunciationLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.invalidate();
            if (showTransliteration) {
                transliterationView.setText("[Hide Transliteration]");
            } else {
                transliterationView.setText("[Show Transliteration]");
            }
            // Runs after the label text is set, so only the toggle's visibility depends on the
            // query's script.
            updateTransliterationVisibility(searchResult.getQ().getQuery());
            MeaningAdapter meaningAdapter = new MeaningAdapter(
                    searchResult, itemClickListener, language, showTransliteration
            );
            recyclerView.setAdapter(meaningAdapter);
            try {
                if (favoriteButton != null) {
                    int status;
                    boolean isFav = favoritesManager.isFavorite(searchResult.getQ().getQuery());
                    status = isFav ? R.drawable.ic_favorite_solid : R.drawable.ic_favorite_border;
                    favoriteButton.setImageResource(status);
                }
                if (searchResult.getP().size() <= 0) {
                    pronunciationLayout.setVisibility(View.GONE);
                } else {
                    pronunciationLayout.setVisibility(View.VISIBLE);
                }
                if (queryTextView != null) {
                    queryTextView.setText(searchResult.getQ().getQuery());
                }
                // Stored before the pronunciation lookup below, so the add button and audio
                // playback see this result even when that lookup throws.
                this.searchResult = searchResult;

                // Throws IndexOutOfBoundsException when there is no pronunciation
                String pronunciation = searchResult.getP().get(0).getPs().get(0);
                // A blank first spelling hides both the bracketed text and the flag rows, but
                // showPronunciations still rebuilds the rows inside the hidden layout.
                if (StringUtils.isBlank(pronunciation)) {
                    translationView.setVisibility(View.GONE);
                    pronunciationLayout.setVisibility(View.GONE);
                } else if (translationView != null) {
                    // For example, a pronunciation "ab" is shown as "[ ab ]".
                    translationView.setText(String.format("[ %s ]", pronunciation));
                }
                showPronunciations(searchResult.getP());
            } catch (IndexOutOfBoundsException e) {
                translationView.setVisibility(View.GONE);
                pronunciationLayout.setVisibility(View.GONE);
            }
        }
    }

    private void showPronunciations(ArrayList<Pronunciation> pronList) {
        // Old rows are removed so that a new result does not add to the previous one.
        if (pronunciationLayout.getChildCount() > 0) {
            pronunciationLayout.removeAllViews();
        }
        // The same drawable instance becomes the background of every speaker button.
        Drawable buttonDrawable = getResources().getDrawable(R.drawable.ic_audio_default);
        for (int i = 0; i < pronList.size(); i++) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            ImageView icon = new ImageView(context);
            ImageButton button = new ImageButton(context);
            button.setLayoutParams(iconLayoutParams);
            button.setBackground(buttonDrawable);
            if (i < flagIcons.length) icon.setImageResource(flagIcons[i]);
            icon.setLayoutParams(iconLayoutParams);
            layout.addView(icon);
            layout.addView(button);
            layout.setPadding(8, 0, 0, 0);
            // Sets the 8 px right margin on the shared params on each pass; the value is the same
            // every time.
            rowLayoutParams.setMargins(0, 0, 8, 0);
            layout.setLayoutParams(rowLayoutParams);
            // Row i plays pronunciation i of the stored result.
            bindPronunciationButtons(i, button, icon);
            pronunciationLayout.addView(layout);
        }
    }

    /**
     * The flag and the button start the same playback, so tapping either one works.
     */
    private void bindPronunciationButtons(final int index, final ImageButton button,
                                          ImageView icon) {
        button.setOnClickListener(view -> playPronunciation(button, index));
        icon.setOnClickListener(view -> playPronunciation(button, index));
    }

    /**
     * Shows the pressed icon, then plays the audio chosen by this pronunciation's id and the
     * query; the index must still be valid in the stored searchResult field.
     */
    private void playPronunciation(ImageButton button, int index) {
        DialogHelper.setPressedDrawable(button, getContext(), R.drawable.ic_audio_pressed);
        AudioPlayer.playWordAudio(
                getContext(),
                searchResult.getP().get(index).getId(),
                searchResult.getQ().getQuery(),
                button
        );
    }

}
