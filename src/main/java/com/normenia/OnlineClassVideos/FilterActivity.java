/*
 * Holds the filter's date in a Calendar that starts at the current moment and shows it as
 * yyyy-MM-dd. The picker reads from and writes back to that Calendar. Apply returns the shown date
 * text, the trimmed chapter and topic, and three ids read from the launching intent, then closes.
 */
package com.normenia.OnlineClassVideos;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.garladex.futuristicschools.R;
import com.normenia.global.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The online classes' filter: a date (today at first), a chapter and a topic. Apply returns them
 * with the subject, standard and section ids that OnlineClassActivity gave it.
 */
public class FilterActivity extends BaseActivity {
    final Calendar date = Calendar.getInstance();
    TextView dateTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        dateTv = findViewById(R.id.dateTv);
        final EditText chapter = findViewById(R.id.ChapterEdT);
        final EditText topic = findViewById(R.id.TopicEdT);
        showDate();

        dateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(FilterActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // The picker's month is zero-based like Calendar's, so it passes straight
                        // through; e.g. month 2 is March, shown as 03.
                        date.set(year, month, day);
                        showDate();
                    }
                }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        findViewById(R.id.SubmitBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent given = getIntent();
                // The subject id is read under "subjectId" and returned under "SubjectId"; the
                // other two ids keep their key names.
                setResult(RESULT_OK, new Intent()
                        .putExtra("StartDate", dateTv.getText().toString())
                        .putExtra("chapter", chapter.getText().toString().trim())
                        .putExtra("topic", topic.getText().toString().trim())
                        .putExtra("SubjectId", given.getStringExtra("subjectId"))
                        .putExtra("standardID", given.getStringExtra("standardID"))
                        .putExtra("sectionID", given.getStringExtra("sectionID")));
                finish();
            }
        });
    }

    private void showDate() {
        // Locale.US keeps the digits and format the same whatever the device locale.
        dateTv.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date.getTime()));
    }
}
