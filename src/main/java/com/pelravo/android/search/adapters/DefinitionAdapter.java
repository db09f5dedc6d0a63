/*
 * Flattens the definition part of a search result into one list of rows and shows them in the
 * definitions layout. buildItems walks each lemma's definition groups. For every group it emits a
 * header row, a part-of-speech row, one numbered DefinitionItem per definition and then an empty
 * type-2 row. The base class builds this list once in its constructor. Binding first lets the base
 * class style the shared text view. It then fills the count, example and synonym views only for
 * type-1 rows, using the text size given at construction.
 */
package com.pelravo.android.search.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelravo.android.api.model.Definition;
import com.pelravo.android.api.model.DefinitionResult;
import com.pelravo.android.api.model.LemmaDefinition;
import com.pelravo.android.api.model.SearchResult;
import com.pelravo.android.search.BaseSearchFragment.ItemClickListener;
import com.pelravo.android.search.SearchViewHolder;
import com.pelravo.android.search.items.DefinitionItem;
import com.pelravo.android.search.items.ListItem;
import com.pelravo.android.util.CommonUtils;
import com.pelravo.dictionary.telugu.english.R;

import java.util.ArrayList;
import java.util.List;

public class DefinitionAdapter extends SearchResultAdapter<DefinitionAdapter.DefinitionViewHolder> {

    /**
     * Size passed to setTextSize for the content and count views of definition rows; header and
     * part-of-speech rows keep the sizes the base class sets.
     */
    private float textSize;

    public DefinitionAdapter(SearchResult searchResult, ItemClickListener listener, String query, float textSize) {
        super(searchResult, listener, query);
        this.textSize = textSize;
    }

    @Override
    public List<ListItem> buildItems(SearchResult searchResult) {
        ArrayList<LemmaDefinition> definitionResults = searchResult.getD();
        List<ListItem> items = new ArrayList<>();
        // Only a missing or empty lemma list yields the "No Match Found" row; a lemma list whose
        // entries all lack definitions returns an empty list instead.
        if (definitionResults != null && definitionResults.size() > 0) {
            for (LemmaDefinition lemmaDefinition : definitionResults) {
                if (lemmaDefinition.getDef() != null && lemmaDefinition.getDef().size() > 0) {
                    for (DefinitionResult definitionResult : lemmaDefinition.getDef()) {
                        items.add(new ListItem(0, definitionResult.getL()));
                        items.add(new ListItem(2, definitionResult.getPos()));
                        if (definitionResult.getDe() != null && definitionResult.getDe().size() > 0) {
                            // Numbering restarts at 1 for every definition group, so a group with
                            // two definitions gets counts 1 and 2 and the next group starts again
                            // at 1.
                            int i = 0;
                            for (Definition definition : definitionResult.getDe()) {
                                i++;
                                items.add(new DefinitionItem(
                                        1,
                                        definition.getD(),
                                        definition.getExamplesAsString(),
                                        i,
                                        definition.getW()
                                ));
                            }
                            // Closing row with empty content, whose text view the base class
                            // hides. Example: one group with two definitions gives five rows:
                            // header, part of speech, definition 1, definition 2 and this empty
                            // row.
                            items.add(new DefinitionItem(2,""));
                        }
                    }
                }
            }
        } else
        items.add(new ListItem(0, "No Match Found"));
        return items;
    }

    @Override
    public DefinitionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_definition, parent, false);
        return new DefinitionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(DefinitionViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Holders are recycled, so every optional view is hidden first; otherwise a row that
        // earlier showed a definition's example or synonyms would keep them when reused for a
        // header.
        holder.countView.setVisibility(View.GONE);
        holder.exampleView.setVisibility(View.GONE);
        holder.exampleTitleView.setVisibility(View.GONE);
        holder.synonymView.setVisibility(View.GONE);
        if (holder.item.getType() == 1) {
            holder.countView.setVisibility(View.VISIBLE);
            // The cast holds because in this adapter only DefinitionItem rows are built with type
            // 1.
            DefinitionItem item = (DefinitionItem) items.get(position);
            if (!TextUtils.isEmpty(item.getExample())) {
                holder.exampleView.setVisibility(View.VISIBLE);
                holder.exampleTitleView.setVisibility(View.VISIBLE);
                holder.exampleView.setText(item.getExample());
            }
            // A count of 3 is shown as "3. ".
            holder.countView.setText(String.format("%s. ", item.getCount()));
            holder.contentView.setTextSize(textSize);
            holder.countView.setTextSize(textSize);


            // Synonym text is written only for a non-null, non-empty list, and CommonUtils does
            // the formatting into the view.
            if (item.getSynonyms() != null && !item.getSynonyms().isEmpty()) {
                holder.synonymView.setVisibility(View.VISIBLE);
                showSynonyms(holder.synonymView, item.getSynonyms());
            } else {
                holder.synonymView.setVisibility(View.GONE);
            }

        }
    }

    private void showSynonyms(TextView synonymView, ArrayList<String> synonyms) {
        CommonUtils.setSynonymsText(synonyms, synonymView);
    }

    /**
     * Looks up the optional definition views once per inflated row; the shared text view and
     * container used by the base binding come from SearchViewHolder.
     */
    public class DefinitionViewHolder extends SearchViewHolder {

        public final TextView exampleView;
        public final TextView countView;
        public final TextView exampleTitleView;
        public final TextView contentView;
        public final TextView synonymView;

        public DefinitionViewHolder(View view) {
            super(view);
            exampleView = view.findViewById(R.id.example);
            countView = view.findViewById(R.id.count);
            exampleTitleView = view.findViewById(R.id.example_title);
            contentView = view.findViewById(R.id.content);
            synonymView = view.findViewById(R.id.tv_synonym);
        }
    }
}
