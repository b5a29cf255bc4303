/*
 * Declares the Retrofit endpoints the app calls; each returns a Call that does nothing until
 * execute or enqueue runs it, and each Call can run only once, so a retry needs clone. The types
 * from com.normenia.data decode the school details, dashboard, fee schedule, QR and management
 * replies. The rest use classes from the api, staff and library packages. Several paths share a
 * response type, such as GetSubmitttedStudentListResponse for six student-list calls, so those
 * replies must keep the same JSON shape. Paths are relative, and Retrofit requires the base URL to
 * end with a slash.
 */
package com.normenia.global;

import com.normenia.api.request.ActiveStatusRequest;
import com.normenia.api.request.AddStudentStatusRequest;
import com.normenia.api.request.AllPaymentScheduleRequest;
import com.normenia.api.request.AllowRetryTestRequest;
import com.normenia.api.request.AppVersionRequest;
import com.normenia.api.request.AskQuestionRequest;
import com.normenia.api.request.ChatUserListRequest;
import com.normenia.api.request.CounterListRequest;
import com.normenia.api.request.EvaluateSubmissionRequest;
import com.normenia.api.request.FeeDetailsByScheduleAndClassRequest;
import com.normenia.api.request.FeesDetailScheduleRequest;
import com.normenia.api.request.FilteredInboxMessageRequest;
import com.normenia.api.request.GetAbsenteesRequest;
import com.normenia.api.request.GetClassTaskRequest;
import com.normenia.api.request.GetMcqStudentListRequest;
import com.normenia.api.request.GetModulesRequest;
import com.normenia.api.request.GetOnlineVideosRequest;
import com.normenia.api.request.GetOptionWiseStudentListRequest;
import com.normenia.api.request.GetQuestionsRequest;
import com.normenia.api.request.GetStaffOrAdminUsersListRequest;
import com.normenia.api.request.GetStatusOfStudentListRequest;
import com.normenia.api.request.GetSubmitttedStudentListRequest;
import com.normenia.api.request.JoinMeetingRequest;
import com.normenia.api.request.ListAllTeachersRequest;
import com.normenia.api.request.ListAllTeachersSubAdminRequest;
import com.normenia.api.request.ListStudentsRequest;
import com.normenia.api.request.OnlineAnswerQuestionRequest;
import com.normenia.api.request.OnlineLikeRequest;
import com.normenia.api.request.OnlineSingleVideoRequest;
import com.normenia.api.request.OnlineTestAbsenteesListRequest;
import com.normenia.api.request.PutViewRequest;
import com.normenia.api.request.RemoveQuestionRequest;
import com.normenia.api.request.StaffAllocationRequest;
import com.normenia.api.request.StaffDashboardRequest;
import com.normenia.api.request.StudentFeesCollectionsRequest;
import com.normenia.api.request.StudentTimeTableRequest;
import com.normenia.api.request.SubmitAssignmentRequest;
import com.normenia.api.request.TermWiseDetailRequest;
import com.normenia.api.request.TermWiseListRequest;
import com.normenia.api.request.ZoomStudentListRequest;
import com.normenia.api.request.getAnsweerAndReplyRequest;
import com.normenia.api.response.ActiveStatusResponse;
import com.normenia.api.response.AddStudentStatusResponse;
import com.normenia.api.response.AllChapterTutorialResponse;
import com.normenia.api.response.AllPaymentScheduleResponse;
import com.normenia.api.response.AllowRetryTestResponse;
import com.normenia.api.response.AppVersionResponse;
import com.normenia.api.response.AskQuestionResponse;
import com.normenia.api.response.BusDetailsResponse;
import com.normenia.api.response.ChatUserListResponse;
import com.normenia.api.response.CollegeAttendanceResponse;
import com.normenia.api.response.CounterListResponse;
import com.normenia.api.response.EvaluateSubmissionResponse;
import com.normenia.api.response.FeeDetailsByScheduleAndClassResponse;
import com.normenia.api.response.FeesDetailScheduleResponse;
import com.normenia.api.response.FilteredInboxMessageResponse;
import com.normenia.api.response.GenericResponse;
import com.normenia.api.response.GetClassTaskResponse;
import com.normenia.api.response.GetOnlineVideosResponse;
import com.normenia.api.response.GetOptionWiseStudentListResponse;
import com.normenia.api.response.GetQuestionsResponse;
import com.normenia.api.response.GetStaffOrAdminUsersListResponse;
import com.normenia.api.response.GetStatusOfStudentListResponse;
import com.normenia.api.response.GetSubmitttedStudentListResponse;
import com.normenia.api.response.GroupListResponse;
import com.normenia.api.response.InitializePaymentResponse;
import com.normenia.api.response.JoinMeetingResponse;
import com.normenia.api.response.ListAllTeachersResponse;
import com.normenia.api.response.ListStudentsResponse;
import com.normenia.api.response.MarkAttendenceRequest;
import com.normenia.api.response.ModulesResponse;
import com.normenia.api.response.OnlineAnswerQuestionResponse;
import com.normenia.api.response.OnlineLikeResponse;
import com.normenia.api.response.OnlineSingleVideoResponse;
import com.normenia.api.response.OnlineTestAbsenteesListResponse;
import com.normenia.api.response.PutViewResponse;
import com.normenia.api.response.RemoveQuestionResponse;
import com.normenia.api.response.StaffAllocationResponse;
import com.normenia.api.response.StaffViewStudentAttendenceResponse;
import com.normenia.api.response.StudentFeesCollectionsResponse;
import com.normenia.api.response.SubjectsListResponse;
import com.normenia.api.response.SubmitAssignmentResponse;
import com.normenia.api.response.TermWiseDetailResponse;
import com.normenia.api.response.TermWiseListResponse;
import com.normenia.api.response.TestDetailsResponse;
import com.normenia.api.response.ZoomStudentListResponse;
import com.normenia.api.response.getAnsweerAndReplyResesponse;
import com.normenia.data.BannerImagesResponse;
import com.normenia.data.GetDashboardResponse;
import com.normenia.data.PaymentScheduleDetailsResponse;
import com.normenia.data.PaymentScheduleResponse;
import com.normenia.data.QrCodeDetailRequest;
import com.normenia.data.QrCodeDetailResponse;
import com.normenia.data.QrCodeMgmtResponse;
import com.normenia.data.QrCodeStaffDetailResponse;
import com.normenia.data.SchoolDetailsResponse;
import com.normenia.data.library_management_response;
import com.normenia.staff.StaffConsolidatedAttendanceResponse;
import com.normenia.student.students_new.library.AddBook.AddBookRequest;
import com.normenia.student.students_new.library.AddIssueBookRequest;
import com.normenia.student.students_new.library.AddIssueBookResponse;
import com.normenia.student.students_new.library.AgeListResponse;
import com.normenia.student.students_new.library.GenerListResponse;
import com.normenia.student.students_new.library.GetBookGroupResponse;
import com.normenia.student.students_new.library.IssuedBooks.AcceptReturnRequest;
import com.normenia.student.students_new.library.IssuedBooks.AcceptReturnResponse;
import com.normenia.student.students_new.library.LanguageListResponse;
import com.normenia.student.students_new.library.RackListResponse;
import com.normenia.student.students_new.library.SearchBook.SearchISBNResponse;
import com.normenia.student.students_new.library.ShelfListResponse;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The school server's API, relative to R.string.base_url; MyFunctions.getApi builds it. Each path
 * is answered by the server stand-in in stubs/server. Requests with a body are POSTed as JSON;
 * calls taking only plain values are GETs with query parameters.
 */
