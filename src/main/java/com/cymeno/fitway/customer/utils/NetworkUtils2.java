/*
 * Holds every REST endpoint, response flag, preference name and connectivity check the app shares,
 * as static members read directly by other classes. Loading the class resolves the base address
 * through setting, which looks first at a JVM system property, then at an environment variable,
 * then at a built-in default. The static block then calls refreshEndpoints, which joins apiBase
 * with a fixed path for each endpoint field. Assigning a new apiBase changes no endpoint by
 * itself: refreshEndpoints has to run again, followed by AppConstants.refreshEndpoints, because
 * AppConstants keeps its own copies. The checks at the end read the ConnectivityManager on every
 * call and cache nothing.
 */
package com.cymeno.fitway.customer.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.Toast;

import com.cymeno.fitway.mycfitness.R;

/**
 * The app's REST endpoints, response flags, preference file/key names and connectivity checks.
 * Endpoints are built from {@link #apiBase} by {@link #refreshEndpoints()}; the base comes from the
 * setting FITWAY_API_BASE (system property or environment), default http://127.0.0.1:8080/.
 */
public class NetworkUtils2 {

    /**
     * Resolved once, when the class loads. Because the field is final, setting the property or
     * environment variable later has no effect here; to point the app somewhere else, assign
     * apiBase and rebuild the endpoints.
     */
    public static final String apiRootUrl = setting("FITWAY_API_BASE", "http://127.0.0.1:8080/");
    /** Base for accounts whose stored country code is "RU"; the same setting on this machine. */
    public static final String serverUrl = apiRootUrl;
    /**
     * The only base the endpoint builder reads. It starts as apiRootUrl, so it already ends in a
     * slash. A new value needs its own trailing slash, since every path below is appended without
     * one: a base of X/ gives X/steps, while a bare X gives Xsteps.
     */
    public static String apiBase = apiRootUrl;
    /** socket.io server (chat, live classes): setting FITWAY_SOCKET_URL, default http://127.0.0.1:3110/. */
    public static final String socketUrl = setting("FITWAY_SOCKET_URL", "http://127.0.0.1:3110/");

    // Flags of the inner response envelope: { "success": true|false, "data": ..., "message": ... }
    public static final String successStatus = "success";
    /**
     * All five names hold the same literal, so a response check written with any of them reads the
     * same key of the envelope; changing successStatus changes all of them, and
     * AppConstants.successStatus with them.
     */
    public static final String STATUS = successStatus;
    public static final String FLAG = successStatus;
    public static final String successKey = successStatus;
    public static final String KEY_SUCCESS = successStatus;
    public static final String SUCCESS_KEY = successStatus;

    /** Result code SummaryActivity hands back. */
    public static final int appVersionCode = 1;

    // Placeholders of the paged GET endpoints.
    public static final String userIdPlaceholder = "{userId}";
    /**
     * Tokens embedded in deviceRecordsUrl, planRecordsUrl and summaryPageUrl. A caller is expected
     * to swap each token for a value with String.replace before sending the request; a token left
     * in place reaches the server as literal braces.
     */
    public static final String lastIdPlaceholder = "{lastId}";
    public static final String sizePlaceholder = "{size}";

    // SharedPreferences files (and keys inside PrefsHelper's file).
    public static final String fitwayPrefs = "fitway_prefs";
    public static final String userPrefKey = "user_profile";
    public static final String userGymDataKey = "user_gym_data";
    public static final String treadmillTokenPrefs = "treadmill_token";
    public static final String freeStylePrefs = "free_style_workouts";
    public static final String guidedRunPrefs = "guided_run_workouts";
    public static final String mindfulnessPrefs = "mindfulness_workouts";
    public static final String userGoalPrefs = "user_goals";
    public static final String userScalePrefs = "user_scale";
    public static final String challengeDetailsPrefs = "challenge_details";
    public static final String workoutPrefs = "workout_prefs";
    public static final String settingsPrefs = "settings_prefs";
    public static final String goalsPrefs = "goals_prefs";
    public static final String profilePrefs = "profile_prefs";
    /** One file holds "language" and "code": SettingActivity, SplashActivity and BaseApplication share it. */
    public static final String languageKey = "language_prefs";
    /**
     * Resolves to the same file name as languageKey, so the stored country code and the language
     * live in one preferences file, and clearing that file clears both.
     */
    public static final String countryCodeKey = languageKey;
    /**
     * Constants.bleDeviceKey and AppConstants.bleDeviceKey copy this value, so changing it renames
     * the saved-band file for every reader at once; a file already saved under the old name is no
     * longer found.
     */
    public static final String bleDeviceKey = "ble_device";
    public static final String bleArmKey = "ble_arm_device";
    public static final String bambuserKey = "bambuser_prefs";
    public static final String agoraKey = "agora_prefs";
    public static final String bleTagKey = "FitwayBle";
    /** Broadcast action for a received push message. */
    public static final String pushNotificationKey = "pushNotification";

