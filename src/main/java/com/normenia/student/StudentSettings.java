/*
 * Builds a two-row list in code and opens the matching screen when a row is tapped. The labels and
 * the Intent array are parallel, so their order must stay the same.
 */
package com.normenia.student;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.normenia.global.BaseActivity;

/** Settings: the security password and the saved accounts. */
public class StudentSettings extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent[] targets = {new Intent(this, SecurityPassword.class), new Intent(this, Accounts.class)};
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                new String[]{"Security Password", "Accounts"}));
        // The tapped position indexes targets directly: row 0 opens SecurityPassword and row 1
        // opens Accounts.
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(targets[position]));
        setContentView(list);
    }
}
