/*
 * Runs as the launch screen. In onCreate it refuses rooted devices with a dialog, closes itself if
 * it is not the task root, applies a saved language and picks the API base from a saved country
 * code. Each onResume walks the permissions through checkPermissions, which requests the first
 * missing one and returns false; onRequestPermissionsResult then runs the chain again. Once
 * nothing is missing, openNextScreen starts MainActivity or AuthActivity depending on whether a
 * profile is stored, and finishes this activity. permissionPending is set when a permission
 * fragment is shown and stops onResume from restarting the chain.
 */
package com.cymeno.fitway.customer.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cymeno.fitway.customer.feed.PermissionRequestFragment;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.ApiRequests;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;
import com.scottyab.rootbeer.RootBeer;

import java.util.Locale;

public class SplashActivity extends AppCompatActivity {
	/**
	 * Request codes that onRequestPermissionsResult switches on.
	 */
	private static final int LOCATION_PERMISSION_REQUEST = 2;
	private static final int STORAGE_PERMISSION_REQUEST = 4;

	/**
	 * Set when the permission fragment is shown and cleared at the start of every checkPermissions
	 * call. While it is true, onResume does not ask again.
	 */
	boolean permissionPending = false;
	SharedPreferences languagePrefs;
	SharedPreferences codePrefs;
	/**
	 * Set first thing in onCreate; onResume reads it, so it must exist before the first resume.
	 */
	RootBeer rootBeer;

	/**
	 * A single bundle reused for each fragment; every denial path overwrites both keys before
	 * attaching it.
	 */
	private Bundle permissionArgs = new Bundle();

	/**
	 * With a stored profile, a gym data fetch is started for its user id before MainActivity
	 * opens. In both branches finish removes the splash, so back does not return to it.
	 */
	private void openNextScreen() {
		if (UserWeightDao.getInstance(getApplicationContext()).getProfile() != null) {
			ApiRequests.fetchAndStoreGymData(getApplicationContext(),
					UserWeightDao.getInstance(getApplicationContext()).getProfile().getUserId());
			startActivity(new Intent(this, com.cymeno.fitway.customer.activities.MainActivity.class));
			finish();
		} else {
			startActivity(new Intent(this, com.cymeno.fitway.customer.activities.AuthActivity.class));
			finish();
		}
	}

