// Stand-in for the Jitsi Meet SDK's JitsiMeetActivity: a video call can't run here, so it shows the conference it would join and a button to leave.
package org.jitsi.meet.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.net.URL;

public class JitsiMeetActivity extends Activity {
    public static final String EXTRA_ROOM = "org.jitsi.meet.sdk.room";
    public static final String EXTRA_SERVER = "org.jitsi.meet.sdk.server";
    public static final String EXTRA_NAME = "org.jitsi.meet.sdk.displayName";

    /** Opens the conference screen; the room's server comes from the options, else from the defaults. */
    public static void launch(Context context, JitsiMeetConferenceOptions options) {
        JitsiMeetConferenceOptions defaults = JitsiMeet.getDefaultConferenceOptions();
        URL server = options.getServerURL() != null ? options.getServerURL()
                : defaults != null ? defaults.getServerURL() : null;
        Intent intent = new Intent(context, JitsiMeetActivity.class);
        intent.putExtra(EXTRA_ROOM, options.getRoom());
        intent.putExtra(EXTRA_SERVER, server == null ? null : server.toString());
        if (options.getUserInfo() != null) {
            intent.putExtra(EXTRA_NAME, options.getUserInfo().getDisplayName());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The SDK's activity joins the conference in a JitsiMeetView, but this stub only shows the
     * room, the server and any display name as text, with a Leave button that finishes the
     * activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView info = new TextView(this);
        info.setGravity(Gravity.CENTER);
        String name = getIntent().getStringExtra(EXTRA_NAME);
        info.setText("Conference " + getIntent().getStringExtra(EXTRA_ROOM)
                + "\n" + getIntent().getStringExtra(EXTRA_SERVER)
                + (name == null ? "" : "\n" + name));
        layout.addView(info);
        Button leave = new Button(this);
        leave.setText("Leave");
        leave.setOnClickListener(v -> finish());
        layout.addView(leave);
        setContentView(layout);
    }
}
