package com.normenia.staff.staff_new;

import com.normenia.global.BaseActivity;

/** Opens with its title in the action bar. */
public class StaffClassProgressReportActivity extends BaseActivity {
}
