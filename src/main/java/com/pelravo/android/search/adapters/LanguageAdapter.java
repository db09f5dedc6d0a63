/*
 * Shows a list of languages, each as a colored code badge, a name, and a check mark on the
 * language currently stored in shared preferences. The stored selection is read once when the
 * adapter is built, so a later change to the preference shows only in a new adapter. Tapping a
 * language name hands that language's code to the callback, and the adapter keeps its check mark
 * unchanged.
 */
package com.pelravo.android.search.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelravo.android.Callback;
import com.pelravo.android.search.items.LanguageItem;
import com.pelravo.dictionary.telugu.english.R;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    private List<LanguageItem> languages;
    private String selectedLanguage;
    private Callback<String> callback;

    public LanguageAdapter(@NonNull Context context, @NonNull List<LanguageItem> languages, Callback<String> callback) {
        this.languages = languages;
        SharedPreferences cfg = context.getSharedPreferences("pelravo_cfg", Context.MODE_PRIVATE);
        // The "whichLanguage" key of the private "pelravo_cfg" preferences holds the selected
        // code; "te" is used when no value is stored.
        this.selectedLanguage = cfg.getString("whichLanguage", "te");
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        LanguageItem language = languages.get(position);
        holder.flavourView.setText(language.getCode());
        holder.languageView.setText(language.getName());
        ((GradientDrawable)holder.flavourView.getBackground()).setColor(Color.parseColor(language.getColor()));
        // Matching is by exact, case-sensitive code equality; when no code matches, no row shows a
        // check.
        if(language.getCode().equals(selectedLanguage)) {
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.checkView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_rv_item, parent, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView flavourView;
        private TextView languageView;
        private ImageView checkView;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            this.flavourView = itemView.findViewById(R.id.flavour);
            this.languageView = itemView.findViewById(R.id.language);
            this.checkView = itemView.findViewById(R.id.check);
            // Only the name view listens for taps, so taps on the badge or the check mark do
            // nothing.
            languageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Passes the code of the tapped row's language to the callback. This adapter does not
            // update its own selection.
            callback.onResult(languages.get(getAdapterPosition()).getCode());
        }
    }
}
