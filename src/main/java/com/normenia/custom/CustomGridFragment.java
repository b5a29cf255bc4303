package com.normenia.custom;

import com.roomorama.caldroid.CaldroidFragment;

/** The attendance screen's month calendar: Caldroid's fragment, used as it is. */
public class CustomGridFragment extends CaldroidFragment {
}
