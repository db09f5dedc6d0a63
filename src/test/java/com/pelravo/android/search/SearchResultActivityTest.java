/*
 * Robolectric tests of the dictionary result screen. build() makes an unstarted controller with
 * the query, language and source extras, and launch() sets it up and waits for the progress view
 * to disappear. Tests read the text on screen through TestSupport's texts and withText helpers,
 * tap views, and tell icons apart by the resource id each drawable came from. Some tests bind
 * adapters directly to a detached RecyclerView to check row recycling and list content.
 */
package com.pelravo.android.search;

import static com.pelravo.android.TestSupport.await;
import static com.pelravo.android.TestSupport.texts;
import static com.pelravo.android.TestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelravo.android.TestSupport;
import com.pelravo.android.api.model.SearchResult;
import com.pelravo.android.search.adapters.DefinitionAdapter;
import com.pelravo.android.search.adapters.MatchAdapter;
import com.pelravo.android.search.adapters.MeaningAdapter;
import com.pelravo.android.registration.RegistrationActivity;
import com.pelravo.android.util.AudioPlayer;
import com.pelravo.dictionary.telugu.english.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {
    /**
     * The rule also offers stop(), which the error-view test calls before launching.
     */
    @Rule
    public final TestSupport server = new TestSupport();

    /**
     * Returns the controller without creating the activity, so a test can drive the lifecycle
     * itself, as the stopped-screen test does.
     */
    private static ActivityController<SearchResultActivity> build(String query) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("query", query).putExtra("whichLanguage", "te").putExtra("src", "search");
        return Robolectric.buildActivity(SearchResultActivity.class, intent);
    }

    private SearchResultActivity launch(String query) throws InterruptedException {
        SearchResultActivity activity = build(query).setup().get();
        // The progress view going GONE is the test's signal that the search has ended, with either
        // a result or an error.
        await(() -> activity.findViewById(R.id.search_progress).getVisibility() == View.GONE);
        return activity;
    }

    /**
     * Robolectric records the resource id each drawable was loaded from, which is how these
     * helpers tell one icon from another.
     */
    private static int drawableId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static int backgroundId(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void knownWordShowsPronunciationsMeaningsAndSynonyms() throws Exception {
        SearchResultActivity activity = launch("hello");
        List<String> shown = texts(activity.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.containsAll(List.of("hello", "[ హలో ]", "interjection", "నమస్కారం", "noun",
                "పలకరింపు", "Synonyms", "hi", "greetings", "Antonyms", "farewell")));
        LinearLayout pronunciations = activity.findViewById(R.id.pronunciation_ll);
        // The pronunciation rows are expected in this order: two Indian flags, then England, then
        // the United States. The flag is each row's first child.
        int[] flags = {R.drawable.ic_indian_flag, R.drawable.ic_indian_flag, R.drawable.ic_england_flag,
                R.drawable.ic_united_states_flag};
        assertEquals(4, pronunciations.getChildCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(flags[i], drawableId((ImageView) ((LinearLayout) pronunciations.getChildAt(i)).getChildAt(0)));
        }
    }

    @Test
    public void transliterationToggles() throws Exception {
        SearchResultActivity activity = launch("hello");
        TextView toggle = activity.findViewById(R.id.tv_transliteration);
        assertEquals("[Show Transliteration]", toggle.getText().toString());
        toggle.performClick();
        assertEquals("[Hide Transliteration]", toggle.getText().toString());
        // With transliteration shown, a meaning row reads the word, a tab and the transliteration
        // in brackets.
        assertTrue(texts(activity.findViewById(R.id.meaning_list)).contains("నమస్కారం\t[namaskaram]"));
    }

    @Test
    public void tappedSynonymIsSearchedAndARowWithNoWordIsNot() throws Exception {
        SearchResultActivity activity = launch("world");
        View synonyms = activity.findViewById(R.id.synonym_container);
        ((View) withText(synonyms, "No Match Found").getParent()).performClick();
        // The tapped row reads "No Match Found" and carries no word, so title and repository query
        // must both stay "world".
        assertEquals("world", activity.getTitle().toString());
        assertEquals("world", activity.searchRepository.getQuery());
        ((View) withText(synonyms, "globe").getParent()).performClick();
        // Tapping "globe" searches again in the same screen. That search ends in suggestions, so
        // the wait is for "Do you mean:".
        await(() -> withText(activity.findViewById(R.id.meaning_container), "Do you mean:") != null);
        assertEquals("globe", activity.getTitle().toString());
    }

    @Test
    public void screenStoppedBeneathAnotherKeepsItsWord() throws Exception {
        // The first screen is driven by hand: it waits for its result, is stopped under a second
        // search for "book", then restarted. It must still show "water" in its meaning list, its
        // title and its query.
        ActivityController<SearchResultActivity> first = build("water").setup();
        SearchResultActivity water = first.get();
        await(() -> water.searchRepository.getSearchResult() != null);
        first.pause().stop();
        launch("book");
        first.restart().resume();
        await(() -> withText(water.findViewById(R.id.meaning_list), "నీరు") != null);
        assertEquals("water", water.getTitle().toString());
        assertEquals("water", water.searchRepository.getQuery());
    }

    @Test
    public void unknownWordShowsSuggestionsThatSearchWhenTapped() throws Exception {
        SearchResultActivity activity = launch("helo");
        View meanings = activity.findViewById(R.id.meaning_container);
        assertTrue(texts(meanings).containsAll(List.of("Do you mean:", "hello")));
        withText(meanings, "hello").performClick();
        // Tapping a suggestion searches for it; once its meaning appears, the suggestion block
        // must be hidden.
        await(() -> withText(meanings, "నమస్కారం") != null);
        assertEquals(View.GONE, activity.findViewById(R.id.suggestion_linear_layout).getVisibility());
    }

    @Test
    public void audioButtonSpeaksTheWord() throws Exception {
        // Called before launching so the last TextToSpeech instance read below belongs to this
        // test's activity.
        AudioPlayer.shutdownTts();
        SearchResultActivity activity = launch("hello");
        TextView meaning = withText(activity.findViewById(R.id.meaning_list), "నమస్కారం");
        ImageButton audio = ((View) meaning.getParent()).findViewById(R.id.audioButton);
        audio.performClick();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("నమస్కారం", tts.getLastSpokenText());
        // The button shows the pressed background while speaking, and a second tap keeps it
        // pressed.
        assertEquals(R.drawable.ic_audio_pressed, backgroundId(audio));
        audio.performClick();
        assertEquals(R.drawable.ic_audio_pressed, backgroundId(audio));
        // This speaker button is the second child of the first pronunciation row; starting it must
        // reset the first button to its default background.
        ImageButton other = (ImageButton) ((LinearLayout) ((LinearLayout) activity.findViewById(R.id.pronunciation_ll)).getChildAt(0)).getChildAt(1);
        other.performClick();
        assertEquals(R.drawable.ic_audio_default, backgroundId(audio));
        // Reports the utterance as finished. The idle lets the posted UI update run before the
        // button is checked back at default.
        tts.getUtteranceProgressListener().onDone("hello");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_audio_default, backgroundId(other));
    }

    @Test
    public void translationRowReboundFromANoAudioLanguageShowsItsAudioButton() {
        SearchResult result = new Gson().fromJson(
                "{\"t\":[{\"pos\":\"noun\",\"tr\":[{\"tr\":\"a\",\"id\":\"ml\"},{\"tr\":\"b\",\"id\":\"te\"}]}]}", SearchResult.class);
        // One part of speech with an "ml" and a "te" translation. The same holder is bound first
        // to a row without audio and then to the Telugu row, so visibility must be set on every
        // bind, not only hidden.
        MeaningAdapter adapter = new MeaningAdapter(result, null, "te", false);
        MeaningAdapter.MeaningViewHolder row = adapter.onCreateViewHolder(new RecyclerView(RuntimeEnvironment.getApplication(), null), 1);
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.GONE, row.audioButton.getVisibility());
        adapter.onBindViewHolder(row, 2);
        assertEquals(View.VISIBLE, row.audioButton.getVisibility());
    }

    @Test
    public void favouriteTogglesAndIsKeptForTheWord() throws Exception {
        SearchResultActivity activity = launch("hello");
        ImageButton favorite = activity.findViewById(R.id.favorite_button);
        favorite.performClick();
        assertEquals(R.drawable.ic_favorite_solid, drawableId(favorite));
        // A fresh launch for the same word shows the solid icon as well, so the favourite is
        // stored for the word and not just held in the button.
        assertEquals(R.drawable.ic_favorite_solid, drawableId(launch("hello").findViewById(R.id.favorite_button)));
        favorite.performClick();
        assertEquals(R.drawable.ic_favorite_border, drawableId(favorite));
    }

    @Test
    public void addToVocabularyOfflineSaysSo() throws Exception {
        SearchResultActivity activity = launch("hello");
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports that there is no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.findViewById(R.id.btn_add).performClick();
        assertEquals("Device is offline!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addToVocabularySignedOutAsksToLogIn() throws Exception {
        SearchResultActivity activity = launch("hello");
        activity.findViewById(R.id.btn_add).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Log in", shadowOf(dialog).getTitle().toString());
        // The positive button's effect is posted, hence the idle before reading which activity was
        // started.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void stoppedServerShowsTheErrorView() throws Exception {
        // Stopped before launching, so the search fails and the error layout replaces the
        // meanings.
        server.stop();
        SearchResultActivity activity = launch("hello");
        assertTrue(texts(activity.findViewById(R.id.meaning_list)).contains("No Match Found"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.action_long_text).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.meaning_layout).getVisibility());
    }

    @Test
    public void changedLanguageIsSavedAndSearchedAgain() throws Exception {
        SearchResultActivity activity = launch("hello");
        // Opens the language dialog from the menu and picks Hindi from its list.
        shadowOf(activity).clickMenuItem(R.id.language);
        withText(ShadowDialog.getLatestDialog().findViewById(R.id.language_rv), "Hindi").performClick();
        assertEquals("hi", activity.preferences.getString("whichLanguage", null));
        // The old result is cleared at once; the wait then shows that a new search completes.
        assertEquals(null, activity.searchRepository.getSearchResult());
        await(() -> activity.searchRepository.getSearchResult() != null);
    }

    @Test
    public void definitionsAndMatchesShowInLists() throws Exception {
        // Takes a real result from a search and binds it straight to the definition and match
        // adapters.
        SearchResult result = launch("hello").searchRepository.getSearchResult();
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication(), null);
        list.setAdapter(new DefinitionAdapter(result, null, "hello", 14f));
        assertTrue(texts(list).containsAll(List.of("hello", "exclamation", "1. ", "used as a greeting",
                "hello there, how are you?", " Synonyms: ,hi greetings ")));
        list.setAdapter(new MatchAdapter(result, null, "hello"));
        // Match rows show the word, its part of speech, and a phrase with its meaning.
        assertEquals(List.of("hello", "phrase", "say hello : నమస్కారం చెప్పు"), texts(list));
    }
}