public interface ApiInterface {
    /**
     * Takes no parameters and decodes a list of contact rows into SchoolDetailsResponse.
     */
    @GET("getSchoolDetails.php")
    Call<SchoolDetailsResponse> getSchoolDetails();

    // Dashboards, modules and the app itself.

    @GET("getBannerImages.php")
    Call<BannerImagesResponse> getBannerImages();

    /**
     * Sends user_id in the query string. Retrofit leaves out a query parameter whose argument is
     * null, so a null id requests the endpoint without it.
     */
    @GET("getDashboardParameters.php")
    Call<GetDashboardResponse> getDashboardParameters(@Query("user_id") String fromUserId);

    /**
     * Decodes the same GetDashboardResponse shape as getDashboardParameters but sends its inputs
     * as a body instead of a query.
     */
    @POST("getStaffDashboardParameters.php")
    Call<GetDashboardResponse> getStaffDashboardParameters(@Body StaffDashboardRequest request);

    @POST("getModules.php")
    Call<ModulesResponse> getModules(@Body GetModulesRequest request);

    @POST("getAppVersion.php")
    Call<AppVersionResponse> getAppVersion(@Body AppVersionRequest request);

    /**
     * Both values travel in the query string, percent-encoded by Retrofit, so the device id is
     * part of the request URL.
     */
    @GET("getAccountValidity.php")
    Call<GenericResponse> getAccountValidity(@Query("login_id") String loginId, @Query("unique_device_id") String uniqueDeviceId);

