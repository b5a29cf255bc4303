/*
 * Shows a web page in a WebView and can download it. The address comes from the "url" extra, is
 * loaded once in onCreate and is kept in the url field for click().
 */
package com.normenia.student;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.garladex.futuristicschools.R;
import com.normenia.global.BaseActivity;
import com.normenia.global.MyFunctions;

/** Shows the fees page whose address the Intent gives as "url"; the download image downloads it. */
public class FeesWebviewActivity extends BaseActivity {
    Toolbar toolbar;
    WebView myWebView;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fees_webview);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        url = getIntent().getStringExtra("url");
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // a browser.
        myWebView.setWebViewClient(new WebViewClient());
        if (url != null) {
            myWebView.loadUrl(url);
        }
    }

    /**
     * Downloads the address from the Intent, not the page currently shown after any navigation.
     * Nothing happens when the Intent had no url.
     */
    void click() {
        if (url != null) {
            new MyFunctions().downloadFile(this, url);
        }
    }
}
