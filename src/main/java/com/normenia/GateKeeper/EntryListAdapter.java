package com.normenia.GateKeeper;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The visitor entry list. The screen passes no entries, only its list type, so there are no rows
 * to show.
 */
public class EntryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public EntryListAdapter(EntryListActivity activity, String type) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Never called: there are no rows.
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
