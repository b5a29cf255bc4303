package com.normenia.adapter;

/** Type of ConsolidatedAttendanceActivity.myAdapter, a field that is never assigned or read. */
public class ViewAttendanceAdapter {
}
