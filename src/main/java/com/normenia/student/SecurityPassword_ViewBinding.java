/*
 * Binds SecurityPassword's views by id into its fields and routes clicks on the nav icon to the
 * activity's onClick; unbind clears all of them exactly once. Every lookup is required, so a
 * layout missing any of these ids fails during binding rather than later.
 */
package com.normenia.student;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garladex.futuristicschools.R;

public class SecurityPassword_ViewBinding implements Unbinder {
    private SecurityPassword target;

    private View ivNavView;

    /**
     * Uses the window's decor view as the search root, so setContentView must have run first.
     */
    public SecurityPassword_ViewBinding(SecurityPassword target) {
        this(target, target.getWindow().getDecorView());
    }

    public SecurityPassword_ViewBinding(final SecurityPassword target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // One lookup serves both the ivNav field and the click listener. The view is also kept in
        // ivNavView so unbind can detach the listener after the field is cleared.
        view = Utils.findRequiredView(source, R.id.iv_nav, "field 'ivNav' and method 'onClick'");
        target.ivNav = Utils.castView(view, R.id.iv_nav, "field 'ivNav'", ImageView.class);
        ivNavView = view;
        // The debouncing listener passes the tapped view, which onClick checks against
        // R.id.iv_nav.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.ivTbNotification = Utils.findRequiredViewAsType(source, R.id.iv_tb_notification, "field 'ivTbNotification'", ImageView.class);
        target.ivTbSearch = Utils.findRequiredViewAsType(source, R.id.iv_tb_search, "field 'ivTbSearch'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, info.androidhive.barcode.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.changepasswordIMG = Utils.findRequiredViewAsType(source, R.id.changepassword_IMG, "field 'changepasswordIMG'", ImageView.class);
        target.currentpassword = Utils.findRequiredViewAsType(source, R.id.currentpassword, "field 'currentpassword'", CardView.class);
        target.verifyBTN = Utils.findRequiredViewAsType(source, R.id.verify_BTN, "field 'verifyBTN'", Button.class);
        target.loading = Utils.findRequiredViewAsType(source, com.payu.payuui.R.id.loading, "field 'loading'", ProgressBar.class);
        target.etCurrentPass = Utils.findRequiredViewAsType(source, R.id.etCurrentPass, "field 'etCurrentPass'", EditText.class);
    }

    @Override
    public void unbind() {
        SecurityPassword target = this.target;
        // A null target marks the bindings as cleared, so a second unbind throws instead of
        // clearing stale references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivNav = null;
        target.ivTbNotification = null;
        target.ivTbSearch = null;
        target.toolbar = null;
        target.changepasswordIMG = null;
        target.currentpassword = null;
        target.verifyBTN = null;
        target.loading = null;
        target.etCurrentPass = null;

        ivNavView.setOnClickListener(null);
        ivNavView = null;
    }
}
