package com.normenia.student;

import com.normenia.global.BaseActivity;

/** Opens with its title in the action bar. */
public class AttendanceReport extends BaseActivity {
}
