/*
 * Plain holder for a user's email, id, name, profile picture and request id, read and written
 * through accessors; each field is null or zero until its setter runs.
 */
package com.cymeno.fitway.customer.model;

public class ExerciseRecord {

    String email;
    int userId;
    String name;
    String profilePic;
    int requestId;

    /**
     * Empty: the gender is not kept.
     */
    public void setGender(int gender){

    }

    public String getEmail() {
        return email;
    }

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }
}
