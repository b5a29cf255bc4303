/*
 * One callback per lookup that LibraryManager makes. A screen implements it and passes itself to
 * each call. The callbacks run only once the body and, where checked, its parameters are present.
 */
package com.normenia.student.students_new.library;

import com.normenia.api.response.GroupListResponse;
import com.normenia.student.students_new.library.BookList.BookDetailResponse;
import com.normenia.student.students_new.library.SearchBook.SearchISBNResponse;

/** How LibraryManager hands the library screens their answers. */
public interface LibraryActions {
    void onGenerListFetched(GenerListResponse response);

    void onLanguageListFetched(LanguageListResponse response);

    void onRackListFetched(RackListResponse response);

    /**
     * Note the lower-case name; implementers must match it exactly.
     */
    void onshelfListFetched(ShelfListResponse response);

    void onGroupListFetched(GroupListResponse response);

    void onAgeListFetched(AgeListResponse response);

    void onBookDetailFetched(BookDetailResponse response);

    /**
     * Called whenever the catalogue body is non-null, even when it holds no items, so the items
     * list still has to be checked.
     */
    void onIsbnDetailFetched(SearchISBNResponse response);

    /**
     * Called for both the QR-code and the accession-number lookups, always with non-null
     * parameters.
     */
    void onBookGroupIdFetched(GetBookGroupResponse response);
}
