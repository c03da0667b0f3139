package com.cymeno.fitway.customer.model;

/**
 * One comment of a live class's chat: the sender's name and picture and the message text.
 */
public class ChatMessage {
    private String name;
    private String message;
    private String profilePic;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    // The sender's picture, stored by setProfilePic.
    public String getAvatarUrl() {
        return profilePic;
    }
}
