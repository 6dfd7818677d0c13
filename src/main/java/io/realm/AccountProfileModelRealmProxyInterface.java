/*
 * Declares a getter and setter for each of the twelve persisted AccountProfileModel fields, and
 * AccountProfileModelRealmProxy implements each one against its Realm row.
 */
package io.realm;

import java.util.Date;

public interface AccountProfileModelRealmProxyInterface {

    public String getCardNumber();
    public void setCardNumber(String value);
    /**
     * The three id pairs use primitive long, so these values can never be null, unlike the String
     * and Date fields.
     */
    public long getUserId();
    public void setUserId(long value);
    public long getCustomerId();
    public void setCustomerId(long value);
    public long getAgentId();
    public void setAgentId(long value);
    public String getTokenMpr();
    public void setTokenMpr(String value);
    public String getName();
    public void setName(String value);
    public String getEmail();
    public void setEmail(String value);
    public String getPhone();
    public void setPhone(String value);
    public String getGender();
    public void setGender(String value);
    public String getBirthPlace();
    public void setBirthPlace(String value);
    public Date getBirthDate();
    public void setBirthDate(Date value);
    public String getSecurityKey();
    public void setSecurityKey(String value);
}
