/*
 * Shows two rows, one for revision notes and one for points to remember, once the chapter tutorial
 * request answers. Before that the list is empty. Tapping a row posts the first chapter returned
 * as a sticky EventBus event and opens IStudyWebviewActivity at the matching section.
 */
package com.normenia.student.students_new.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.normenia.api.response.AllChapterTutorialResponse;
import com.normenia.global.MyFunctions;
import com.normenia.student.students_new.IStudyWebviewActivity;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The student's smart class: the chapter's revision notes and points to remember, read in IStudyWebviewActivity. */
public class StudentIstudyQrcodeFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ListView list = new ListView(getContext());
        // Both ids come from shared preferences, and an empty string is sent when one was never
        // saved.
        MyFunctions.getApi(getContext()).getAllChapterTutorial(MyFunctions.getSharedPrefs(getContext(), "from_user_id", ""),
                MyFunctions.getSharedPrefs(getContext(), "smart_class_user_id", "")).enqueue(new Callback<AllChapterTutorialResponse>() {
            @Override
            public void onResponse(Call<AllChapterTutorialResponse> call, Response<AllChapterTutorialResponse> response) {
                AllChapterTutorialResponse body = response.body();
                // A failed or empty answer leaves the list empty. getContext() is null once the
                // fragment is detached, and the adapter needs a context.
                if (body == null || !body.isSuccess() || body.getParameters().isEmpty() || getContext() == null) {
                    return;
                }
                // Only the first chapter is used; any others in the response are ignored.
                final AllChapterTutorialResponse.ParametersBean chapter = body.getParameters().get(0);
                list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1,
                        new String[]{"Revision Notes", "Points To Remember"}));
                list.setOnItemClickListener((parent, view, position, id) -> {
                    // IStudyWebviewActivity's sections: 0 revision notes, 4 points to remember
                    EventBus.getDefault().postSticky(chapter);
                    // Row 0 maps to section 0 and row 1 to section 4, following the mapping noted
                    // above.
                    startActivity(new Intent(getContext(), IStudyWebviewActivity.class).putExtra("position", position == 0 ? 0 : 4));
                });
            }

            @Override
            public void onFailure(Call<AllChapterTutorialResponse> call, Throwable t) {
                // The toast is shown only while the fragment is still attached.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Unable to load the chapter tutorial", Toast.LENGTH_LONG).show();
                }
            }
        });
        return list;
    }
}
