package com.normenia.OnlineClassVideos;

import com.normenia.global.BaseActivity;

/** Opens with its title in the action bar. */
public class AddOnlineVideosActivity extends BaseActivity {
}
