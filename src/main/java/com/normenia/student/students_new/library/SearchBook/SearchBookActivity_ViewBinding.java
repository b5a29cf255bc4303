/*
 * Connects SearchBookActivity to its layout. The constructor looks up the four form views, assigns
 * them to the activity's fields, and attaches click listeners that call back() and search(). It
 * keeps the target and the two clicked views so that unbind() can null the fields and detach the
 * listeners, and after unbind the object cannot be used again.
 */
package com.normenia.student.students_new.library.SearchBook;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garladex.futuristicschools.R;

public class SearchBookActivity_ViewBinding implements Unbinder {
  private SearchBookActivity target;

  private View view7f090554;

  private View view7f0902b2;

  public SearchBookActivity_ViewBinding(SearchBookActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchBookActivity_ViewBinding(final SearchBookActivity target, View source) {
    this.target = target;

    View view;
    target.spinner_genre = Utils.findRequiredViewAsType(source, R.id.spinner_genre, "field 'spinner_genre'", Spinner.class);
    target.spinner_language = Utils.findRequiredViewAsType(source, R.id.spinner_language, "field 'spinner_language'", Spinner.class);
    target.edt_book_title = Utils.findRequiredViewAsType(source, R.id.edt_book_title, "field 'edt_book_title'", EditText.class);
    target.edt_book_author = Utils.findRequiredViewAsType(source, R.id.edt_book_author, "field 'edt_book_author'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivNavImage, "method 'back'");
    view7f090554 = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // fast double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_result, "method 'search'");
    view7f0902b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    SearchBookActivity target = this.target;
    // A second unbind() fails here, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner_genre = null;
    target.spinner_language = null;
    target.edt_book_title = null;
    target.edt_book_author = null;

    view7f090554.setOnClickListener(null);
    view7f090554 = null;
    view7f0902b2.setOnClickListener(null);
    view7f0902b2 = null;
  }
}
