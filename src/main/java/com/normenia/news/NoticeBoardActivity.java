package com.normenia.news;

import com.normenia.global.BaseActivity;

/** Opens with its title in the action bar. */
public class NoticeBoardActivity extends BaseActivity {
}
