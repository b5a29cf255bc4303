package com.normenia.OnlineTest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garladex.futuristicschools.R;
import com.normenia.global.BaseActivity;
import com.normenia.global.MyFunctions;
import com.normenia.staff.staff_new.HomeworkCreateActivity;

/**
 * Opens with its title in the action bar. For staff (login type 3) it holds the two test lists,
 * each a class picker (HomeworkCreateActivity) in its mode.
 */
public class OnlineTestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MyFunctions.getSharedPrefs(this, "loginType", "4").equals("3")) {
            setContentView(R.layout.activity_online_test);
            list(R.id.testsBtn, "online_test");
            list(R.id.completedTestsBtn, "online_test_completed");
        }
    }

    private void list(int button, final String type) {
        findViewById(button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OnlineTestActivity.this, HomeworkCreateActivity.class).putExtra("type", type));
            }
        });
    }
}
