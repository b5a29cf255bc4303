package com.normenia.student.students_new;

import com.normenia.global.BaseActivity;

/** Opens with its title in the action bar. */
public class HomeworksActivity extends BaseActivity {
}
