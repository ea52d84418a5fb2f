/*
 * Holds a user's identity and profile details, normalising or filtering several values as they are
 * set; each setter returns this so calls can be chained. toString serialises the public fields to
 * JSON.
 */
package com.lorvirex.analytics.model;

import android.text.TextUtils;

import com.lorvirex.common.util.JsonUtils;
import com.lorvirex.common.util.UserInfoUtils;

public class UserProfile {
	public String userId;
	public String telephone;
	public String userRank;//用户角色
	public String displayName;
	public String gender = "0";// 性别
	public String birthday;
	public String email;
	public String country;
	public String province;
	public String city;
	public String remark;
	public String geo;
	/**
	 * The same id is offered to both checks below, so, for example, an id that passes isEmail
	 * fills email and leaves telephone null, and one that passes neither fills neither.
	 */
	public UserProfile(String userId) {
		this.userId = userId;
		this.setTelephone(userId);
		this.setEmail(userId);
	}
	
	public UserProfile setUserId(String userId) {
		// Calling trim on a null argument throws NullPointerException; setGender, setCountry,
		// setProvince and setCity do the same.
		this.userId = userId.trim();
		return this;
	}
	
	public UserProfile setTelephone(String phone) {
        // Only a value accepted by isPhoneNumber is stored, and in encoded form; any other value
        // leaves the previous telephone unchanged.
        if (UserInfoUtils.isPhoneNumber(phone)) {
            this.telephone = UserInfoUtils.encodePhoneNumber(phone);
        }

        return this;
	}

	public UserProfile setDisplayName(String displayName) {
		this.displayName = displayName;
		return this;
	}

	public UserProfile setGender(String gender) {
		this.gender = gender.trim();
		return this;
	}

	public UserProfile setBirthday(String birthday) {
		// Null, blank or short values are stored as given and untrimmed; a value of 20 characters
		// after trimming is cut to its first 18.
		if (TextUtils.isEmpty(birthday) 
				|| TextUtils.isEmpty(birthday.trim()) 
				|| birthday.trim().length() <= 18) {
			this.birthday = birthday;
		} else {
			this.birthday = birthday.trim().substring(0, 18);
		}
		return this;
	}

	public UserProfile setEmail(String email) {
        // A value rejected by isEmail is ignored, so a prior email survives.
        if (UserInfoUtils.isEmail(email)) {
            this.email = email.trim();
        }
		return this;
	}

	public UserProfile setCountry(String country) {
		this.country = country.trim();
		return this;
	}

	public UserProfile setProvince(String province) {
		this.province = province.trim();
		return this;
	}

	public UserProfile setCity(String city) {
		this.city = city.trim();
		return this;
	}

	public UserProfile setRemark(String remark) {
		this.remark = remark;
		return this;
	}

	public UserProfile setGeo(String geo) {
		this.geo = geo;
		return this;
	}

	public UserProfile setUserRank(String userRank) {
		this.userRank = userRank;
		return this;
	}

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
	
}
