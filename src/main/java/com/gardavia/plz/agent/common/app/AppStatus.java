/*
 * Holds process-wide session and location state in one lazily created instance reached through
 * getInstance. Login is tracked two ways: login and logout set the uid, token and a plain flag
 * together, while isUserLogin derives its answer from the uid and token alone, so setLogin can
 * make the two disagree. Location fields stay empty or zero until setLocationInfo supplies them
 * all in one call.
 */
package com.gardavia.plz.agent.common.app;

import android.text.TextUtils;

import com.gardavia.plz.agent.common.entity.region.OpenedCity;
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity;

import java.util.List;

/**
 * 全局参数
 */

public class AppStatus {

	private static final String TAG = "AppStatus";
	/**
	 * Sentinel uid meaning no user; isUserLogin treats it the same as an empty uid.
	 */
	public static final String  NOT_LOGIN_UID = "-1";

	private static AppStatus   sInstance;
	private        String      mUid        = NOT_LOGIN_UID;
	private        String                     mToken;
	private        String                     mProvince;
	private        String                     mCity;
	private        String                     mDistrict;
	private        String                     mAddress;
	private        UserInfoEntity             mUserInfo;
	private        double                     mLng        = 0;
	private        double                     mLat        = 0;
	private        boolean                    isLogin;
	private        boolean                    mLoginIM;
	private        boolean                    isNotifyMsg = true;//是否接收推送消息
	private			String						mVersion;//app版本
	private 		OpenedCity 					mCurrentCity;//当前城市
	private 		List<OpenedCity>			mOpenCityList;//城市列表
	/**
	 * Checks the instance twice, once without the lock and once while holding it, so concurrent
	 * first calls still build only one instance.
	 */
	public static AppStatus getInstance(){
		if(sInstance == null){
			synchronized (AppStatus.class) {
				if(sInstance == null){
					sInstance = new AppStatus();
				}
			}
		}
		return sInstance;
	}

	private AppStatus(){}

	public void setToken(String token) {
		mToken = token;
	}

	public void setUserInfo(UserInfoEntity userInfo) {
		this.mUserInfo = userInfo;
	}

	public UserInfoEntity getUserInfo() {
		return mUserInfo;
	}

	public double getLat() {
		return mLat;
	}

	public double getLng() {
		return mLng;
	}

	public String getProvince() {
		// Null becomes an empty string, as in the other address getters, so callers can
		// concatenate or compare without a null check.
		if (mProvince == null) {
			return "";
		}
		return mProvince;
	}

	public String getCity() {
		if (mCity == null) {
			return "";
		}

		return mCity;
	}

	public String getDistrict() {
		if (mDistrict == null) {
			return "";
		}
		return mDistrict;
	}

	public String getAddress() {
		if (mAddress == null) {
			return "";
		}
		return mAddress;
	}

	/**
	 * Example: after login("-1", "abc") this returns false even though isLogin() returns true,
	 * because the uid equals NOT_LOGIN_UID.
	 */
	public boolean isUserLogin() {
		return !TextUtils.isEmpty(mToken)
				&& !TextUtils.isEmpty(mUid)
				&& !NOT_LOGIN_UID.equals(mUid);
	}

	public void login(String uid, String token){
		this.mUid = uid;
		this.mToken = token;
		isLogin = true;
	}

	/**
	 * Restores the sentinel uid rather than null, so isUserLogin fails on the uid check as well as
	 * on the missing token.
	 */
	public void logout(){
		this.mUid = NOT_LOGIN_UID;
		this.mToken = null;
		isLogin = false;
	}

	public void setLocationInfo(double lng, double lat, String province, String city
			, String district, String address) {
		this.mLng = lng;
		this.mLat = lat;
		this.mProvince = province;
		this.mCity = city;
		this.mDistrict = district;
		this.mAddress = address;
	}


	public void setLoginIM(boolean isLoginIM){
		this.mLoginIM = isLoginIM;
	}

	public boolean getLoginIM(){
		return mLoginIM;
	}

	public boolean isLogin() {
		return isLogin;
	}

	/**
	 * Changes only the flag; the uid and token, and so isUserLogin, are left as they are.
	 */
	public void setLogin(boolean login) {
		isLogin = login;
	}

	public void setCurrentCity(OpenedCity openedCity) {
		this.mCurrentCity = openedCity;
	}

	public OpenedCity getCurrentCity() {
		return mCurrentCity;
	}

	public boolean isNotifyMsg() {
		return isNotifyMsg;
	}

	public void setNotifyMsg(boolean notifyMsg) {
		isNotifyMsg = notifyMsg;
	}

	public List<OpenedCity> getOpenCityList() {
		return mOpenCityList;
	}

	public void setOpenCityList(List<OpenedCity> openCityList) {
		this.mOpenCityList = openCityList;
	}


}
