/*
 * Shows one row per picked file, labelled with its path. It shares the screen's four parallel
 * lists by reference. A Remove tap drops the same index from every list, then tells the view that
 * one row left. The row count comes from the path list alone.
 */
package com.normenia.OnlineClassVideos.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garladex.futuristicschools.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The files picked for upload. The four lists are the screen's own parallel lists, so removing a
 * row here also drops the file from what the screen submits.
 */
public class FileAdapter extends RecyclerView.Adapter<FileAdapter.ViewHolder> {
    private final List<ArrayList<String>> lists;
    private final ArrayList<String> filePaths;

    public FileAdapter(Context context, ArrayList<String> filePaths, ArrayList<String> base64, ArrayList<String> extensions, ArrayList<String> names) {
        this.filePaths = filePaths;
        // Arrays.asList wraps the four list references, so removals made through lists reach the
        // screen's own lists. Index i in each list describes the same file.
        this.lists = Arrays.asList(filePaths, base64, extensions, names);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attached_file, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.FileNameTv.setText(filePaths.get(position));
        holder.RemoveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is read at tap time: after the first of three files is removed, the
                // third file's row moves from index 2 to 1 without being rebound.
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                for (ArrayList<String> list : lists) {
                    // Lists shorter than the path list skip the index instead of throwing.
                    if (index < list.size()) {
                        list.remove(index);
                    }
                }
                notifyItemRemoved(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return filePaths.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView PreviewIv;
        public final TextView FileNameTv, RemoveTv;

        public ViewHolder(View itemView) {
            super(itemView);
            PreviewIv = itemView.findViewById(R.id.PreviewIv);
            FileNameTv = itemView.findViewById(R.id.FileNameTv);
            RemoveTv = itemView.findViewById(R.id.RemoveTv);
        }
    }
}
