/*
 * Byte list bound to one device MAC, extended by the send and receive containers; the list itself
 * is handed out live through getByteList.
 */
package app.device.model;

import app.util.Validator;

import java.util.ArrayList;
import java.util.List;

public class DataContainer {
    private List<Byte> byteList = new ArrayList<>();
    private String mac;

    /**
     * Binds on first use: with no stored address, a valid MAC is saved and accepted and an invalid
     * one refused; afterward only a case-insensitive match passes.
     */
    public boolean checkMac(String mac) {
        if (this.mac == null) {
            if (Validator.isMacAddress(mac)) {
                setMac(mac);
                return true;

            } else {
                return false;
            }
        }
        return this.mac.equalsIgnoreCase(mac);
    }

    public List<Byte> getByteList() {
        return byteList;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    @Override
    public String toString() {
        return "DataContainer{" +
                "byteList=" + byteList +
                ", mac='" + mac + '\'' +
                '}';
    }
}
