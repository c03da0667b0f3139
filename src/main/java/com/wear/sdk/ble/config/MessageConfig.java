package com.wear.sdk.ble.config;

/** Which phone notifications the band is to show; stored as JSON by the app. */
public class MessageConfig {
    public boolean facebook;
    public boolean whatsApp;
    public boolean skype;
    public boolean qq;
    public boolean wechat;
    public boolean sms;
    public boolean email;
    public boolean missedCall;
    public boolean other;
}