	/*
	 * MARK: checks permission to use location, phone storage and camera
	 */
	private boolean checkPermissions() {
		// Clears the pending flag so that any later call can ask again. One permission is
		// requested per call, in the order location, storage, camera. The method returns false as
		// soon as it makes a request and true only when none is missing.
		permissionPending = false;
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
					LOCATION_PERMISSION_REQUEST);
			return false;
		} else if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
					STORAGE_PERMISSION_REQUEST);
			return false;
		} else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			// The camera request reuses the storage request code, so a denial is handled in the
			// storage branch, which shows the storage rationale.
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA }, STORAGE_PERMISSION_REQUEST);
			return false;
		}
		else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
					LOCATION_PERMISSION_REQUEST);
			return false;
		}
		return true;
	}

	/*
	 * MARK: displays dialog box if mobile is rooted
	 */
	private void showRootedDialog() {
		// Only the OK button finishes the activity. The dialog is cancelable, so dismissing it any
		// other way just closes it and leaves the activity open.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Sorry application doesn't support rooted devices!");
		builder.setCancelable(true);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				finish();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	public void setAppLanguage(String lang) {
		// Sets the locale on both the activity's resources and the application context's
		// resources, so text loaded through either one uses the saved language. For example, "ru"
		// becomes new Locale("ru").
		Resources res = getResources();
		Configuration conf = res.getConfiguration();
		Locale locale = new Locale(lang);

		conf.setLocale(locale);
		res.updateConfiguration(conf, res.getDisplayMetrics());

		Resources r = getApplicationContext().getResources();
		Configuration config = r.getConfiguration();
		config.setLocale(locale);
		r.updateConfiguration(config, r.getDisplayMetrics());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any returning activity, whatever its request or result code, restarts the permission
		// chain and moves on once everything is granted.
		super.onActivityResult(requestCode, resultCode, data);
		if (checkPermissions()) {
			openNextScreen();
		}
	}

	@Override
	public void onBackPressed() {
		// With two or more back stack entries, one is popped. With exactly one, the activity
		// closes rather than popping to an empty container. With none, the default handling
		// applies.
		if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
			getSupportFragmentManager().popBackStack();
		} else if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
			finish();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		HandlerFactory.createBackgroundHandler("bg_thread_profile_Activity");
		HandlerFactory.createMainHandler(this);

		// The root check comes before the task-root check, so a rooted device gets the dialog even
		// when this activity is not the task root.
		rootBeer = new RootBeer(this);
		if (rootBeer.isRooted()) {
			Log.i("morgan", "rooted");
			showRootedDialog();
		} else {
			// Launched on top of other activities in its task, it finishes without setting a
			// layout.
			if (!isTaskRoot()) {
				finish();
			} else {

				setContentView(R.layout.activity_splash);

				// The light status bar flag makes the status bar icons dark.
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

				languagePrefs = getSharedPreferences(NetworkUtils2.languageKey, MODE_PRIVATE);
				// An empty saved value keeps the device language.
				if (!languagePrefs.getString("language", "").isEmpty())
					setAppLanguage(languagePrefs.getString("language", ""));

				codePrefs = getSharedPreferences(NetworkUtils2.countryCodeKey, MODE_PRIVATE);
				// Only the exact code "RU" selects serverUrl; any other code, or a missing one,
				// selects apiRootUrl.
				if (codePrefs.getString("code", "").equals("RU"))
					NetworkUtils2.apiBase = NetworkUtils2.serverUrl;
				else
					NetworkUtils2.apiBase = NetworkUtils2.apiRootUrl;
				// Called after apiBase is assigned, so it works from the chosen base.
				NetworkUtils2.refreshEndpoints();
				Log.i("baseUrl=", NetworkUtils2.apiBase);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Each request asks for one permission, so only grantResults[0] is read. An empty array,
		// as happens when a request is interrupted, matches no branch, and the chain waits for the
		// next resume.
		switch (requestCode) {
		case LOCATION_PERMISSION_REQUEST:
			if (grantResults.length >= 1) {
				// Granted: the chain moves on to the next missing permission, or to the next
				// screen.
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					if (checkPermissions()) {
						openNextScreen();
					}
				} else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
					// The rationale check looks at fine location, the permission requested. When
					// it returns false, a permission fragment is
					// shown and permissionPending is set so onResume stops asking again.
					if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
						permissionPending = true;
						permissionArgs.putString("permission_title", "Bluetooth");
						permissionArgs.putString("permission_description",
								"Needed location permission to connect to nearest peripheral");
						Fragment permissionRequestFragment = new PermissionRequestFragment();
						permissionRequestFragment.setArguments(permissionArgs);
						FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
						transaction.replace(R.id.fragment_container, permissionRequestFragment, "PERMISSION");
						// commitAllowingStateLoss lets the replacement go through even after state
						// has been saved, though it can then be lost on restore.
						transaction.commitAllowingStateLoss();
					} else {
						if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
							if (checkPermissions()) {
								openNextScreen();
							}
						} else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
							// Reached when a rationale can still be shown; checkPermissions asks
							// for location again, since it is the first missing permission.
							checkPermissions();
						}
					}
				}
			}
			break;
		case STORAGE_PERMISSION_REQUEST:
			if (grantResults.length >= 1) {
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					if (checkPermissions()) {
						openNextScreen();
					}
				} else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
					// After a storage denial with no rationale to show, the storage explanation
					// fragment is shown; otherwise the chain simply asks again.
					if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						permissionPending = true;
						permissionArgs.putString("permission_title", "Storage");
						permissionArgs.putString("permission_description",
								"Needed Storage permission to share your workouts");
						Fragment permissionRequestFragment = new PermissionRequestFragment();
						permissionRequestFragment.setArguments(permissionArgs);
						FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
						transaction.replace(R.id.fragment_container, permissionRequestFragment, "PERMISSION");
						transaction.commitAllowingStateLoss();
					} else {
						checkPermissions();
					}
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On a rooted device nothing else runs, so the dialog from onCreate stays as the only
		// thing on screen.
		if (rootBeer.isRooted())
			return;
		else if (!permissionPending) {
			// Runs on every resume unless a permission fragment is pending, and leaves this screen
			// only when all permissions are granted.
			if (checkPermissions()) {
				openNextScreen();
			}
		}
	}
}
