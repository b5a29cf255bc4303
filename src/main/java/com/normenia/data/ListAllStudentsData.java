package com.normenia.data;

/** Placeholder: only named as a list element type. */
public class ListAllStudentsData {
}
