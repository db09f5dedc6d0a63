package com.pelravo.android.googletranslate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pelravo.dictionary.telugu.english.R;

/**
 * Shows a text and its translation.
 */
public class GoogleTranslateActivity extends AppCompatActivity implements TranslationListener {
    private TextView translationView;

    public static void start(Context context, String text) {
        Intent intent = new Intent(context, GoogleTranslateActivity.class);
        intent.putExtra("translate_text", text);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_translate);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String text = getIntent().getStringExtra("translate_text");
        ((TextView) findViewById(R.id.tv_source)).setText(text);
        translationView = findViewById(R.id.tv_translation);
        TranslateHelper translateHelper = new TranslateHelper(this);
        translateHelper.initialize();
        // A text not read yet is shown empty and not sent.
        if (!TextUtils.isEmpty(text)) translateHelper.translate(text, -1, -1);
    }

    @Override
    public void showTranslation(String word, String translation) {
        translationView.setText(translation);
    }
}
