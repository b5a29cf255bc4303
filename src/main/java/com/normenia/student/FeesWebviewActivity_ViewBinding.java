/*
 * Connects a FeesWebviewActivity to its views: the constructor looks up the toolbar and web view
 * by id, stores them in the activity's fields, and makes taps on the download image call the
 * activity's click method. unbind undoes all of this exactly once.
 */
package com.normenia.student;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import info.androidhive.barcode.R;

public class FeesWebviewActivity_ViewBinding implements Unbinder {
    private FeesWebviewActivity target;
    private View imgDownloadView;

    /**
     * Binding from the activity alone searches its whole window decor view, so setContentView must
     * already have inflated the layout.
     */
    public FeesWebviewActivity_ViewBinding(FeesWebviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeesWebviewActivity_ViewBinding(final FeesWebviewActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, info.androidhive.barcode.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.myWebView = Utils.findRequiredViewAsType(source, com.garladex.futuristicschools.R.id.myWebView, "field 'myWebView'", WebView.class);
        view = Utils.findRequiredView(source, com.garladex.futuristicschools.R.id.img_download, "method 'click'");
        imgDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click();
            }
        });
    }

    @Override
    public void unbind() {
        FeesWebviewActivity target = this.target;
        // Clearing target first makes a repeated unbind fail here instead of touching stale view
        // references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.myWebView = null;

        imgDownloadView.setOnClickListener(null);
        imgDownloadView = null;
    }
}
