/*
 * Tests route recording by feeding simulated GPS fixes through the shadow location manager while a
 * RouteService is started, and collecting what the service posts on the default EventBus into two
 * lists. The test registers itself as a subscriber in the @Before method and unregisters in the
 * @After method, so the lists only fill during one test. The last route event's name is decoded as
 * an encoded polyline to check its points. A fix sent after stopRoute must add no event. The
 * summary screen is then opened with preformatted extras and its text is read back.
 */
package com.cymeno.fitway.customer.workouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.cymeno.fitway.customer.activities.SummaryActivity;
import com.cymeno.fitway.customer.event.LocationHolder;
import com.cymeno.fitway.customer.event.RouteData;
import com.cymeno.fitway.customer.model.EncodedPolyline;
import com.cymeno.fitway.customer.services.RouteService;
import com.cymeno.fitway.mycfitness.R;
import com.google.android.gms.maps.model.LatLng;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Outdoor run: RouteService records the GPS fixes fed to the location manager into a route,
 * handed on as an encoded polyline, and the summary screen shows the run's distance and time.
 */
@RunWith(RobolectricTestRunner.class)
public class OutdoorRouteTest {
    /**
     * Every RouteData posted during the test; the last entry holds the route recorded so far.
     */
    public final List<RouteData> routes = new ArrayList<>();
    /**
     * LocationHolder events; for two fixes the test expects exactly one, holding the first fix.
     */
    public final List<LocationHolder> firstFixes = new ArrayList<>();
    /**
     * Obtained in gpsOn, and fixes are fed into its shadow.
     */
    LocationManager locationManager;

    @Subscribe
    public void onRoute(RouteData data) {
        routes.add(data);
    }

    @Subscribe
    public void onFirstFix(LocationHolder holder) {
        firstFixes.add(holder);
    }

    @Before
    public void gpsOn() {
        Application app = RuntimeEnvironment.getApplication();
        // Location permission and the enabled GPS provider are both set before any test body
        // starts the service.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Registered after setup; off unregisters it so that events from a later test never reach
        // this instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void off() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds a GPS fix whose elapsed-realtime nanoseconds come from the same millisecond time, so
     * both clocks agree; for example 1000 ms gives 1_000_000_000 ns. It is static so
     * OutdoorRunSummaryTest can reuse it.
     */
    static Location fix(double lat, double lng, long time) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(time);
        l.setElapsedRealtimeNanos(time * 1_000_000L);
        return l;
    }

    @Test
    public void routeIsRecordedBetweenStartAndStopAndSummaryShowsTheRun() {
        // setupService creates the service and runs its onCreate before startRoute is called.
        RouteService service = Robolectric.setupService(RouteService.class);
        service.startRoute();
        // The two fixes are one second apart and move 0.001 degree in both latitude and longitude.
        shadowOf(locationManager).simulateLocation(fix(12.9716, 77.5946, 1000));
        shadowOf(locationManager).simulateLocation(fix(12.9726, 77.5956, 2000));
        // Delivers the queued location callbacks and any events posted from them.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, firstFixes.size());
        assertEquals(12.9716, firstFixes.get(0).getLocation().getLatitude(), 1e-9);
        RouteData last = routes.get(routes.size() - 1);
        assertEquals(2, last.getLocations().size());
        // getStart is expected to report the second fix's latitude, not the first one's.
        assertEquals(12.9726, last.getStart().getLatitude(), 1e-9);
        // The route's name carries the encoded polyline. The 1e-5 tolerance matches the
        // five-decimal precision of that encoding.
        List<LatLng> path = new EncodedPolyline(last.getName()).decode();
        assertEquals(2, path.size());
        assertEquals(77.5956, path.get(1).longitude, 1e-5);

        // After stop, further fixes are not part of the route.
        service.stopRoute();
        // Event count taken before a fix that arrives after stopping; an unchanged count shows
        // that no route event followed it.
        int count = routes.size();
        shadowOf(locationManager).simulateLocation(fix(12.9736, 77.5966, 3000));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count, routes.size());

        // The summary screen as the outdoor screen opens it, with the run's totals.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SummaryActivity.class)
                .putExtra("date", "Today").putExtra("calorie", "12 kCal").putExtra("averageSpeed", "6.0 km/hr")
                .putExtra("totalDistance", "0.15 km").putExtra("runTime", "1 min").putExtra("averageIncline", "0 %")
                .putExtra("workoutType", 9).putExtra("id", "0").putExtra("polyline", last.getName());
        // The extras are already formatted strings, and the checks below expect them to appear
        // unchanged in the text views.
        SummaryActivity summary = Robolectric.buildActivity(SummaryActivity.class, intent).setup().get();
        assertEquals("0.15 km", ((TextView) summary.findViewById(R.id.distance)).getText().toString());
        assertEquals("1 min", ((TextView) summary.findViewById(R.id.runTime)).getText().toString());
        assertNotNull(summary.findViewById(R.id.save));
    }
}
