/*
 * Binds the views of the visitor-entry screen to fields of an AddVisitorEntryActivity and clears
 * them again. The constructor looks up each view by id in a source view, casts it to the field's
 * type and assigns it. Unbind then sets every one of those fields back to null. The binding holds
 * its target until unbind, so each instance can be unbound only once.
 */
package com.normenia.GateKeeper;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garladex.futuristicschools.R;

public class AddVisitorEntryActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It becomes null once unbind has run, which is how a second
   * unbind call is detected.
   */
  private AddVisitorEntryActivity target;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's content,
   * including the toolbar, can be found.
   */
  public AddVisitorEntryActivity_ViewBinding(AddVisitorEntryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. If an id is absent from source, or the view there is of another
   * class than the field, findRequiredViewAsType throws, and the quoted field text names the
   * failing field in the message. Views are assigned in one pass, so a failure midway leaves the
   * earlier fields already set.
   */
  public AddVisitorEntryActivity_ViewBinding(AddVisitorEntryActivity target, View source) {
    this.target = target;

    target.back_IMG = Utils.findRequiredViewAsType(source, R.id.back_IMG, "field 'back_IMG'", ImageView.class);
    target.DatetV = Utils.findRequiredViewAsType(source, R.id.DatetV, "field 'DatetV'", TextView.class);
    target.TimeTv = Utils.findRequiredViewAsType(source, R.id.TimeTv, "field 'TimeTv'", TextView.class);
    target.visitorImage = Utils.findRequiredViewAsType(source, R.id.visitorImage, "field 'visitorImage'", ImageView.class);
    target.ImageUpload = Utils.findRequiredViewAsType(source, R.id.ImageUpload, "field 'ImageUpload'", Button.class);
    target.PurposeSpinner = Utils.findRequiredViewAsType(source, R.id.PurposeSpinner, "field 'PurposeSpinner'", Spinner.class);
    target.StandardSpinner = Utils.findRequiredViewAsType(source, R.id.StandardSpinner, "field 'StandardSpinner'", Spinner.class);
    target.SecSpinner = Utils.findRequiredViewAsType(source, R.id.SecSpinner, "field 'SecSpinner'", Spinner.class);
    target.StudentSpinner = Utils.findRequiredViewAsType(source, R.id.StudentSpinner, "field 'StudentSpinner'", Spinner.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ProgressBar.class);
    target.StudentLL = Utils.findRequiredViewAsType(source, R.id.StudentLL, "field 'StudentLL'", LinearLayout.class);
    target.ParentLL = Utils.findRequiredViewAsType(source, R.id.ParentLL, "field 'ParentLL'", LinearLayout.class);
    target.IdRG = Utils.findRequiredViewAsType(source, R.id.IdRG, "field 'IdRG'", RadioGroup.class);
    target.YesRB = Utils.findRequiredViewAsType(source, R.id.YesRB, "field 'YesRB'", RadioButton.class);
    target.NoRB = Utils.findRequiredViewAsType(source, R.id.NoRB, "field 'NoRB'", RadioButton.class);
    target.ImageUploadProof = Utils.findRequiredViewAsType(source, R.id.ImageUploadProof, "field 'ImageUploadProof'", Button.class);
    target.selected_IMG = Utils.findRequiredViewAsType(source, R.id.selected_IMG, "field 'selected_IMG'", ImageView.class);
    target.StaffSpinner = Utils.findRequiredViewAsType(source, R.id.StaffSpinner, "field 'StaffSpinner'", Spinner.class);
    target.AddEntryBtn = Utils.findRequiredViewAsType(source, R.id.AddEntryBtn, "field 'AddEntryBtn'", Button.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.EdtName = Utils.findRequiredViewAsType(source, R.id.EdtName, "field 'EdtName'", EditText.class);
    target.edt_address = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edt_address'", EditText.class);
    target.EdtMobile = Utils.findRequiredViewAsType(source, R.id.EdtMobile, "field 'EdtMobile'", EditText.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the nulling below still has an
    // object to work on.
    AddVisitorEntryActivity target = this.target;
    // A second call finds target null and fails rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each reference lets the views be collected while the activity object lives on.
    // Reading any of these fields afterwards gives null.
    target.back_IMG = null;
    target.DatetV = null;
    target.TimeTv = null;
    target.visitorImage = null;
    target.ImageUpload = null;
    target.PurposeSpinner = null;
    target.StandardSpinner = null;
    target.SecSpinner = null;
    target.StudentSpinner = null;
    target.loader = null;
    target.StudentLL = null;
    target.ParentLL = null;
    target.IdRG = null;
    target.YesRB = null;
    target.NoRB = null;
    target.ImageUploadProof = null;
    target.selected_IMG = null;
    target.StaffSpinner = null;
    target.AddEntryBtn = null;
    target.tv_toolbar_title = null;
    target.EdtName = null;
    target.edt_address = null;
    target.EdtMobile = null;
  }
}