    // Fees.

    @GET("getPaymentSchedule.php")
    Call<PaymentScheduleResponse> getPaymentSchedule(@Query("student_id") String studentId);

    /**
     * This overload adds term_ids, while the next one omits it; both use the same path. Passing
     * null here sends the same request as the shorter overload, because Retrofit drops null query
     * values.
     */
    @GET("getPaymentScheduleDetails.php")
    Call<PaymentScheduleDetailsResponse> getPaymentScheduleDetails(@Query("student_id") String studentId,
            @Query("fees_payment_schedule_id") int feesPaymentScheduleId, @Query("term_ids") String termIds);

    /**
     * The shorter overload sends only student_id and fees_payment_schedule_id. The int is rendered
     * as text, so 42 becomes fees_payment_schedule_id=42.
     */
    @GET("getPaymentScheduleDetails.php")
    Call<PaymentScheduleDetailsResponse> getPaymentScheduleDetails(@Query("student_id") String studentId,
            @Query("fees_payment_schedule_id") int feesPaymentScheduleId);

    /**
     * Ten query parameters, all strings, so amounts such as payable must already be formatted
     * text. fees_payment_schedule_id is a String here but an int in the details calls. auth_token
     * and unique_device_id also go in the URL.
     */
    @GET("initializeTransaction.php")
    Call<InitializePaymentResponse> initializeTransaction(@Query("student_id") String studentId,
            @Query("fees_payment_schedule_id") String feesPaymentScheduleId, @Query("unpaid_term_ids") String unpaidTermIds,
            @Query("payable") String payable, @Query("fine_without_concession") String fineWithoutConcession,
            @Query("fine_payable") String finePayable, @Query("fees_info") String feesInfo, @Query("os_type") String osType,
            @Query("unique_device_id") String uniqueDeviceId, @Query("auth_token") String authToken);

    /**
     * Posts a body rather than the student_id query that getPaymentSchedule uses, and decodes its
     * own AllPaymentScheduleResponse.
     */
    @POST("getAllPaymentSchedules.php")
    Call<AllPaymentScheduleResponse> getAllPaymentSchedules(@Body AllPaymentScheduleRequest request);

    /**
     * Retrofit takes the path from the annotation string, not the method name, so renaming the
     * method leaves the request unchanged; the same holds for the other upper-case calls.
     */
    @POST("TERM_WISE_LIST_RESPONSE_CALL.php")
    Call<TermWiseListResponse> TERM_WISE_LIST_RESPONSE_CALL(@Body TermWiseListRequest request);

    @POST("TERM_WISE_DETAIL_RESPONSE_CALL.php")
    Call<TermWiseDetailResponse> TERM_WISE_DETAIL_RESPONSE_CALL(@Body TermWiseDetailRequest request);

    @POST("getFeesDetailSchedule.php")
    Call<FeesDetailScheduleResponse> getFeesDetailSchedule(@Body FeesDetailScheduleRequest request);

    @POST("getFeeDetailsByScheduleAndClass.php")
    Call<FeeDetailsByScheduleAndClassResponse> getFeeDetailsByScheduleAndClass(@Body FeeDetailsByScheduleAndClassRequest request);

    @POST("getCounters.php")
    Call<CounterListResponse> getCounters(@Body CounterListRequest request);

    @POST("getStudentFeesCollection.php")
    Call<StudentFeesCollectionsResponse> getStudentFeesCollection(@Body StudentFeesCollectionsRequest request);

    // Staff, students and messages.

    @POST("getListAllTeachers.php")
    Call<ListAllTeachersResponse> getListAllTeachers(@Body ListAllTeachersRequest request);

    /**
     * Decodes the same ListAllTeachersResponse as getListAllTeachers but posts a different request
     * type.
     */
    @POST("getListAllTeachersSub.php")
    Call<ListAllTeachersResponse> getListAllTeachersSub(@Body ListAllTeachersSubAdminRequest request);

