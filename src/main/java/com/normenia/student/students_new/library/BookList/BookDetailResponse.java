package com.normenia.student.students_new.library.BookList;

/** One book's details; no screen here reads a member yet. */
public class BookDetailResponse {
}
