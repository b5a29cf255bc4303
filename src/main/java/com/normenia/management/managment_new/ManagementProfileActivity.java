package com.normenia.management.managment_new;

import com.normenia.global.BaseActivity;

/** Opens with its title in the action bar. */
public class ManagementProfileActivity extends BaseActivity {
}
