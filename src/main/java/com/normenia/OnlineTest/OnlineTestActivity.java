package com.normenia.OnlineTest;

import com.normenia.global.BaseActivity;

/** Opens with its title in the action bar. */
public class OnlineTestActivity extends BaseActivity {
}
