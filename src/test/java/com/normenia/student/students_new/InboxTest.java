/*
 * Tests of the inbox screen opened from the student dashboard's Inbox tile. The open helper waits
 * until the loading bar is hidden, and each test then checks the request form, the bound rows or
 * an error path. The cases cover a normal list, a refusal carrying a message, a success answer
 * whose item lacks the expected fields, and a server failure.
 */
package com.normenia.student.students_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garladex.futuristicschools.R;

import org.junit.Test;

public class InboxTest extends StudentTiles {

    private InboxActivity open() throws Exception {
        // Casts the started screen to InboxActivity and waits until R.id.loading is gone.
        return loaded(tile("Inbox"), InboxActivity.class, R.id.loading);
    }

    @Test
    public void readsInbox() throws Exception {
        InboxActivity activity = open();
        // startCount=0 asks for the first page; the form fields are sorted by name, so the order
        // is fixed.
        assertEquals("{startCount=0, user_id=201, user_type_id=4}", form("getInboxMessages.php", 0));
        assertEquals("2", text(activity, R.id.head_inboxNo_TV));
        // rows lays the list out tall enough that the holder for position 0 is bound before it is
        // read.
        View row = rows(activity, R.id.recyclerView).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Circular Parent-teacher meeting on Saturday at 10 am 2024-07-02 09:00:00",
                text(row, R.id.category_TV) + " " + text(row, R.id.message_TV) + " " + text(row, R.id.dateTime_TV));
        // The first sample message carries an attachment, so its marker is visible.
        assertEquals(View.VISIBLE, row.findViewById(R.id.attachment_TV).getVisibility());
    }

    @Test
    public void refusedShowsNoDetailsPanelThatLeaves() throws Exception {
        // The server answers with success false and this message.
        refuse("getInboxMessages.php", "No messages yet");
        InboxActivity activity = open();
        // The server's own message is toasted before the no-details panel appears.
        toast("No messages yet");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.errorDialog_LL).getVisibility());
        assertEquals("Inbox No Details Found", text(activity, R.id.head_text_dialog) + " " + text(activity, R.id.subhead_text_dialog));
        activity.findViewById(R.id.btn_dialog).performClick();
        // The panel's button closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void badOrFailedAnswers() throws Exception {
        // The answer reports success, but its only item holds just msg_id, so the screen toasts a
        // bad response.
        put("getInboxMessages.php", "{'success':true,'message':'','parameters':[{'msg_id':1}]}");
        open();
        toast("Bad Response From Server");
        // A status 500 answer gives the contact-failure toast, with the text exactly as the app
        // shows it.
        fail500("getInboxMessages.php");
        open();
        toast("Could't Contact the Sever");
    }
}
