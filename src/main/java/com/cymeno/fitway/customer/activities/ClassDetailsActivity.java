/*
 * Shows the classes of one workout group one day at a time. onCreate takes the full list from the
 * "detailsList" extra, builds a horizontal calendar from today to 15 days ahead with five dates on
 * screen, and filters to today at once. Each day picked on the calendar is formatted the same way
 * and passed to filterByDate, which copies the matching entries into dayClasses, the list the
 * adapter shows.
 */
package com.cymeno.fitway.customer.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.adapters.ClassScheduleAdapter;
import com.cymeno.fitway.customer.model.CatalogItem;
import com.cymeno.fitway.mycfitness.R;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ClassDetailsActivity extends AppCompatActivity {
    ImageView backButton;
    RecyclerView classesRecycler;
    /**
     * The subset of allClasses for the selected day. The adapter holds this list, so filterByDate
     * refills it in place.
     */
    ArrayList<CatalogItem> dayClasses = new ArrayList<>();
    /**
     * Replaced in onCreate by the list from the intent extra.
     */
    ArrayList<CatalogItem> allClasses = new ArrayList<>();
    ClassScheduleAdapter adapter;
    /**
     * Keeps only the classes whose date string exactly equals date. Both sides must use the
     * same format, including the time part.
     */
    public void filterByDate(String date){
        dayClasses.clear();
        for(int index = 0;index<allClasses.size();index++){
            Log.i("yListss",allClasses.get(index).getDate()+" date = "+date);
            if(date.equals(allClasses.get(index).getDate()))
                dayClasses.add(allClasses.get(index));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_details);
        backButton = (ImageView)findViewById(R.id.back);
        classesRecycler = (RecyclerView) findViewById(R.id.classes_recy);
        classesRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ClassScheduleAdapter(this,dayClasses);
        classesRecycler.addItemDecoration(new DividerItemDecoration(classesRecycler.getContext(),
                DividerItemDecoration.VERTICAL));
        classesRecycler.setAdapter(adapter);
        allClasses = (ArrayList<CatalogItem>) getIntent().getSerializableExtra("detailsList");
        Log.i("yList",allClasses.get(0).getDate());
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.DATE, 0);
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.DATE, 15);

        HorizontalCalendar.Builder horizontalCalendarBuilder = new HorizontalCalendar.Builder(ClassDetailsActivity.this, R.id.calendarView);
        horizontalCalendarBuilder.range(startDate, endDate);
        horizontalCalendarBuilder.datesNumberOnScreen(5);
        HorizontalCalendar horizontalCalendar = horizontalCalendarBuilder.build(); // build the calendar

        Calendar startDay = Calendar.getInstance();
        // Zeroes hour, minute and second, so today's string matches entries stored at midnight.
        startDay.set(startDay.get(Calendar.YEAR), startDay.get(Calendar.MONTH), startDay.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        // 'T' and 'Z' are literal text and the date is formatted in the device's default time
        // zone; at midnight every time field is zero, so the string ends in "T00:00:00.000Z".
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.sss'Z'");
        String datess = format1.format(startDay.getTime());
        Log.i("Ydatess = ",datess);

        filterByDate(datess);
        horizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {
            @Override
            public void onDateSelected(Calendar startDate, int position) {
                // Uses the same pattern as the initial filter, so dates compare the same way. The
                // selected day is set to midnight on a copy, so it matches the stored dates.
                Calendar day = (Calendar) startDate.clone();
                day.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.sss'Z'");
                String formatted = format1.format(day.getTime());
                Log.i("Ydate = ",formatted);
                filterByDate(formatted);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


}
