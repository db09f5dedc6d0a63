/*
 * Robolectric tests of CommonUtils helpers, run against a fresh MainActivity and its "pelravo_cfg"
 * preferences. Each test calls a helper and reads the effect through Robolectric shadows: dialogs
 * shown, activities started, widgets updated, toasts and preferences written. The language-picker
 * tests share pickLanguage, which opens the picker, checks that Telugu is marked, taps a named
 * language and returns what the callback received. Other tests cover text spans, snackbars,
 * sharing, formatting, settings reset and removal of database files.
 */
package com.pelravo.android.util;

import static com.pelravo.android.TestSupport.texts;
import static com.pelravo.android.TestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelravo.android.BaseActivity;
import com.pelravo.android.MainActivity;
import com.pelravo.android.capturetotranslate.WordClickSpan;
import com.pelravo.android.googletranslate.GoogleTranslateActivity;
import com.pelravo.android.polygon.adapter.AnswerAdapter;
import com.pelravo.android.search.adapters.LanguageAdapter;
import com.pelravo.android.search.items.LanguageItem;
import com.pelravo.android.search.SearchResultActivity;
import com.pelravo.android.vocabulary.model.Vocab;
import com.pelravo.android.widget.WordAndQuoteWidget;
import com.pelravo.dictionary.telugu.english.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {
    /**
     * JUnit creates a new instance for each test method, so these fields are rebuilt for every
     * test.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final SharedPreferences preferences = activity.getSharedPreferences("pelravo_cfg", Context.MODE_PRIVATE);

    /**
     * getNextStartedActivity consumes the intent it returns, so consecutive calls see successive
     * starts.
     */
    private String startedClass() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private void goOffline() {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void longTextAsksBeforeTranslatingAndAlwaysStopsAsking() {
        // Five words bring up the "Long text" dialog. Its neutral button opens the translator, and
        // the lines below show that the dialog is then no longer asked.
        CommonUtils.searchWord(activity, "the good book of water", "search");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Long text", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GoogleTranslateActivity.class.getName(), startedClass());
        // Reset so that a null below proves no new dialog was shown.
        ShadowAlertDialog.reset();
        CommonUtils.searchWord(activity, "the good book of water", "search");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(GoogleTranslateActivity.class.getName(), startedClass());
        // Two words go to the dictionary search instead of the translator.
        CommonUtils.searchWord(activity, "good water", "search");
        assertEquals(SearchResultActivity.class.getName(), startedClass());
    }

    /**
     * answers collects whatever the callback passes, so an empty list means it was never called.
     */
    private List<Boolean> pickLanguage(String name) {
        List<Boolean> answers = new ArrayList<>();
        CommonUtils.showLanguagePicker(activity, preferences, answers::add);
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.language_rv);
        View teluguRow = (View) withText(sheet, "Telugu").getParent();
        assertEquals(View.VISIBLE, teluguRow.findViewById(R.id.check).getVisibility());
        withText(sheet, name).performClick();
        return answers;
    }

    @Test
    public void languagePickerMarksTheCurrentLanguageAndSavesANewOne() {
        // Choosing Hindi passes false to the callback and stores "hi".
        assertEquals(List.of(false), pickLanguage("Hindi"));
        assertEquals("hi", preferences.getString("whichLanguage", null));
    }

    @Test
    public void languageRowReboundToAnotherLanguageLosesTheCheck() {
        // One holder is bound to Telugu, the checked language, and then to Hindi; the second bind
        // must clear the check a recycled row would otherwise keep.
        LanguageAdapter adapter = new LanguageAdapter(activity, List.of(new LanguageItem("Telugu", "te", "#1B5E20"),
                new LanguageItem("Hindi", "hi", "#E65100")), code -> { });
        LanguageAdapter.LanguageViewHolder row = adapter.onCreateViewHolder(new RecyclerView(activity, null), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.check).getVisibility());
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.check).getVisibility());
    }

    @Test
    public void languagePickerOfflineWithTheDatabaseKeepsTelugu() {
        goOffline();
        // Offline with the stored status set to 1, picking Tamil shows an alert, never calls back,
        // and leaves the language at Telugu.
        preferences.edit().putInt("DATABASE_STATUS", 1).commit();
        assertEquals(List.of(), pickLanguage("Tamil"));
        assertEquals("The offline dictionary is not available for the 'ta' Language",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("te", preferences.getString("whichLanguage", "te"));
    }

    @Test
    public void widgetIsUpdated() {
        AppWidgetManager manager = AppWidgetManager.getInstance(activity);
        int[] ids = shadowOf(manager).createWidgets(WordAndQuoteWidget.class, R.layout.widget_word_and_quote, 2);
        // Both widgets get an unrelated layout first, so the title checked below can only come
        // from updateWidgets.
        for (int id : ids) manager.updateAppWidget(id, new RemoteViews(activity.getPackageName(), R.layout.language_rv_item));
        CommonUtils.updateWidgets(activity);
        for (int id : ids) {
            // getViewFor returns the widget's inflated root, which is read here as a TextView.
            assertEquals("Telugu English Dictionary", ((TextView) shadowOf(manager).getViewFor(id)).getText().toString());
        }
    }

    @Test
    public void clickableWordsAndSynonymsAreTappable() {
        TextView view = new TextView(activity);
        // Words are lowercased and stripped of punctuation, each followed by a space, with one
        // span per word.
        CommonUtils.setClickableWords("Good, (water)!", view, R.color.bodyText);
        assertEquals("good water ", view.getText().toString());
        assertEquals(2, ((Spanned) view.getText()).getSpans(0, view.length(), WordClickSpan.class).length);
        // Synonyms follow a fixed prefix, and the empty entry adds no text of its own.
        CommonUtils.setSynonymsText(new ArrayList<>(List.of("fine", "", "nice")), view);
        assertEquals(" Synonyms: ,fine nice ", view.getText().toString());
        assertEquals(3, ((Spanned) view.getText()).getSpans(0, view.length(), WordClickSpan.class).length);
    }

    @Test
    public void snackbarShowsItsMessageForItsDuration() {
        CommonUtils.showSnackbar(activity, "Saved");
        View decor = activity.getWindow().getDecorView();
        TextView text = decor.findViewById(R.id.snackbar_text);
        assertEquals("Saved", text.getText().toString());
        // After 2800 ms of looper time the snackbar's text view has left the window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2800));
        assertNull(decor.findViewById(R.id.snackbar_text));
    }

    @Test
    public void alertAndConfirmDialogsAnswer() {
        CommonUtils.showAlertDialog(activity, "Done", "Vocabulary", true);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Vocabulary", shadowOf(alert).getTitle().toString());
        assertEquals("Done", shadowOf(alert).getMessage().toString());
        List<Boolean> answers = new ArrayList<>();
        CommonUtils.showConfirmDialog(activity, "Sure?", "Sign out", answers::add);
        // The negative button delivers false through the callback once the posted work runs.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(false), answers);
    }

    @Test
    public void shareIntentsCarryTheWordAndItsMeaning() {
        Intent favorites = new Intent(activity, MainActivity.class).putExtra("whichFragment", "Favorites");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, favorites).setup().get();
        // The share helpers take the BaseActivity shown in the favourites container.
        BaseActivity fragment = (BaseActivity) main.getFragmentManager().findFragmentById(R.id.main_container);
        // An empty meaning starts nothing.
        CommonUtils.shareText(fragment, "good", "");
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        // With all four values a chooser is started. Its wrapped intent carries the word and
        // meaning in quotes and dashes, then a fixed availability line.
        CommonUtils.shareWordDetails(fragment, "good", "మంచి", "a good book", "మంచి పుస్తకం");
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("\"good\"\n-మంచి\n\"a good book\"\n-మంచి పుస్తకం\nAvailable on https://www.dictionary.example/app",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void smallFunctionsGiveWhatTheirCommentsSay() {
        // Using UTC makes the date results independent of the host's time zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CommonUtils.md5Hex("abc"));
        assertEquals("", CommonUtils.md5Hex(null));
        // formatDate takes seconds and formatDateWithPattern takes milliseconds: 86400 s and
        // 86400000 ms are both one day after the epoch.
        assertEquals("02 Jan 1970", CommonUtils.formatDate(86400));
        assertEquals("1970-01-02", CommonUtils.formatDateWithPattern(86400000L, "yyyy-MM-dd"));
        // Durations are in seconds and shown as minutes:seconds without an hours field, so 3725 s
        // becomes 62 minutes 5 seconds.
        assertEquals("2:05", CommonUtils.formatDuration(125));
        assertEquals("62:05", CommonUtils.formatDuration(3725));
        // A single code maps to one language name, and a dashed pair maps both halves.
        assertEquals("English", CommonUtils.formatLanguagePair(new Vocab(1, "en")));
        assertEquals("Telugu-English", CommonUtils.formatLanguagePair(new Vocab(2, "te-en")));
        // Digits count as no script; Latin letters give "en" and Telugu letters give "te".
        assertEquals("en", CommonUtils.detectLanguage("7 books"));
        assertEquals("te", CommonUtils.detectLanguage("నీరు"));
        assertEquals("te", CommonUtils.getScriptLanguageCode('న'));
        assertEquals("hi", CommonUtils.getScriptLanguageCode('क'));
        assertEquals("en", CommonUtils.getScriptLanguageCode('a'));
        // Lowercases the text, drops punctuation and trims both ends.
        assertEquals("hello world", CommonUtils.normalizeText(" Hello, World! "));
        assertEquals("a  b", CommonUtils.normalizeText("a   b"));
        // Under the test display's scaling, 10 sp converts to 10 px.
        assertEquals(10, CommonUtils.spToPx(10, activity));
    }

    @Test
    public void reloadSettingsKeepsOnlyTheGameIdsAndPremium() {
        // reloadSettings must keep the game id and the premium flag while resetting the
        // translate-always choice.
        AppPreferences preferences = AppPreferences.getInstance(activity);
        preferences.setSpellbeeTimeId(7);
        preferences.setPremiumUser(true);
        preferences.enableGoogleTranslateAlways();
        CommonUtils.reloadSettings(preferences);
        assertEquals(7, preferences.getSpellbeeTimeId());
        assertTrue(preferences.isPremiumUser());
        assertFalse(preferences.isGoogleTranslateAlways());
    }

    @Test
    public void deletedDatabaseFilesReadAsNotDownloaded() throws Exception {
        // An empty file in the database directory, with the stored status set to 2, must be
        // deleted, and the database must then read as unavailable.
        File dir = new File(com.pelravo.android.database.sqlite.DatabaseHelper.getDatabaseDir(activity, preferences));
        dir.mkdirs();
        File db = new File(dir, "sk1.db");
        assertTrue(db.createNewFile());
        preferences.edit().putInt("DATABASE_STATUS", 2).commit();
        CommonUtils.deleteDatabaseFiles(activity, preferences);
        assertFalse(db.exists());
        assertFalse(com.pelravo.android.database.sqlite.DatabaseHelper.isDatabaseAvailable(activity));
    }

    @Test
    public void adFreeNeedsASubscription() {
        // A fresh install has no subscription, so ad-free is off.
        assertFalse(CommonUtils.isAdFreeActive(activity));
    }

    @Test
    public void answerAdapterShowsItsStrings() {
        RecyclerView list = new RecyclerView(activity, null);
        list.setAdapter(new AnswerAdapter(List.of("square", "circle")));
        // Only the first two texts are compared, and they must be the answer strings in order.
        assertEquals(List.of("square", "circle"), texts(list).subList(0, 2));
    }
}
