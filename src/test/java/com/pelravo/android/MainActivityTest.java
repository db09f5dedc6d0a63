/*
 * Robolectric tests of the ways into a search: the launcher toolbar, fragment opening, the search
 * field and copied text. Each test drives a screen or service and checks the intent it starts,
 * reading started activities from the shadow's queue, where each read removes the intent it
 * returns. No dictionary server is started, so these checks end at the intent and never wait for
 * an answer.
 */
package com.pelravo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.Menu;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toolbar;

import com.pelravo.android.capturetotranslate.ImageTextDetectorActivity;
import com.pelravo.android.copytotranslate.ClipBoardService;
import com.pelravo.android.favorites.FavoritesFragment;
import com.pelravo.android.search.SearchActivity;
import com.pelravo.android.search.SearchResultActivity;
import com.pelravo.android.util.CommonUtils;
import com.pelravo.dictionary.telugu.english.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Pops the next started activity and returns its class name; it throws a NullPointerException
     * when nothing was started.
     */
    private static String startedClass(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherMenuIsTintedAndEachItemDoesItsJob() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // Each of the three toolbar icons must carry a colour filter, which is how tinting shows
        // on a drawable.
        for (int id : new int[]{R.id.search, R.id.capture, R.id.voice_search}) {
            assertNotNull(menu.findItem(id).getIcon().getColorFilter());
        }
        shadowOf(activity).clickMenuItem(R.id.search);
        assertEquals(SearchActivity.class.getName(), startedClass(activity));
        shadowOf(activity).clickMenuItem(R.id.capture);
        assertEquals(ImageTextDetectorActivity.class.getName(), startedClass(activity));
        // Voice search starts the recogniser for a result rather than as a plain activity, so its
        // intent is read from the for-result queue.
        shadowOf(activity).clickMenuItem(R.id.voice_search);
        Intent speech = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        ArrayList<String> heard = new ArrayList<>(List.of("water"));
        // Feeding back a recognised "water" must open the result screen with that word as its
        // query extra.
        shadowOf(activity).receiveResult(speech, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("water", search.getStringExtra("query"));
    }

    @Test
    public void openMainFragmentShowsTheNamedFragment() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonUtils.openMainFragment(launcher, "Favorites");
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // The started intent is launched as a new MainActivity, which must put FavoritesFragment
        // into main_container for the name "Favorites".
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.main_container) instanceof FavoritesFragment);
    }

    @Test
    public void searchScreenSearchesTheSubmittedWord() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText field = activity.findViewById(R.id.search_field);
        field.setText("book");
        // The search IME action on the field, not a button, is what submits the typed word.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("book", search.getStringExtra("query"));
    }

    @Test
    public void copiedTextIsSearchedWhileTheServiceRuns() {
        Context context = RuntimeEnvironment.getApplication();
        CommonUtils.startClipboardService(context);
        assertEquals(ClipBoardService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // Only a created service reacts to the clips set below; startClipboardService on its own
        // only records a start request.
        Robolectric.buildService(ClipBoardService.class).create();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Whitespace-only text must start nothing.
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", " \n "));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "good water good"));
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("cts", search.getStringExtra("src"));
        // The copied text reaches the result screen as distinct words in first-seen order, so the
        // repeated "good" is dropped; SearchResultActivity joins them back with spaces into "good
        // water".
        assertEquals(List.of("good", "water"), List.of(search.getStringArrayExtra("search_word")));
    }
}
