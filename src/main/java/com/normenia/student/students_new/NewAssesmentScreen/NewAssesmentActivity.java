package com.normenia.student.students_new.NewAssesmentScreen;

import com.normenia.global.BaseActivity;

/** Opens with its title in the action bar. */
public class NewAssesmentActivity extends BaseActivity {
}
