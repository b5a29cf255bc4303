/*
 * Shows a grid of standard cards and turns a tap into a section choice. Each card binds one index
 * of the parallel description and id lists. Its click calls SectionPicker.pick with that
 * standard's id, its description as the dialog title, and the shared sections map, so a standard
 * whose sections have loaded is not fetched again by this adapter. The chosen section comes back
 * through the abstract onSectionPicked, which subclasses implement.
 */
package com.normenia.management.managment_new.management_adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garladex.futuristicschools.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The standards as coloured cards. A tap asks for one of the standard's sections and hands it to
 * onSectionPicked.
 */
public abstract class StandardCardsAdapter extends RecyclerView.Adapter<StandardCardsAdapter.ViewHolder> {
    Activity activity;
    List<Integer> colors;
    ArrayList<String> standardDescription, standardId;
    String loginType, userId;
    /**
     * Section cache shared with SectionPicker and keyed by standard id; it lives only as long as
     * this adapter.
     */
    Map<String, String[][]> sections = new HashMap<>();

    StandardCardsAdapter(Activity activity, List<Integer> colors, ArrayList<String> standardDescription, ArrayList<String> standardId,
                         String loginType, String userId) {
        this.activity = activity;
        this.colors = colors;
        this.standardDescription = standardDescription;
        this.standardId = standardId;
        this.loginType = loginType;
        this.userId = userId;
    }

    /**
     * Receives the standard's description, not its id, together with the picked section's id and
     * name.
     */
    abstract void onSectionPicked(String standard, String sectionId, String sectionName);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.management_standard_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final String standard = standardDescription.get(position);
        final String id = standardId.get(position);
        // Colours repeat by index: with four colours, position 5 uses colors.get(1); colors must
        // not be empty, or the modulo throws.
        holder.cardLL.setCardBackgroundColor(activity.getResources().getColor(colors.get(position % colors.size())));
        holder.standardTV.setText(standard);
        holder.cardLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SectionPicker.pick(activity, id, standard, loginType, userId, sections, new SectionPicker.Listener() {
                    @Override
                    public void onSectionPicked(String sectionId, String sectionName) {
                        StandardCardsAdapter.this.onSectionPicked(standard, sectionId, sectionName);
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        // standardId must be at least as long as standardDescription, since binding reads both
        // lists at the same position.
        return standardDescription.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CardView cardLL;
        TextView standardTV;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            cardLL = itemView.findViewById(R.id.card_LL);
            standardTV = itemView.findViewById(R.id.standard_TV);
        }
    }
}
