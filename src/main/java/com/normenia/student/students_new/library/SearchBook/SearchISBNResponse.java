/*
 * Models the nested reply of a book-catalogue ISBN search. The reply has a total count and a list
 * of items, each wrapping the volume's title, authors, publisher, page count and publication date.
 * It is read through getters only.
 */
package com.normenia.student.students_new.library.SearchBook;

import java.util.List;

/** A book catalogue's answer to an ISBN search (its own camelCase keys). */
public class SearchISBNResponse {
    /**
     * Read independently of items; getIsbnBookDetail hands the body on without checking either.
     */
    private int totalItems;
    /**
     * Not checked by LibraryManager, so readers must handle a null or empty list themselves.
     */
    private List<Item> items;

    public int getTotalItems() { return totalItems; }

    public List<Item> getItems() { return items; }

    public static class Item {
        private VolumeInfo volumeInfo;

        public VolumeInfo getVolumeInfo() { return volumeInfo; }
    }

    public static class VolumeInfo {
        private String title;
        /**
         * A list, since a volume can have several authors.
         */
        private List<String> authors;
        private String publisher;
        private int pageCount;
        /**
         * Kept as the text given, not parsed into a date.
         */
        private String publishedDate;

        public String getTitle() { return title; }

        public List<String> getAuthors() { return authors; }

        public String getPublisher() { return publisher; }

        public int getPageCount() { return pageCount; }

        public String getPublishedDate() { return publishedDate; }
    }
}
