package com.cymeno.fitway.customer.feed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cymeno.fitway.mycfitness.R;

/**
 * Shown by SplashActivity when a permission was denied for good. It tells which permission is
 * needed and why (arguments "permission_title" and "permission_description") and opens the app's
 * system settings; the host re-checks the permissions when it gets the result back.
 */
public class PermissionRequestFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_permission_request, container, false);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        ((TextView) view.findViewById(R.id.permission_title)).setText(args.getString("permission_title", ""));
        ((TextView) view.findViewById(R.id.permission_description)).setText(args.getString("permission_description", ""));
        view.findViewById(R.id.permission_settings_button).setOnClickListener(v -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", requireActivity().getPackageName(), null));
            requireActivity().startActivityForResult(intent, 0);
        });
        return view;
    }
}