    @POST("getListStudents.php")
    Call<ListStudentsResponse> getListStudents(@Body ListStudentsRequest request);

    /**
     * Looks students up by admission number through the query string and decodes the same
     * ListStudentsResponse as getListStudents.
     */
    @GET("getStudentListByAdmissionNumber.php")
    Call<ListStudentsResponse> getStudentListByAdmissionNumber(@Query("admission_number") String admissionNumber);

    @POST("getStaffAllocation.php")
    Call<StaffAllocationResponse> getStaffAllocation(@Body StaffAllocationRequest request);

    @POST("getFilteredInboxMessages.php")
    Call<FilteredInboxMessageResponse> getFilteredInboxMessages(@Body FilteredInboxMessageRequest request);

    /**
     * Posts a StudentTimeTableRequest as its body and decodes BusDetailsResponse.
     */
    @POST("getBusInfo.php")
    Call<BusDetailsResponse> getBusInfo(@Body StudentTimeTableRequest request);

    // Attendance and subjects.

    @POST("postAbsenteesData.php")
    Call<GenericResponse> postAbsenteesData(@Body MarkAttendenceRequest request);

    /**
     * date and subject_id go into the query as text in whatever format the caller builds. A null
     * subject_id is left out of the URL.
     */
    @GET("getStaffViewStudentAttendenceDetails.php")
    Call<StaffViewStudentAttendenceResponse> getStaffViewStudentAttendenceDetails(@Query("section_id") String sectionId,
            @Query("date") String date, @Query("subject_id") String subjectId);

    /**
     * The range travels as two strings, and Retrofit does not check that from_date comes before
     * to_date.
     */
    @GET("getConsolidatedAttendanceReport.php")
    Call<StaffConsolidatedAttendanceResponse> getConsolidatedAttendanceReport(@Query("section_id") String sectionId,
            @Query("from_date") String fromDate, @Query("to_date") String toDate, @Query("subject_id") String subjectId);

    @GET("getCollegeAttendance.php")
    Call<CollegeAttendanceResponse> getCollegeAttendance(@Query("student_id") String studentId, @Query("date") String date);

    @GET("listAllSubjectsByStudents.php")
    Call<SubjectsListResponse> listAllSubjectsByStudents(@Query("student_id") String studentId);

    /**
     * smart_class_user_id matches the value that GetDashboardResponse.Parameter exposes through
     * getSmartClassUserId.
     */
    @GET("getAllChapterTutorial.php")
    Call<AllChapterTutorialResponse> getAllChapterTutorial(@Query("user_id") String fromUserId,
            @Query("smart_class_user_id") String smartClassUserId);

    // Library.

    @GET("getManagementDetails.php")
    Call<library_management_response> getManagementDetails();

    /**
     * Issuing a book and accepting its return each post their own request type and decode a
     * matching response type.
     */
    @POST("addIssueBook.php")
    Call<AddIssueBookResponse> addIssueBook(@Body AddIssueBookRequest request);

    @POST("acceptReturnBook.php")
    Call<AcceptReturnResponse> acceptReturnBook(@Body AcceptReturnRequest request);

    /**
     * The three QR lookups post the same QrCodeDetailRequest body and decode one JSON shape, since
     * QrCodeStaffDetailResponse and QrCodeMgmtResponse only extend QrCodeDetailResponse; they
     * differ only in path.
     */
    @POST("getStudentQrResponse.php")
    Call<QrCodeDetailResponse> getStudentQrResponse(@Body QrCodeDetailRequest request);

    @POST("getStaffQrResponse.php")
    Call<QrCodeStaffDetailResponse> getStaffQrResponse(@Body QrCodeDetailRequest request);

    @POST("getMgmtQrResponse.php")
    Call<QrCodeMgmtResponse> getMgmtQrResponse(@Body QrCodeDetailRequest request);

    /**
     * Returns okhttp's raw ResponseBody with no converter applied, so the caller reads the stream
     * and must close it.
     */
    @POST("getMgmtQrResponseBody.php")
    Call<ResponseBody> getMgmtQrResponseBody(@Body QrCodeDetailRequest request);

    /**
     * The genre, language, rack, group and age lists take no parameters; only getShelfList below
     * is narrowed, by a location id.
     */
    @GET("getGenerList.php")
    Call<GenerListResponse> getGenerList();