    /**
     * Every field from here down is null until the static block has run refreshEndpoints, and is
     * reassigned on each later refresh. A reader gets whatever the most recent refresh wrote, so a
     * URL kept in a local variable keeps its old base.
     */
    public static String BILLS_URL;
    public static String CHANGE_EMAIL_URL;
    public static String COUPONS_URL;
    public static String DIET_BILLS_URL;
    public static String GET_ADDRESS;
    public static String GET_CART_LIST;
    public static String GET_ORDER_TOKEN;
    public static String GET_RAZORPAY_DATA;
    public static String GET_WALLET_BALANCE;
    public static String IMAGE_PLANS_URL;
    public static String INVITE_FRIENDS_URL;
    public static String PLACE_ORDER;
    public static String PT_BILLS_URL;
    public static String PT_PAYMENT_URL;
    public static String RAZORPAY_DATA_URL;
    public static String RAZORPAY_ORDER_URL;
    public static String REMOVE_FROM_CART;
    public static String TRAINERS_URL;
    public static String TRAINER_PACKAGE_URL;
    public static String UPDATE_CART_QUANTITY;
    public static String UPDATE_ORDER_URL;
    public static String UPLOAD_IMAGE_URL;
    public static String WALLET_BALANCE_URL;
    public static String acceptFriendUrl;
    public static String accessCheckUrl;
    public static String addBookingUrl;
    public static String addFaceUrl;
    public static String addFriendUrl;
    public static String addLiveBookingUrl;
    public static String allCategoriesUrl;
    public static String allPackWithUserPackUrl;
    public static String allSubCategoriesUrl;
    public static String apiLoginUrl;
    public static String appBannersUrl;
    public static String appPopupUrl;
    public static String approveGymUrl;
    public static String billDetailsUrl;
    public static String billsByUserUrl;
    public static String billsForSwitchUrl;
    public static String billsUrl;
    public static String blogUrl;
    public static String bookGymHoursUrl;
    public static String bookOnlinePtUrl;
    public static String bookPtSessionUrl;
    public static String bookingHistoryUrl;
    public static String bookingSummaryUrl;
    public static String cancelGymHoursUrl;
    public static String cancelOnlinePtUrl;
    public static String cancelOnlinePtWithBookingUrl;
    public static String cartAddUrl;
    public static String cartGetUrl;
    public static String cartRemoveUrl;
    public static String changePasswordUrl;
    public static String checkEmailUrl;
    public static String checkinDetailsUrl;
    public static String checkinSummaryUrl;
    public static String couponUrl;
    public static String createBillFromAppUrl;
    public static String createMeetingRoomUrl;
    public static String createOnlineProgramBillUrl;
    public static String deleteAddressUrl;
    public static String deleteAllWorkoutUrl;
    public static String deleteBookingUrl;
    public static String deleteDietUrl;
    public static String deleteFriendUrl;
    public static String deleteLiveBookingUrl;
    public static String deletePostCommentLikeUrl;
    public static String deletePostUrl;
    public static String deleteSummaryUrl;
    public static String deleteWeightUrl;
    public static String delete_gym_photos_url;
    public static String deviceIdFetchUrl;
    public static String deviceRecordsUrl;
    public static String dietAddUrl;
    public static String dietGetUrl;
    public static String dietTopThreeUrl;
    public static String distinctCityGymsUrl;
    public static String downloadWeightHistoryUrl;
    public static String familyGetUrl;
    public static String findFriendByEmailUrl;
    public static String fitCoinsUrl;
    public static String fitnessTestUrl;
    public static String foodGetUrl;
    public static String forgotPasswordUrl;
    public static String friendRequestList;
    public static String getBalance;
    public static String getFaceUrl;
    public static String getFriendList;
    public static String getMeetingRoomType;
    public static String getTokenUrl;
    public static String getWalletBalanceUrl;
    public static String globalGymPackUrl;
    public static String groupSummaryUrl;
    public static String gymByIdUrl;
    public static String gymGetUrl;
    public static String gymHoursOnConditionUrl;
    public static String gymIdByUserUrl;
    public static String gymInfoUrl;
    public static String gymPackagesUrl;
    public static String gymWorkoutScheduleUrl;
    public static String heartZoneDownloadUrl;
    public static String heartZoneUrl;
    public static String ignoreFriendUrl;
    public static String insertDeviceIdUrl;
    public static String insertGymPhotosUrl;
    public static String insertPostCommentLikeUrl;
    public static String insertRatingUrl;
    public static String inviteLiveClassesUrl;
    public static String itemByIdUrl;
    public static String liveBookingDetailsUrl;
    public static String liveBookingSummaryUrl;
    public static String liveMemberCountUrl;
    public static String liveSessionsUrl;
    public static String loginInfoUrl;
    public static String markAllReadUrl;
    public static String markConsumedUrl;
    public static String meetingRoomNameByRoleUrl;
    public static String meetingRoomsByDay;
    public static String meetingRoomsByDayUrl;
    public static String nextFitnessScheduleUrl;
    public static String notificationCountUrl;
    public static String notificationReadUrl;
    public static String offerCategoriesUrl;
    public static String onDemandSessionsUrl;
    public static String onlineProgramWorkoutsUrl;
    public static String onlineProgramsGetUrl;
    public static String onlinePtBillUrl;
    public static String onlinePtStatusUrl;
    public static String onlinePtTrainerByDayUrl;
    public static String onlinePtTrainerListUrl;
    public static String outdoorPolylineUrl;
    public static String payDetailsForPaymentUrl;
    public static String pendingRequestUrl;
    public static String planRecordsUrl;
    public static String postCommentsLikesUrl;
    public static String postsByUserUrl;
    public static String preferredAppUserUrl;
    public static String productByIdUrl;
    public static String productDetailsByModelUrl;
    public static String productsByOfferUrl;
    public static String productsBySubCategoryUrl;
    public static String productsDetailsAllSubUrl;
    public static String productsDetailsByCategoryUrl;
    public static String productsDetailsBySubCategoryUrl;
    public static String ptDetailsByWorkoutUrl;
    public static String ptPackagesByTrainerUrl;
    public static String ratingByTrainerUrl;
    public static String razorPayTokenUrl;
    public static String removeAllFaceUrl;
    public static String renewalUrl;
    public static String runnerVideosUrl;
    public static String saveLiveClassUrl;
    public static String savePtClassUrl;
    public static String saveTvHistoryUrl;
    public static String scheduleLiveWorkoutsUrl;
    public static String sendMeetingNotificationUrl;
    public static String sendNotificationUrl;
    public static String setDefaultAddressUrl;
    public static String setUserPrefUrl;
    public static String specialityTypesUrl;
    public static String specializationsUrl;
    public static String spendHistoryUrl;
    public static String startNewClassUrl;
    public static String status;
    public static String stepsUrl;
    public static String summaryDetailsUrl;
    public static String summaryPageUrl;
    public static String switchToWalletUrl;
    public static String syncAppHistoryUrl;
    public static String syncWeightUrl;
    public static String topCaloriesByGymUrl;
    public static String topCaloriesFriendsUrl;
    public static String trainerDetailsByGymUrl;
    public static String trainerLanguagesUrl;
    public static String trainerMeetingListUrl;
    public static String trainersUrl;
    public static String treadmillHeartRateUrl;
    public static String treadmillWorkoutUrl;
    public static String uiOrderUrl;
    public static String updateMeetingRequestUrl;
    public static String updateProfileUrl;
    public static String updateWorkoutStatusUrl;
    public static String userAddressGetUrl;
    public static String userAddressInsertUrl;
    public static String userLoginUrl;
    public static String userPackagesUrl;
    public static String userPhotoIdsUrl;
    public static String userRankFriendsUrl;
    public static String userRankGymUrl;
    public static String userTypeDataUrl;
    public static String userTypeInfoUrl;
    public static String userWaterUrl;
    public static String userWorkoutsByDateUrl;
    public static String walletBalanceUrl;
    public static String walletPackagesUrl;
    public static String weightListUrl;
    public static String workoutPlanUrl;
    public static String workoutScheduleOnConditionUrl;
    public static String workoutStatusByDateUrl;
    public static String workoutTypesUrl;

