package com.normenia.global;

import com.normenia.data.SchoolDetailsResponse;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The school server's API, relative to R.string.base_url; MyFunctions.getApi builds it. Each path
 * is answered by the server stand-in in stubs/server.
 */
public interface ApiInterface {
    @GET("getSchoolDetails.php")
    Call<SchoolDetailsResponse> getSchoolDetails();
}
