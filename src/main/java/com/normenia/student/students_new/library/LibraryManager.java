/*
 * Each public method enqueues one Retrofit call and wraps its reply in an Answer. The Answer
 * decides whether the body is usable and, if so, passes it to the caller's LibraryActions or
 * AddbookActions. Answer holds the only shared cleanup: it hides an optional progress bar and
 * toasts an optional message. The list calls pass neither, so they fail silently. The book calls
 * show a bar that the caller must have on screen. Calls run independently; nothing orders them
 * except getShelfList, which needs a rack's phy_location_id.
 */
package com.normenia.student.students_new.library;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.normenia.api.response.GenericResponse;
import com.normenia.api.response.GroupListResponse;
import com.normenia.global.ApiInterface;
import com.normenia.global.MyFunctions;
import com.normenia.student.students_new.library.AddBook.AddBookActivity;
import com.normenia.student.students_new.library.AddBook.AddBookRequest;
import com.normenia.student.students_new.library.SearchBook.SearchISBNResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Makes the library screens' server calls and hands each answer to the screen through
 * LibraryActions. An answer without data is not handed on: the given progress bar is hidden and
 * the user is told.
 */
public class LibraryManager {
    private final Context context;
    /**
     * Built once from the context and reused by every call below.
     */
    private final ApiInterface api;

    public LibraryManager(Context context) {
        this.context = context;
        api = MyFunctions.getApi(context);
    }

    /** A callback that hands a usable body on; deliver returns false for a body without data. */
    private abstract class Answer<T> implements Callback<T> {
        /**
         * Null for the list lookups; done then skips the hide step.
         */
        private final ProgressBar progressBar;
        /**
         * Message for a missing or unusable body. It is null for the lists, so no toast is shown
         * in that case.
         */
        private final String noData;

        Answer(ProgressBar progressBar, String noData) {
            this.progressBar = progressBar;
            this.noData = noData;
        }

        /**
         * Returns false to fall back to noData. A true return means this method has already dealt
         * with the body itself.
         */
        abstract boolean deliver(T body);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // A null body never reaches deliver. For example, if getRackList gets a body whose
            // parameters are null, deliver returns false and done(null) runs: there is no bar to
            // hide and no toast.
            if (response.body() == null || !deliver(response.body())) {
                done(noData);
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // Also runs when the reply cannot be read. Unlike onResponse, it always toasts, even
            // for the silent list calls.
            done("Couldn't contact the server");
        }

        /** Hides the progress bar, if any, and shows the message, if any. */
        void done(String message) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            // A null message, whether noData or a null server message in addBook, skips the toast
            // but still hides the bar.
            if (message != null) {
                MyFunctions.toastShort(context, message);
            }
        }
    }

    /**
     * The list lookups that follow share one pattern. They pass no bar and no message and hand the
     * body on only when parameters is non-null.
     */
    public void getGenerList(final LibraryActions actions) {
        api.getGenerList().enqueue(new Answer<GenerListResponse>(null, null) {
            @Override
            boolean deliver(GenerListResponse body) {
                if (body.getParameters() == null) return false;
                actions.onGenerListFetched(body);
                return true;
            }
        });
    }

    public void getLanguageList(final LibraryActions actions) {
        api.getLanguageList().enqueue(new Answer<LanguageListResponse>(null, null) {
            @Override
            boolean deliver(LanguageListResponse body) {
                if (body.getParameters() == null) return false;
                actions.onLanguageListFetched(body);
                return true;
            }
        });
    }

    public void getRackList(final LibraryActions actions) {
        api.getRackList().enqueue(new Answer<RackListResponse>(null, null) {
            @Override
            boolean deliver(RackListResponse body) {
                if (body.getParameters() == null) return false;
                actions.onRackListFetched(body);
                return true;
            }
        });
    }

    /** The shelves of the rack with this phy_location_id. */
    public void getShelfList(int phyLocationId, final LibraryActions actions) {
        // phyLocationId is a rack's getPhy_location_id from RackListResponse.
        api.getShelfList(phyLocationId).enqueue(new Answer<ShelfListResponse>(null, null) {
            @Override
            boolean deliver(ShelfListResponse body) {
                if (body.getParameters() == null) return false;
                actions.onshelfListFetched(body);
                return true;
            }
        });
    }

    public void getGroupList(final LibraryActions actions) {
        api.getGroupList().enqueue(new Answer<GroupListResponse>(null, null) {
            @Override
            boolean deliver(GroupListResponse body) {
                if (body.getParameters() == null) return false;
                actions.onGroupListFetched(body);
                return true;
            }
        });
    }

    public void getAgeList(final LibraryActions actions) {
        api.getAgeList().enqueue(new Answer<AgeListResponse>(null, null) {
            @Override
            boolean deliver(AgeListResponse body) {
                if (body.getParameters() == null) return false;
                actions.onAgeListFetched(body);
                return true;
            }
        });
    }

    /** Looks a book up in the book catalogue; query is "ISBN:" and the number. */
    public void getIsbnBookDetail(String query, final LibraryActions actions) {
        // deliver never returns false, so "No books found" appears only for a null body; an empty
        // result still goes to onIsbnDetailFetched.
        api.isbnLookup(query).enqueue(new Answer<SearchISBNResponse>(null, "No books found") {
            @Override
            boolean deliver(SearchISBNResponse body) {
                actions.onIsbnDetailFetched(body);
                return true;
            }
        });
    }

    public void addBook(AddBookRequest request, final ProgressBar progressBar, final AddBookActivity.AddbookActions actions) {
        // Shown before enqueueing. Every outcome then hides it through done.
        progressBar.setVisibility(View.VISIBLE);
        api.addBook(request).enqueue(new Answer<GenericResponse>(progressBar, "Book not added") {
            @Override
            boolean deliver(GenericResponse body) {
                // Hides the bar and toasts the server's message whatever the success flag is.
                // onBookAdded follows only on success.
                done(body.getMessage());
                if (body.isSuccess()) {
                    actions.onBookAdded();
                }
                // Returning true stops onResponse from also toasting "Book not added" after the
                // server's own message.
                return true;
            }
        });
    }

    /** The copy with this accession number; the screen hides the progress bar once it has the book. */
    public void getBookGroupIdByAccessionNo(String accessionNo, LibraryActions actions, ProgressBar progressBar) {
        // Same handling as the QR lookup; only the server call differs.
        api.getBookGroupIdByAccessionNo(accessionNo).enqueue(bookAnswer(actions, progressBar));
    }

    /** The copy whose QR code reads qrData. */
    public void getBookGroupId(String qrData, LibraryActions actions, ProgressBar progressBar) {
        api.getBookGroupId(qrData).enqueue(bookAnswer(actions, progressBar));
    }

    /**
     * deliver does not call done on success, so the bar stays visible after onBookGroupIdFetched.
     * It is hidden only for a missing copy or a failed call.
     */
    private Answer<GetBookGroupResponse> bookAnswer(final LibraryActions actions, ProgressBar progressBar) {
        return new Answer<GetBookGroupResponse>(progressBar, "Book not found") {
            @Override
            boolean deliver(GetBookGroupResponse body) {
                if (body.getParameters() == null) return false;
                actions.onBookGroupIdFetched(body);
                return true;
            }
        };
    }
}
