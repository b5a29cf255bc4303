package com.normenia.main;

import com.normenia.global.BaseActivity;

/** Opens with its title in the action bar. */
public class VideoView extends BaseActivity {
}
