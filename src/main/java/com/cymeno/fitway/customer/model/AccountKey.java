package com.cymeno.fitway.customer.model;

/**
 * Holds email, nickname and account id; the padding setters discard their arguments.
 */
public class AccountKey {
    private String email;

    public String getEmail() {
        return email;
    }

    public String getNickname() {
        return nickname;
    }

    private String nickname;
    private String accountId;

    public String getAccountId() {
        return accountId;
    }

    public void setEmail(String v) {
        email = v;
    }
    public void setNickname(String v) {
        nickname = v;
    }
    public void setAccountId(String v) {
        accountId = v;
    }

    public void setPadding(Integer p) {}

    public void setPaddingLevel(Integer l) {}
}
