package com.normenia.online_chat;

import com.normenia.global.BaseActivity;

/** Opens with its title in the action bar. */
public class PickGroupMembersActivity extends BaseActivity {
}
