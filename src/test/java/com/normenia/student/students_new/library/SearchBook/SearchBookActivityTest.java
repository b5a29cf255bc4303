package com.normenia.student.students_new.library.SearchBook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.garladex.futuristicschools.R;
import com.normenia.student.students_new.library.LibraryBooksActivity;
import com.normenia.student.students_new.library.LibraryTestCase;

import org.junit.Test;

public class SearchBookActivityTest extends LibraryTestCase {

    @Test
    public void showResultSendsTypedTextAndChosenGenreAndLanguage() throws Exception {
        Activity screen = library(SEARCH);
        Spinner genre = screen.findViewById(R.id.spinner_genre);
        Spinner language = screen.findViewById(R.id.spinner_language);
        waitFor(() -> genre.getCount() == 3 && language.getCount() == 3);
        genre.setSelection(1);
        language.setSelection(2);
        ((EditText) screen.findViewById(R.id.edt_book_title)).setText(" River ");
        ((EditText) screen.findViewById(R.id.edt_book_author)).setText("Iyer");
        idle(50);
        screen.findViewById(R.id.btn_show_result).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LibraryBooksActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("search", next.getStringExtra("from"));
        assertEquals("River", next.getStringExtra("title"));
        assertEquals("Iyer", next.getStringExtra("author"));
        assertEquals(2, next.getIntExtra("genre_id", -1));
        assertEquals(3, next.getIntExtra("language_id", -1));
    }
}