    @GET("getLanguageList.php")
    Call<LanguageListResponse> getLanguageList();

    @GET("getRackList.php")
    Call<RackListResponse> getRackList();

    /**
     * phy_location_id is a primitive int, so it is always sent; unlike a null String, it cannot be
     * left out of the query.
     */
    @GET("getShelfList.php")
    Call<ShelfListResponse> getShelfList(@Query("phy_location_id") int phyLocationId);

    @GET("getGroupList.php")
    Call<GroupListResponse> getGroupList();

    @GET("getAgeList.php")
    Call<AgeListResponse> getAgeList();

    /**
     * Posts an AddBookRequest and decodes the shared GenericResponse type, which
     * getAccountValidity and postAbsenteesData also return.
     */
    @POST("addBook.php")
    Call<GenericResponse> addBook(@Body AddBookRequest request);

    /**
     * There are two ways to reach a book group: by accession number here, or by scanned QR text in
     * the next call. Both decode GetBookGroupResponse.
     */
    @GET("getBookGroupIdByAccessionNo.php")
    Call<GetBookGroupResponse> getBookGroupIdByAccessionNo(@Query("accession_no") String accessionNo);

    @GET("getBookGroupId.php")
    Call<GetBookGroupResponse> getBookGroupId(@Query("qr_data") String qrData);

    /** The book catalogue's ISBN search ("ISBN:" and the number), answered by the server stand-in. */
    @GET("isbnLookup.php")
    Call<SearchISBNResponse> isbnLookup(@Query("q") String query);

    // Online class feed and videos.

    @POST("getOnlineVideos.php")
    Call<GetOnlineVideosResponse> getOnlineVideos(@Body GetOnlineVideosRequest request);

    @POST("getLike.php")
    Call<OnlineLikeResponse> getLike(@Body OnlineLikeRequest request);

    @POST("addViews.php")
    Call<PutViewResponse> addViews(@Body PutViewRequest request);

    @POST("JoinMeet.php")
    Call<JoinMeetingResponse> JoinMeet(@Body JoinMeetingRequest request);

    /**
     * Posts an ActiveStatusRequest and decodes ActiveStatusResponse at the ChangeStatus path.
     */
    @POST("ChangeStatus.php")
    Call<ActiveStatusResponse> ChangeStatus(@Body ActiveStatusRequest request);

    /**
     * GetSingleVideo and GetSubjectiveSingleVideo take and return the same types and differ only
     * in path. The same pairing holds below for the class task, question list, remove question,
     * submit, answer-reply and evaluation calls.
     */
    @POST("GetSingleVideo.php")
    Call<OnlineSingleVideoResponse> GetSingleVideo(@Body OnlineSingleVideoRequest request);

    @POST("GetSubjectiveSingleVideo.php")
    Call<OnlineSingleVideoResponse> GetSubjectiveSingleVideo(@Body OnlineSingleVideoRequest request);

    @POST("getClassTask.php")
    Call<GetClassTaskResponse> getClassTask(@Body GetClassTaskRequest request);

    @POST("getSubjectiveClassTask.php")
    Call<GetClassTaskResponse> getSubjectiveClassTask(@Body GetClassTaskRequest request);

    @POST("getQuestionList.php")
    Call<GetQuestionsResponse> getQuestionList(@Body GetQuestionsRequest request);

    @POST("getSubjectiveQuestionList.php")
    Call<GetQuestionsResponse> getSubjectiveQuestionList(@Body GetQuestionsRequest request);

    @POST("RemoveQuestion.php")
    Call<RemoveQuestionResponse> RemoveQuestion(@Body RemoveQuestionRequest request);

    @POST("SBRemoveQuestion.php")
    Call<RemoveQuestionResponse> SBRemoveQuestion(@Body RemoveQuestionRequest request);

    @POST("AskQuestion.php")
    Call<AskQuestionResponse> AskQuestion(@Body AskQuestionRequest request);

    /**
     * Answering posts its own request and response types, separate from the AskQuestion pair
     * above.
     */
    @POST("AnswerQuestion.php")
    Call<OnlineAnswerQuestionResponse> AnswerQuestion(@Body OnlineAnswerQuestionRequest request);

    // Assignments and tests.