    static {
        // Static initialisers run in the order they appear, so this block must stay below the
        // declaration of apiBase; if it ran earlier, apiBase would still be null and every
        // endpoint would begin with the text "null".
        refreshEndpoints();
    }

    /**
     * A system property wins over an environment variable of the same name, and the fallback is
     * used only when both are missing or empty. Every result ends in exactly one added slash at
     * most.
     */
    static String setting(String name, String fallback) {
        String value = System.getProperty(name);
        // An empty property is treated as unset, so an empty value never blanks the base; the
        // lookup moves on to the environment.
        if (value == null || value.isEmpty()) {
            value = System.getenv(name);
        }
        // From here on value is non-null, so the endsWith call below cannot throw.
        if (value == null || value.isEmpty()) {
            value = fallback;
        }
        // A value such as X:9000 comes back as X:9000/, while X:9000/ is returned unchanged. A
        // value that already ends in two slashes keeps both.
        return value.endsWith("/") ? value : value + "/";
    }

    /** Rebuilds every endpoint from the current {@link #apiBase}. */
    public static void refreshEndpoints() {
        // Each line concatenates the current apiBase with a fixed path, so the order of these
        // lines does not matter. With a base of X/ this one gives X/bills/all; after apiBase
        // becomes Y/ and the method runs again, it gives Y/bills/all.
        BILLS_URL = apiBase + "bills/all";
        CHANGE_EMAIL_URL = apiBase + "change/email";
        COUPONS_URL = apiBase + "coupons";
        DIET_BILLS_URL = apiBase + "diet/bills";
        GET_ADDRESS = apiBase + "get/address";
        GET_CART_LIST = apiBase + "get/cartList";
        GET_ORDER_TOKEN = apiBase + "get/orderToken";
        GET_RAZORPAY_DATA = apiBase + "get/razorpayData";
        GET_WALLET_BALANCE = apiBase + "store/walletBalance";
        IMAGE_PLANS_URL = apiBase + "image/plans";
        INVITE_FRIENDS_URL = apiBase + "invite/friends";
        PLACE_ORDER = apiBase + "place/order";
        PT_BILLS_URL = apiBase + "pt/bills";
        PT_PAYMENT_URL = apiBase + "pt/payment";
        RAZORPAY_DATA_URL = apiBase + "razorpay/data";
        RAZORPAY_ORDER_URL = apiBase + "razorpay/order";
        REMOVE_FROM_CART = apiBase + "remove/fromCart";
        TRAINERS_URL = apiBase + "trainers/all";
        TRAINER_PACKAGE_URL = apiBase + "trainer/package";
        UPDATE_CART_QUANTITY = apiBase + "update/cartQuantity";
        UPDATE_ORDER_URL = apiBase + "update/order";
        UPLOAD_IMAGE_URL = apiBase + "upload/image";
        WALLET_BALANCE_URL = apiBase + "wallet/balanceOfUser";
        acceptFriendUrl = apiBase + "accept/friend";
        accessCheckUrl = apiBase + "access/check";
        addBookingUrl = apiBase + "add/booking";
        addFaceUrl = apiBase + "add/face";
        addFriendUrl = apiBase + "add/friend";
        addLiveBookingUrl = apiBase + "add/liveBooking";
        allCategoriesUrl = apiBase + "all/categories";
        allPackWithUserPackUrl = apiBase + "all/packWithUserPack";
        allSubCategoriesUrl = apiBase + "all/subCategories";
        apiLoginUrl = apiBase + "api/login";
        appBannersUrl = apiBase + "app/banners";
        appPopupUrl = apiBase + "app/popup";
        approveGymUrl = apiBase + "approve/gym";
        billDetailsUrl = apiBase + "bill/details";
        billsByUserUrl = apiBase + "bills/byUser";
        billsForSwitchUrl = apiBase + "bills/forSwitch";
        billsUrl = apiBase + "bills";
        blogUrl = apiBase + "blog";
        bookGymHoursUrl = apiBase + "book/gymHours";
        bookOnlinePtUrl = apiBase + "book/onlinePt";
        bookPtSessionUrl = apiBase + "book/ptSession";
        bookingHistoryUrl = apiBase + "booking/history";
        bookingSummaryUrl = apiBase + "booking/summary";
        cancelGymHoursUrl = apiBase + "cancel/gymHours";
        cancelOnlinePtUrl = apiBase + "cancel/onlinePt";
        cancelOnlinePtWithBookingUrl = apiBase + "cancel/onlinePtWithBooking";
        cartAddUrl = apiBase + "cart/add";
        cartGetUrl = apiBase + "cart/get";
        cartRemoveUrl = apiBase + "cart/remove";
        changePasswordUrl = apiBase + "change/password";
        checkEmailUrl = apiBase + "check/email";
        checkinDetailsUrl = apiBase + "checkin/details";
        checkinSummaryUrl = apiBase + "checkin/summary";
        couponUrl = apiBase + "coupon";
        createBillFromAppUrl = apiBase + "create/billFromApp";
        createMeetingRoomUrl = apiBase + "create/meetingRoom";
        createOnlineProgramBillUrl = apiBase + "create/onlineProgramBill";
        deleteAddressUrl = apiBase + "delete/address";
        deleteAllWorkoutUrl = apiBase + "delete/allWorkout";
        deleteBookingUrl = apiBase + "delete/booking";
        deleteDietUrl = apiBase + "delete/diet";
        deleteFriendUrl = apiBase + "delete/friend";
        deleteLiveBookingUrl = apiBase + "delete/liveBooking";
        deletePostCommentLikeUrl = apiBase + "delete/postCommentLike";
        deletePostUrl = apiBase + "delete/post";
        deleteSummaryUrl = apiBase + "delete/summary";
        deleteWeightUrl = apiBase + "delete/weight";
        // The field name and the path word them differently: the value is apiBase followed by
        // gym/deletePhotos.
        delete_gym_photos_url = apiBase + "gym/deletePhotos";
        deviceIdFetchUrl = apiBase + "device/idFetch";
        // Carries two tokens. With a base of X/, replacing userIdPlaceholder with 7 and
        // lastIdPlaceholder with 0 turns this into X/device/records/7/0.
        deviceRecordsUrl = apiBase + "device/records/{userId}/{lastId}";
        dietAddUrl = apiBase + "diet/add";
        dietGetUrl = apiBase + "diet/get";
        dietTopThreeUrl = apiBase + "diet/topThree";
        distinctCityGymsUrl = apiBase + "distinct/cityGyms";
        downloadWeightHistoryUrl = apiBase + "download/weightHistory";
        familyGetUrl = apiBase + "family/get";
        findFriendByEmailUrl = apiBase + "find/friendByEmail";
        fitCoinsUrl = apiBase + "fit/coins";
        fitnessTestUrl = apiBase + "fitness/test";
        foodGetUrl = apiBase + "food/get";
        forgotPasswordUrl = apiBase + "forgot/password";
        friendRequestList = apiBase + "friend/requestList";
        getBalance = apiBase + "get/balance";
        getFaceUrl = apiBase + "get/face";
        getFriendList = apiBase + "get/friendList";
        getMeetingRoomType = apiBase + "get/meetingRoomType";
        getTokenUrl = apiBase + "get/token";
        getWalletBalanceUrl = apiBase + "get/walletBalance";
        globalGymPackUrl = apiBase + "global/gymPack";
        groupSummaryUrl = apiBase + "group/summary";
        gymByIdUrl = apiBase + "gym/byId";
        gymGetUrl = apiBase + "gym/get";
        gymHoursOnConditionUrl = apiBase + "gym/hoursOnCondition";
        gymIdByUserUrl = apiBase + "gym/idByUser";
        gymInfoUrl = apiBase + "gym/info";
        gymPackagesUrl = apiBase + "gym/packages";
        gymWorkoutScheduleUrl = apiBase + "gym/workoutSchedule";
        // The only endpoint that ends in a slash, so an identifier can be appended directly: with
        // a base of X/ and an id of 12 the result is X/heartZone/download/12.
        heartZoneDownloadUrl = apiBase + "heartZone/download/";
        heartZoneUrl = apiBase + "heart/zone";
        ignoreFriendUrl = apiBase + "ignore/friend";
        insertDeviceIdUrl = apiBase + "insert/deviceId";
        insertGymPhotosUrl = apiBase + "insert/gymPhotos";
        insertPostCommentLikeUrl = apiBase + "insert/postCommentLike";
        insertRatingUrl = apiBase + "insert/rating";
        inviteLiveClassesUrl = apiBase + "invite/liveClasses";
        itemByIdUrl = apiBase + "item/byId";
        liveBookingDetailsUrl = apiBase + "live/bookingDetails";
        liveBookingSummaryUrl = apiBase + "live/bookingSummary";
        liveMemberCountUrl = apiBase + "live/memberCount";
        liveSessionsUrl = apiBase + "live/sessions";
        loginInfoUrl = apiBase + "login/info";
        markAllReadUrl = apiBase + "mark/allRead";
        markConsumedUrl = apiBase + "mark/consumed";
        meetingRoomNameByRoleUrl = apiBase + "meeting/roomNameByRole";
        // This field and meetingRoomsByDayUrl on the next line are built from the same path and
        // always hold equal strings.
        meetingRoomsByDay = apiBase + "meeting/roomsByDay";
        meetingRoomsByDayUrl = apiBase + "meeting/roomsByDay";
        nextFitnessScheduleUrl = apiBase + "next/fitnessSchedule";
        notificationCountUrl = apiBase + "notification/count";
        notificationReadUrl = apiBase + "notification/read";
        offerCategoriesUrl = apiBase + "offer/categories";
        onDemandSessionsUrl = apiBase + "on/demandSessions";
        onlineProgramWorkoutsUrl = apiBase + "online/programWorkouts";
        onlineProgramsGetUrl = apiBase + "online/programsGet";
        onlinePtBillUrl = apiBase + "online/ptBill";
        onlinePtStatusUrl = apiBase + "online/ptStatus";
        onlinePtTrainerByDayUrl = apiBase + "online/ptTrainerByDay";
        onlinePtTrainerListUrl = apiBase + "online/ptTrainerList";
        outdoorPolylineUrl = apiBase + "outdoor/polyline";
        payDetailsForPaymentUrl = apiBase + "pay/detailsForPayment";
        pendingRequestUrl = apiBase + "pending/request";
        // Takes the same two tokens as deviceRecordsUrl, with userId first and lastId second.
        planRecordsUrl = apiBase + "plan/records/{userId}/{lastId}";
        postCommentsLikesUrl = apiBase + "post/commentsLikes";
        postsByUserUrl = apiBase + "posts/byUser";
        preferredAppUserUrl = apiBase + "preferred/appUser";
        productByIdUrl = apiBase + "product/byId";
        productDetailsByModelUrl = apiBase + "product/detailsByModel";
        productsByOfferUrl = apiBase + "products/byOffer";
        productsBySubCategoryUrl = apiBase + "products/bySubCategory";
        productsDetailsAllSubUrl = apiBase + "products/detailsAllSub";
        productsDetailsByCategoryUrl = apiBase + "products/detailsByCategory";
        productsDetailsBySubCategoryUrl = apiBase + "products/detailsBySubCategory";
        ptDetailsByWorkoutUrl = apiBase + "pt/detailsByWorkout";
        ptPackagesByTrainerUrl = apiBase + "pt/packagesByTrainer";
        ratingByTrainerUrl = apiBase + "rating/byTrainer";
        razorPayTokenUrl = apiBase + "razor/payToken";
        removeAllFaceUrl = apiBase + "remove/allFace";
        renewalUrl = apiBase + "renewal";
        runnerVideosUrl = apiBase + "runner/videos";
        saveLiveClassUrl = apiBase + "save/liveClass";
        savePtClassUrl = apiBase + "save/ptClass";
        saveTvHistoryUrl = apiBase + "save/tvHistory";
        scheduleLiveWorkoutsUrl = apiBase + "schedule/liveWorkouts";
        sendMeetingNotificationUrl = apiBase + "send/meetingNotification";
        sendNotificationUrl = apiBase + "send/notification";
        setDefaultAddressUrl = apiBase + "set/defaultAddress";
        setUserPrefUrl = apiBase + "set/userPref";
        specialityTypesUrl = apiBase + "speciality/types";
        specializationsUrl = apiBase + "specializations";
        spendHistoryUrl = apiBase + "spend/history";
        startNewClassUrl = apiBase + "start/newClass";
        status = apiBase + "status";
        stepsUrl = apiBase + "steps";
        summaryDetailsUrl = apiBase + "summary/details";
        // Takes three tokens. With a base of X/, replacing userId with 7, lastId with 0 and size
        // with 20 gives X/workout/summaryPage/7/0/20.
        summaryPageUrl = apiBase + "workout/summaryPage/{userId}/{lastId}/{size}";
        switchToWalletUrl = apiBase + "switch/toWallet";
        syncAppHistoryUrl = apiBase + "sync/appHistory";
        syncWeightUrl = apiBase + "sync/weight";
        topCaloriesByGymUrl = apiBase + "top/caloriesByGym";
        topCaloriesFriendsUrl = apiBase + "top/caloriesFriends";
        trainerDetailsByGymUrl = apiBase + "trainer/detailsByGym";
        trainerLanguagesUrl = apiBase + "trainer/languages";
        trainerMeetingListUrl = apiBase + "trainer/meetingList";
        trainersUrl = apiBase + "trainers";
        treadmillHeartRateUrl = apiBase + "treadmill/heartRate";
        treadmillWorkoutUrl = apiBase + "treadmill/workout";
        // AppConstants.refreshEndpoints copies this value instead of building its own, so it picks
        // up a new base only if this method has run first.
        uiOrderUrl = apiBase + "ui/order";
        updateMeetingRequestUrl = apiBase + "update/meetingRequest";
        updateProfileUrl = apiBase + "update/profile";
        updateWorkoutStatusUrl = apiBase + "update/workoutStatus";
        userAddressGetUrl = apiBase + "user/addressGet";
        userAddressInsertUrl = apiBase + "user/addressInsert";
        userLoginUrl = apiBase + "user/login";
        userPackagesUrl = apiBase + "user/packages";
        userPhotoIdsUrl = apiBase + "user/photoIds";
        userRankFriendsUrl = apiBase + "user/rankFriends";
        userRankGymUrl = apiBase + "user/rankGym";
        userTypeDataUrl = apiBase + "user/typeData";
        userTypeInfoUrl = apiBase + "user/typeInfo";
        userWaterUrl = apiBase + "user/water";
        userWorkoutsByDateUrl = apiBase + "user/workoutsByDate";
        walletBalanceUrl = apiBase + "wallet/balance";
        walletPackagesUrl = apiBase + "wallet/packages";
        weightListUrl = apiBase + "weight/list";
        workoutPlanUrl = apiBase + "workout/plan";
        workoutScheduleOnConditionUrl = apiBase + "workout/scheduleOnCondition";
        workoutStatusByDateUrl = apiBase + "workout/statusByDate";
        workoutTypesUrl = apiBase + "workout/types";
    }

