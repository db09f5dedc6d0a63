/*
 * Static helpers for an Android dictionary app: snackbars and dialogs, share, store, search and
 * translation intents, date and text formatting, and preference upkeep. The main search path runs
 * from searchWord through searchWithLanguage and searchOrTranslate, then to launchSearch or
 * openGoogleTranslate. Long input is routed through showLongTextDialog, whose callback picks the
 * branch. The "whichLanguage" preference is written by showLanguagePicker and read by
 * searchWithLanguage. startClipboardService and stopClipboardService build matching
 * PendingIntents, so the second can cancel the alarm set by the first. isLanguageSupported gates
 * every translate control, and the only static state is the rotationByOrientation table.
 */
package com.pelravo.android.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelravo.android.BaseActivity;
import com.pelravo.android.Callback;
import com.pelravo.android.MainActivity;
import com.pelravo.android.audiorecording.ContributeFragment;
import com.pelravo.android.browse.BrowseDictionaryFragment;
import com.pelravo.android.capturetotranslate.SpanTextBuilder;
import com.pelravo.android.copytotranslate.ClipBoardService;
import com.pelravo.android.dailyquote.QuoteOfTheDayFragment;
import com.pelravo.android.dailyword.WordFragment;
import com.pelravo.android.database.sqlite.DatabaseHelper;
import com.pelravo.android.favorites.FavoritesFragment;
import com.pelravo.android.googletranslate.GoogleTranslateActivity;
import com.pelravo.android.history.HistoryFragment;
import com.pelravo.android.quiz.GamesFragment;
import com.pelravo.android.registration.RegistrationActivity;
import com.pelravo.android.registration.RegistrationHelper;
import com.pelravo.android.removeads.RemoveAdsFragment;
import com.pelravo.android.search.SearchResultActivity;
import com.pelravo.android.search.adapters.LanguageAdapter;
import com.pelravo.android.search.items.LanguageItem;
import com.pelravo.android.vocabulary.VocabularyFragment;
import com.pelravo.android.vocabulary.model.Vocab;
import com.pelravo.android.widget.WordAndQuoteWidget;
import com.pelravo.dictionary.telugu.english.R;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class CommonUtils {
    /**
     * Maps each Surface rotation constant to a degree value, filled once in the static block
     * below; SparseIntArray.get returns 0 for any key not listed.
     */
    public static final SparseIntArray rotationByOrientation = new SparseIntArray();


    static {
        // append is used because keys go in ascending order (ROTATION_0 through ROTATION_270 are 0
        // to 3), which keeps the sparse array sorted without a search.
        rotationByOrientation.append(Surface.ROTATION_0, 90);
        rotationByOrientation.append(Surface.ROTATION_90, 0);
        rotationByOrientation.append(Surface.ROTATION_180, 270);
        rotationByOrientation.append(Surface.ROTATION_270, 180);
    }

    /**
     * Does nothing unless both the word and its meaning are non-null and non-empty; the example
     * and example meaning are not checked, so a null example is concatenated as the text "null".
     */
    public static void shareWordDetails(BaseActivity act, String searchedWord, String wordMeaning, String example, String exampleMeaning) {
        if (wordMeaning != null && !wordMeaning.equals("") && searchedWord != null && !searchedWord.equals("")) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            String myformatstr = act.getString(R.string.double_quote) + searchedWord + act.getString(R.string.double_quote) + "\n" + "-" + wordMeaning + "\n" + act.getString(R.string.double_quote) + example + act.getString(R.string.double_quote) + "\n" + "-" + exampleMeaning + "\n" + act.getString(R.string.available_on) + act.getString(R.string.app_link);
            shareIntent.putExtra(Intent.EXTRA_TEXT, myformatstr);
            // The chooser is launched with request code 2, the same code shareText uses, so a
            // caller's onActivityResult cannot tell the two share sources apart by code.
            act.startActivityForResult(Intent.createChooser(shareIntent, act.getResources().getText(R.string.send_to)), 2);
        }
    }

    public static void showSnackbar(Context context, String message) {
        displayColoredSnackbar(context, message, Color.BLACK);
    }

    public static void showColoredSnackbar(Context context, String message, int bgColor) {
        displayColoredSnackbar(context, message, bgColor);
    }

    /**
     * Returns at once when the copy-to-translate preference is off, so callers can invoke this
     * unconditionally.
     */
    public static void startClipboardService(Context context) {
        AppPreferences appPreferences = AppPreferences.getInstance(context);
        if (!appPreferences.isCopyToTranslate()) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later the service is started directly, and any exception is printed
            // and swallowed, so a refused start leaves the caller running.
            try {
                context.startService(new Intent(context, ClipBoardService.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Below Android O the service is started now and also re-fired by a repeating
            // RTC_WAKEUP alarm every 2 * 60 * 1000 = 120000 ms, beginning at the current time.
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent i = new Intent(context, ClipBoardService.class);
            context.startService(i);
            PendingIntent pi = PendingIntent.getService(context, 0, i, PendingIntent.FLAG_CANCEL_CURRENT);
            // Cancelling before setRepeating leaves a single alarm for this PendingIntent (request
            // code 0), even when the method runs many times.
            am.cancel(pi);
            am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 2 * 60 * 1000, pi);
        }
    }

    public static void startRegistration(Context context) {
        Intent intent = new Intent(context, RegistrationActivity.class);
        context.startActivity(intent);
    }

    /**
     * Returns the lowercase hex MD5 of the UTF-8 bytes, always 32 characters on success; any
     * exception gives an empty string, and a null input also lands there through the caught
     * NullPointerException.
     */
    public static String md5Hex(String input) {
        StringBuffer hexString = new StringBuffer();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] hash = md.digest(input.getBytes("UTF-8"));
            for (byte aHash : hash) {
                // OR-ing with 0x100 forces a three-digit hex string, so substring(1, 3) keeps a
                // leading zero: byte 0x0a becomes 0x10a, "10a", then "0a".
                hexString.append(Integer.toHexString(0xFF & aHash | 0x100).substring(1, 3));
            }
            return hexString.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Asks the widget provider to redraw every placed instance of the widget; with none placed the
     * id array is empty and nothing runs.
     */
    public static void updateWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] widgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, WordAndQuoteWidget.class));
        for (int appWidgetId : widgetIds) {
            WordAndQuoteWidget.updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * Returns the consumer friendly device name
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix test is case-sensitive: manufacturer "Acme" with model "Acme X1" returns
        // "Acme X1", while model "X1" returns "Acme X1" by joining both.
        if (model.startsWith(manufacturer)) {
            return model;
        } else {
            return manufacturer + " " + model;
        }
    }


    /**
     * Reports true whenever any active network entry exists; it does not query that network's
     * connected state.
     */
    public static boolean hasNetworkConnection(Context context) {

        ConnectivityManager connec = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = connec.getActiveNetworkInfo();
        return ni != null;
    }

    /**
     * The UTC time zone does not change the result, because getTimeInMillis is always epoch
     * milliseconds; this and currentTimeMillis give the same kind of value.
     */
    public static long getUtcMillis() {
        return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
    }

    public static long currentTimeMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        return calendar.getTimeInMillis();
    }

    /**
     * Builds a yyyyMMdd key in the default time zone; Calendar.MONTH is zero-based, so month index
     * 2 becomes 3 and is padded to "03", and day 5 becomes "05".
     */
    public static String getTodayKey() {
        Calendar cal = Calendar.getInstance();
        int month = cal.get(Calendar.MONTH) + 1;
        int year = cal.get(Calendar.YEAR);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        return "" + year + (month > 9 ? month : "0" + month) + (day > 9 ? day : "0" + day);
    }

    /**
     * Uses a strict comparison, so an expiration time equal to the current millisecond already
     * counts as inactive.
     */
    public static boolean isAdFreeActive(Context context) {
        AppPreferences appPreferences = AppPreferences.getInstance(context);
        return appPreferences.getSubscriptionExpirationTime() > System.currentTimeMillis();
    }

    public static void logAnalyticsEvent(Context context, String eventName, String type) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        // The bundle key comes from a string resource, so renaming that resource changes the
        // parameter name that analytics receives.
        bundle.putString(context.getString(R.string.type), type);
        firebaseAnalytics.logEvent(eventName, bundle);
    }


    /**
     * The context must be an Activity, or the cast throws ClassCastException. The snackbar
     * attaches to the window's decor view.
     */
    public static Snackbar makeSnackbar(Context context, String message, int duration) {
        View view = ((Activity) context).getWindow().getDecorView();
        Snackbar snackbar = Snackbar.make(view, message, duration);
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        } else {
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        // Whatever duration was passed in, it is replaced here by a fixed 2800 ms before the
        // snackbar is returned.
        snackbar.setDuration(2800);
        return snackbar;
    }

    /**
     * Shared by showSnackbar, with black as its colour, and by showColoredSnackbar; action text is
     * white and message text uses the light_white colour resource.
     */
    private static void displayColoredSnackbar(Context context, String message, int bgColor) {
        Snackbar snackbar = CommonUtils.makeSnackbar(context, message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(bgColor);
        snackbar.setActionTextColor(Color.WHITE);
        snackbar.setTextColor(context.getResources().getColor(R.color.light_white));
        snackbar.show();
    }

    public static void openRegistrationForResult(Fragment f){
        // Starts registration with request code 1, which the fragment's onActivityResult must
        // match.
        f.startActivityForResult(new Intent(f.getContext(), RegistrationActivity.class), 1);
    }

    /**
     * Returns null unless the action, trimmed and compared ignoring case, is "update"; callers
     * must null-check the result before starting it.
     */
    public static Intent buildAppUpdateIntent(Context context, String appId, String buttonPrimaryAction) {
        Intent i = null;
        if (buttonPrimaryAction != null && buttonPrimaryAction.trim().equalsIgnoreCase("update")) {
            try {
                i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId));
                // Building an Intent can't throw, so a device without a store app is found here.
                if (i.resolveActivity(context.getPackageManager()) == null) throw new ActivityNotFoundException();
            } catch (ActivityNotFoundException anfe) {
                // Falls back to the web store page for the same app id, which any browser can
                // open.
                i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appId));
            }
        }
        return i;
    }

    /**
     * Converts the small text dimension from pixels back to sp: a 28 px dimension at scaledDensity
     * 2.0 gives 14.0.
     */
    public static float getSmallTextScale(Context context) {
        Resources r = context.getResources();
        float textSize = r.getDimension(R.dimen.text_size_small);
        float textScale = textSize / r.getDisplayMetrics().scaledDensity;
        return textScale;
    }

    /**
     * The OK button only dismisses; showIcon adds the check-mark drawable to the title.
     */
    public static void showAlertDialog(Context context, String message, String title, boolean showIcon) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                });
        if (showIcon) {
            dialogBuilder.setIcon(R.drawable.ic_checked);
        }
        dialogBuilder.show();
    }

    /**
     * Reads the shared status key, returning 0 when it was never written; deleteDatabaseFiles
     * writes that same 0 back.
     */
    public static int getDatabaseStatus(SharedPreferences preferences) {
        return preferences.getInt("DATABASE_STATUS", 0);
    }

    /**
     * Deletes both database files if present, then resets the status key to 0, so
     * getDatabaseStatus afterwards matches a fresh install.
     */
    public static void deleteDatabaseFiles(Context context, SharedPreferences preferences) {
        String path = DatabaseHelper.getDatabaseDir(context, preferences);
        File f1, f2;
        f1 = new File(path, "sk1.db");
        if (f1.exists()) {
            f1.delete();
        }
        f2 = new File(path, "sk2.db");
        if (f2.exists()) {
            f2.delete();
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("DATABASE_STATUS", 0);
        editor.apply();
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Lowercases and strips punctuation through normalizeText, then splits on single spaces or
     * newlines. The empty tokens that doubled separators produce are skipped, and each remaining
     * word becomes a span.
     */
    public static void setClickableWords(String inputText, TextView view, int matchedColorId) {
        inputText = CommonUtils.normalizeText(inputText);
        String[] words = inputText.split("[ \n]");
        SpanTextBuilder builder = new SpanTextBuilder();
        for (int i = 0; i < words.length; i++) {
            String w = words[i];
            if (!TextUtils.isEmpty(w))
                builder.appendWord(w, view.getContext(), matchedColorId);
        }
        view.setText(builder.build());
        // LinkMovementMethod is what lets clickable spans in a TextView receive taps; without it
        // the words render but do not respond.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Prefixes a fixed "Synonyms: " label and appends each non-empty entry as a tappable word; the
     * list itself must not be null.
     */
    public static void setSynonymsText(ArrayList<String> synonyms, TextView view) {
        SpanTextBuilder builder = new SpanTextBuilder();
        builder.appendLabel("Synonyms: ", view.getContext(), R.color.bodyText);
        for (int i = 0; i < synonyms.size(); i++) {
            String w = synonyms.get(i);
            if (!TextUtils.isEmpty(w))
                builder.appendWord(w, view.getContext(), R.color.colorPrimaryDark);
        }
        view.setText(builder.build());
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Any code other than "en", ignoring case, is reported as "Telugu".
     */
    private static String getLanguageName(String lang) {
        return lang.equalsIgnoreCase("en") ? "English" : "Telugu";
    }

    /**
     * Maps a Unicode block name to a two-letter language code. Names are matched exactly and
     * case-sensitively, and every unlisted block, Latin included, falls back to "en".
     */
    private static String toLanguageCode(String language) {
        switch (language) {
            case "BENGALI":
                return "bn";
            case "TAMIL":
                return "ta";
            case "TELUGU":
                return "te";
            case "DEVANAGARI":
                return "hi";
            case "GUJARATI":
                return "gu";
            case "KANNADA":
                return "kn";
            case "MALAYALAM":
                return "ml";
            case "GURMUKHI":
                return "pa";

            default:
                return "en";
        }
    }

    /**
     * With one language the stored value is a single code; otherwise it must hold at least two
     * codes joined by "-", so "en-te" becomes "English-Telugu", and a value without "-" throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String formatLanguagePair(Vocab vocab) {
        String pair;
        if (vocab.getNumLang() == 1) {
            pair = getLanguageName(vocab.getListLang());
        } else {
            String[] strings = vocab.getListLang().split("-");
            pair = getLanguageName(strings[0]);
            pair = pair.concat("-" + getLanguageName(strings[1]));
        }
        return pair;
    }

    /**
     * Takes seconds and multiplies by 1000 before formatting, so 86400 gives the day after the
     * epoch start in the device time zone.
     */
    public static String formatDate(long utcSeconds) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(utcSeconds * 1000);
        return DateFormat.format("dd MMM yyyy", calendar).toString();
    }

    /**
     * Unlike formatDate, the value is used directly as milliseconds despite the parameter name;
     * this and formatTimeWithPattern compute identical results.
     */
    public static String formatDateWithPattern(long seconds, String pattern) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(seconds);
        return DateFormat.format(pattern, calendar).toString();
    }

    public static String formatTimeWithPattern(long millis, String pattern) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(millis);
        return DateFormat.format(pattern, calendar).toString();
    }


    /**
     * Each button dismisses first and then reports: "No" gives false, OK gives true, and the
     * neutral button also stores the always-translate preference, so later long searches skip this
     * dialog.
     */
    public static void showLongTextDialog(Context context, Callback<Boolean> callback) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.long_text_title))
                .setMessage(context.getString(R.string.long_text_message))
                .setNegativeButton("No", (dialog, which) -> {
                    dialog.dismiss();
                    callback.onResult(false);
                })
                .setNeutralButton(context.getString(R.string.always), (dialog, which) -> {
                    dialog.dismiss();
                    AppPreferences.getInstance(context).enableGoogleTranslateAlways();
                    callback.onResult(true);
                })
                .setPositiveButton(android.R.string.ok, (dia, which) -> {
                    dia.dismiss();
                    callback.onResult(true);
                });
        dialogBuilder.show();

    }

    /**
     * Shows the view when translation is supported and hides it with GONE otherwise, so it takes
     * no layout space.
     */
    public static void setVisibleIfSupported(View view) {
        if (CommonUtils.isLanguageSupported()) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * When translation is unsupported the view's visibility and listener are left untouched,
     * unlike setVisibleIfSupported, which hides it.
     */
    public static void bindTranslateClick(View view, String text) {
        if (!CommonUtils.isLanguageSupported()) {
            return;
        }

        view.setVisibility(View.VISIBLE);
        view.setOnClickListener((v) -> {
            GoogleTranslateActivity.start(view.getContext(), text);
        });
    }

    /**
     * Each call builds a new client that logs full request and response bodies, with 10-second
     * connect, write and read timeouts.
     */
    public static OkHttpClient createHttpClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return new OkHttpClient.Builder().addInterceptor(interceptor)
                .connectTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .build();
    }

    public static int spToPx(float sp, Context context) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
        // Returns the converted value, truncated. For example, 10sp at scaledDensity 2.0 converts
        // to 20px and returns 20.
        return (int) px;
    }

    /**
     * Fills a new DisplayMetrics from the activity's default display; the activity must be
     * attached to a window manager.
     */
    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * Without a signed-in account it reports success at once with no sign-out call; otherwise the
     * callback runs later with the task's success or failure.
     */
    public static void signOutUser(Callback<Boolean> callback, Context context) {
        if (RegistrationHelper.getSignedInAccount(context) == null) {
            callback.onResult(true);
            return;
        }
        RegistrationHelper.getSignInClient(context).signOut().addOnSuccessListener(result -> {
            callback.onResult(true);
        }).addOnFailureListener(exception -> {
            callback.onResult(false);
        });
    }

    /**
     * Formats a second count as minutes and zero-padded seconds: 125 gives "2:05". Minutes are not
     * capped, so 3600 gives "60:00".
     */
    public static String formatDuration(long activitySpan) {
        long minutes = activitySpan / 60;
        long seconds = activitySpan % 60;
        String pattern = "%d:%02d";
        return String.format(pattern, minutes, seconds);
    }

    /**
     * The Intent and request code 0 match those in startClipboardService, so getService returns
     * the same PendingIntent. Cancelling the alarm and then the PendingIntent stops the repeating
     * restarts, but it does not stop a service that is already running.
     */
    public static void stopClipboardService(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, ClipBoardService.class);
        PendingIntent pi = PendingIntent.getService(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        am.cancel(pi);
        pi.cancel();
    }

    /**
     * Support is derived only from getTeluguLanguageId returning something other than -1.
     */
    public static boolean isLanguageSupported() {
        return getTeluguLanguageId() != -1;
    }

    /**
     * Saves the four game time ids and the premium flag, clears all preferences, then writes those
     * five back. Reading must come before clearAll, or the saved values would be lost.
     */
    public static void reloadSettings(AppPreferences appPreferences) {
        long antsyncID = appPreferences.getAntsyncTimeId();
        long wwID = appPreferences.getWordGuessTimeId();
        long spellbeeID = appPreferences.getSpellbeeTimeId();
        long pictureGameId = appPreferences.getPictureGameTimeId();
        boolean isPremiumUser = appPreferences.isPremiumUser();
        appPreferences.clearAll();
        appPreferences.setAntsyncTimeId(antsyncID);
        appPreferences.setWordGuessTimeId(wwID);
        appPreferences.setSpellbeeTimeId(spellbeeID);
        appPreferences.setPictureGameTimeId(pictureGameId);
        appPreferences.setPremiumUser(isPremiumUser);
    }

    /**
     * Replaces each listed punctuation character with a space, lowercases, trims, then collapses
     * each non-overlapping pair of spaces. "a, b" becomes "a  b" and then "a b", but a run of
     * three spaces becomes two.
     */
    public static String normalizeText(String rawText) {
        return rawText.replaceAll("[-+\".^:,!#_=$%&*()?/<>]", " ").toLowerCase().trim().replace("  ", " ");
    }

    /**
     * Decides on the first character alone: Basic Latin gives "en" and any other block gives "te".
     * The string must be non-empty, or charAt(0) throws.
     */
    public static String detectLanguage(String s) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(s.charAt(0));
        if (Character.UnicodeBlock.BASIC_LATIN.equals(block)) {
            return "en";
        } else {
            return "te";
        }
    }

    public static String getScriptLanguageCode(char s) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(s);
        // String.valueOf on the block gives its constant name, such as "TELUGU", which
        // toLanguageCode matches; a character with no block yields "null" and so "en".
        String language = String.valueOf(block);
        return toLanguageCode(language);
    }

    /**
     * Returns 51 when the hash comparison selects index 6 and -1 otherwise; isLanguageSupported
     * depends only on this.
     */
    public static int getTeluguLanguageId() {
        String lang = "te";
        // Only the Telugu code can match for this app, which selects the last entry
        int index = lang.hashCode() == 3697 ? 6 : -1;
        switch (index) {
            case 0:
                return 4;
            case 1:
                return 20;
            case 2:
                return 22;
            case 3:
                return 31;
            case 4:
                return 36;
            case 5:
                return 50;
            case 6:
                return 51;
            default:
                return -1;
        }
    }

    /**
     * The ctsSrc flag decides the path. When true, searching proceeds for any stored language;
     * when false, it needs the local database and the language "te", and otherwise shows a toast.
     */
    public static void searchWithLanguage(Context context, String query, boolean ctsSrc, String src) {
        SharedPreferences preferences = context.getSharedPreferences("pelravo_cfg", Context.MODE_PRIVATE);
        String language = preferences.getString("whichLanguage", "te");
        if (ctsSrc) {
            searchOrTranslate(context, query, language, src);
        } else {
            if (DatabaseHelper.isDatabaseAvailable(context)) {
                if (!language.equals("te")) {
                    // The language code is shown raw in the message, so the user sees text such as
                    // "'hi' Language".
                    String message = context.getString(R.string.database_not_available_for_this_language) + " '" + language + "' Language";
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                } else {
                    searchOrTranslate(context, query, language, src);
                }
            } else {
                Toast.makeText(context, context.getString(R.string.no_internet_for_search), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Refreshes the cached network state first, so the connectivity value passed as ctsSrc
     * reflects the moment of the search.
     */
    public static void searchWord(Context context, String query, String src) {
        NetworkUtils.updateNetworkState(context);
        searchWithLanguage(context, query, NetworkUtils.isConnected(), src);
    }


    /**
     * Cancel reports false and OK reports true, each after dismissing; closing the dialog by other
     * means, such as the back key, invokes neither.
     */
    public static void showConfirmDialog(Context context, String message, String title, Callback<Boolean> callback) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton("Cancel", (dialog, which) -> {
                    dialog.dismiss();
                    callback.onResult(false);
                })
                .setPositiveButton(android.R.string.ok, (dia, which) -> {
                    dia.dismiss();
                    callback.onResult(true);
                }).show();
    }

    /**
     * Same format as shareWordDetails without the example lines, and it does nothing if text or
     * hint is null or empty.
     */
    public static void shareText(BaseActivity act, String text, String hint) {
        if (hint != null && !hint.equals("") && text != null && !text.equals("")) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            String myformatstr = act.getString(R.string.double_quote) + text + act.getString(R.string.double_quote) + "\n" + "-" + hint + "\n" + act.getString(R.string.available_on) + act.getString(R.string.app_link);
            shareIntent.putExtra(Intent.EXTRA_TEXT, myformatstr);
            act.startActivityForResult(Intent.createChooser(shareIntent, act.getResources().getText(R.string.send_to)), 2);
        }
    }

    /**
     * On Android O and later it asks the launcher to pin the widget and silently does nothing if
     * pinning is unsupported. Older versions open the system widget picker with an invalid widget
     * id.
     */
    public static void requestWidgetPin(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppWidgetManager appWidgetManager =
                    context.getSystemService(AppWidgetManager.class);

            ComponentName myProvider = new ComponentName(context, WordAndQuoteWidget.class);

            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                appWidgetManager.requestPinAppWidget(myProvider, null, null);
            }
        } else {
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            context.startActivity(intent);
        }
    }

    /**
     * The menu must contain all three item ids, because findItem returns null for a missing item
     * and tintMenuIcon would then throw.
     */
    public static void tintMenuIcons(Menu menu, int color) {
        tintMenuIcon(menu.findItem(R.id.search), color);
        tintMenuIcon(menu.findItem(R.id.capture), color);
        tintMenuIcon(menu.findItem(R.id.voice_search), color);
    }

    public static void tintMenuIcon(MenuItem menuItem, int color) {
        Drawable iconColor = menuItem.getIcon();
        if (iconColor != null) {
            // mutate gives this icon its own drawable state, so the colour filter does not tint
            // other uses of the same drawable resource.
            iconColor.mutate();
            iconColor.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * The fragment name travels as the "whichFragment" extra; createFragment recognises the same
     * display strings.
     */
    public static void openMainFragment(Context context, String fragmentName) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("whichFragment", fragmentName);
        context.startActivity(intent);
    }

    public static void openGamesHelp(Context context) {
        Uri webpage = Uri.parse("https://www.dictionary.example/help/category/games");
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, webpage);
        context.startActivity(browserIntent);
    }

    /**
     * A null array returns null and an empty array returns ""; each element is followed by a
     * space, so {"a", "b"} gives "a b " with a trailing space.
     */
    public static String joinWithSpaces(String[] stringArray) {
        String resultString = null;
        if (stringArray != null) {
            resultString = "";
            for (String s : stringArray) {
                resultString += s + " ";
            }
        }
        return resultString;
    }

    /**
     * Codes 1, 2, 4, 5 and 6 map to 1, code 3 maps to 2, and every other code, including 0 and
     * negatives, maps to 0.
     */
    public static int getSearchTypeForCode(int suggestionTypeCode) {
        int type;
        switch (suggestionTypeCode) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
                type = 1;
                break;
            case 3:
                type = 2;
                break;
            default:
                type = 0;
        }
        return type;
    }

    /**
     * Splits on single spaces or newlines and removes repeats while keeping first-seen order: "go
     * go now" gives {"go", "now"}. Inner empty tokens from doubled separators are kept once.
     */
    private static String[] splitWords(String text) {
        String[] words = text.split("[ \n]");
        Set<String> set = new LinkedHashSet<>(Arrays.asList(words));
        if (set.isEmpty()) {
            // Input made only of separators, such as " ", splits to a zero-length array; a
            // one-element empty-string array is returned instead, so the result is never empty.
            words = new String[]{""};
        } else {
            words = set.toArray(new String[0]);
        }
        return words;
    }

    private static void searchOrTranslate(Context context, String text, String language, String src) {
        // More than four tokens counts as long text, so "a b c d e" with five tokens takes this
        // branch when translation is supported.
        if (text.split("[ \n]").length > 4 && CommonUtils.isLanguageSupported()) {
            // src must be non-null here. A "cts" source or the always-translate preference skips
            // the confirmation dialog.
            boolean useGoogleTranslate = AppPreferences.getInstance(context).isGoogleTranslateAlways()
                    || src.equals("cts");
            if (useGoogleTranslate) {
                openGoogleTranslate(context, text);
            } else {
                showLongTextDialog(context, (isPositive) -> {
                    if (isPositive) {
                        openGoogleTranslate(context, text);
                    } else {
                        launchSearch(context, text, language, src);
                    }
                });
            }
            // The return is required because the dialog result arrives later through the callback;
            // without it launchSearch would also run at once.
            return;
        }
        launchSearch(context, text, language, src);
    }

    /**
     * A "cts" source sends the deduplicated word array under "search_word"; any other source sends
     * the raw text under "query" with ACTION_SEARCH.
     */
    private static void launchSearch(Context context, String text, String language, String src) {
        int nt = 0;
        if ("cts".equals(src)) {
            openCtsSearchResult(context, splitWords(text), language);
        } else {
            Intent searchIntent = new Intent(context, SearchResultActivity.class);
            searchIntent.setAction(Intent.ACTION_SEARCH);
            searchIntent.putExtra("query", text);
            searchIntent.putExtra("nt", nt);
            searchIntent.putExtra("whichLanguage", language);
            searchIntent.putExtra("src", src);
            // FLAG_ACTIVITY_NEW_TASK lets the activity start from a non-Activity context, such as
            // a service.
            searchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(searchIntent);
        }
    }

    private static void openGoogleTranslate(Context context, String text) {
        Intent intent = new Intent(context, GoogleTranslateActivity.class);
        intent.putExtra("translate_text", text);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Sends the word array with nt fixed at 0 and src forced to "cts", regardless of the caller's
     * source.
     */
    private static void openCtsSearchResult(Context context, String[] query, String language) {
        Intent searchIntent = new Intent(context, SearchResultActivity.class);
        searchIntent.putExtra("search_word", query);
        int nt = 0;
        searchIntent.putExtra("nt", nt);
        searchIntent.putExtra("whichLanguage", language);
        searchIntent.putExtra("src", "cts");
        searchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(searchIntent);
    }


    /**
     * The three string arrays are read by the same index, so flavours and flavours_color must each
     * be at least as long as languages, or the loop throws ArrayIndexOutOfBoundsException.
     */
    public static void showLanguagePicker(Context context, SharedPreferences preferences, Callback<Boolean> callback) {
        NetworkUtils.updateNetworkState(context);
        List<LanguageItem> languageItems = new ArrayList<>();
        Resources resources = context.getResources();
        String[] languages = resources.getStringArray(R.array.languages);
        String[] flavours = resources.getStringArray(R.array.flavours);
        String[] flavours_colors = resources.getStringArray(R.array.flavours_color);
        for (int i = 0; i < languages.length; i++) {
            LanguageItem item = new LanguageItem(languages[i], flavours[i], flavours_colors[i]);
            languageItems.add(item);
        }
        View sheetView = LayoutInflater.from(context).inflate(R.layout.language_bottom_sheet, null);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        RecyclerView recyclerView = sheetView.findViewById(R.id.language_rv);
        LanguageAdapter adapter = new LanguageAdapter(context, languageItems, (language) -> {
            // The previous language is read on each tap, so the callback gets true when the user
            // picked the language already stored, and false after a real change.
            String prevLang = preferences.getString("whichLanguage", "te");
            boolean isDbAvl = DatabaseHelper.isDatabaseAvailable(context);
            // Only an offline device that has the local database rejects a language other than
            // "te"; when offline without the database, the choice is still saved.
            if (!NetworkUtils.isConnected() && isDbAvl && !language.equals("te")) {
                String message = context.getString(R.string.database_not_available_for_this_language) + " '" + language + "' Language";
                CommonUtils.showAlertDialog(context, message, context.getString(R.string.language), false);
                bottomSheetDialog.cancel();
            } else {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("whichLanguage", language);
                editor.apply();
                if (callback != null) {
                    callback.onResult(language.equals(prevLang));
                }
                bottomSheetDialog.cancel();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.show();
    }

    /**
     * Maps the display names that openMainFragment passes to new instances; matching is exact and
     * case-sensitive, and any other name returns null.
     */
    public static BaseActivity createFragment(String fragmentName) {
        BaseActivity fragment;
        switch (fragmentName) {
            case "Vocabulary":
                fragment = VocabularyFragment.newInstance();
                break;
            case "Favorites":
                fragment = FavoritesFragment.newInstance();
                break;
            case "History":
                fragment = HistoryFragment.newInstance();
                break;
            case "Word of the Day":
                fragment = WordFragment.newInstance();
                break;
            case "Quote of the Day":
                fragment = QuoteOfTheDayFragment.newInstance();
                break;
            case "Games":
                fragment = GamesFragment.newInstance();
                break;
            case "Browse Dictionary":
                fragment = BrowseDictionaryFragment.newInstance();
                break;
            case "Contribute":
                fragment = ContributeFragment.newInstance();
                break;
            case "Remove Ads":
                fragment = RemoveAdsFragment.newInstance();
                break;
            default:
                fragment = null;
        }
        return fragment;
    }
}
