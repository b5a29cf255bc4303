package com.normenia.student.students_new.Interfaces;

/** Told which option of a quiz question was picked. */
public interface QuestionsInterface {
    // position is the option's adapter position; it may be -1 when the row is no longer bound
    void onSelectAnswer(int questionNo, int position);
}
