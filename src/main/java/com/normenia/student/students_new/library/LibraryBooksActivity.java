package com.normenia.student.students_new.library;

import com.normenia.global.BaseActivity;

/** Opens with its title in the action bar. */
public class LibraryBooksActivity extends BaseActivity {
}
