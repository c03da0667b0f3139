/*
 * Holds a Wi-Fi network name and password, checks their lengths, and carries them between Android
 * components as a Parcelable.
 */
package app.scale.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class WifiConfig implements Parcelable {
    
    private String ssid;
    private String password;

    public WifiConfig() {
    }
    
    /**
     * Reads ssid and then password, the same order writeToParcel writes them; changing one order
     * without the other swaps the two fields.
     */
    protected WifiConfig(Parcel in) {
        this.ssid = in.readString();
        this.password = in.readString();
    }

    public static final Creator<WifiConfig> CREATOR = new Creator<WifiConfig>() {
        @Override
        public WifiConfig createFromParcel(Parcel in) {
            return new WifiConfig(in);
        }

        @Override
        public WifiConfig[] newArray(int size) {
            return new WifiConfig[size];
        }
    };
    
    /**
     * An empty or null password counts as valid; otherwise it needs 8 to 64 characters, so 7 fails
     * and 64 passes.
     */
    public boolean isPasswordValid() {
        if (!TextUtils.isEmpty(password)) {
            return password.length() >= 8 && password.length() <= 64;
        }
        
        return true;
    }
    
    public boolean isSsidValid() {
        if (TextUtils.isEmpty(ssid)) {
            return false;
        }
        
        // 1 to 32 characters pass.
        return ssid.length() <= 32;
    }
    
    public String getPassword() {
        return password;
    }

    public String getSsid() {
        return ssid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ssid);
        dest.writeString(this.password);
    }
}
