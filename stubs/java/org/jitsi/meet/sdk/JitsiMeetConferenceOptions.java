// Stand-in for the Jitsi Meet SDK's JitsiMeetConferenceOptions: server, room and user of a conference.
package org.jitsi.meet.sdk;

import java.net.URL;

public class JitsiMeetConferenceOptions {
    private final URL serverURL;
    private final String room;
    private final JitsiMeetUserInfo userInfo;
    private final Boolean welcomePageEnabled;

    private JitsiMeetConferenceOptions(Builder b) {
        serverURL = b.serverURL;
        room = b.room;
        userInfo = b.userInfo;
        welcomePageEnabled = b.welcomePageEnabled;
    }

    public URL getServerURL() {
        return serverURL;
    }

    public String getRoom() {
        return room;
    }

    public JitsiMeetUserInfo getUserInfo() {
        return userInfo;
    }

    public boolean isWelcomePageEnabled() {
        return welcomePageEnabled != null && welcomePageEnabled;
    }

    public static class Builder {
        private URL serverURL;
        private String room;
        private JitsiMeetUserInfo userInfo;
        private Boolean welcomePageEnabled;

        public Builder setServerURL(URL url) {
            serverURL = url;
            return this;
        }

        public Builder setRoom(String room) {
            this.room = room;
            return this;
        }

        public Builder setUserInfo(JitsiMeetUserInfo userInfo) {
            this.userInfo = userInfo;
            return this;
        }

        public Builder setWelcomePageEnabled(boolean enabled) {
            welcomePageEnabled = enabled;
            return this;
        }

        public JitsiMeetConferenceOptions build() {
            return new JitsiMeetConferenceOptions(this);
        }
    }
}
