package com.normenia.global;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.garladex.futuristicschools.R;

/**
 * Shows the school's terms (argument "url" = "1") or privacy policy ("2") page from the school
 * server in a web view.
 */
public class PolicyDialogWebView extends DialogFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String page = "1".equals(getArguments().getString("url")) ? "terms.php" : "privacy.php";
        WebView webView = new WebView(requireContext());
        // Links open inside the dialog rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getString(R.string.base_url) + page);
        return webView;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
