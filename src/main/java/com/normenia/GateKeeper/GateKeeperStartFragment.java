package com.normenia.GateKeeper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/** The gate keeper's home tab: add a visitor entry, or see today's entries or the history. */
public class GateKeeperStartFragment extends Fragment {
    private LinearLayout layout;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = requireContext();
        layout = new LinearLayout(ctx);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(ctx);
        title.setText("Gate Keeper");
        layout.addView(title);
        // AddVisitorEntryActivity needs a type; "exit" is its exit mode, anything else a new entry.
        addEntry("Add Visitor Entry", new Intent(ctx, AddVisitorEntryActivity.class).putExtra("type", "entry"));
        addEntry("Entries", new Intent(ctx, EntryListActivity.class));
        addEntry("History", new Intent(ctx, EntryListActivity.class).putExtra("type", "history"));
        return layout;
    }

    private void addEntry(String text, final Intent intent) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(v -> startActivity(intent));
        layout.addView(button);
    }
}
