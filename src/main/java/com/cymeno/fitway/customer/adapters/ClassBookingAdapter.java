/*
 * Lists group classes (WorkoutPlan) as cards, tinted by batch, booking and waitlist state, and
 * runs the booking flow for them. Tapping a card posts a booking-summary request, and the response
 * fills showBookingDialog with counts, friends and bills. From the dialog, a booked class can be
 * cancelled through confirmCancel and cancelBooking. A paid class is booked from the wallet:
 * loadWalletBalance writes the shared walletBalance field, which the confirm click reads. Any
 * other class goes to a bill-list dialog whose rows call bookWithBill. Each successful booking or
 * cancellation asks the GroupClassFragment to fetch the classes again, then closes the dialog that
 * started it.
 */
package com.cymeno.fitway.customer.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.WalletActivity;
import com.cymeno.fitway.customer.ui.clubs.ClubFriendsAdapter;
import com.cymeno.fitway.customer.binding.CardProfileBinding;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.model.BirthDate;
import com.cymeno.fitway.customer.model.UserProfile;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.model.WorkoutPlan;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.schedule.GroupClassFragment;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassBookingAdapter extends RecyclerView.Adapter<ClassBookingAdapter.ClassViewHolder>  {

    private Context context;
    private List<WorkoutPlan> classes;
    private LayoutInflater inflater;
    /**
     * Only the part of this string before "T" is used, as the calendar day in isPastCutoff.
     */
    String date;
    /**
     * The fragment whose fetchClasses is called after a booking or cancellation succeeds, so the
     * list shows the new state.
     */
    GroupClassFragment refreshListener;
    public ClassBookingAdapter(Context context, ArrayList<WorkoutPlan> classes,String date,GroupClassFragment refreshListener) {
        this.context = context;
        this.classes = classes;
        this.date = date;
        this.refreshListener =refreshListener;
    }
    /**
     * loadWalletBalance resets this to 0 and only sets it when an unexpired wallet comes back. If
     * confirm is tapped before the response arrives, or the wallet is missing or expired, a paid
     * class is compared against 0 and the user is sent to WalletActivity.
     */
    private int walletBalance = 0;
    @Override
    public void onBindViewHolder(final ClassViewHolder holder, int position) {
        final WorkoutPlan classItem = classes.get(position);

        Glide.with(context)
                .load(classItem.getWarmup())
                .placeholder(R.drawable.trainer_new)
                .into(holder.binding.avatarImage);
        Glide.with(context)
                .load(classItem.getNotes())
                .placeholder(R.drawable.workout)
                .into(holder.binding.recommended);
        holder.binding.valueText.setText(classItem.getVideoUrl());
        holder.binding.thirdText.setText(classItem.getEquipment());
        holder.binding.titleText.setText(classItem.getSubtitle());
        // Difficulty and rest seconds hold epoch seconds. formatTime shows them as 24-hour clock
        // times in the device zone; for example, 3600 with a UTC device gives "01:00".
        String start_time = formatTime((long) classItem.getDifficulty());
        String end_time = formatTime((long) classItem.getRestSeconds());
        // The dialog gets the " - " form, while the card itself shows "start to end".
        final String timeRange = start_time+" - "+end_time;
        holder.binding.secondText.setText(start_time+" to "+end_time);
        holder.binding.subtitleText.setText(""+classItem.getImageUrl());
        // The tints are applied in order, so a later match overrides an earlier one. For example,
        // a "Female Batch" class that is booked (calories 1) ends up green, and a waitlisted one
        // ends up yellow.
        if (classItem.getImageUrl().equals("Female Batch")){
            holder.binding.cardView.setBackgroundTintList(context.getResources().getColorStateList(R.color.pink_200));
        }
        if (classItem.getCalories()==1){
            holder.binding.cardView.setBackgroundTintList(context.getResources().getColorStateList(R.color.green_300));
        }
        // This is the same duration-above-order test that showBookingDialog uses to label a
        // waitlist id.
        if(classItem.getDuration()>classItem.getOrder()){
            holder.binding.cardView.setBackgroundTintList(context.getResources().getColorStateList(R.color.yellow_300));
        }
        // Intensity 1 marks a paid session; its cost comes from getHeartRate and is shown in INR.
        if (classItem.getIntensity()==1){
            holder.binding.firstText.setVisibility(View.VISIBLE);
            holder.binding.firstText.setText("Session Cost : INR "+classItem.getHeartRate());
        }else {
            holder.binding.firstText.setVisibility(View.GONE);
        }
        // No dialog opens right away; it is built only after the summary request succeeds, so
        // every tap fetches fresh counts, friends and bills.
        holder.binding.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchBookingDetails(classItem,timeRange);
            }
        });
    }

    @Override
    public ClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created from the first parent's context and reused for every later
        // holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        CardProfileBinding binding = DataBindingUtil.inflate(inflater, R.layout.group_classes_list_item, parent, false);
        return new ClassViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return classes.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, as in the other list adapters here.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position means holders are never recycled between different rows.
        return position;
    }

    protected static class ClassViewHolder extends RecyclerView.ViewHolder {

        private CardProfileBinding binding;

        public ClassViewHolder(CardProfileBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    /**
     * The value is treated as epoch seconds and multiplied by 1000 to get milliseconds. It is
     * formatted as "HH:mm" in the device's default time zone, so the date part is dropped.
     */
    private String formatTime(Long epoch_time){
        final Calendar calendar = Calendar.getInstance();                         // get a java.util.Calendar instance.
        final TimeZone tz = calendar.getTimeZone();                               // get a java.util.TimeZone instance.
        Log.d("Time zone: " , tz.getDisplayName());
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("HH:mm");                                 // get a sdf object
        sdf.setTimeZone(tz);                                            // set the default timezone on the sdf instance.
        String strDate = sdf.format(new Date(epoch_time*1000));          // format the millis value into a string.
        Log.d("TimeStamp: " , strDate);

        return strDate;

    }
    /**
     * Builds a full-width dialog pinned to the bottom of the screen, with a transparent window
     * background. It has three states: booked (calories 1), paid and not booked (intensity 1), and
     * free and not booked.
     */
    public void showBookingDialog(final WorkoutPlan classItem, final String timeRange,int bookedCount,int friendsCount,ArrayList<UserProfile2> friends,JSONArray bills) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.class_booking_dialog_item);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView date = (TextView) dialog.findViewById(R.id.date);
        TextView name = (TextView) dialog.findViewById(R.id.name);
        TextView trainerName = (TextView) dialog.findViewById(R.id.trainerName);
        TextView frndsCount = (TextView) dialog.findViewById(R.id.frndsCount);
        TextView total = (TextView) dialog.findViewById(R.id.total);
        TextView confirm = (TextView) dialog.findViewById(R.id.confirm);
        TextView bandText = (TextView) dialog.findViewById(R.id.band_id);
        TextView idText = (TextView) dialog.findViewById(R.id.booking_id);
        TextView unbook = (TextView) dialog.findViewById(R.id.unbook);
        LinearLayout bookingBtn = (LinearLayout) dialog.findViewById(R.id.booking_btn);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        // The class id (from getSessions) and this dialog go to ClubFriendsAdapter, so friend rows
        // can act on the same class and close the dialog.
        String id = String.valueOf(classItem.getSessions());
        ClubFriendsAdapter adapter = new ClubFriendsAdapter(context, friends,id,dialog);
        recyclerView.setAdapter(adapter);

        // Only this check makes the friends list visible: there must be at least one friend and
        // the class must already be booked.
        if (friends.size()!=0&&classItem.getCalories()==1){
            recyclerView.setVisibility(View.VISIBLE);
        }
        CheckBox check = (CheckBox) dialog.findViewById(R.id.check);
        name.setText("Booking for " + classItem.getVideoUrl());
        trainerName.setText("Trainer - " + classItem.getEquipment());
        date.setText(timeRange);
        frndsCount.setText(""+friendsCount);
        total.setText(""+bookedCount);
        // For a booked class, the id line picks among three cases. If order is 0, the tag is shown
        // as the booking id. If duration is at most order, duration is the booking id (duration 8,
        // order 10 gives "Booking Id: 8"). Otherwise it is a waitlist position (duration 12, order
        // 10 gives "Waitlist Id: 12").
        if (classItem.getCalories()==1){
            name.setText("Booking Confirmed (" + classItem.getImageUrl()+")");
            bandText.setVisibility(View.VISIBLE);
            bookingBtn.setVisibility(View.VISIBLE);
            bandText.setText("Band Id: "+classItem.getTag());
            if(classItem.getOrder()==0){
                idText.setText(context.getString(R.string.booking_id) + ": "+classItem.getTag());
            }else if(classItem.getDuration()<=classItem.getOrder()){
                idText.setText(context.getString(R.string.booking_id) + ": "+classItem.getDuration());
            }else {
                idText.setText("Waitlist Id: "+classItem.getDuration());
            }
            // Confirm is hidden for booked classes, so the only action left is the booking-button
            // area.
            confirm.setVisibility(View.GONE);
            // A date that cannot be parsed throws ParseException here, which leaves the booking
            // button visible.
            try {
                if(isPastCutoff(classItem))
                    bookingBtn.setVisibility(View.GONE);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else if (classItem.getIntensity()==1){
            check.setVisibility(View.VISIBLE);
            loadWalletBalance(check,classItem.getHeartRate());
        }

        // Unbooking always asks for confirmation first; the booking dialog stays open until
        // cancelBooking succeeds.
        unbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                confirmCancel(classItem,dialog);
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // For a paid class, a balance below the cost opens WalletActivity (for example,
                // balance 200 and cost 250). A sufficient balance books only if the wallet box is
                // ticked. A free class closes this dialog and opens the bill list instead.
                if (classItem.getIntensity()==1){
                    if (walletBalance<classItem.getHeartRate()){
                        context.startActivity(new Intent(context,WalletActivity.class));
                    }else {
                        if (check.isChecked()) {
                            bookWithWallet(classItem, dialog);
                        }else{
                            Toast.makeText(context, "Please select wallet for booking class", Toast.LENGTH_LONG).show();
                        }
                    }
                }else {
                    dialog.dismiss();
                    showBillList(classItem,bills);
                }
            }
        });
        dialog.show();
    }
    /**
     * Each bill is converted separately, so one malformed entry is skipped and the rest are still
     * listed. The pending amount is stored through setReservedLevel. Rows in the resulting dialog
     * book the class against the bill that was tapped.
     */
    public void showBillList(final WorkoutPlan classItem, JSONArray bills) {
        ArrayList<UserProfile> bills_list = new ArrayList<>();
        for (int i = 0; i < bills.length(); i++) {
            try {
                JSONObject json = bills.getJSONObject(i);
                UserProfile bill = new UserProfile();
                bill.setBillId(json.getInt("id"));
                bill.setStartDate(json.getString("access_start_date"));
                bill.setEndDate(json.getString("access_end_date"));
                bill.setName(json.getString("pack_name"));
                bill.setGroupClassCount(json.getInt("num_group_classes"));
                bill.setBookingCount(json.getInt("num_bookings"));
                bill.setReservedLevel(json.getInt("pending_amount"));
                bills_list.add(bill);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.bill_list_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        BillListAdapter adapter = new BillListAdapter(context, bills_list,classItem, dialog);
        recyclerView.setAdapter(adapter);
        dialog.show();
    }
    private void fetchBookingDetails(WorkoutPlan classItem, String timeRange) {
        // If building a parameter throws JSONException, the request is still sent with whatever
        // keys were already added.
        JSONObject params = new JSONObject();
        try {
            params.put("userId", UserWeightDao.getInstance(context).getProfile().getUserId());
            params.put("classId", classItem.getSessions());
            params.put("gymId", PrefsHelper.loadGymData(context).getLong("gymId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(context, NetworkUtils2.bookingSummaryUrl, params, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getGymDetail", response.toString());
                    // The dialog appears only when the success flag is true and "data" is present;
                    // otherwise the tap has no visible effect.
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        if (response.has("data")) {
                            JSONObject data = (JSONObject) response.get("data");

                            int bookedCount = data.getInt("total_bookings");
                            int friendsCount = 0;
                            // friend_bookings is optional and falls back to 0. total_bookings,
                            // friends_list and group_class_bills are required, and a missing one
                            // throws JSONException before any dialog is shown.
                            try {
                                friendsCount =data.getInt("friend_bookings");
                            }catch (Exception exc){

                            }
                            JSONArray friends = data.getJSONArray("friends_list");
                            JSONArray bills = data.getJSONArray("group_class_bills");
                            ArrayList<UserProfile2> friend_list = new ArrayList<>();
                            for (int i = 0; i < friends.length(); i++) {
                                JSONObject json = friends.getJSONObject(i);
                                UserProfile2 profile = new UserProfile2();
                                profile.setUserId(json.getLong("id"));
                                profile.setEmail(String.valueOf(json.get("email")));
                                profile.setName(String.valueOf(json.get("name")));
                                profile.setGender(json.getInt("gender"));
                                profile.setDateOfBirth(new BirthDate(json.getInt("dob_year"), json.getInt("dob_month"), json.getInt("dob_day")));
                                profile.setHeight(json.getInt("height"));
                                profile.setWeight(json.getInt("weight"));
                                profile.setFitnessLevel(json.getInt("fitness_level"));
                                profile.setProfilePic(json.getString("profile_pic"));
                                // The friend's booked_class value is carried in the profile's age
                                // field.
                                profile.setAge(json.getInt("booked_class"));
                                friend_list.add(profile);
                            }
                            showBookingDialog(classItem,timeRange,bookedCount,friendsCount,friend_list,bills);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                Toast.makeText(context,error.toString(),Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * The user id comes from DatabaseManager's user settings, while the other requests take it
     * from UserWeightDao. A failed request does nothing, so walletBalance stays 0 and the checkbox
     * keeps its layout text.
     */
    private void loadWalletBalance(final CheckBox check, final int amount) {
        walletBalance = 0;
        JSONObject params = new JSONObject();
        try {
            params.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            params.put("gymId", PrefsHelper.loadGymData(context).getLong("gymId"));
        }catch (Exception e){
            e.printStackTrace();
        }
        ApiRequest.post(context, NetworkUtils2.walletBalanceUrl, params, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.i("getBalance",response.toString());
                    if (response.has(NetworkUtils2.successStatus)&&response.getBoolean(NetworkUtils2.successStatus)) {
                        // Only the first entry of the returned array is used as the wallet.
                        JSONArray jsonArray = response.getJSONArray("data");
                        // An empty array means no active wallet; walletBalance then stays at 0.
                        if (jsonArray.length() == 0) {
                            check.setText("Wallet Balance expired!");
                            check.setTextColor(context.getResources().getColor(R.color.red_500));
                        } else {
                            JSONObject data = jsonArray.getJSONObject(0);
                            // If the expiry string does not match this pattern, ParseException
                            // leaves the checkbox text unchanged and walletBalance at 0.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.sss'Z'",Locale.ENGLISH);
                            try {
                                Date toDate = format.parse(data.getString("wallet_expiry_date"));
                                // An expired wallet keeps walletBalance at 0. A valid one stores
                                // the balance, and the text is replaced when the balance is below
                                // the cost; for example, 100 against 150 shows the "not enough"
                                // message.
                                if (System.currentTimeMillis()>toDate.getTime()){
                                    check.setText("Wallet Balance expired!");
                                    check.setTextColor(context.getResources().getColor(R.color.red_500));
                                }else{
                                    String currency = data.getString("currency") + " " + data.getInt("wallet_balance")+" wallet balance";
                                    check.setText(currency);
                                    walletBalance = data.getInt("wallet_balance");
                                    if (walletBalance < amount){
                                        check.setText("Don't have enough wallet balance ");
                                    }
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }
    private void bookWithWallet(WorkoutPlan classItem,final Dialog dialog) {
        // The connectivity check runs before any request, so an offline tap only shows a toast and
        // the dialog stays open.
        if(!NetworkUtils2.isOnline(context)){
            Toast.makeText(context,"No internet connection",Toast.LENGTH_LONG).show();
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("gymId", PrefsHelper.loadGymData(context).getLong("gymId"));
            params.put("userId", UserWeightDao.getInstance(context).getProfile().getUserId());
            params.put("classId",classItem.getSessions());
            // The trainer id is read from getWeeks, and amountPaid is the session cost from
            // getHeartRate.
            params.put("trainerId", classItem.getWeeks());
            params.put("amountPaid", classItem.getHeartRate());
            // isWallet 1 marks a wallet payment; bookWithBill sends 0 along with a bill id.
            params.put("isWallet", 1);
        }catch (JSONException e){
            e.printStackTrace();
        }
        ApiRequest.post(context, NetworkUtils2.addBookingUrl, params, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getGymDetail", response.toString());
                    // A response without a true success flag leaves the dialog open and shows
                    // nothing.
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        refreshListener.fetchClasses();
                        Toast.makeText(context,response.getString("message"),Toast.LENGTH_LONG).show();
                        dialog.dismiss();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    Toast.makeText(context,"error",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(VolleyError error) {
                Toast.makeText(context,error.toString(),Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Same request as bookWithWallet, but it charges the chosen bill.
     */
    private void bookWithBill(WorkoutPlan classItem, final Dialog dialog, UserProfile bill) {
        if(!NetworkUtils2.isOnline(context)){
            Toast.makeText(context,"No internet connection",Toast.LENGTH_LONG).show();
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("gymId", PrefsHelper.loadGymData(context).getLong("gymId"));
            params.put("userId", UserWeightDao.getInstance(context).getProfile().getUserId());
            params.put("classId",classItem.getSessions());
            params.put("trainerId", classItem.getWeeks());
            params.put("amountPaid", classItem.getHeartRate());
            // The bill id comes from the row tapped in the bill list.
            params.put("BillId", bill.getBillId());
            params.put("isWallet", 0);
        }catch (JSONException e){
            e.printStackTrace();
        }
        ApiRequest.post(context, NetworkUtils2.addBookingUrl, params, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getGymDetail", response.toString());
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        refreshListener.fetchClasses();
                        Toast.makeText(context,response.getString("message"),Toast.LENGTH_LONG).show();
                        // The dialog here is the bill-list dialog; the booking dialog was already
                        // closed when confirm opened the bill list.
                        dialog.dismiss();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    Toast.makeText(context,"error",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(VolleyError error) {
                Toast.makeText(context,error.toString(),Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * This is a non-static inner class, so each row click can call the outer adapter's
     * bookWithBill with the row's bill.
     */
    public class BillListAdapter extends RecyclerView.Adapter<BillListAdapter.BillViewHolder> {

        private List<UserProfile> bills;
        Dialog dialog;
        WorkoutPlan classItem;

        public BillListAdapter(Context context, ArrayList<UserProfile> bills, WorkoutPlan classItem, Dialog dialog) {
            this.bills = bills;
            this.dialog = dialog;
            this.classItem = classItem;
        }

        @Override
        public BillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.group_class_bill_list_item, parent, false);
            return new BillListAdapter.BillViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final BillViewHolder holder, int position) {
            final UserProfile bill = bills.get(position);
            holder.nameText.setText(bill.getName());
            // The first number comes from num_bookings and the second from num_group_classes.
            holder.sessionsText.setText("Sessions Consumed " + bill.getBookingCount() + " of " + bill.getGroupClassCount());
            // Only the text before the first "T" is shown, so a timestamp is shown as its date
            // part. A value with no "T" is shown whole.
            holder.expireText.setText("Expires on " + bill.getEndDate().split("T")[0]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bookWithBill(classItem,dialog,bill);
                }
            });

        }

        @Override
        public int getItemCount() {
            return bills.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        protected class BillViewHolder extends RecyclerView.ViewHolder {

            protected TextView nameText;
            protected TextView expireText;
            protected TextView sessionsText;

            public BillViewHolder(View itemView) {
                super(itemView);
                this.nameText = itemView.findViewById(R.id.name);
                this.expireText = itemView.findViewById(R.id.expire);
                this.sessionsText = itemView.findViewById(R.id.sessions);
            }

        }
    }
    // True once the class start is less than 24 hours away (or already passed).
    private boolean isPastCutoff(WorkoutPlan classItem) throws ParseException {
        long currenttime = System.currentTimeMillis();
        // The start moment is built from the day part of the date field plus the class time from
        // getGoal. For example, day D and goal "18:30:00" give "DT18:30:00.000Z".
        String start_time = date.split("T")[0]+ "T"+classItem.getGoal()+".000Z";
        Log.i("dates =",""+start_time);
        String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.sss'Z'";
        // No time zone is set on the formatter, so the string is parsed in the device's default
        // zone even though it ends in "Z".
        SimpleDateFormat dateFormatter = new SimpleDateFormat(DATE_FORMAT);
        // With lenient parsing turned off, a malformed day or time throws ParseException instead
        // of rolling over into another date.
        dateFormatter.setLenient(false);
        Date dt1 = dateFormatter.parse(start_time);
        long dt3 = dt1.getTime();
        Log.i("currentTime",""+currenttime );
        Log.i("currentTime1",""+start_time );
        Log.i("currentTime2",""+dt3 );

        // 86400000 ms is 24 hours. For a class at 18:00 tomorrow, this returns false at 17:59
        // today and true from 18:00:00.001 today onward.
        return currenttime > (dt3 - 86400000);
    }

    private void confirmCancel(final WorkoutPlan classItem, final Dialog dialog) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Are you sure, You wanted to make decision");
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialogInterface, int id) {
                // The booking dialog is passed on, so cancelBooking can close it once the server
                // confirms.
                cancelBooking(classItem,dialog);
                dialogInterface.cancel();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            // This parameter hides the booking dialog's name, so cancel here closes only the
            // confirmation alert.
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alert11 = builder.create();

        alert11.show();
    }
    private void cancelBooking(WorkoutPlan classItem, final Dialog dialog){
        // When offline, the method returns without any message, and the booking dialog stays open.
        if(!NetworkUtils2.isOnline(context)){

            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("gymId", PrefsHelper.loadGymData(context).getLong("gymId"));
            params.put("userId", UserWeightDao.getInstance(context).getProfile().getUserId());
            params.put("classId",classItem.getSessions());
            params.put("trainerId", classItem.getWeeks());
            // The class setting id sent with a cancellation is the tag, the same value shown as
            // "Band Id" in the dialog.
            params.put("classSettingId",classItem.getTag());
        }catch (JSONException e){
            e.printStackTrace();
        }
        ApiRequest.post(context, NetworkUtils2.deleteBookingUrl, params, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getGymDetail", response.toString());
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        Toast.makeText(context,response.getString("message"),Toast.LENGTH_LONG).show();
                        // The class list is refreshed before the dialog closes, so the card's tint
                        // and booking state update.
                        refreshListener.fetchClasses();
                        dialog.dismiss();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    Toast.makeText(context,""+e,Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }
}
