package com.normenia.SubjectiveTestScreens.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garladex.futuristicschools.R;
import com.normenia.OnlineClassVideos.Adapter.FileAdapter;
import com.normenia.SubjectiveTestScreens.AttachmentClass;
import com.normenia.SubjectiveTestScreens.SBSubmitAssignmentAndSubjectiveActivity;

import java.io.File;
import java.util.List;

/** The answer files saved on the device for a subjective test; removing one drops it and deletes its saved row. */
public class NewSubjectiveAttachmentListAdapter extends RecyclerView.Adapter<FileAdapter.ViewHolder> {
    private final SBSubmitAssignmentAndSubjectiveActivity activity;
    private final List<AttachmentClass.AttachmentBean> attachments;

    public NewSubjectiveAttachmentListAdapter(SBSubmitAssignmentAndSubjectiveActivity activity, List<AttachmentClass.AttachmentBean> attachments) {
        this.activity = activity;
        this.attachments = attachments;
    }

    @Override
    public FileAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attached_file, parent, false));
    }

    @Override
    public void onBindViewHolder(FileAdapter.ViewHolder holder, int position) {
        final AttachmentClass.AttachmentBean attachment = attachments.get(position);
        holder.FileNameTv.setText(new File(attachment.getAttachment_preview()).getName());
        // the preview is the local file itself; files that are not images leave it blank
        holder.PreviewIv.setVisibility(View.VISIBLE);
        Glide.with(activity).load(new File(attachment.getAttachment_preview())).into(holder.PreviewIv);
        holder.RemoveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.DeleteAttachment(attachment.getAttachment_name());
                // the list is the screen's own, so the file is no longer submitted either
                attachments.remove(attachment);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }
}
