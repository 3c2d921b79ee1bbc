package com.tl.sun.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.tl.sun.AppContext;

/**
 * The line settings of the old version: the filters of the senior-mode IP lists, the chosen and
 * the shielded cities (JSON lists of ModelCity), the line tab and the software setting. Read from
 * SharedPreferences "address" on first use; save writes them back.
 */
public class AddressManager {
    private static final String PREFS = "address";
    private static AddressManager instance;

    private int useIndex;
    private int timeIndex;
    private int addressType;
    private String selectedCities;
    private String shieldCities;
    private String foreignType;
    private String softwareSetting;
    private int selectedTab;

    public static synchronized AddressManager getInstance() {
        if (instance == null) {
            instance = new AddressManager();
            instance.load(AppContext.getContext());
        }
        return instance;
    }

    private void load(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        useIndex = sp.getInt("use_index", 0);
        timeIndex = sp.getInt("time_index", 0);
        addressType = sp.getInt("address_type", 0);
        selectedCities = sp.getString("selected_cities", "");
        shieldCities = sp.getString("shield_cities", "");
        foreignType = sp.getString("foreign_type", "");
        softwareSetting = sp.getString("software_setting", "");
        selectedTab = sp.getInt("selected_tab", 0);
    }

    public void save() {
        AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putInt("use_index", useIndex)
                .putInt("time_index", timeIndex)
                .putInt("address_type", addressType)
                .putString("selected_cities", selectedCities)
                .putString("shield_cities", shieldCities)
                .putString("foreign_type", foreignType)
                .putString("software_setting", softwareSetting)
                .putInt("selected_tab", selectedTab)
                .apply();
    }

    /** Filter "used IPs": 0 none, 1..4 the last day, 3 days, 7 days, month. */
    public int getUseIndex() {
        return useIndex;
    }

    public void setUseIndex(int useIndex) {
        this.useIndex = useIndex;
    }

    /** Filter "IP expiry": 0 all, 1..6 from 5 minutes to 12 hours. */
    public int getTimeIndex() {
        return timeIndex;
    }

    public void setTimeIndex(int timeIndex) {
        this.timeIndex = timeIndex;
    }

    /** Filter "IP area": 0 any, 1 the chosen cities, 2 all but the shielded cities. */
    public int getAddressType() {
        return addressType;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public String getSelectedCities() {
        return selectedCities;
    }

    public void setSelectedCities(String selectedCities) {
        this.selectedCities = selectedCities;
    }

    public String getShieldCities() {
        return shieldCities;
    }

    public void setShieldCities(String shieldCities) {
        this.shieldCities = shieldCities;
    }

    /** is_foreign of the line requests: "1" foreign lines, else domestic; "" when never set. */
    public String getForeignType() {
        return foreignType;
    }

    /** The member level: the VIP type check_user_info gave ("2" may use every line tab). */
    public String getMemberLevel() {
        return SessionManager.getInstance().getVipType();
    }

    /** "1" on, "2" off; "" when never set. */
    public String getSoftwareSetting() {
        return softwareSetting;
    }

    public void setSoftwareSetting(String softwareSetting) {
        this.softwareSetting = softwareSetting;
    }

    /** The tab LineSelectActivity showed last: 0 lines by province, 1 senior mode. */
    public int getSelectedTab() {
        return selectedTab;
    }

    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
    }
}
