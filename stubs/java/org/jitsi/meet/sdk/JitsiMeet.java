// Stand-in for the Jitsi Meet SDK's JitsiMeet: keeps the default conference options.
package org.jitsi.meet.sdk;

public class JitsiMeet {
    private static JitsiMeetConferenceOptions defaultOptions;

    public static void setDefaultConferenceOptions(JitsiMeetConferenceOptions options) {
        defaultOptions = options;
    }

    public static JitsiMeetConferenceOptions getDefaultConferenceOptions() {
        return defaultOptions;
    }
}
