package com.pelravo.android.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelravo.android.TestSupport;
import com.pelravo.android.api.model.SearchResult;
import com.pelravo.android.search.exception.FailedToSearchException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SearchDataTest {
    @Rule
    public final TestSupport server = new TestSupport();
    private final BlockingQueue<Object> answers = new LinkedBlockingQueue<>();

    @Subscribe
    public void onResult(SearchResult result) {
        answers.add(result);
    }

    @Subscribe
    public void onFailure(FailedToSearchException e) {
        answers.add(e);
    }

    /** Searches through the repository that the app injects into its search screen. */
    private Object search(String word) throws InterruptedException {
        SearchRepository repository = Robolectric.buildActivity(SearchActivity.class).setup().get().searchRepository;
        EventBus.getDefault().register(this);
        try {
            repository.search(word, "", 1, "1.0", 1);
            return answers.poll(10, TimeUnit.SECONDS);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void knownWordBringsItsSections() throws Exception {
        SearchResult result = (SearchResult) search("Hello");
        assertEquals(1, result.getQ().getStatus());
        assertEquals(4, result.getP().size());
        assertEquals("నమస్కారం", result.getT().get(0).getTr().get(0).getTr());
        assertEquals("namaskaram", result.getT().get(0).getTr().get(0).getTl());
        assertEquals("hello there, how are you?", result.getD().get(0).getDef().get(0).getDe().get(0).getExamplesAsString());
        assertEquals(Arrays.asList("goodbye", "farewell"), result.getA());
    }

    @Test
    public void unknownWordBringsTheClosestSpellings() throws Exception {
        SearchResult result = (SearchResult) search("wold");
        assertEquals(2, result.getQ().getStatus());
        assertEquals(Arrays.asList("world", "good", "book"), result.getQ().getSuggestions());
    }

    @Test
    public void stoppedServerBringsAFailure() throws Exception {
        server.stop();
        assertTrue(search("hello") instanceof FailedToSearchException);
    }
}
