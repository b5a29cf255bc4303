/*
 * Robolectric tests for the study-notes screen reached from the student dashboard's smart-class
 * tab. The open helper drives the dashboard, the chapter list and the started activity. The spoken
 * helper brings up a shadowed text-to-speech engine and returns what it was last asked to say. One
 * test checks which page each list entry loads and whether the speaker is offered. The other walks
 * through reading aloud, stopping, and the pronunciation popup raised by the page's JavaScript
 * alert.
 */
package com.normenia.student.students_new;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ListView;

import com.garladex.futuristicschools.R;
import com.normenia.common.NewDashboard;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

public class IStudyTest extends StudentTiles {

    /** Opens the smart-class tab and taps one of the chapter's entries. */
    private IStudyWebviewActivity open(int entry) throws Exception {
        // Login type "4" is the student type used by the tiles base class.
        NewDashboard dashboard = dashboard("4");
        dashboard.findViewById(R.id.tab_smart_class).performClick();
        // Lets pending main-thread work run so the fragment placed by the tab click has a view
        // before it is read.
        idle(0);
        // The fragment's root view is itself the ListView, so the cast fails if that layout
        // changes.
        final ListView entries = (ListView) dashboard.getSupportFragmentManager().findFragmentById(R.id.container_second).getView();
        // The adapter appears only after the chapter list has loaded; clicking before that would
        // find no entries.
        waitFor(() -> entries.getAdapter() != null);
        // No row view is passed, and the entry index serves as both position and id.
        entries.performItemClick(null, entry, entry);
        return (IStudyWebviewActivity) follow(dashboard);
    }

    /** The text-to-speech engine comes up, and what it was given is spoken. */
    private String spoken(TextToSpeech tts) {
        // Reports a successful init to the listener the activity registered, then reads back the
        // text the shadow last recorded.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return shadowOf(tts).getLastSpokenText();
    }

    /**
     * Taps the speaker as its binding's debounced listener does: that listener's static "enabled"
     * flag stays off when an earlier test ended before its re-enable ran on the reset looper.
     */
    private void speaker(IStudyWebviewActivity notes) {
        notes.click(notes.findViewById(R.id.img_speaker));
    }

    @Test
    public void readsRevisionNotesAndPointsToRemember() throws Exception {
        IStudyWebviewActivity notes = open(0);
        // The query carries the user id and the smart_class_user_id that the dashboard stored.
        assertEquals("{user_id=201, smart_class_user_id=5001}", server.requests("getAllChapterTutorial.php").get(0).query.toString());
        assertEquals("Revision Notes", text(notes, R.id.txt_tool));
        // The chapter HTML reaches the WebView unchanged through loadDataWithBaseURL, image URL
        // included.
        assertEquals("<h3>Light</h3><p>Light travels in straight lines.</p><img src=\"http://content.example/images/light.png\">",
                shadowOf((WebView) notes.findViewById(R.id.myWebView)).getLastLoadDataWithBaseURL().data);
        assertEquals(View.VISIBLE, notes.findViewById(R.id.img_speaker).getVisibility());

        // Opens a fresh dashboard and picks the second entry this time.
        IStudyWebviewActivity points = open(1);
        assertEquals("Points To Remember", text(points, R.id.txt_tool));
        assertEquals("<ul><li>The angle of incidence equals the angle of reflection.</li></ul>",
                shadowOf((WebView) points.findViewById(R.id.myWebView)).getLastLoadDataWithBaseURL().data);
        // The speaker is offered for the revision notes but not for points to remember.
        assertEquals(View.GONE, points.findViewById(R.id.img_speaker).getVisibility());
    }

    @Test
    public void listensToNotesAndPronunciations() throws Exception {
        IStudyWebviewActivity notes = open(0);
        speaker(notes);
        // Tapping the speaker reveals the play bar.
        assertEquals(View.VISIBLE, notes.findViewById(R.id.lay_play).getVisibility());
        notes.findViewById(R.id.img_play).performClick();
        // Play flips its label to Pause while reading.
        assertEquals("Pause", text(notes, R.id.txt_play));
        final TextToSpeech reader = notes.speakerbox.getTextToSpeech();
        // The first sentence comes back without its full stop; the next one keeps the space that
        // followed it.
        assertEquals("Light travels in straight lines", spoken(reader));
        // once a sentence is spoken, the same engine reads the next one
        waitFor(() -> " A mirror reflects light".equals(shadowOf(reader).getLastSpokenText()));
        // Stop returns the label to Play.
        notes.findViewById(R.id.img_stop).performClick();
        assertEquals("Play", text(notes, R.id.txt_play));

        // the page's alert() pauses the reading and offers the word to hear
        notes.findViewById(R.id.img_play).performClick();
        WebView page = notes.findViewById(R.id.myWebView);
        // The alert is raised by calling the chrome client directly, with "Reflection" as the
        // message and a result whose callback does nothing.
        shadowOf(page).getWebChromeClient().onJsAlert(page, "", "Reflection", new JsResult(result -> { }));
        // The label back at Play shows that the reading was paused.
        assertEquals("Play", text(notes, R.id.txt_play));
        Dialog popup = ShadowDialog.getLatestDialog();
        // The popup's text is looked up through its window's decor view.
        assertEquals("Reflection", text(popup.getWindow().getDecorView(), R.id.txt_content));
        popup.findViewById(R.id.img_play).performClick();
        // The popup speaks through the newest engine instance, not through the reader used above.
        assertEquals("Reflection", spoken(ShadowTextToSpeech.getLastTextToSpeechInstance()));
    }
}
