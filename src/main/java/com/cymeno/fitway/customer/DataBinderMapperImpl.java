/*
 * Turns a view inflated from one of the app's layouts into the matching generated binding object.
 * A static table translates each resource id from com.cymeno.fitway.mycfitness.R.layout into an
 * internal number from 1 to 172. getDataBinder looks that number up, requires the root view to
 * carry a tag, and passes control to one of four private switch methods chosen by the number's
 * range. Each switch arm compares the tag with the expected "layout/<name>_0" string, then either
 * constructs the binding from the component and view or throws IllegalArgumentException.
 * getLayoutId runs the table in reverse, from a tag string to a resource id, using reflection, and
 * collectDependencies supplies one further mapper.
 */
package com.cymeno.fitway.customer;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field is static, and the static block fills the table once when the class is initialised,
 * so instances carry no state of their own and all of them answer the same way. Callers can ask
 * for a binding by resource id, for a resource id by root tag, or for the name of a BR id. A
 * layout the table does not know yields null from getDataBinder and 0 from getLayoutId, never an
 * exception.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  /**
   * Internal numbers start at 1 rather than 0 because SparseIntArray.get returns 0 for a key it
   * does not hold. Both getDataBinder overloads and getLayoutId read 0 as "not one of this
   * mapper's layouts", so a layout given the value 0 could never be bound.
   */
  private static final int LAYOUT_ACTIVITYADDADDRESS = 1;

  /**
   * Values are handed out in the ASCII order of the layout resource names. activity_add_new_device
   * sorts before activity_address_list because, after the shared "add", '_' sorts below 'r', so
   * this layout is 2 and the address list is 3.
   */
  private static final int LAYOUT_ACTIVITYADDNEWDEVICE = 2;

  /**
   * Each constant name is LAYOUT_ followed by the layout name in upper case with its underscores
   * removed, so activity_address_list becomes ACTIVITYADDRESSLIST. The put call in the static
   * block and the tag literal in internalGetViewDataBinding0 keep the underscored form.
   */
  private static final int LAYOUT_ACTIVITYADDRESSLIST = 3;

  /**
   * All 172 values must stay compile-time constants, as they are now, because the four lookup
   * methods use them as case labels. Two constants with the same value inside one switch would
   * stop the class from compiling.
   */
  private static final int LAYOUT_ACTIVITYALLWORKOUTS = 4;

  private static final int LAYOUT_ACTIVITYATTENDANCE = 5;

  /**
   * activity_auth follows activity_attendance because "att" sorts before "aut". To keep the sorted
   * order when adding a layout, every later value moves up by one, which also shifts layouts
   * across the 50-wide blocks that getDataBinder uses for dispatch.
   */
  private static final int LAYOUT_ACTIVITYAUTH = 6;

  private static final int LAYOUT_ACTIVITYBLUETOOTHSCAN = 7;

  private static final int LAYOUT_ACTIVITYBOOKPTSESSIONSLOTS = 8;

  private static final int LAYOUT_ACTIVITYBOOKTRAINERSLOT = 9;

  /**
   * activity_caller_screen sorts before activity_calories because the names first differ at their
   * fourth letters, 'l' against 'o', so it takes 10 and calories takes 11.
   */
  private static final int LAYOUT_ACTIVITYCALLERSCREEN = 10;

  private static final int LAYOUT_ACTIVITYCALORIES = 11;

  private static final int LAYOUT_ACTIVITYCART = 12;

  private static final int LAYOUT_ACTIVITYCHANGEGOAL = 13;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 14;

  private static final int LAYOUT_ACTIVITYCHAT = 15;

  private static final int LAYOUT_ACTIVITYCHATLIST = 16;

  private static final int LAYOUT_ACTIVITYCHOOSETIMELINE = 17;

  /**
   * activity_club_member (18) comes before activity_clubs_list (19). The names agree up to "club",
   * and then '_' sorts below 's'.
   */
  private static final int LAYOUT_ACTIVITYCLUBMEMBER = 18;

  private static final int LAYOUT_ACTIVITYCLUBSLIST = 19;

  private static final int LAYOUT_ACTIVITYCONVERTWALLET = 20;

  private static final int LAYOUT_ACTIVITYDOCTORCUNSULTATION = 21;

  private static final int LAYOUT_ACTIVITYEDITPHONENUMBER = 22;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 23;

  private static final int LAYOUT_ACTIVITYEXERCISE = 24;

  private static final int LAYOUT_ACTIVITYEXERCISEFREESTYLEWORKOUT = 25;

  private static final int LAYOUT_ACTIVITYEXERCISELIBRARY = 26;

  private static final int LAYOUT_ACTIVITYFACERECOGNITION = 27;

  /**
   * activity_fitness_test_history takes 28, ahead of activity_fitnessband_scan__f2 at 29, because
   * after the shared "fitness" the character '_' sorts below 'b'. Compared by constant name,
   * FITNESSBAND... would come first, so the numbering can only be checked against the layout
   * names.
   */
  private static final int LAYOUT_ACTIVITYFITNESSTESTHISTORY = 28;

  /**
   * The layout behind 29 is activity_fitnessband_scan__f2, with a doubled underscore. Dropping
   * underscores gives SCANF2 in the constant, while the put call, the tag literal and the error
   * message keep both underscores, so a rename must change all of them together.
   */
  private static final int LAYOUT_ACTIVITYFITNESSBANDSCANF2 = 29;

  private static final int LAYOUT_ACTIVITYFITNESSBANDSWITCHES = 30;

  private static final int LAYOUT_ACTIVITYGROUPCLASSES = 31;

  private static final int LAYOUT_ACTIVITYGYMSLOTBOOKING = 32;

  private static final int LAYOUT_ACTIVITYHEARTRATEZONE = 33;

  private static final int LAYOUT_ACTIVITYHISTORYVIEW = 34;

  private static final int LAYOUT_ACTIVITYHOMESLOTBOOKING = 35;

  private static final int LAYOUT_ACTIVITYIMAGEBASEDPLAN = 36;

  private static final int LAYOUT_ACTIVITYINVOICE = 37;

  private static final int LAYOUT_ACTIVITYKYC = 38;

  private static final int LAYOUT_ACTIVITYLIVESESSIOS = 39;

  private static final int LAYOUT_ACTIVITYLIVESTREAM = 40;

  private static final int LAYOUT_ACTIVITYLIVESTREAMSUMMARY = 41;

  /**
   * activity_main is an ordinary entry at 42 in name order and gets no special slot or treatment
   * anywhere in the dispatch.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 42;

  private static final int LAYOUT_ACTIVITYMANAGEDEVICES = 43;

  private static final int LAYOUT_ACTIVITYMEETINGS = 44;

  private static final int LAYOUT_ACTIVITYMIRRORCONTROL = 45;

  private static final int LAYOUT_ACTIVITYMUSICCONTROL = 46;

  private static final int LAYOUT_ACTIVITYNOTIFICATION = 47;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONSWITCH = 48;

  private static final int LAYOUT_ACTIVITYORDERDETAILS = 49;

  /**
   * 50 is the last value served by internalGetViewDataBinding0, because getDataBinder computes (50
   * - 1) / 50 = 0. The next value, 51, gives 50 / 50 = 1 and goes to the second method.
   */
  private static final int LAYOUT_ACTIVITYPACKAGESUMMARY = 50;

  /**
   * This is the first value of the second block. internalGetViewDataBinding1 holds the cases for
   * 51 through 100, so this layout's case lives there rather than next to
   * activity_package_summary.
   */
  private static final int LAYOUT_ACTIVITYPLAYONDEMANDVIDEO = 51;

  private static final int LAYOUT_ACTIVITYPLAYONDEMANDVIDEOEXO = 52;

  private static final int LAYOUT_ACTIVITYPRODUCTDETAILS = 53;

  private static final int LAYOUT_ACTIVITYPRODUCTSUMMARY = 54;

  private static final int LAYOUT_ACTIVITYPROFILE = 55;

  private static final int LAYOUT_ACTIVITYPROGRAMDETAILS = 56;

  private static final int LAYOUT_ACTIVITYPTPAYMENTSUMMARY = 57;

  private static final int LAYOUT_ACTIVITYPTSESSIONBOOKING = 58;

  private static final int LAYOUT_ACTIVITYREFERRAL = 59;

  private static final int LAYOUT_ACTIVITYSCANWEIGHINGSCALE = 60;

  private static final int LAYOUT_ACTIVITYSEARCHFOOD = 61;

  private static final int LAYOUT_ACTIVITYSELECTOPTION = 62;

  private static final int LAYOUT_ACTIVITYSENSORSELECTION = 63;

  private static final int LAYOUT_ACTIVITYSENSORSELECTIONNEW = 64;

  private static final int LAYOUT_ACTIVITYSHAREWORKOUTSUMMARY = 65;

  private static final int LAYOUT_ACTIVITYSLEEP = 66;

  /**
   * activity_start_workout_plan_new gets 67 and activity_start_workoutplan gets 68, because after
   * "workout" the character '_' sorts before 'p'. By constant name the order would be reversed,
   * since STARTWORKOUTPLAN is a prefix of STARTWORKOUTPLANNEW and a prefix sorts first.
   */
  private static final int LAYOUT_ACTIVITYSTARTWORKOUTPLANNEW = 67;

  private static final int LAYOUT_ACTIVITYSTARTWORKOUTPLAN = 68;

  private static final int LAYOUT_ACTIVITYSTEPSHISTORY = 69;

  private static final int LAYOUT_ACTIVITYSTORE = 70;

  private static final int LAYOUT_ACTIVITYSTORENEW = 71;

  private static final int LAYOUT_ACTIVITYSUMMARY = 72;

  private static final int LAYOUT_ACTIVITYTRAINERDESCRIPTION = 73;

  private static final int LAYOUT_ACTIVITYTRAINERINTRO = 74;

  private static final int LAYOUT_ACTIVITYTRAINERINTRONEW = 75;

  private static final int LAYOUT_ACTIVITYTRAINERINTROOLD = 76;

  /**
   * activity_trainers_list_fragment follows the three activity_trainer_intro layouts (74 to 76)
   * because "trainer_" sorts before "trainers".
   */
  private static final int LAYOUT_ACTIVITYTRAINERSLISTFRAGMENT = 77;

  private static final int LAYOUT_ACTIVITYTRAINERSMAIN = 78;

  private static final int LAYOUT_ACTIVITYTREADMILLVIDEOS = 79;

  private static final int LAYOUT_ACTIVITYVIDEOCHATVIEW = 80;

  private static final int LAYOUT_ACTIVITYVIDEOCONFERENCE = 81;

  private static final int LAYOUT_ACTIVITYVIMEOVIDEOPLAYER = 82;

  private static final int LAYOUT_ACTIVITYWALLET = 83;

  private static final int LAYOUT_ACTIVITYWALLETNOTMEMBER = 84;

  private static final int LAYOUT_ACTIVITYWALLETPACKAGES = 85;

  private static final int LAYOUT_ACTIVITYWATER = 86;

  private static final int LAYOUT_ACTIVITYWEIGHT = 87;

  private static final int LAYOUT_ACTIVITYWORKOUTDETAILS = 88;

  private static final int LAYOUT_ACTIVITYWORKOUTPLAN = 89;

  private static final int LAYOUT_ACTIVITYWORKOUTPROGRAM = 90;

  /**
   * This is the first layout whose name does not begin with activity_. The activity layouts fill 1
   * to 90 because "ac" sorts ahead of "au".
   */
  private static final int LAYOUT_AUDIOVIDEOITEM = 91;

  private static final int LAYOUT_CHALLENGESLEADERBOARD = 92;

  private static final int LAYOUT_COMMENTLISTITEM = 93;

  private static final int LAYOUT_COUPONLISTITEM = 94;

  private static final int LAYOUT_CREATEPOSTDIALOG = 95;

  private static final int LAYOUT_CUSTOMPTPOPUP = 96;

  private static final int LAYOUT_DIALOGCARDCUSTOM = 97;

  private static final int LAYOUT_DIALOGRENAMEDEVICE = 98;

  private static final int LAYOUT_DIALOGSETDATE = 99;

  /**
   * 100 is the top of the second block. (100 - 1) / 50 = 1 sends it to
   * internalGetViewDataBinding1, whose last case is this dialog_set_goal layout.
   */
  private static final int LAYOUT_DIALOGSETGOAL = 100;

  /**
   * 101 opens the third block, since (101 - 1) / 50 = 2. dialog_set_unit is therefore handled by
   * internalGetViewDataBinding2, even though its neighbour dialog_set_goal sits in
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_DIALOGSETUNIT = 101;

  private static final int LAYOUT_DIALOGSETUNITDUAL = 102;

  private static final int LAYOUT_DIALOGWORKOUTEND = 103;

  private static final int LAYOUT_DIETLISTITEM = 104;

  private static final int LAYOUT_FEEDSAUDIOVIDEOITEM = 105;

  /**
   * The fragment_ layouts run from 106 to 139 and follow the same ordering. A name that is a
   * prefix of another sorts first, so fragment_club_not_member is 111 and
   * fragment_club_not_member_new is 112.
   */
  private static final int LAYOUT_FRAGMENTAUTHLOGIN = 106;

  private static final int LAYOUT_FRAGMENTAUTHSIGNUPFIRST = 107;

  private static final int LAYOUT_FRAGMENTAUTHSIGNUPFOURTH = 108;

  private static final int LAYOUT_FRAGMENTCALORI = 109;

  private static final int LAYOUT_FRAGMENTCHALLENGES = 110;

  private static final int LAYOUT_FRAGMENTCLUBNOTMEMBER = 111;

  private static final int LAYOUT_FRAGMENTCLUBNOTMEMBERNEW = 112;

  private static final int LAYOUT_FRAGMENTDEVICESCAN = 113;

  private static final int LAYOUT_FRAGMENTEXERCISE = 114;

  private static final int LAYOUT_FRAGMENTEXERCISECONTROL = 115;

  private static final int LAYOUT_FRAGMENTEXERCISEFREESTYLEPROGRAM = 116;

  private static final int LAYOUT_FRAGMENTEXERCISEGUIDEDRUN = 117;

  private static final int LAYOUT_FRAGMENTEXERCISEHEARTRATE = 118;

  private static final int LAYOUT_FRAGMENTEXERCISEHEARTRATECARD = 119;

  private static final int LAYOUT_FRAGMENTEXERCISEHISTORY = 120;

  private static final int LAYOUT_FRAGMENTEXERCISELIVELEADERBOARD = 121;

  private static final int LAYOUT_FRAGMENTEXERCISEMUSIC = 122;

  private static final int LAYOUT_FRAGMENTEXERCISEOUTDOORMAPTRACKING = 123;

  private static final int LAYOUT_FRAGMENTEXERCISETREADMILLCONTROL = 124;

  private static final int LAYOUT_FRAGMENTEXERCISETREADMILLWORKOUTDETAIL = 125;

  private static final int LAYOUT_FRAGMENTFEEDS = 126;

  private static final int LAYOUT_FRAGMENTGROUPCLASS = 127;

  private static final int LAYOUT_FRAGMENTHOME = 128;

  private static final int LAYOUT_FRAGMENTHOMENEW = 129;

  private static final int LAYOUT_FRAGMENTONDEMAND = 130;

  private static final int LAYOUT_FRAGMENTPROFILE = 131;

  private static final int LAYOUT_FRAGMENTRELAX = 132;

  private static final int LAYOUT_FRAGMENTSRORESHOME = 133;

  /**
   * The digit in fragment_trainer_intro_2 survives in the constant name. Only underscores are
   * dropped, which gives FRAGMENTTRAINERINTRO2.
   */
  private static final int LAYOUT_FRAGMENTTRAINERINTRO2 = 134;

  private static final int LAYOUT_FRAGMENTUSERGOAL = 135;

  private static final int LAYOUT_FRAGMENTWEIGHTHISTORY = 136;

  private static final int LAYOUT_FRAGMENTWEIGHTMANUALENTRY = 137;

  private static final int LAYOUT_FRAGMENTWEIGHTMEASUREMENT = 138;

  private static final int LAYOUT_FRAGMENTWEIGHTSHARE = 139;

  private static final int LAYOUT_GROUPCLASSESLISTITEM = 140;

  private static final int LAYOUT_ITEMDATESTICKYHEADER = 141;

  private static final int LAYOUT_ITEMEXERCISECARD = 142;

  /**
   * item_exercise_free_style_workout (143) precedes item_exercise_freestyle_program_layout (144)
   * because at the first difference '_' sorts below 's'.
   */
  private static final int LAYOUT_ITEMEXERCISEFREESTYLEWORKOUT = 143;

  private static final int LAYOUT_ITEMEXERCISEFREESTYLEPROGRAMLAYOUT = 144;

  private static final int LAYOUT_ITEMEXERCISEGUIDEDRUNCARD = 145;

  private static final int LAYOUT_ITEMEXERCISELIVELEADERBOARDCARD = 146;

  private static final int LAYOUT_ITEMEXERCISEMUSICCARD = 147;

  private static final int LAYOUT_ITEMEXERCISETRAINER = 148;

  private static final int LAYOUT_ITEMFACEID = 149;

  /**
   * 150 is the last value handled by internalGetViewDataBinding2, since (150 - 1) / 50 = 2.
   */
  private static final int LAYOUT_ITEMLEADERBOARD = 150;

  /**
   * 151 begins the fourth and final block. internalGetViewDataBinding3 covers 151 to 172, which is
   * 22 layouts, fewer than the 50 a full block holds.
   */
  private static final int LAYOUT_ITEMNOTIFICATIONCARD = 151;

  private static final int LAYOUT_ITEMONDEMANDLAYOUT = 152;

  private static final int LAYOUT_ITEMRELAXLAYOUT = 153;

  private static final int LAYOUT_ITEMSAVEDDEVICE = 154;

  private static final int LAYOUT_ITEMSCANDEVICE = 155;

  private static final int LAYOUT_ITEMSLEEPCARD = 156;

  private static final int LAYOUT_ITEMSTEPCARD = 157;

  private static final int LAYOUT_ITEMWATERCARD = 158;

  private static final int LAYOUT_ITEMWATERGLASS = 159;

  private static final int LAYOUT_ITEMWEIGHTCARD = 160;

  private static final int LAYOUT_ITEMWEIGHTCOMPAREMETRICCARD = 161;

  private static final int LAYOUT_ITEMWEIGHTMEASUREINFO = 162;

  private static final int LAYOUT_ITEMWEIGHTSINGLEMETRICCARD = 163;

  private static final int LAYOUT_LIVESESSIONSLISTITEM = 164;

  private static final int LAYOUT_LIVESTREAMTOPUSERSITEM = 165;

  private static final int LAYOUT_NOTIFICATIONMUSIC = 166;

  private static final int LAYOUT_PRODUCTDETAILSIMAGEITEM = 167;

  private static final int LAYOUT_PTSESSIONBOOKLIST = 168;

  private static final int LAYOUT_PTSUMMARYLISTITEM = 169;

  private static final int LAYOUT_ROWFITNESSTESTHISTORY = 170;

  private static final int LAYOUT_TRAINERPTBOOKINGDIALOG = 171;

  /**
   * 172 is the highest value and equals the number of entries put into the table. A new layout
   * numbered 173 to 200 would still fall in block 3, because (200 - 1) / 50 = 3. Number 201 would
   * give 4, for which getDataBinder's switch has no case.
   */
  private static final int LAYOUT_WORKOUTPROGRAMLISTITEM = 172;

  /**
   * Maps each R.layout resource id (the key) to its LAYOUT_ number (the value). The initial
   * capacity of 172 equals the number of put calls below, so the table is sized for every entry up
   * front. Only the static block writes to it; the other methods only read it.
   */
  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(172);

  static {
    // The static block runs once, during class initialisation, before any method of the class can
    // read the table. SparseIntArray keeps its keys sorted and finds them by binary search, so the
    // order of these puts has no effect on lookups; only the key-value pairs matter.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_add_address, LAYOUT_ACTIVITYADDADDRESS);
    // Every put pairs an id from com.cymeno.fitway.mycfitness.R.layout with the constant of the
    // same layout. An id that is not one of these keys gets 0 from get, and getDataBinder then
    // returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_add_new_device, LAYOUT_ACTIVITYADDNEWDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_address_list, LAYOUT_ACTIVITYADDRESSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_all_workouts, LAYOUT_ACTIVITYALLWORKOUTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_attendance, LAYOUT_ACTIVITYATTENDANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_auth, LAYOUT_ACTIVITYAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_bluetooth_scan, LAYOUT_ACTIVITYBLUETOOTHSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_book_pt_session_slots, LAYOUT_ACTIVITYBOOKPTSESSIONSLOTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_book_trainer_slot, LAYOUT_ACTIVITYBOOKTRAINERSLOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_caller_screen, LAYOUT_ACTIVITYCALLERSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_calories, LAYOUT_ACTIVITYCALORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_cart, LAYOUT_ACTIVITYCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_change_goal, LAYOUT_ACTIVITYCHANGEGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_chat_list, LAYOUT_ACTIVITYCHATLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_choose_timeline, LAYOUT_ACTIVITYCHOOSETIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_club_member, LAYOUT_ACTIVITYCLUBMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_clubs_list, LAYOUT_ACTIVITYCLUBSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_convert_wallet, LAYOUT_ACTIVITYCONVERTWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_doctor_cunsultation, LAYOUT_ACTIVITYDOCTORCUNSULTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_edit_phone_number, LAYOUT_ACTIVITYEDITPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    // activity_exercise (24) and activity_exercise_free_style_workout (25) are separate keys; the
    // longer name sorts after the shorter one it starts with.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_exercise, LAYOUT_ACTIVITYEXERCISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_exercise_free_style_workout, LAYOUT_ACTIVITYEXERCISEFREESTYLEWORKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_exercise_library, LAYOUT_ACTIVITYEXERCISELIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_face_recognition, LAYOUT_ACTIVITYFACERECOGNITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_fitness_test_history, LAYOUT_ACTIVITYFITNESSTESTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_fitnessband_scan__f2, LAYOUT_ACTIVITYFITNESSBANDSCANF2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_fitnessband_switches, LAYOUT_ACTIVITYFITNESSBANDSWITCHES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_group_classes, LAYOUT_ACTIVITYGROUPCLASSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_gym_slot_booking, LAYOUT_ACTIVITYGYMSLOTBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_heart_rate_zone, LAYOUT_ACTIVITYHEARTRATEZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_history_view, LAYOUT_ACTIVITYHISTORYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_home_slot_booking, LAYOUT_ACTIVITYHOMESLOTBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_image_based_plan, LAYOUT_ACTIVITYIMAGEBASEDPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_invoice, LAYOUT_ACTIVITYINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_kyc, LAYOUT_ACTIVITYKYC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_live_sessios, LAYOUT_ACTIVITYLIVESESSIOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_live_stream, LAYOUT_ACTIVITYLIVESTREAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_live_stream_summary, LAYOUT_ACTIVITYLIVESTREAMSUMMARY);
    // activity_main is registered here like any other layout, with the value 42 from its place in
    // name order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_manage_devices, LAYOUT_ACTIVITYMANAGEDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_meetings, LAYOUT_ACTIVITYMEETINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_mirror_control, LAYOUT_ACTIVITYMIRRORCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_music_control, LAYOUT_ACTIVITYMUSICCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_notification, LAYOUT_ACTIVITYNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_notification_switch, LAYOUT_ACTIVITYNOTIFICATIONSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_order_details, LAYOUT_ACTIVITYORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_package_summary, LAYOUT_ACTIVITYPACKAGESUMMARY);
    // activity_play_on_demand_video and its _exo variant are separate keys with consecutive
    // values, 51 and 52, and each is bound to a different class in internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_play_on_demand_video, LAYOUT_ACTIVITYPLAYONDEMANDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_play_on_demand_video_exo, LAYOUT_ACTIVITYPLAYONDEMANDVIDEOEXO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_product_details, LAYOUT_ACTIVITYPRODUCTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_product_summary, LAYOUT_ACTIVITYPRODUCTSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_program_details, LAYOUT_ACTIVITYPROGRAMDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_pt_payment_summary, LAYOUT_ACTIVITYPTPAYMENTSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_ptsession_booking, LAYOUT_ACTIVITYPTSESSIONBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_referral, LAYOUT_ACTIVITYREFERRAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_scan_weighing_scale, LAYOUT_ACTIVITYSCANWEIGHINGSCALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_search_food, LAYOUT_ACTIVITYSEARCHFOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_select_option, LAYOUT_ACTIVITYSELECTOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_sensor_selection, LAYOUT_ACTIVITYSENSORSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_sensor_selection_new, LAYOUT_ACTIVITYSENSORSELECTIONNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_share_workout_summary, LAYOUT_ACTIVITYSHAREWORKOUTSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_sleep, LAYOUT_ACTIVITYSLEEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_start_workout_plan_new, LAYOUT_ACTIVITYSTARTWORKOUTPLANNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_start_workoutplan, LAYOUT_ACTIVITYSTARTWORKOUTPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_steps_history, LAYOUT_ACTIVITYSTEPSHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_store, LAYOUT_ACTIVITYSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_store_new, LAYOUT_ACTIVITYSTORENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_summary, LAYOUT_ACTIVITYSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_trainer_description, LAYOUT_ACTIVITYTRAINERDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_trainer_intro, LAYOUT_ACTIVITYTRAINERINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_trainer_intro_new, LAYOUT_ACTIVITYTRAINERINTRONEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_trainer_intro_old, LAYOUT_ACTIVITYTRAINERINTROOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_trainers_list_fragment, LAYOUT_ACTIVITYTRAINERSLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_trainers_main, LAYOUT_ACTIVITYTRAINERSMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_treadmill_videos, LAYOUT_ACTIVITYTREADMILLVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_video_chat_view, LAYOUT_ACTIVITYVIDEOCHATVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_video_conference, LAYOUT_ACTIVITYVIDEOCONFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_vimeo_video_player, LAYOUT_ACTIVITYVIMEOVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_wallet, LAYOUT_ACTIVITYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_wallet_not_member, LAYOUT_ACTIVITYWALLETNOTMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_wallet_packages, LAYOUT_ACTIVITYWALLETPACKAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_water, LAYOUT_ACTIVITYWATER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_weight, LAYOUT_ACTIVITYWEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_workout_details, LAYOUT_ACTIVITYWORKOUTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_workout_plan, LAYOUT_ACTIVITYWORKOUTPLAN);
    // This is the last of the activity_ entries, value 90. The entries after it are layouts with
    // other name prefixes, in the same sorted order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.activity_workout_program, LAYOUT_ACTIVITYWORKOUTPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.audio_video_item, LAYOUT_AUDIOVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.challenges_leader_board, LAYOUT_CHALLENGESLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.comment_list_item, LAYOUT_COMMENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.coupon_list_item, LAYOUT_COUPONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.create_post_dialog, LAYOUT_CREATEPOSTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.custom_pt_popup, LAYOUT_CUSTOMPTPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.dialog_card_custom, LAYOUT_DIALOGCARDCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.dialog_rename_device, LAYOUT_DIALOGRENAMEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.dialog_set_date, LAYOUT_DIALOGSETDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.dialog_set_goal, LAYOUT_DIALOGSETGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.dialog_set_unit, LAYOUT_DIALOGSETUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.dialog_set_unit_dual, LAYOUT_DIALOGSETUNITDUAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.dialog_workout_end, LAYOUT_DIALOGWORKOUTEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.diet_list_item, LAYOUT_DIETLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.feeds_audio_video_item, LAYOUT_FEEDSAUDIOVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.fragment_auth_login, LAYOUT_FRAGMENTAUTHLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.fragment_auth_signup_first, LAYOUT_FRAGMENTAUTHSIGNUPFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.fragment_auth_signup_fourth, LAYOUT_FRAGMENTAUTHSIGNUPFOURTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.fragment_calori, LAYOUT_FRAGMENTCALORI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.fragment_challenges, LAYOUT_FRAGMENTCHALLENGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.fragment_club_not_member, LAYOUT_FRAGMENTCLUBNOTMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.fragment_club_not_member_new, LAYOUT_FRAGMENTCLUBNOTMEMBERNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.fragment_device_scan, LAYOUT_FRAGMENTDEVICESCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.fragment_exercise, LAYOUT_FRAGMENTEXERCISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.fragment_exercise_control, LAYOUT_FRAGMENTEXERCISECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.fragment_exercise_free_style_program, LAYOUT_FRAGMENTEXERCISEFREESTYLEPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.fragment_exercise_guided_run, LAYOUT_FRAGMENTEXERCISEGUIDEDRUN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.fragment_exercise_heart_rate, LAYOUT_FRAGMENTEXERCISEHEARTRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.fragment_exercise_heart_rate_card, LAYOUT_FRAGMENTEXERCISEHEARTRATECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.fragment_exercise_history, LAYOUT_FRAGMENTEXERCISEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.fragment_exercise_live_leader_board, LAYOUT_FRAGMENTEXERCISELIVELEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.fragment_exercise_music, LAYOUT_FRAGMENTEXERCISEMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.fragment_exercise_outdoor_map_tracking, LAYOUT_FRAGMENTEXERCISEOUTDOORMAPTRACKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.fragment_exercise_treadmill_control, LAYOUT_FRAGMENTEXERCISETREADMILLCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.fragment_exercise_treadmill_workout_detail, LAYOUT_FRAGMENTEXERCISETREADMILLWORKOUTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.fragment_feeds, LAYOUT_FRAGMENTFEEDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.fragment_group_class, LAYOUT_FRAGMENTGROUPCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.fragment_home_new, LAYOUT_FRAGMENTHOMENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.fragment_on_demand, LAYOUT_FRAGMENTONDEMAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.fragment_relax, LAYOUT_FRAGMENTRELAX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.fragment_srore_home, LAYOUT_FRAGMENTSRORESHOME);
    // The key is R.layout.fragment_trainer_intro_2. getLayoutId recovers the same field name from
    // the tag "layout/fragment_trainer_intro_2_0" by cutting off only the final "_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.fragment_trainer_intro_2, LAYOUT_FRAGMENTTRAINERINTRO2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.fragment_user_goal, LAYOUT_FRAGMENTUSERGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.fragment_weight_history, LAYOUT_FRAGMENTWEIGHTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.fragment_weight_manual_entry, LAYOUT_FRAGMENTWEIGHTMANUALENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.fragment_weight_measurement, LAYOUT_FRAGMENTWEIGHTMEASUREMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.fragment_weight_share, LAYOUT_FRAGMENTWEIGHTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.group_classes_list_item, LAYOUT_GROUPCLASSESLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.item_date_sticky_header, LAYOUT_ITEMDATESTICKYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.item_exercise_card, LAYOUT_ITEMEXERCISECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.item_exercise_free_style_workout, LAYOUT_ITEMEXERCISEFREESTYLEWORKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.item_exercise_freestyle_program_layout, LAYOUT_ITEMEXERCISEFREESTYLEPROGRAMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.item_exercise_guided_run_card, LAYOUT_ITEMEXERCISEGUIDEDRUNCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.item_exercise_live_leader_board_card, LAYOUT_ITEMEXERCISELIVELEADERBOARDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.item_exercise_music_card, LAYOUT_ITEMEXERCISEMUSICCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.item_exercise_trainer, LAYOUT_ITEMEXERCISETRAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.item_face_id, LAYOUT_ITEMFACEID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.item_leader_board, LAYOUT_ITEMLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.item_notification_card, LAYOUT_ITEMNOTIFICATIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.item_on_demand_layout, LAYOUT_ITEMONDEMANDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.item_relax_layout, LAYOUT_ITEMRELAXLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.item_saved_device, LAYOUT_ITEMSAVEDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.item_scan_device, LAYOUT_ITEMSCANDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.item_sleep_card, LAYOUT_ITEMSLEEPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.item_step_card, LAYOUT_ITEMSTEPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.item_water_card, LAYOUT_ITEMWATERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.item_water_glass, LAYOUT_ITEMWATERGLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.item_weight_card, LAYOUT_ITEMWEIGHTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.item_weight_compare_metric_card, LAYOUT_ITEMWEIGHTCOMPAREMETRICCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.item_weight_measure_info, LAYOUT_ITEMWEIGHTMEASUREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.item_weight_single_metric_card, LAYOUT_ITEMWEIGHTSINGLEMETRICCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.live_sessions_list_item, LAYOUT_LIVESESSIONSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.live_stream_top_users_item, LAYOUT_LIVESTREAMTOPUSERSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.notification_music, LAYOUT_NOTIFICATIONMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.product_details_image_item, LAYOUT_PRODUCTDETAILSIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.pt_session_book_list, LAYOUT_PTSESSIONBOOKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.pt_summary_list_item, LAYOUT_PTSUMMARYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.row_fitness_test_history, LAYOUT_ROWFITNESSTESTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.trainer_pt_booking_dialog, LAYOUT_TRAINERPTBOOKINGDIALOG);
    // This is the final entry, bringing the count to 172. A repeated key would replace the earlier
    // value in the table, and a repeated value would send two resource ids to one case, so each
    // new layout needs both a new key and a new number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymeno.fitway.mycfitness.R.layout.workout_program_list_item, LAYOUT_WORKOUTPROGRAMLISTITEM);
  }

  /**
   * Handles internal numbers 1 to 50, and each of those 50 numbers has a case here. For a number
   * it holds, it returns a new binding or throws; it returns null only for a number it does not
   * hold. The component and view are passed unchanged to the binding constructor.
   */
  private final ViewDataBinding internalGetViewDataBinding0(androidx.databinding.DataBindingComponent component, View view, int internalId,
      Object tag) {
    // The switch uses the small internal numbers as case labels rather than the resource ids,
    // which is why the static table exists at all.
    switch(internalId) {
      case  LAYOUT_ACTIVITYADDADDRESS: {
        // The comparison calls equals on the String literal, so a tag of any type can be passed
        // in. Anything other than this exact String fails the test and falls through to the throw,
        // including the same name with another suffix such as "layout/activity_add_address_1".
        if ("layout/activity_add_address_0".equals(tag)) {
          // A new binding object is constructed on every call and nothing is cached, so binding
          // the same view twice yields two distinct objects.
          return new com.cymeno.fitway.customer.binding.AddAddressBinding2(component, view);
        }
        // Reached when the resource id named activity_add_address but the view's tag names
        // something else. The message appends the tag's string form, for example "Received:
        // layout/other_0". getDataBinder has already rejected a null tag, so on that path the
        // message never ends in "null".
        throw new IllegalArgumentException("The tag for activity_add_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDNEWDEVICE: {
        if ("layout/activity_add_new_device_0".equals(tag)) {
          // Every case in the four methods has the same shape: compare the tag, construct on a
          // match, throw otherwise. A new layout needs such a case in the method matching its
          // number; otherwise getDataBinder routes the number to a switch without that case and
          // gets null back.
          return new com.cymeno.fitway.customer.binding.AddDeviceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_new_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDRESSLIST: {
        if ("layout/activity_address_list_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.AddressListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_address_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALLWORKOUTS: {
        if ("layout/activity_all_workouts_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.FreestyleWorkoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_all_workouts is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYATTENDANCE: {
        if ("layout/activity_attendance_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.AttendanceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_attendance is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTH: {
        if ("layout/activity_auth_0".equals(tag)) {
          // activity_auth gets FragmentContainerBinding. activity_club_member,
          // activity_clubs_list, activity_exercise and activity_weight get
          // FragmentContainerBindingImpl, Impl2, Impl4 and Impl3 respectively. These are five
          // distinct classes, so their cases cannot be merged.
          return new com.cymeno.fitway.customer.binding.FragmentContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBLUETOOTHSCAN: {
        if ("layout/activity_bluetooth_scan_0".equals(tag)) {
          // activity_bluetooth_scan (7) builds BluetoothScanBindingImpl.
          // activity_scan_weighing_scale (60) builds the distinct BluetoothScanBindingImpl2 in
          // internalGetViewDataBinding1.
          return new com.cymeno.fitway.customer.binding.BluetoothScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bluetooth_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBOOKPTSESSIONSLOTS: {
        if ("layout/activity_book_pt_session_slots_0".equals(tag)) {
          // activity_book_pt_session_slots builds BookTrainerBinding here, while
          // activity_package_summary (50), at the end of this method, builds the different class
          // BookTrainerBindingImpl.
          return new com.cymeno.fitway.customer.binding.BookTrainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_book_pt_session_slots is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBOOKTRAINERSLOT: {
        if ("layout/activity_book_trainer_slot_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.CalendarBookingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_book_trainer_slot is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCALLERSCREEN: {
        if ("layout/activity_caller_screen_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.FriendRequestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_caller_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCALORIES: {
        if ("layout/activity_calories_0".equals(tag)) {
          // activity_calories builds ToolbarContainerBindingImpl2, and activity_group_classes (31)
          // builds ToolbarContainerBindingImpl. The similar names refer to two separate classes.
          return new com.cymeno.fitway.customer.binding.ToolbarContainerBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_calories is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCART: {
        if ("layout/activity_cart_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.CartLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cart is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEGOAL: {
        if ("layout/activity_change_goal_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.GoalSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_goal is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
        if ("layout/activity_change_password_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.ChangePasswordBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHAT: {
        if ("layout/activity_chat_0".equals(tag)) {
          // activity_chat builds ChatBinding and activity_chat_list, just below, builds
          // ChatBindingImpl, so these two neighbouring layouts are not interchangeable.
          return new com.cymeno.fitway.customer.binding.ChatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATLIST: {
        if ("layout/activity_chat_list_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.ChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOOSETIMELINE: {
        if ("layout/activity_choose_timeline_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.WorkoutPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_timeline is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLUBMEMBER: {
        if ("layout/activity_club_member_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.FragmentContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_club_member is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLUBSLIST: {
        if ("layout/activity_clubs_list_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.FragmentContainerBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clubs_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONVERTWALLET: {
        if ("layout/activity_convert_wallet_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.RechargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_convert_wallet is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOCTORCUNSULTATION: {
        if ("layout/activity_doctor_cunsultation_0".equals(tag)) {
          // The tag literal must match the layout name exactly as
          // R.layout.activity_doctor_cunsultation spells it, because equals compares every
          // character.
          return new com.cymeno.fitway.customer.binding.HomeScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_doctor_cunsultation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITPHONENUMBER: {
        if ("layout/activity_edit_phone_number_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.OtpVerificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_phone_number is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITPROFILE: {
        if ("layout/activity_edit_profile_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.EditProfileBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXERCISE: {
        if ("layout/activity_exercise_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.FragmentContainerBindingImpl4(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_exercise is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXERCISEFREESTYLEWORKOUT: {
        if ("layout/activity_exercise_free_style_workout_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.FreeStyleWorkoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_exercise_free_style_workout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXERCISELIBRARY: {
        if ("layout/activity_exercise_library_0".equals(tag)) {
          // activity_exercise_library builds FreestyleWorkoutBindingImpl, activity_all_workouts
          // (4) builds FreestyleWorkoutBinding, and fragment_exercise_free_style_program (116)
          // builds FreestyleWorkoutBinding2. These are three classes handled in two different
          // methods.
          return new com.cymeno.fitway.customer.binding.FreestyleWorkoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_exercise_library is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFACERECOGNITION: {
        if ("layout/activity_face_recognition_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.FaceRecognitionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_face_recognition is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFITNESSTESTHISTORY: {
        if ("layout/activity_fitness_test_history_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.AppBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fitness_test_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFITNESSBANDSCANF2: {
        // The expected tag keeps the doubled underscore, "scan__f2", followed by the "_0" suffix.
        // A tag written with a single underscore would not match and would throw.
        if ("layout/activity_fitnessband_scan__f2_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.BluetoothDevicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fitnessband_scan__f2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFITNESSBANDSWITCHES: {
        if ("layout/activity_fitnessband_switches_0".equals(tag)) {
          // activity_fitnessband_switches builds NotificationSettingsBindingImpl, and
          // activity_notification_switch (48) builds NotificationSettingsBindingImpl2.
          return new com.cymeno.fitway.customer.binding.NotificationSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fitnessband_switches is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPCLASSES: {
        if ("layout/activity_group_classes_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.ToolbarContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_classes is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGYMSLOTBOOKING: {
        if ("layout/activity_gym_slot_booking_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.CalendarToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gym_slot_booking is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEARTRATEZONE: {
        if ("layout/activity_heart_rate_zone_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.HeartRateZonesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_heart_rate_zone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHISTORYVIEW: {
        if ("layout/activity_history_view_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.BodyMeasurementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_history_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOMESLOTBOOKING: {
        if ("layout/activity_home_slot_booking_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.BookingDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_slot_booking is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMAGEBASEDPLAN: {
        if ("layout/activity_image_based_plan_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.RecyclerListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_based_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVOICE: {
        if ("layout/activity_invoice_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.BillsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invoice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYKYC: {
        if ("layout/activity_kyc_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.BillsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_kyc is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVESESSIOS: {
        if ("layout/activity_live_sessios_0".equals(tag)) {
          // As with every case, the literal reproduces the resource name letter for letter, here
          // activity_live_sessios, plus the "layout/" prefix and "_0" suffix.
          return new com.cymeno.fitway.customer.binding.ClassScheduleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_sessios is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVESTREAM: {
        if ("layout/activity_live_stream_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.LiveVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_stream is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVESTREAMSUMMARY: {
        if ("layout/activity_live_stream_summary_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.WorkoutRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_stream_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.HomeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMANAGEDEVICES: {
        if ("layout/activity_manage_devices_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.DeviceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_manage_devices is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEETINGS: {
        if ("layout/activity_meetings_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.CalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_meetings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMIRRORCONTROL: {
        if ("layout/activity_mirror_control_0".equals(tag)) {
          // activity_mirror_control builds MusicPlayerBindingImpl, and the next case,
          // activity_music_control, builds MusicPlayerBindingImpl2. Two further variants appear
          // later: MusicPlayerBinding for item_exercise_music_card and MusicPlayerBindingImpl3 for
          // notification_music.
          return new com.cymeno.fitway.customer.binding.MusicPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mirror_control is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMUSICCONTROL: {
        if ("layout/activity_music_control_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.MusicPlayerBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_music_control is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFICATION: {
        if ("layout/activity_notification_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.NotificationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFICATIONSWITCH: {
        if ("layout/activity_notification_switch_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.NotificationSettingsBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORDERDETAILS: {
        if ("layout/activity_order_details_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.OrderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPACKAGESUMMARY: {
        if ("layout/activity_package_summary_0".equals(tag)) {
          // This is the case for 50, the last number routed to this method.
          return new com.cymeno.fitway.customer.binding.BookTrainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_package_summary is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case in this method. Since 1 to 50 are all covered, a call
    // from getDataBinder never gets here; a direct call with, for example, 51 would return null
    // instead of throwing.
    return null;
  }

  /**
   * Handles internal numbers 51 to 100, and each of those 50 numbers has a case here. It keeps the
   * same construct-or-throw rule as the first method, and the tag it receives from getDataBinder
   * is never null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(androidx.databinding.DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      case  LAYOUT_ACTIVITYPLAYONDEMANDVIDEO: {
        // 51 reaches this method because (51 - 1) / 50 = 1. The binding built for it is
        // HeartRateCalorieBindingImpl.
        if ("layout/activity_play_on_demand_video_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.HeartRateCalorieBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_play_on_demand_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLAYONDEMANDVIDEOEXO: {
        if ("layout/activity_play_on_demand_video_exo_0".equals(tag)) {
          // The _exo variant of the on-demand video layout builds its own class,
          // VideoWorkoutBindingImpl, so the two video layouts cannot share one case.
          return new com.cymeno.fitway.customer.binding.VideoWorkoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_play_on_demand_video_exo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRODUCTDETAILS: {
        if ("layout/activity_product_details_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.ProductDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRODUCTSUMMARY: {
        if ("layout/activity_product_summary_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.CartCheckoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILE: {
        if ("layout/activity_profile_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.ProfileSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROGRAMDETAILS: {
        if ("layout/activity_program_details_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.ProfileHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_program_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPTPAYMENTSUMMARY: {
        if ("layout/activity_pt_payment_summary_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.BookSlotsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pt_payment_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPTSESSIONBOOKING: {
        if ("layout/activity_ptsession_booking_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.BookingCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ptsession_booking is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREFERRAL: {
        if ("layout/activity_referral_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.BarcodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_referral is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCANWEIGHINGSCALE: {
        if ("layout/activity_scan_weighing_scale_0".equals(tag)) {
          // This is the second BluetoothScanBinding variant. It sits in this method only because
          // its number, 60, falls in the 51 to 100 block.
          return new com.cymeno.fitway.customer.binding.BluetoothScanBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_weighing_scale is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHFOOD: {
        if ("layout/activity_search_food_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.FriendSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_food is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTOPTION: {
        if ("layout/activity_select_option_0".equals(tag)) {
          // activity_select_option builds DashboardBinding2, and fragment_home (128) builds
          // DashboardBinding3, which is a separate class.
          return new com.cymeno.fitway.customer.binding.DashboardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_option is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSENSORSELECTION: {
        if ("layout/activity_sensor_selection_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.DeviceSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sensor_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSENSORSELECTIONNEW: {
        if ("layout/activity_sensor_selection_new_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.ExternalSensorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sensor_selection_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHAREWORKOUTSUMMARY: {
        if ("layout/activity_share_workout_summary_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.WorkoutShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_workout_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSLEEP: {
        if ("layout/activity_sleep_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.WaterHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sleep is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTARTWORKOUTPLANNEW: {
        if ("layout/activity_start_workout_plan_new_0".equals(tag)) {
          // The expected tag reflects the layout name activity_start_workout_plan_new, while the
          // case label is LAYOUT_ACTIVITYSTARTWORKOUTPLANNEW, 67. The next case, 68, expects
          // "activity_start_workoutplan" without the inner underscore.
          return new com.cymeno.fitway.customer.binding.WorkoutPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_start_workout_plan_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTARTWORKOUTPLAN: {
        if ("layout/activity_start_workoutplan_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.PlanListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_start_workoutplan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTEPSHISTORY: {
        if ("layout/activity_steps_history_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.StepsHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_steps_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTORE: {
        if ("layout/activity_store_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.CategoryBookingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTORENEW: {
        if ("layout/activity_store_new_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.CartToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUMMARY: {
        if ("layout/activity_summary_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.WorkoutDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRAINERDESCRIPTION: {
        if ("layout/activity_trainer_description_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.TrainerProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trainer_description is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRAINERINTRO: {
        if ("layout/activity_trainer_intro_0".equals(tag)) {
          // The three trainer intro layouts build TrainerDetailBindingImpl, TrainerDetailBinding2
          // and TrainerDetailBinding3, and fragment_trainer_intro_2 builds TrainerDetailBinding.
          // That makes four distinct classes for four layouts.
          return new com.cymeno.fitway.customer.binding.TrainerDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trainer_intro is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRAINERINTRONEW: {
        if ("layout/activity_trainer_intro_new_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.TrainerDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trainer_intro_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRAINERINTROOLD: {
        if ("layout/activity_trainer_intro_old_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.TrainerDetailBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trainer_intro_old is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRAINERSLISTFRAGMENT: {
        if ("layout/activity_trainers_list_fragment_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.TrainerFeedsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trainers_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRAINERSMAIN: {
        if ("layout/activity_trainers_main_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.HomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trainers_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTREADMILLVIDEOS: {
        if ("layout/activity_treadmill_videos_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.VideoListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_treadmill_videos is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOCHATVIEW: {
        if ("layout/activity_video_chat_view_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.VideoCallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_chat_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOCONFERENCE: {
        if ("layout/activity_video_conference_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.VideoCallParticipantBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_conference is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIMEOVIDEOPLAYER: {
        if ("layout/activity_vimeo_video_player_0".equals(tag)) {
          // activity_vimeo_video_player builds VideoBinding, while audio_video_item (91), a few
          // cases below, builds VideoBindingImpl.
          return new com.cymeno.fitway.customer.binding.VideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vimeo_video_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWALLET: {
        if ("layout/activity_wallet_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.WalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWALLETNOTMEMBER: {
        if ("layout/activity_wallet_not_member_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.FrameContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_not_member is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWALLETPACKAGES: {
        if ("layout/activity_wallet_packages_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.RechargeListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_packages is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWATER: {
        if ("layout/activity_water_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.WaterHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_water is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEIGHT: {
        if ("layout/activity_weight_0".equals(tag)) {
          // activity_weight uses the Impl3 variant of FragmentContainerBinding, which is defined
          // separately from the variants used by the auth, club and exercise screens.
          return new com.cymeno.fitway.customer.binding.FragmentContainerBindingImpl3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weight is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWORKOUTDETAILS: {
        if ("layout/activity_workout_details_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.HeartRateStatsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_workout_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWORKOUTPLAN: {
        if ("layout/activity_workout_plan_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.PlanCalendarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_workout_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWORKOUTPROGRAM: {
        if ("layout/activity_workout_program_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.ClubClassListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_workout_program is invalid. Received: " + tag);
      }
      case  LAYOUT_AUDIOVIDEOITEM: {
        // audio_video_item, number 91, is the first layout here that is not an activity_ layout.
        // It shares this method with activity layouts only because of its number.
        if ("layout/audio_video_item_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.VideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for audio_video_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHALLENGESLEADERBOARD: {
        if ("layout/challenges_leader_board_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.VersusRankBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for challenges_leader_board is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTLISTITEM: {
        if ("layout/comment_list_item_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.UserRankBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COUPONLISTITEM: {
        if ("layout/coupon_list_item_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.PriceCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CREATEPOSTDIALOG: {
        if ("layout/create_post_dialog_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.PostBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for create_post_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMPTPOPUP: {
        if ("layout/custom_pt_popup_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.ProfileBookNowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_pt_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCARDCUSTOM: {
        if ("layout/dialog_card_custom_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.WorkoutSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_card_custom is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRENAMEDEVICE: {
        if ("layout/dialog_rename_device_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.NameEntryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rename_device is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSETDATE: {
        if ("layout/dialog_set_date_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.DatePickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_set_date is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSETGOAL: {
        if ("layout/dialog_set_goal_0".equals(tag)) {
          // This is the case for 100, the top of the block. Its neighbour dialog_set_unit (101) is
          // handled by internalGetViewDataBinding2.
          return new com.cymeno.fitway.customer.binding.GoalRulerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_set_goal is invalid. Received: " + tag);
      }
    }
    // Reached only for a number outside 51 to 100. getDataBinder never passes such a number here,
    // so it returns null only on a direct call with a number from another block.
    return null;
  }

  /**
   * Handles internal numbers 101 to 150, and each of those 50 numbers has a case here.
   * Construction and errors work exactly as in the earlier methods.
   */
  private final ViewDataBinding internalGetViewDataBinding2(androidx.databinding.DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      case  LAYOUT_DIALOGSETUNIT: {
        // 101 arrives here because (101 - 1) / 50 = 2. It builds GoalPickerBindingImpl, and the
        // _dual layout just below builds GoalPickerBinding.
        if ("layout/dialog_set_unit_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.GoalPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_set_unit is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSETUNITDUAL: {
        if ("layout/dialog_set_unit_dual_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.GoalPickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_set_unit_dual is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWORKOUTEND: {
        if ("layout/dialog_workout_end_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.UserNameEntryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_workout_end is invalid. Received: " + tag);
      }
      case  LAYOUT_DIETLISTITEM: {
        if ("layout/diet_list_item_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.FoodItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diet_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FEEDSAUDIOVIDEOITEM: {
        if ("layout/feeds_audio_video_item_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.VideoPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for feeds_audio_video_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTHLOGIN: {
        if ("layout/fragment_auth_login_0".equals(tag)) {
          // fragment_auth_login builds LoginBinding2. The two signup fragments that follow build
          // ProfileSetupBinding and GoalSettingsBinding.
          return new com.cymeno.fitway.customer.binding.LoginBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auth_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTHSIGNUPFIRST: {
        if ("layout/fragment_auth_signup_first_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.ProfileSetupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auth_signup_first is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTHSIGNUPFOURTH: {
        if ("layout/fragment_auth_signup_fourth_0".equals(tag)) {
          // GoalSettingsBinding here, GoalSettingsBindingImpl for activity_change_goal (13) and
          // GoalSettingsBinding2 for fragment_user_goal (135) are three distinct classes spread
          // over two methods.
          return new com.cymeno.fitway.customer.binding.GoalSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auth_signup_fourth is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCALORI: {
        if ("layout/fragment_calori_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.CalorieChartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_calori is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHALLENGES: {
        if ("layout/fragment_challenges_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.LeaderBoardFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_challenges is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLUBNOTMEMBER: {
        if ("layout/fragment_club_not_member_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.HomeDashboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_club_not_member is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLUBNOTMEMBERNEW: {
        if ("layout/fragment_club_not_member_new_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.ClubDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_club_not_member_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICESCAN: {
        if ("layout/fragment_device_scan_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.ScanDeviceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXERCISE: {
        if ("layout/fragment_exercise_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.WorkoutTabsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exercise is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXERCISECONTROL: {
        if ("layout/fragment_exercise_control_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.ExerciseScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exercise_control is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXERCISEFREESTYLEPROGRAM: {
        if ("layout/fragment_exercise_free_style_program_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.FreestyleWorkoutBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exercise_free_style_program is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXERCISEGUIDEDRUN: {
        if ("layout/fragment_exercise_guided_run_0".equals(tag)) {
          // fragment_exercise_guided_run builds GuidedRunBindingImpl, whereas
          // fragment_exercise_music, a few cases later, builds GuidedRunBinding.
          return new com.cymeno.fitway.customer.binding.GuidedRunBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exercise_guided_run is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXERCISEHEARTRATE: {
        if ("layout/fragment_exercise_heart_rate_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.ExerciseDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exercise_heart_rate is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXERCISEHEARTRATECARD: {
        if ("layout/fragment_exercise_heart_rate_card_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.ChartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exercise_heart_rate_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXERCISEHISTORY: {
        if ("layout/fragment_exercise_history_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.WorkoutHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exercise_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXERCISELIVELEADERBOARD: {
        if ("layout/fragment_exercise_live_leader_board_0".equals(tag)) {
          // The fragment version of the live leader board builds LiveLeaderBoardBinding. The card
          // item item_exercise_live_leader_board_card (146) builds LeaderBoardCardBindingImpl.
          return new com.cymeno.fitway.customer.binding.LiveLeaderBoardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exercise_live_leader_board is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXERCISEMUSIC: {
        if ("layout/fragment_exercise_music_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.GuidedRunBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exercise_music is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXERCISEOUTDOORMAPTRACKING: {
        if ("layout/fragment_exercise_outdoor_map_tracking_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.SlideToFirstBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exercise_outdoor_map_tracking is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXERCISETREADMILLCONTROL: {
        if ("layout/fragment_exercise_treadmill_control_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.TreadmillControlBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exercise_treadmill_control is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXERCISETREADMILLWORKOUTDETAIL: {
        if ("layout/fragment_exercise_treadmill_workout_detail_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.ActivityWorkoutStatsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exercise_treadmill_workout_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDS: {
        if ("layout/fragment_feeds_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.FeedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feeds is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGROUPCLASS: {
        if ("layout/fragment_group_class_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.ClassCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_class is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.DashboardBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMENEW: {
        if ("layout/fragment_home_new_0".equals(tag)) {
          // fragment_home_new builds HomeDashboardBinding3, while fragment_club_not_member (111)
          // builds HomeDashboardBinding.
          return new com.cymeno.fitway.customer.binding.HomeDashboardBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONDEMAND: {
        if ("layout/fragment_on_demand_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.WorkoutsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_on_demand is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.ProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRELAX: {
        if ("layout/fragment_relax_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.MindfulnessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_relax is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSRORESHOME: {
        if ("layout/fragment_srore_home_0".equals(tag)) {
          // The tag literal uses the resource name as R.layout defines it, fragment_srore_home. A
          // tag spelled any other way fails equals and throws.
          return new com.cymeno.fitway.customer.binding.HomeShopBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_srore_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRAINERINTRO2: {
        // The expected tag ends in "_2_0". Only the last "_0" is the suffix that getLayoutId
        // strips, so the name it looks up is fragment_trainer_intro_2.
        if ("layout/fragment_trainer_intro_2_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.TrainerDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trainer_intro_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERGOAL: {
        if ("layout/fragment_user_goal_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.GoalSettingsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_goal is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEIGHTHISTORY: {
        if ("layout/fragment_weight_history_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.WeightHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_weight_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEIGHTMANUALENTRY: {
        if ("layout/fragment_weight_manual_entry_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.WeightEntryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_weight_manual_entry is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEIGHTMEASUREMENT: {
        if ("layout/fragment_weight_measurement_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.ActivityWeightBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_weight_measurement is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEIGHTSHARE: {
        if ("layout/fragment_weight_share_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.WeightCompareBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_weight_share is invalid. Received: " + tag);
      }
      case  LAYOUT_GROUPCLASSESLISTITEM: {
        if ("layout/group_classes_list_item_0".equals(tag)) {
          // group_classes_list_item (140) builds TrainerCardBindingImpl, while
          // workout_program_list_item (172), in the last method, builds TrainerCardBinding.
          return new com.cymeno.fitway.customer.binding.TrainerCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_classes_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDATESTICKYHEADER: {
        if ("layout/item_date_sticky_header_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.DateRangeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_date_sticky_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXERCISECARD: {
        if ("layout/item_exercise_card_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.WorkoutSwipeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exercise_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXERCISEFREESTYLEWORKOUT: {
        if ("layout/item_exercise_free_style_workout_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.FreeStyleWorkoutItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exercise_free_style_workout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXERCISEFREESTYLEPROGRAMLAYOUT: {
        if ("layout/item_exercise_freestyle_program_layout_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.SummaryCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exercise_freestyle_program_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXERCISEGUIDEDRUNCARD: {
        if ("layout/item_exercise_guided_run_card_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.GuidedWorkoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exercise_guided_run_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXERCISELIVELEADERBOARDCARD: {
        if ("layout/item_exercise_live_leader_board_card_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.LeaderBoardCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exercise_live_leader_board_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXERCISEMUSICCARD: {
        if ("layout/item_exercise_music_card_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.MusicPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exercise_music_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXERCISETRAINER: {
        if ("layout/item_exercise_trainer_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.TrainerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exercise_trainer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFACEID: {
        if ("layout/item_face_id_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.FaceIdNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_face_id is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLEADERBOARD: {
        if ("layout/item_leader_board_0".equals(tag)) {
          // This is the case for 150, the last number in this method's block; the next layout,
          // item_notification_card, is handled by internalGetViewDataBinding3.
          return new com.cymeno.fitway.customer.binding.AchievementItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_leader_board is invalid. Received: " + tag);
      }
    }
    // Reached only for a number outside 101 to 150. getDataBinder never routes one here, so null
    // is returned only on a direct call.
    return null;
  }

  /**
   * Handles internal numbers 151 to 172, with 22 cases, fewer than a full block of 50. The rules
   * are the same as in the other three methods.
   */
  private final ViewDataBinding internalGetViewDataBinding3(androidx.databinding.DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      case  LAYOUT_ITEMNOTIFICATIONCARD: {
        // 151 is routed here because (151 - 1) / 50 = 3, the last case in getDataBinder's switch.
        if ("layout/item_notification_card_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.NotificationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMONDEMANDLAYOUT: {
        if ("layout/item_on_demand_layout_0".equals(tag)) {
          // item_on_demand_layout builds TrainerItemBinding2, and item_exercise_trainer (148)
          // builds TrainerItemBinding in the previous method.
          return new com.cymeno.fitway.customer.binding.TrainerItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_on_demand_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRELAXLAYOUT: {
        if ("layout/item_relax_layout_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.WorkoutItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_relax_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSAVEDDEVICE: {
        if ("layout/item_saved_device_0".equals(tag)) {
          // item_saved_device and item_scan_device build DeviceItemBinding and DeviceItemBinding2,
          // two separate classes for two separate layouts.
          return new com.cymeno.fitway.customer.binding.DeviceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_saved_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSCANDEVICE: {
        if ("layout/item_scan_device_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.DeviceItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_scan_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSLEEPCARD: {
        if ("layout/item_sleep_card_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.ItemWaterCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sleep_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTEPCARD: {
        if ("layout/item_step_card_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.DailyRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_step_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWATERCARD: {
        if ("layout/item_water_card_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.WaterCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_water_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWATERGLASS: {
        if ("layout/item_water_glass_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.WaterGlassItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_water_glass is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWEIGHTCARD: {
        if ("layout/item_weight_card_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.WeightItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_weight_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWEIGHTCOMPAREMETRICCARD: {
        if ("layout/item_weight_compare_metric_card_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.WeightMetricBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_weight_compare_metric_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWEIGHTMEASUREINFO: {
        if ("layout/item_weight_measure_info_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.MeasureItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_weight_measure_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWEIGHTSINGLEMETRICCARD: {
        if ("layout/item_weight_single_metric_card_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.WeightMetricItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_weight_single_metric_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LIVESESSIONSLISTITEM: {
        if ("layout/live_sessions_list_item_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.LiveTrainerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for live_sessions_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LIVESTREAMTOPUSERSITEM: {
        if ("layout/live_stream_top_users_item_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.LeaderboardItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for live_stream_top_users_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONMUSIC: {
        if ("layout/notification_music_0".equals(tag)) {
          // notification_music builds MusicPlayerBindingImpl3, the fourth of the
          // MusicPlayerBinding variants in the mapper.
          return new com.cymeno.fitway.customer.binding.MusicPlayerBindingImpl3(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_music is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTDETAILSIMAGEITEM: {
        if ("layout/product_details_image_item_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.ImageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_details_image_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PTSESSIONBOOKLIST: {
        if ("layout/pt_session_book_list_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.TrainerBookingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pt_session_book_list is invalid. Received: " + tag);
      }
      case  LAYOUT_PTSUMMARYLISTITEM: {
        if ("layout/pt_summary_list_item_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.ItemDateTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pt_summary_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWFITNESSTESTHISTORY: {
        if ("layout/row_fitness_test_history_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.TestCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_fitness_test_history is invalid. Received: " + tag);
      }
      case  LAYOUT_TRAINERPTBOOKINGDIALOG: {
        if ("layout/trainer_pt_booking_dialog_0".equals(tag)) {
          return new com.cymeno.fitway.customer.binding.BookingTimeslotBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trainer_pt_booking_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_WORKOUTPROGRAMLISTITEM: {
        if ("layout/workout_program_list_item_0".equals(tag)) {
          // This is the case for 172, the highest number in the table; a layout added after it
          // would need its case in this method, up to number 200.
          return new com.cymeno.fitway.customer.binding.TrainerCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for workout_program_list_item is invalid. Received: " + tag);
      }
    }
    // Reached for a number in 173 to 200 that lacks a case here, which is possible only if such a
    // number were added to the table without a matching case; it is also reached by a direct call
    // with a number from another block.
    return null;
  }

  /**
   * Binds a single root view. It converts the resource id to its internal number, requires a tag,
   * and routes to the lookup method for the number's block. An unknown id gives null, a missing
   * tag throws RuntimeException, and a wrong tag throws IllegalArgumentException from the lookup
   * method.
   */
  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
    // For a resource id that was never put into the table, get returns 0, and the method goes
    // straight to the final return null without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be in the table, so an untagged view of an
      // unknown layout still gets null rather than an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is reported here, before dispatch, with a plain RuntimeException. Because
        // of this check, the equals tests in the lookup methods never see null when called from
        // here.
        throw new RuntimeException("view must have a tag");
      }
      // Each lookup method covers a block of 50 layout ids.
      switch((localizedLayoutId - 1) / 50) {
        // The 1 is subtracted before the integer division so that each block ends on a multiple of
        // 50. Internal 1 gives 0 / 50 = 0 and 50 gives 49 / 50 = 0, both handled here; without the
        // subtraction, 50 would give 1 and land in the wrong method.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // 51 gives 50 / 50 = 1 and 100 gives 99 / 50 = 1, so both reach
        // internalGetViewDataBinding1.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // 101 gives 100 / 50 = 2 and 150 gives 149 / 50 = 2.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        // 151 gives 150 / 50 = 3 and 172 gives 171 / 50 = 3, so all of the last 22 layouts come
        // here.
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for a resource id not in the table. With numbers only from 1 to 172, every known
    // number matches one of the four cases above.
    return null;
  }

  /**
   * Overload for the case where several root views are passed. It uses the same table and the same
   * null-tag check as the single-view overload, but calls none of the four lookup methods, so
   * every path through it that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted, which also keeps views[0]
    // below within bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same conversion as in the single-view overload; 0 means the resource id is not
    // in the table, and the tag is then not read at all.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other entries of views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns the layout id for a root tag "layout/<name>_0" of a layout this mapper binds, else 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Examples: null, "activity_main" and "layout/activity_main_1" all return 0 here without any
    // reflection, while "layout/activity_main_0" passes both checks. The shortest passing string
    // is "layout/" followed by "_0", nine characters, so the substring below never has a negative
    // length.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // substring(7, length - 2) cuts off the 7-character "layout/" prefix and the 2-character
      // "_0" suffix. "layout/activity_main_0" has length 22, so characters 7 through 19 give
      // "activity_main". getField then reads the public static int of that name from the R.layout
      // class, passing null as the receiver because the field is static.
      int id = com.cymeno.fitway.mycfitness.R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A field that exists in R.layout but was never put into the table still yields 0. A
      // non-zero result is therefore always the id of a layout that getDataBinder has a case for.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(id) > 0 ? id : 0;
    } catch (ReflectiveOperationException e) {
      // NoSuchFieldException, thrown for a name absent from R.layout, and IllegalAccessException
      // both extend ReflectiveOperationException, so either becomes a 0 result instead of an error
      // for the caller.
      return 0;
    }
  }

  /**
   * The layouts declare no variables, so the only BR id is 0, "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Examples: 0 gives "_all", while 1, -1 or any other id gives null.
    return localId == 0 ? "_all" : null;
  }

  /**
   * Returns the other mappers this one relies on: a list holding a single instance of the
   * library's base adapters DataBinderMapperImpl, created anew on every call.
   */
  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single element added on the next line.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
