package com.normenia.events;

import com.normenia.global.BaseActivity;

/** Opens with its title in the action bar. */
public class News extends BaseActivity {
}
