/*
 * Collects sign-up data, either through the full constructor or through the no-argument
 * constructor followed by setters. getParameters then sends it, along with the OneSignal player id
 * when one is available. Every String field starts as "", so a field left unset is never sent as
 * null. Most fields are always sent, but email and playerId are added only when
 * ValidatorHelper.isValidString accepts them.
 */
package com.syvarex.android.api.requests;

import com.onesignal.OneSignal;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.MyApplication;

import java.util.HashMap;

public class RegisterRequest extends AbstractRequest {
    private String username = "";
    private String password = "";
    private String firstname = "";
    private String lastname = "";
    private String cellphone = "";
    private String telephone = "";
    private String client = "";
    private String email = "";
    private String invitedCode = "";
    private String udid = "";
    private String deviceType = "";
    private String appVersion = "";
    private String appId = "";
    /**
     * Store name has no setter and no constructor argument, so it is always
     * MyApplication.STORE_NAME.
     */
    private String storeName = MyApplication.STORE_NAME;
    private String birthday = "";
    private String address = "";
    /**
     * cityId defaults to 0, which is sent as "0" when it is never set.
     */
    private int cityId;

    /**
     * Leaves every field at its default, so appId stays "" unless setAppId is called, whereas the
     * full constructor always uses MyApplication.AppID.
     */
    public RegisterRequest() {
    }

    public RegisterRequest(String username, String password, String firstname, String lastname, String cellphone, String telephone, String client, String email, String invitedCode, String UDID, String deviceType, String appVersion, String appId, String birthday, String address, int cityId) {
        this.username = username;
        this.password = password;
        this.firstname = firstname;
        this.lastname = lastname;
        this.cellphone = cellphone;
        this.client = client;
        this.email = email;
        this.invitedCode = invitedCode;
        this.udid = UDID;
        this.deviceType = deviceType;
        this.appVersion = appVersion;
        // The appId argument is not used; the value always comes from MyApplication.AppID.
        this.appId = MyApplication.AppID;
        this.birthday = birthday;
        this.address = address;
        this.telephone = telephone;
        this.cityId = cityId;
    }

    /**
     * telephone is exposed as getTelePhone and setTelePhone and is sent under the "phone" key,
     * separately from cellphone.
     */
    public String getTelePhone() {
        return telephone;
    }

    public void setTelePhone(String telePhone) {
        this.telephone = telePhone;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getInvitedCode() {
        return invitedCode;
    }

    public void setInvitedCode(String invitedCode) {
        this.invitedCode = invitedCode;
    }

    public String getUDID() {
        return udid;
    }

    public void setUDID(String UDID) {
        this.udid = UDID;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Overwrites the MyApplication.AppID value that the full constructor sets.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getApiUrl() {

        return "https://newapi.food-orders.example/mobile/v1/user/register";
    }

    @Override
    public HashMap<String, String> getParameters() {

        // Fields map to keys one by one and most names match, but telephone goes out as "phone"
        // and udid as "UDID".
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("firstname", firstname);
        parameters.put("lastname", lastname);
        parameters.put("username", username);
        // email is left out of the map unless ValidatorHelper.isValidString accepts it, unlike the
        // other user fields.
        if (ValidatorHelper.isValidString(email)) {
            parameters.put("email", email);
        }
        parameters.put("cityId", "" + cityId);

        parameters.put("password", password);
        parameters.put("client", client);
        parameters.put("UDID", udid);
        parameters.put("deviceType", deviceType);
        parameters.put("appVersion", appVersion);
        parameters.put("appId", appId);
        parameters.put("birthday", birthday);
        // The "" prefix turns a null address into the text "null", while the other text fields are
        // put as they are.
        parameters.put("address", "" + address);
        parameters.put("invitedCode", invitedCode);
        parameters.put("cellphone", cellphone);
        parameters.put("phone", telephone);
        parameters.put("storeName", storeName);
        // The id is looked up when the map is built, so it reflects the OneSignal state at that
        // moment, not at construction.
        String playerId = OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId();
        if (ValidatorHelper.isValidString(playerId)) {
            parameters.put("playerId", playerId);

        }
        return parameters;
    }
}
