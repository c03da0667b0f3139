/*
 * Lets a customer choose personal-training session slots with one trainer across a range of dates,
 * then opens a payment summary screen with the chosen slots. onCreate reads trainer and pack
 * details from the launching Intent, builds a horizontal calendar, and loads today's schedule.
 * Each date pick calls loadSchedule, which sends a request from a background handler thread; its
 * response fills the static scheduleJsonList, and parseSlots turns the entry for the chosen day
 * into WorkoutPlan rows shown through BookSlotAdapter. The public static lists insertList and
 * selectedSlots are reset in onCreate, and updateBookedCount compares insertList's size with
 * totalSessions to decide whether the booking button is visible.
 */
package com.cymeno.fitway.customer.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymeno.fitway.customer.adapters.BookSlotAdapter;
import com.cymeno.fitway.customer.binding.AbstractBookTrainerBinding;
import com.cymeno.fitway.customer.model.WorkoutPlan;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import com.android.volley.VolleyError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookPtSessionSlotsActivity extends AppCompatActivity {
    /**
     * Starts as a full timestamp string, is replaced by a yyyy-MM-dd string at the end of onCreate
     * and on each date pick, and is passed to parseSlots as its club argument.
     */
    public static String currentDate;
    public static int maxMembers;
    /**
     * Holds one raw JSON string per trainerSchedule entry from the latest accepted response;
     * loadSchedule empties it before each request.
     */
    public static ArrayList<String> scheduleJsonList = new ArrayList<>();
    public static ArrayList<WorkoutPlan> selectedSlots = new ArrayList<>();
    public static int sessionLength = 0;
    public static int bookedCount = 0;
    public static int totalSessions = 0;
    public static int days = 0;
    /**
     * Its size is taken as the booked count, and it is sent to the payment screen under the
     * "insertList" extra.
     */
    public static ArrayList<Integer> insertList = new ArrayList<>();
    AbstractBookTrainerBinding binding;
    BookSlotAdapter adapter;
    ArrayList<WorkoutPlan> all = new ArrayList<>();
    ArrayList<WorkoutPlan> slots = new ArrayList<>();
    String trainerPic;
    String trainerName;
    private AlertDialog.Builder ab;
    public Handler bgHandler;
    public int amount, trainerId, packType, packId;
    /**
     * Volatile so the response callback sees the date from the latest loadSchedule call, whichever
     * thread the callback runs on.
     */
    private volatile String requestedDate;

    /**
     * Reuses the single builder created in onCreate. Because the dialog is not cancelable, only
     * Yes, which finishes the activity, or No can close it.
     */
    private void showExitConfirmation() {
        ab.setMessage("Do you really want to end this session?");
        ab.setTitle("Exit Session");
        ab.setMessage("Do you really want to end this session?");
        ab.setCancelable(false);
        ab.setPositiveButton("Yes", (dialog, which) -> {
            dialog.cancel();
            finish();
        });
        ab.setNegativeButton("No", (dialog, which) -> dialog.cancel());
        AlertDialog alert11 = ab.create();
        alert11.show();
    }

    /**
     * club is stored on every WorkoutPlan through setCooldown, and d is a yyyy-MM-dd day string.
     * Only the part of each entry's "date" before "T" is compared, so "<day>T05:30:00Z" becomes
     * "<day>T00:00:00.000Z" and matches d = "<day>".
     */
    private void parseSlots(String club, String d) {
        slots.clear();
        Log.i("Club", club + "");
        for (int i = 0; i < scheduleJsonList.size(); i++) {
            try {
                JSONObject obj = new JSONObject(scheduleJsonList.get(i));

                Log.i("array", scheduleJsonList.get(i) + "");
                String str_date = obj.getString("date").split("T")[0] + "T00:00:00.000Z";
                String current = d + "T00:00:00.000Z";
                if (current.equals(str_date) == false) {
                    // For an entry on another day, the adapter is still rebuilt with the current
                    // slots. When nothing matches, the list is therefore shown empty.
                    binding.recyclerViewClass.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter = new BookSlotAdapter(BookPtSessionSlotsActivity.this, slots);
                            binding.recyclerViewClass.setAdapter(adapter);
                        }
                    });
                    continue;
                }
                // The JSON keys are paired with WorkoutPlan setters exactly as written here, so
                // any code that reads these objects back must use the same pairing.
                JSONArray jsonArray = obj.getJSONArray("schedule");
                for (int j = 0; j < jsonArray.length(); j++) {
                    WorkoutPlan workoutPlan = new WorkoutPlan();
                    JSONObject object = jsonArray.getJSONObject(j);
                    workoutPlan.setCooldown(club);
                    workoutPlan.setRounds(sessionLength);
                    // A missing or non-numeric key here throws JSONException. The outer catch logs
                    // it and moves on to the next entry, so the rest of this entry's schedule is
                    // not added.
                    workoutPlan.setSessions(object.getInt("id"));
                    workoutPlan.setWeeks(object.getInt("trainer_id"));
                    workoutPlan.setDifficulty(object.getInt("open_timestamp"));
                    workoutPlan.setGoal(object.getString("open_time"));
                    workoutPlan.setInstructions(object.getString("close_time"));
                    workoutPlan.setEquipment(object.getString("name"));
                    workoutPlan.setRestSeconds(object.getInt("close_timestamp"));
                    workoutPlan.trackWarmup(object.getInt("is_pt_available"));
                    workoutPlan.setWarmup(object.getString("profile_pic"));
                    workoutPlan.trackDifficulty(object.getInt("gender"));
                    workoutPlan.setReps(object.getLong("contact_no"));
                    // The booking array is stored as its JSON text. If the key is absent or is not
                    // an array, the name becomes "No".
                    try {
                        workoutPlan.setName(object.getJSONArray("booking") + "");

                    } catch (Exception e) {
                        workoutPlan.setName("No");
                    }
                    slots.add(workoutPlan);
                }

                // parseSlots runs inside the network callback, so the adapter swap is posted to
                // the RecyclerView and happens on the UI thread.
                binding.recyclerViewClass.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter = new BookSlotAdapter(BookPtSessionSlotsActivity.this, slots);
                        binding.recyclerViewClass.setAdapter(adapter);
                    }
                });
                // Only the first entry matching the selected date is shown
                return;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public void loadSchedule(String date) {
        // The list is cleared on the calling thread, but it is filled later on the background
        // thread from the response. A response for a date other than the latest pick is ignored.
        requestedDate = date;
        // Emptied at once so entries from an earlier date never mix with those of the new request.
        scheduleJsonList.clear();
        // The request is built and sent from bgHandler's thread, so bgHandler must exist before
        // the first call. onCreate creates it before loading today's schedule.
        bgHandler.post(() -> {
            JSONObject body = new JSONObject();
            try {
                body.put("trainerId", trainerId);
                // workingDate is the yyyy-MM-dd string passed in, and is the same value that
                // parseSlots matches against.
                body.put("workingDate", date);
                body.put("packType", packType);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            ApiRequest.post(BookPtSessionSlotsActivity.this, NetworkUtils2.onlinePtTrainerByDayUrl, body, new ResponseListener() {
                @Override
                public void onSuccess(JSONObject response) {
                    try {
                        Log.d("getLiveSessions", response.toString());
                        if (!date.equals(requestedDate)) {
                            return;
                        }
                        // A missing or false success flag ends processing silently, leaving
                        // scheduleJsonList empty and the shown slots unchanged.
                        if (!response.has(NetworkUtils2.successStatus) || !response.getBoolean(NetworkUtils2.successStatus)) {
                            return;
                        }
                        if (response.has("data")) {
                            JSONObject jsonObject = (JSONObject) response.get("data");
                            JSONArray list = (JSONArray) jsonObject.get("trainerSchedule");
                            // With an empty schedule, parseSlots is not run, so the rows already
                            // on screen stay as they were.
                            if (list.length() == 0) {
                                Toast.makeText(BookPtSessionSlotsActivity.this, "No workout data found", Toast.LENGTH_LONG).show();
                            } else
                                for (int j = 0; j < list.length(); j++) {
                                    JSONObject property = list.getJSONObject(j);
                                    scheduleJsonList.add(property.toString());
                                    parseSlots(currentDate, date);

                                }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    // On a failed request only a toast is shown, and scheduleJsonList stays empty.
                    Toast.makeText(BookPtSessionSlotsActivity.this, "Unable to load schedule", Toast.LENGTH_LONG).show();
                }


            });


        });
    }

    /**
     * The button appears only on an exact match. For example, with totalSessions 4 and four
     * entries in insertList it becomes visible, while three or five entries hide it.
     */
    public void updateBookedCount() {
        bookedCount = insertList.size();
        binding.slotAvailableTxt.setText("Sessions Booked : " + bookedCount + "/" + totalSessions);
        if (bookedCount == totalSessions) {
            binding.bookTrainer.setVisibility(View.VISIBLE);
        } else
            binding.bookTrainer.setVisibility(View.GONE);
    }

    /**
     * Back presses, including the toolbar back button, open the confirmation dialog instead of
     * closing the screen directly.
     */
    @Override
    public void onBackPressed() {
        showExitConfirmation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(BookPtSessionSlotsActivity.this, R.layout.activity_book_pt_session_slots);
        binding.back.setOnClickListener(v -> onBackPressed());
        bgHandler = HandlerFactory.createBackgroundHandler("main_activity_bg_thread");
        // These statics outlive any one activity instance. Resetting them here keeps picks from an
        // earlier visit out of this booking.
        insertList.clear();
        selectedSlots.clear();
        bookedCount = 0;
        totalSessions = 0;
        ab = new AlertDialog.Builder(this);
        binding.back.setOnClickListener(view -> onBackPressed());
        ProgressDialog loadingProgressDialog = new ProgressDialog(BookPtSessionSlotsActivity.this);
        Handler mainHandler = HandlerFactory.createMainHandler(BookPtSessionSlotsActivity.this);
        binding.recyclerViewClass.setLayoutManager(new LinearLayoutManager(BookPtSessionSlotsActivity.this));
        adapter = new BookSlotAdapter(BookPtSessionSlotsActivity.this, slots);
        binding.recyclerViewClass.setAdapter(adapter);
        // Any missing extra defaults to 0. With totalSession missing, totalSessions is 0, and the
        // button shows while insertList is empty.
        amount = getIntent().getIntExtra("amount", 0);
        packId = getIntent().getIntExtra("packId", 0);
        packType = getIntent().getIntExtra("packType", 0);
        maxMembers = getIntent().getIntExtra("max_members", 0);
        trainerId = getIntent().getIntExtra("trainerId", 0);
        totalSessions = getIntent().getIntExtra("totalSession", 0);
        days = getIntent().getIntExtra("days", 0);
        trainerName = getIntent().getStringExtra("trainerName");
        trainerPic = getIntent().getStringExtra("trainerPic");

        binding.slotAvailableTxt.setText("Sessions Booked : " + bookedCount + "/" + totalSessions);
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.DAY_OF_MONTH, 0);
        Calendar endDate = Calendar.getInstance();
        // The calendar runs from today to `days` days later. With days = 0, both ends of the range
        // are today.
        endDate.add(Calendar.DAY_OF_MONTH, days);
        final HorizontalCalendar horizontalCalendar = new HorizontalCalendar.Builder(this, R.id.calendarView)
                .range(startDate, endDate)
                .datesNumberOnScreen(5)
                .build();
        // Today at 00:00:00 local time; only the hour, minute and second fields are reset here.
        Calendar Ydates = Calendar.getInstance();
        Ydates.set(Ydates.get(Calendar.YEAR), Ydates.get(Calendar.MONTH),
                Ydates.get(Calendar.DATE), 0, 0, 0);


        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.sss'Z'");
        // This timestamp form is overwritten with a yyyy-MM-dd string before the first schedule
        // load.
        currentDate = simpleDateFormat.format(Ydates.getTime());
        String str_date2 = simpleDateFormat.format(Ydates.getTime());
        Log.i("Ydatess = ", currentDate);
        horizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {
            @Override
            public void onDateSelected(Calendar date, int position) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String str_date = simpleDateFormat.format(date.getTime());
                // loadSchedule starts before currentDate changes. The response, which arrives
                // later, reads currentDate as the newly picked day.
                loadSchedule(str_date);
                currentDate = str_date;
                Log.i("Ydate = ", str_date);
            }
        });
        // Sends the selected slots as a Serializable inside a Bundle, along with the trainer and
        // pack details and insertList. The currency is forwarded unchanged from the launching
        // Intent.
        binding.bookTrainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BookPtSessionSlotsActivity.this, PtPaymentSummaryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("slotList", selectedSlots);
                intent.putExtra("BUNDLE", bundle);
                intent.putExtra("trainerPic", trainerPic);
                intent.putExtra("trainerName", trainerName);
                intent.putExtra("trainerId", trainerId);
                intent.putExtra("amount", amount);
                intent.putExtra("days", days);
                intent.putExtra("packId", packId);
                intent.putExtra("currency", getIntent().getStringExtra("currency"));
                intent.putIntegerArrayListExtra("insertList", insertList);
                startActivity(intent);

            }

        });

        Calendar calendar = Calendar.getInstance();
        // Uses the same yyyy-MM-dd form as the calendar listener, so the first load matches the
        // day strings compared in parseSlots.
        currentDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        loadSchedule(currentDate);
    }

    /**
     * Both lifecycle overrides only call the superclass implementation.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
