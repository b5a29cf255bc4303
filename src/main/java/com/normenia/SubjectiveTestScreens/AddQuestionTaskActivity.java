package com.normenia.SubjectiveTestScreens;

import com.normenia.global.BaseActivity;

/** Opens with its title in the action bar. */
public class AddQuestionTaskActivity extends BaseActivity {
}
