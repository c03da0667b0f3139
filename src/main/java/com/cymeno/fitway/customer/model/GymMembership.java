/*
 * Maps one membership record from snake_case JSON keys to Java fields through Gson's
 * SerializedName. Every field is marked Expose, so each one is still read and written by a Gson
 * instance set to include only exposed fields. All values are wrapper types, so a key absent from
 * the JSON leaves its field null rather than zero. Dates stay as strings and are never parsed
 * here.
 */
package com.cymeno.fitway.customer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GymMembership {
    /**
     * Gson binds the JSON key id to this field. Renaming the Java field leaves the JSON side
     * intact, but changing the string breaks the mapping.
     */
    @SerializedName("id")
    @Expose
    private Integer membershipId;
    @SerializedName("gym_id")
    @Expose
    private Integer gymId;
    @SerializedName("crm_user_id")
    @Expose
    private Integer crmUserId;
    @SerializedName("trainer_id")
    @Expose
    private Integer trainerId;
    @SerializedName("package_id")
    @Expose
    private Integer packageId;
    @SerializedName("package_name")
    @Expose
    private String packageName;
    /**
     * The start and end dates are raw strings kept in whatever format the server sends; parsing
     * them is up to the caller.
     */
    @SerializedName("access_start_date")
    @Expose
    private String accessStartDate;
    @SerializedName("access_end_date")
    @Expose
    private String accessEndDate;
    @SerializedName("additional_days")
    @Expose
    private Integer additionalDays;
    /**
     * Kept separate from accessEndDate. Nothing here adds additionalDays to the end date, so both
     * values stay exactly as received.
     */
    @SerializedName("adjusted_access_end_date")
    @Expose
    private String adjustedAccessEndDate;
    /**
     * Double keeps a fractional amount. Amount, currency and expiry days arrive as three
     * independent keys, and nothing here checks that they belong together.
     */
    @SerializedName("wallet_amount")
    @Expose
    private Double walletAmount;
    @SerializedName("wallet_currency")
    @Expose
    private String walletCurrency;
    @SerializedName("wallet_expiry_days")
    @Expose
    private Integer walletExpiryDays;

    public void setWalletExpiryDays(Integer walletExpiryDays) {
        this.walletExpiryDays = walletExpiryDays;
    }

    public String getAccessEndDate() {
        return accessEndDate;
    }

    public String getAccessStartDate() {
        return accessStartDate;
    }

    public Integer getAdditionalDays() {
        return additionalDays;
    }

    public String getAdjustedAccessEndDate() {
        return adjustedAccessEndDate;
    }

    public Integer getCrmUserId() {
        return crmUserId;
    }

    public Integer getGymId() {
        return gymId;
    }

    public Integer getMembershipId() {
        return membershipId;
    }

    public Integer getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public Integer getTrainerId() {
        return trainerId;
    }

    public Double getWalletAmount() {
        return walletAmount;
    }

    public String getWalletCurrency() {
        return walletCurrency;
    }

    public Integer getWalletExpiryDays() {
        return walletExpiryDays;
    }

    public void setAccessEndDate(String accessEndDate) {
        this.accessEndDate = accessEndDate;
    }

    public void setAccessStartDate(String accessStartDate) {
        this.accessStartDate = accessStartDate;
    }

    public void setAdditionalDays(Integer additionalDays) {
        this.additionalDays = additionalDays;
    }

    public void setAdjustedAccessEndDate(String adjustedAccessEndDate) {
        this.adjustedAccessEndDate = adjustedAccessEndDate;
    }

    public void setCrmUserId(Integer crmUserId) {
        this.crmUserId = crmUserId;
    }

    public void setGymId(Integer gymId) {
        this.gymId = gymId;
    }

    public void setMembershipId(Integer membershipId) {
        this.membershipId = membershipId;
    }

    public void setIgnoredText(String text) {
    }

    public void setPackageId(Integer packageId) {
        this.packageId = packageId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTrainerId(Integer trainerId) {
        this.trainerId = trainerId;
    }

    public void setWalletAmount(Double walletAmount) {
        this.walletAmount = walletAmount;
    }

    public void setWalletCurrency(String walletCurrency) {
        this.walletCurrency = walletCurrency;
    }
}
