package com.cymeno.fitway.customer.model;

// One of the member's store orders, as the order list shows it
public class ExerciseEntry {
    /**
     * Fields are package-private, so classes in this package can set them without the setters.
     */
    String billDate;
    int amountPaid;
    int billId;
    String invoiceNumber;
    String orderStatus;
    String imageUrl;

    public String getBillDate(){
        return billDate;
    }
    public int getAmountPaid(){
        return amountPaid;
    }
    public int getBillId(){
        return billId;
    }

    /**
     * Nothing in this class assigns imageUrl, so this returns null unless code in the package
     * sets the field.
     */
    public String getImageUrl(){
        return imageUrl;
    }

    public String getInvoiceNumber(){
        return invoiceNumber;
    }
    public String getOrderStatus(){
        return orderStatus;
    }

    public void setBillDate(String iBillDate){
        billDate = iBillDate;
    }

    public void setAmountPaid(int iAmountPaid){
        amountPaid = iAmountPaid;
    }
    public void setBillId(int iBillId){
        billId = iBillId;
    }
    public void setInvoiceNumber(String iInvoiceNumber){
        invoiceNumber = iInvoiceNumber;
    }
    /**
     * Does nothing: the order id is dropped and no field changes.
     */
    public void setOrderId(String iOrderId){}

    public void setOrderStatus(String iOrderStatus){
        orderStatus = iOrderStatus;
    }
}