    @POST("submitAggignment.php")
    Call<SubmitAssignmentResponse> submitAggignment(@Body SubmitAssignmentRequest request);

    @POST("SbsubmitAggignment.php")
    Call<SubmitAssignmentResponse> SbsubmitAggignment(@Body SubmitAssignmentRequest request);

    @POST("getAnswerReply.php")
    Call<getAnsweerAndReplyResesponse> getAnswerReply(@Body getAnsweerAndReplyRequest request);

    @POST("getSbAnswerReply.php")
    Call<getAnsweerAndReplyResesponse> getSbAnswerReply(@Body getAnsweerAndReplyRequest request);

    /**
     * Reuses the answer-and-reply request type as its body but decodes TestDetailsResponse.
     */
    @POST("GetTestDetails.php")
    Call<TestDetailsResponse> GetTestDetails(@Body getAnsweerAndReplyRequest request);

    @POST("DoEvaluation.php")
    Call<EvaluateSubmissionResponse> DoEvaluation(@Body EvaluateSubmissionRequest request);

    @POST("SpDoEvaluation.php")
    Call<EvaluateSubmissionResponse> SpDoEvaluation(@Body EvaluateSubmissionRequest request);

    @POST("AddStatus.php")
    Call<AddStudentStatusResponse> AddStatus(@Body AddStudentStatusRequest request);

    // Student lists for online work.

    @POST("getSubmittedList.php")
    Call<GetSubmitttedStudentListResponse> getSubmittedList(@Body GetSubmitttedStudentListRequest request);

    @POST("SBgetSubmittedList.php")
    Call<GetSubmitttedStudentListResponse> SBgetSubmittedList(@Body GetSubmitttedStudentListRequest request);

    /**
     * Takes GetMcqStudentListRequest rather than the submitted-list request, yet decodes the same
     * GetSubmitttedStudentListResponse.
     */
    @POST("getMcqSubmittedList.php")
    Call<GetSubmitttedStudentListResponse> getMcqSubmittedList(@Body GetMcqStudentListRequest request);

    @POST("getSubjectiveMcqSubmittedList.php")
    Call<GetSubmitttedStudentListResponse> getSubjectiveMcqSubmittedList(@Body GetMcqStudentListRequest request);

    /**
     * The two absentee lists also decode GetSubmitttedStudentListResponse, from
     * GetAbsenteesRequest bodies.
     */
    @POST("getAbsenteesViewList.php")
    Call<GetSubmitttedStudentListResponse> getAbsenteesViewList(@Body GetAbsenteesRequest request);

    @POST("getSubjectiveAbsenteesViewList.php")
    Call<GetSubmitttedStudentListResponse> getSubjectiveAbsenteesViewList(@Body GetAbsenteesRequest request);

    @POST("GetStudentStatusList.php")
    Call<GetStatusOfStudentListResponse> GetStudentStatusList(@Body GetStatusOfStudentListRequest request);

    @POST("GetListOfStudents.php")
    Call<ZoomStudentListResponse> GetListOfStudents(@Body ZoomStudentListRequest request);

    @POST("GetOPtionWiseStudents.php")
    Call<GetOptionWiseStudentListResponse> GetOPtionWiseStudents(@Body GetOptionWiseStudentListRequest request);

    /**
     * The path names attendees, while the body and reply use the OnlineTestAbsenteesList types.
     */
    @POST("GetAttendeesStudentList.php")
    Call<OnlineTestAbsenteesListResponse> GetAttendeesStudentList(@Body OnlineTestAbsenteesListRequest request);

    @POST("ALLOW_RETRY_TEST_RESPONSE_CALL.php")
    Call<AllowRetryTestResponse> ALLOW_RETRY_TEST_RESPONSE_CALL(@Body AllowRetryTestRequest request);

    // Chat.

    @POST("getChatUsers.php")
    Call<ChatUserListResponse> getChatUsers(@Body ChatUserListRequest request);

    /**
     * Both the path and the method name begin with GET_, but the annotation makes this a POST with
     * a GetStaffOrAdminUsersListRequest body.
     */
    @POST("GET_STAFF_OR_ADMIN_USERS_LIST_RESPONSE_CALL.php")
    Call<GetStaffOrAdminUsersListResponse> GET_STAFF_OR_ADMIN_USERS_LIST_RESPONSE_CALL(@Body GetStaffOrAdminUsersListRequest request);
}
