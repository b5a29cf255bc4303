/*
 * Shows a chapter's tutorial content as HTML in a WebView and reads its speech text aloud, one
 * sentence at a time, with text-to-speech. The content comes from a sticky EventBus event.
 * onCreate picks a section by the "position" extra, fills contentArray by splitting the speech
 * text on periods, and sets up the WebView; play() then binds the bottom play bar. A
 * once-per-second timer watches the main speaker, and when a sentence ends while isPlaying is set
 * it advances playingCount and clicks the play button again to read the next one. JavaScript
 * alerts from the page open a pronunciation dialog with its own speaker, which pauses the main
 * reading first.
 */
package com.normenia.student.students_new;

import android.app.Dialog;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normenia.api.response.AllChapterTutorialResponse;
import com.normenia.global.BaseActivity;
import com.normenia.global.MyFunctions;
import com.garladex.futuristicschools.R;
import com.mapzen.speakerbox.Speakerbox;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class IStudyWebviewActivity extends BaseActivity {
    /**
     * speakerbox reads the chapter sentences; speakerbox2 reads the alert message shown in the
     * pronunciation dialog.
     */
    Speakerbox speakerbox,speakerbox2;
    /**
     * isPlaying is the shared play/pause flag read by the timer, every play button and onPause;
     * txt_play is the bottom bar label switched between Play and Pause.
     */
    boolean isPlaying = false;TextView txt_play;
    /**
     * Replaced as a whole by a fixed-size list from Arrays.asList; it starts empty, so the size
     * checks skip playback until revision notes are loaded.
     */
    List<String> contentArray = new ArrayList<>();
    /**
     * Index into contentArray of the sentence to speak; the timer advances it, stop and back reset
     * it to 0, and pausing keeps it so playback resumes there.
     */
    int playingCount = 0;
    /**
     * Bottom play bar controls looked up in play(); img_play_dialog is null until then, which is
     * why the timer checks it.
     */
    ImageView img_play_dialog,img_stop,img_back;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording of this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_istudy_webview);
        // Must run before myWebView, img_play and the other bound fields are used below, because
        // the binding fills them.
        butterknife.ButterKnife.bind(this);
        speakerbox = new Speakerbox(this.getApplication());
        speakerbox2 = new Speakerbox(this.getApplication());

        // The top speaker button stays hidden; revision notes show img_speaker instead, which
        // opens the bottom play bar.
        img_play.setVisibility(View.GONE);
        speakerbox.getTextToSpeech().setLanguage(Locale.UK);
        speakerbox2.getTextToSpeech().setLanguage(Locale.UK);
        // Once the current sentence has finished, move on to the next one
        timer = new Timer();
        // Fires every 1000 ms from time 0 on a background Timer thread. The check is posted to the
        // UI thread because it touches views and the shared playback fields.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(!speakerbox.getTextToSpeech().isSpeaking())
                        {
                            // More sentences remain while the last index, size-1, is greater than
                            // playingCount. Example: with 3 sentences and playingCount 0, the
                            // first sentence ends, playingCount becomes 1, and the click starts
                            // sentence 1. An empty list gives -1 and goes to the else branch.
                            if(contentArray.size()-1>playingCount)
                            {
                                // isPlaying is cleared before the click so the play listener takes
                                // its start branch, which sets it again, instead of its pause
                                // branch.
                                if(isPlaying) {
                                    playingCount = playingCount + 1;
                                    isPlaying = false;
                                    if(img_play_dialog!=null)
                                    {
                                        img_play_dialog.performClick();
                                    }
                                }
                            }
                            else {
                                // On the last sentence, or with nothing loaded, playback ends.
                                // playingCount stays on the last index, so pressing play again
                                // repeats that sentence.
                                if(img_play_dialog!=null)
                                {
                                    img_play_dialog.setImageResource(R.drawable.play);
                                    txt_play.setText("Play");
                                }

                                isPlaying = false;
                                speakerbox.mute();
                            }
                        }
                    }
                });
            }
        }, 0, 1000);


        // JavaScript must be on for the page to raise the alerts handled by onJsAlert below.
        myWebView.getSettings().setBuiltInZoomControls(true);
        myWebView.getSettings().setDomStorageEnabled(true);
        myWebView.getSettings().setJavaScriptEnabled(true);

        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }

            // Load errors are only logged; the page is left as it is.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.d("onReceivedError",""+error.toString());
                Log.d("onReceivedError",""+error);

            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                Log.d("onReceivedHttpError",""+errorResponse.getData());
                Log.d("onReceivedHttpError",""+errorResponse.toString());


            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.d("onReceivedSslError",""+error.toString());
                Log.d("onReceivedSslError",""+error.toString());

            }


        });

        myWebView.setWebChromeClient(new WebChromeClient(){

            // The page's alert() calls act as a pronunciation popup: the message is shown in a
            // custom dialog and can be read by speakerbox2.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Pauses the main reading so the two voices do not overlap. This relies on play()
                // having already set img_play_dialog and txt_play.
                if(isPlaying)
                {
                    img_play_dialog.setImageResource(R.drawable.play);
                    isPlaying = false;
                    speakerbox.mute();
                    txt_play.setText("Play");
                }
                // Each alert gets a fresh speaker, and the dialog listeners read this field when
                // clicked.
                speakerbox2.getTextToSpeech().shutdown();
                speakerbox2 = new Speakerbox(IStudyWebviewActivity.this.getApplication());

                final Dialog dialog = new Dialog(IStudyWebviewActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.pronounciation_dialog);
                // The dialog cannot be cancelled, so it closes only through its back image, which
                // also mutes speakerbox2.
                dialog.setCancelable(false);

                TextView txt_content =(TextView)dialog.findViewById(R.id.txt_content);
                // This local shadows the field of the same name, so the timer never clicks the
                // dialog's button.
                ImageView img_play_dialog = (ImageView)dialog.findViewById(R.id.img_play);
                ImageView img_back_dialog = (ImageView)dialog.findViewById(R.id.img_back);
                txt_content.setText(message);

                img_back_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        speakerbox2.mute();
                        dialog.dismiss();
                    }
                });

                img_play_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A single button toggles: while speech is running it mutes, otherwise it
                        // unmutes and reads the whole alert message.
                        if (speakerbox2.getTextToSpeech().isSpeaking())
                        {
                            speakerbox2.mute();
                            Log.d("speakerbox","mute");
                        }
                        else
                        {
                            speakerbox2.unmute();

                            speakerbox2.play(message);
                            Log.d("speakerbox","play");
                        }
                    }
                });

                dialog.show();
                // Confirming at once lets the page script continue while the dialog stays open,
                // and returning true stops the WebView from showing its own alert.
                result.confirm();
                return true;
            }
        });

        // Without this sticky event the WebView stays empty and contentArray stays empty.
        allChapterTutorialResponse = EventBus.getDefault().getStickyEvent(AllChapterTutorialResponse.ParametersBean.class);

        if(allChapterTutorialResponse!=null)
        {
            // The position extra chooses the section: 0 is revision notes and 4 is points to
            // remember. Any other value, including the default -1, loads nothing.
            int flag = getIntent().getIntExtra("position",-1);
            String htmlString = "";
            if(flag == 0)
            {
                txt_tool.setText("Revision Notes");
                ArrayList<AllChapterTutorialResponse.ParametersBean.RevisionNotesBean> list = new ArrayList<>();
                list.addAll(allChapterTutorialResponse.getRevision_notes());

                img_speaker.setVisibility(View.VISIBLE);
                // Each entry overwrites htmlString, contentArray and the click listener, so only
                // the last entry is shown and read.
                for(AllChapterTutorialResponse.ParametersBean.RevisionNotesBean anylist:list)
                {
                    htmlString = anylist.getContent();
                    // Make relative image paths absolute
                    htmlString = htmlString.replace("<img src=\"" , "<img src=\"http://content.example");
                    MyFunctions.sop(htmlString);
                    final AllChapterTutorialResponse.ParametersBean.RevisionNotesBean revisionNotesBean = anylist;

                    // onCreate already runs on the UI thread, so this runs at once. Example: a
                    // speech text of "A. B. C" becomes the three sentences "A", " B" and " C".
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            contentArray = Arrays.asList(split(revisionNotesBean.getText_speech().trim()));
                        }
                    });

                    // The top button works like the bottom play button: pausing mutes, and
                    // starting speaks the sentence at playingCount through a new Speakerbox.
                    img_play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(isPlaying) {
                                img_play.setImageResource(R.drawable.megaphone);
                                isPlaying = false;
                                speakerbox.mute();
                            }
                            else {
                                speakerbox = new Speakerbox(IStudyWebviewActivity.this.getApplication());
                                img_play.setImageResource(R.drawable.ic_pause_circle_outline_white_24dp);
                                isPlaying = true;
                                if(contentArray.size()>0)
                                    speakerbox.play(contentArray.get(playingCount));
                            }
                        }
                    });
                }

                // Loads the last entry's HTML, or an empty string when there are no entries.
                myWebView.loadDataWithBaseURL(null, htmlString, "text/html", "UTF-8", null);

            }
            else if(flag == 4)
            {
                // Points to remember have no speech, so the speaker button is hidden and
                // contentArray stays empty.
                img_speaker.setVisibility(View.GONE);
                txt_tool.setText("Points To Remember");
                ArrayList<AllChapterTutorialResponse.ParametersBean.PointsToRememberBean> list = new ArrayList<>();
                list.addAll(allChapterTutorialResponse.getPoints_to_remember());
                AllChapterTutorialResponse.ParametersBean.PointsToRememberBean pointsToRememberBean ;
                for(AllChapterTutorialResponse.ParametersBean.PointsToRememberBean anylist:list)
                {
                    pointsToRememberBean = anylist;
                    htmlString = pointsToRememberBean.getContent();
                }

                myWebView.loadDataWithBaseURL(null, htmlString, "text/html", "UTF-8", null);
            }
        }

        // A transparent background lets the layout behind the WebView show through.
        myWebView.setBackgroundColor(0x00000000);
        // Consuming long presses and turning them off blocks the long-press text selection on the
        // content.
        myWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View param3View) {
                return true;
            }
        });
        myWebView.setLongClickable(false);
        myWebView.setHapticFeedbackEnabled(false);

        ivNavImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Binds the bottom play bar and hides it until img_speaker is clicked.
        play();

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("onPause","onPause");
        // Leaving the screen pauses reading and resets the icon; playingCount is kept for
        // resuming.
        if (speakerbox !=null)
        {
            img_play.setImageResource(R.drawable.megaphone);
            isPlaying = false;
            speakerbox.mute();
            img_play_dialog.setImageResource(R.drawable.play);
            txt_play.setText("Play");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("onPause","onResume");
    }


    @Override
    protected void onStop() {
        super.onStop();
        Log.d("onPause","onStop");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @BindView(R.id.myWebView)
    WebView myWebView;

    @BindView(R.id.txt_tool)
    TextView txt_tool;

    @BindView(R.id.img_play_top)
    ImageView img_play;

    @BindView(R.id.img_speaker)
    ImageView img_speaker;
    @BindView(R.id.ivNavImage)
    ImageView ivNavImage;

    @BindView(R.id.lay_play)
    LinearLayout lay_play;

    /**
     * Called through the generated binding class; it shows the play bar that play() hid.
     */
    @OnClick({R.id.img_speaker})
    public void click(View view)
    {
        switch (view.getId())
        {
            case R.id.img_speaker : lay_play.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * Holds the sticky content read in onCreate; it is null when no such event exists.
     */
    AllChapterTutorialResponse.ParametersBean allChapterTutorialResponse;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        EventBus.getDefault().unregister(this);
        // Stops the main speaker rather than muting it, because the screen is going away.
        if (speakerbox !=null)
        {
            img_play.setImageResource(R.drawable.megaphone);
            isPlaying = false;
            speakerbox.stop();
        }
    }

    /**
     * Returns a copy of str with the character at index replaced; an index outside 0 to length-1
     * throws.
     */
    public static String replaceCharAt(String str, int index, char ch)
    {
        StringBuffer buf = new StringBuffer(str);
        buf.setCharAt(index, ch);

        return buf.toString();
    }

    /**
     * Splits on every literal period; the escape is needed because a bare "." would match any
     * character. Trailing empty pieces are dropped, so "A. B." gives two sentences.
     */
    public String[] split(String content)
    {
        Log.d("splittttttttttttt2", "" + content);

        return content.split("\\.");
    }

    /**
     * Looks up the bar views by id, so the content view must already be set; onCreate calls this
     * as its last step.
     */
    public void play()
    {
        txt_play = (TextView)findViewById(R.id.txt_play);
        img_play_dialog = (ImageView)findViewById(R.id.img_play);
        img_stop = (ImageView)findViewById(R.id.img_stop);
        img_back = (ImageView)findViewById(R.id.img_back);
        lay_play.setVisibility(View.GONE);

        // The main play/pause toggle, which the timer also clicks to advance. Pausing mutes and
        // keeps playingCount; starting speaks the sentence at playingCount through the main
        // Speakerbox.
        img_play_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPlaying) {
                    img_play_dialog.setImageResource(R.drawable.play);
                    isPlaying = false;
                    speakerbox.mute();
                    txt_play.setText("Play");
                }
                else {
                    speakerbox.unmute();
                    img_play_dialog.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                    isPlaying = true;
                    txt_play.setText("Pause");
                    if(contentArray.size()>0)
                        speakerbox.play(contentArray.get(playingCount));
                }
            }
        });

        // Stop only acts while reading and rewinds to the first sentence.
        img_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPlaying) {
                    txt_play.setText("Play");
                    img_play_dialog.setImageResource(R.drawable.play);
                    isPlaying = false;
                    speakerbox.mute();
                    playingCount = 0;
                }
            }
        });

        // Back always rewinds to sentence 0 and hides the bar, whether or not reading was active.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_play.setText("Play");
                img_play_dialog.setImageResource(R.drawable.play);
                isPlaying = false;
                speakerbox.mute();
                playingCount = 0;
                lay_play.setVisibility(View.GONE);
            }
        });
    }
}
