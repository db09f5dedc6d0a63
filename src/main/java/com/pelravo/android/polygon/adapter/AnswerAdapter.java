/*
 * RecyclerView adapter that shows a list of strings, one row each, inflated from
 * polygon_ans_rv_item with the text in ans_tv. The list is held by reference and getItemCount
 * reads its size on every call, so changes to it show only after the adapter is notified.
 */
package com.pelravo.android.polygon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelravo.dictionary.telugu.english.R;

import java.util.List;

public class AnswerAdapter extends RecyclerView.Adapter<AnswerAdapter.AnswerViewHolder>  {

    private List<String> items;

    public AnswerAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(AnswerViewHolder holder, int position) {
        holder.answerText.setText(items.get(position));
    }

    @Override
    public AnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.polygon_ans_rv_item, parent, false);
        return new AnswerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class AnswerViewHolder extends RecyclerView.ViewHolder {
        private TextView answerText;

        /**
         * The TextView is looked up once per holder, so binding only sets text.
         */
        public AnswerViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            answerText = view.findViewById(R.id.ans_tv);
        }
    }

}
