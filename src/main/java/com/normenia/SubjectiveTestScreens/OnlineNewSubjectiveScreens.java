/*
 * Builds a ListView in code and requests the online sessions for the given standard, section and
 * subject. When the reply arrives, it fills the list with "title - subject" rows. The user id is
 * the "staff_id" extra when present, else the stored "from_user_id" preference. The login type
 * defaults to "4". Tapping a row stores that session's video id in preference "1" and opens
 * SubjectiveDetailScreen with the same standard and section.
 */
package com.normenia.SubjectiveTestScreens;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.normenia.api.request.GetOnlineVideosRequest;
import com.normenia.api.response.GetOnlineVideosResponse;
import com.normenia.global.BaseActivity;
import com.normenia.global.MyFunctions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the class's online sessions; a tap opens that session's subjective test. Takes the same
 * extras as OnlineClassActivity ("staff_id" for the admin view of a teacher); students get none.
 */
public class OnlineNewSubjectiveScreens extends BaseActivity {
    /**
     * Kept as a field so the network callback can fill it after onCreate has returned.
     */
    private ListView list;
    /**
     * Read once from the extras and passed on unchanged to the detail screen.
     */
    private String standardID, sectionID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ListView(this);
        setContentView(list);
        Intent intent = getIntent();
        standardID = intent.getStringExtra("standardID");
        sectionID = intent.getStringExtra("sectionID");
        String userId = intent.hasExtra("staff_id") ? intent.getStringExtra("staff_id")
                : MyFunctions.getSharedPrefs(this, "from_user_id", "");
        // The token is an MD5 hash of a fixed prefix joined with the same user id, so it changes
        // whenever the user id does.
        GetOnlineVideosRequest request = new GetOnlineVideosRequest(userId, MyFunctions.getSharedPrefs(this, "loginType", "4"),
                MyFunctions.md5("YOUR_TOKEN_SALT" + userId), null, "", "", intent.getStringExtra("subjectId"), standardID, sectionID);
        MyFunctions.getApi(this).getOnlineVideos(request).enqueue(new Callback<GetOnlineVideosResponse>() {
            @Override
            public void onResponse(Call<GetOnlineVideosResponse> call, Response<GetOnlineVideosResponse> response) {
                GetOnlineVideosResponse body = response.body();
                // A missing body, a false success flag or null parameters each end in a toast and
                // leave the list empty. When a body exists, the server's own message is shown.
                if (body == null || !body.isSuccess() || body.getParameters() == null) {
                    MyFunctions.toastShort(OnlineNewSubjectiveScreens.this, body == null ? "Could not load the tests" : body.getMessage());
                    return;
                }
                show(body.getParameters());
            }

            @Override
            public void onFailure(Call<GetOnlineVideosResponse> call, Throwable t) {
                // Network or conversion failures show the throwable's message, and the list stays
                // empty.
                MyFunctions.toastShort(OnlineNewSubjectiveScreens.this, t.getMessage());
            }
        });
    }

    private void show(final List<GetOnlineVideosResponse.ParametersBean> videos) {
        List<String> titles = new ArrayList<>();
        for (GetOnlineVideosResponse.ParametersBean video : videos) {
            // One title per session in server order, so each row position matches the same index
            // in videos.
            titles.add(video.getTitle() + " - " + video.getSubject());
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        // The listener uses the same videos list the titles came from, so a tapped position maps
        // to its session.
        list.setOnItemClickListener((parent, view, position, id) -> {
            // SubjectiveDetailScreen reads the video id from pref "1", as VideoFeedAdapter sets it.
            MyFunctions.setSharedPrefs(this, "1", videos.get(position).getVideo_id());
            startActivity(new Intent(this, SubjectiveDetailScreen.class)
                    .putExtra("standardID", standardID).putExtra("sectionID", sectionID));
        });
    }
}