    /**
     * Reports whether the active network is connected at the moment of the call. A missing
     * ConnectivityManager returns false instead of throwing.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // getActiveNetworkInfo returns null when no network is active, for example in airplane
        // mode, and the null check makes that case false. A network that is still connecting also
        // counts as false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Same answer as isOnline; this name and isConnected below both delegate to it, so a change to
     * isOnline changes all three.
     */
    public static boolean isNetworkAvailable(Context context) {
        return isOnline(context);
    }

    public static boolean isConnected(Context context) {
        return isOnline(context);
    }

    /** Tells the user that Data Saver blocks background data for this app. */
    public static void warnIfDataSaverOn(Context context) {
        // getRestrictBackgroundStatus and its status constants exist only from API level 24, so
        // older devices return here before calling them and never see the warning.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both conditions are needed: on an unmetered network Data Saver does not apply, and a
        // status of WHITELISTED or DISABLED means this app is not restricted. A null manager skips
        // the check instead of throwing.
        if (cm != null && cm.isActiveNetworkMetered()
                && cm.getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED) {
            // Toast.makeText needs a thread that has a Looper, so this method should be called
            // from the main thread. A fresh toast is shown on every call that meets the
            // conditions.
            Toast.makeText(context, "Data Saver is on: background data is restricted", Toast.LENGTH_LONG).show();
        }
    }

    /** Colour resource of toolbars and status bars. */
    public static int getAppColor(Context context) {
        // Returns a colour resource id, not a colour value; a caller resolves it before drawing,
        // for example with ContextCompat.getColor(context, id). Passing the id straight to
        // setColor would draw an arbitrary colour.
        return R.color.colorPrimary;
    }

    /**
     * Also a resource id, the darker colour resource, and it needs the same resolving step as
     * getAppColor.
     */
    public static int getThemeColor(Context context) {
        return R.color.colorPrimaryDark;
    }
}
