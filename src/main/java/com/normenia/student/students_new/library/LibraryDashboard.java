/*
 * Lists the four library actions as plain text rows. Tapping a row starts the matching screen.
 * Issuing and returning share IssueBookActivity and are told apart by its "type" extra.
 */
package com.normenia.student.students_new.library;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.normenia.global.BaseActivity;
import com.normenia.student.students_new.library.AddBook.AddBookActivity;
import com.normenia.student.students_new.library.SearchBook.SearchBookActivity;

/** The library's screens. */
public class LibraryDashboard extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Positions here must line up with the label array below. For example, a tap on row 3
        // ("Return Book") starts the IssueBookActivity intent whose type extra is "return".
        final Intent[] targets = {
                new Intent(this, AddBookActivity.class),
                new Intent(this, SearchBookActivity.class),
                new Intent(this, IssueBookActivity.class).putExtra("type", "issue"),
                new Intent(this, IssueBookActivity.class).putExtra("type", "return")};
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                new String[]{"Add Book", "Search Book", "Issue Book", "Return Book"}));
        // position indexes targets directly, and the same Intent objects are reused on every tap.
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(targets[position]));
        setContentView(list);
    }
}
