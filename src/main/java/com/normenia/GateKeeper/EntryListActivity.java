/*
 * Shows a list of entries in a vertical RecyclerView. What the list holds is chosen by a "type"
 * string taken from the starting intent and handed to EntryListAdapter, and the back icon behaves
 * like the system back.
 */
package com.normenia.GateKeeper;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normenia.global.BaseActivity;
import com.garladex.futuristicschools.R;

public class EntryListActivity extends BaseActivity {

    @BindView(R.id.back_IMG)ImageView back_IMG;
    @BindView(R.id.EntryRv)RecyclerView EntryRv;
    @BindView(R.id.tv_toolbar_title)TextView tv_toolbar_title;
    String type ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry_list);
        ButterKnife.bind(this);

        // The extra may be absent, leaving type null; the comparison below and the adapter then
        // receive null.
        type = getIntent().getStringExtra("type");

        back_IMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The constant is on the left, so a null type is simply not equal. Any other value keeps
        // the layout's default title.
        if("history".equals(type)){
            tv_toolbar_title.setText("History");
        }

        EntryRv.setLayoutManager(new LinearLayoutManager(this));
        EntryListAdapter entryListAdapter = new EntryListAdapter(this,type);
        EntryRv.setAdapter(entryListAdapter);
    }
}
