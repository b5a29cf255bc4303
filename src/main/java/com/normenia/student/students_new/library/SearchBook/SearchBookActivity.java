/*
 * Builds a book search form. On creation it asks LibraryManager for the language and genre lists,
 * passing itself as the LibraryActions callback, and each list callback fills its spinner and
 * records the id of the chosen entry. Pressing the result button reads the trimmed title and
 * author text and sends them, with the two selected ids, to LibraryBooksActivity marked as a
 * search. The other LibraryActions callbacks do nothing here, so only the genre and language
 * results affect this screen.
 */
package com.normenia.student.students_new.library.SearchBook;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normenia.api.response.GroupListResponse;
import com.normenia.global.BaseActivity;
import com.normenia.student.students_new.library.AgeListResponse;
import com.normenia.student.students_new.library.BookList.BookDetailResponse;
import com.normenia.student.students_new.library.GenerListResponse;
import com.normenia.student.students_new.library.GetBookGroupResponse;
import com.normenia.student.students_new.library.LanguageListResponse;
import com.normenia.student.students_new.library.LibraryActions;
import com.normenia.student.students_new.library.LibraryBooksActivity;
import com.normenia.student.students_new.library.LibraryManager;
import com.normenia.student.students_new.library.RackListResponse;
import com.normenia.student.students_new.library.ShelfListResponse;
import com.garladex.futuristicschools.R;

import java.util.ArrayList;

public class SearchBookActivity extends BaseActivity implements LibraryActions {
    @BindView(R.id.spinner_genre)
    Spinner spinner_genre;

    @BindView(R.id.spinner_language)
    Spinner spinner_language;

    @BindView(R.id.edt_book_title)
    EditText edt_book_title;

    @BindView(R.id.edt_book_author)
    EditText edt_book_author;

    /**
     * Ids of the chosen genre and language, written only by the spinner listeners. Until a
     * selection callback runs they keep the int default 0, and that 0 is what search() sends.
     */
    int selectedGenre, selectedLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_book);
        // ButterKnife fills the four view fields here; the list callbacks and search() read them
        // afterwards.
        ButterKnife.bind(this);

        // The manager is given this activity, and each get call also receives it as the listener,
        // so the results come back through onGenerListFetched and onLanguageListFetched.
        libraryManager = new LibraryManager(this);
        libraryManager.getLanguageList(this);
        libraryManager.getGenerList(this);

    }

    LibraryManager libraryManager;


    @OnClick(R.id.ivNavImage)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.btn_show_result)
    void search() {
        String title = edt_book_title.getText().toString().trim();
        String author = edt_book_author.getText().toString().trim();
        // The extras carry strings for title and author, which may be empty after trimming, and
        // ints for the two ids. The "from" extra is set to "search" for this launch.
        Intent i = new Intent(this, LibraryBooksActivity.class);
        i.putExtra("from", "search");
        i.putExtra("title", edt_book_title.getText().toString().trim());
        i.putExtra("author", edt_book_author.getText().toString().trim());
        i.putExtra("genre_id", selectedGenre);
        i.putExtra("language_id", selectedLanguage);

        startActivity(i);
    }


    @Override
    public void onGenerListFetched(GenerListResponse generListResponse) {

        ArrayList<String> arrayList = new ArrayList<String>();
        // Builds the display names in response order, so spinner position n matches
        // getParameters().get(n). The listener below relies on that to map a position back to an
        // id.
        for (GenerListResponse.ParametersBean genre : generListResponse.getParameters()) {
            arrayList.add(genre.getGenre_name());
        }
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, arrayList);
        spinner_genre.setAdapter(adapter);
        spinner_genre.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: picking the third name (position 2) stores the id of the third genre in
                // the response, not the position itself.
                selectedGenre = generListResponse.getParameters().get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public void onLanguageListFetched(LanguageListResponse languageListResponse) {
        ArrayList<String> arrayList = new ArrayList<String>();
        // Language names are collected the same way, keeping the position-to-entry match that the
        // listener below uses.
        for (LanguageListResponse.ParametersBean language : languageListResponse.getParameters()) {
            arrayList.add(language.getLanguage_name());

        }

        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, arrayList);
        spinner_language.setAdapter(adapter);
        spinner_language.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Language entries expose getLanguage_id rather than getId, so this reads that
                // field for the selected position.
                selectedLanguage = languageListResponse.getParameters().get(position).getLanguage_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The callbacks below belong to LibraryActions but have no use on this screen, so they are
     * left empty.
     */
    @Override
    public void onAgeListFetched(AgeListResponse ageListResponse) {

    }

    @Override
    public void onBookGroupIdFetched(GetBookGroupResponse getBookGroupResponse) {

    }

    @Override
    public void onGroupListFetched(GroupListResponse groupListResponse) {

    }

    @Override
    public void onRackListFetched(RackListResponse rackListResponse) {

    }

    @Override
    public void onshelfListFetched(ShelfListResponse shelfListResponse) {

    }

    @Override
    public void onBookDetailFetched(BookDetailResponse bookDetailResponse) {

    }

    @Override
    public void onIsbnDetailFetched(SearchISBNResponse searchISBNResponse) {

    }
}
