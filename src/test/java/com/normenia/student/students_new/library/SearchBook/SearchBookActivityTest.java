/*
 * Opens the librarian's book search from the Library tile, chooses a genre and a language, types a
 * title and an author, taps the result button, and checks which screen starts and the extras it
 * carries.
 */
package com.normenia.student.students_new.library.SearchBook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import com.garladex.futuristicschools.R;
import com.normenia.student.students_new.library.LibraryBooksActivity;
import com.normenia.student.students_new.library.LibraryTestCase;

import org.junit.Test;

public class SearchBookActivityTest extends LibraryTestCase {

    @Test
    public void showResultSendsTypedTextAndChosenGenreAndLanguage() throws Exception {
        Activity screen = library(SEARCH);
        // Waits until each spinner holds three rows, so that the selections below land on loaded
        // entries and not on an empty list.
        waitFor(() -> ((Spinner) screen.findViewById(R.id.spinner_genre)).getCount() == 3
                && ((Spinner) screen.findViewById(R.id.spinner_language)).getCount() == 3);
        select(screen, R.id.spinner_genre, 1);
        select(screen, R.id.spinner_language, 2);
        type(screen, R.id.edt_book_title, " River ");
        type(screen, R.id.edt_book_author, "Iyer");
        screen.findViewById(R.id.btn_show_result).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LibraryBooksActivity.class.getName(), next.getComponent().getClassName());
        // Expects the title without its surrounding spaces, and genre position 1 and language
        // position 2 sent as ids 2 and 3; the -1 defaults make a missing extra fail the
        // comparison.
        assertEquals("search|River|Iyer|2|3", next.getStringExtra("from") + "|" + next.getStringExtra("title") + "|"
                + next.getStringExtra("author") + "|" + next.getIntExtra("genre_id", -1) + "|" + next.getIntExtra("language_id", -1));
    }
}
