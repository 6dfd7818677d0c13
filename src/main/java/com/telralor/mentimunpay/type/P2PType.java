package com.telralor.mentimunpay.type;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telralor.mentimunpay.beans.etalazeMentimun.ErrorMessageResp;
import com.telralor.mentimunpay.beans.jeruk.GenericResp;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;

public class P2PType {

	/**
	 * This method is used to retrieve error message from P2P response
	 * 
	 * @param o
	 *            P2P response object
	 * @return error message
	 */
	public static String getErrorMessage(Object o) {
		String errorMessage = getDefaultErrorMessage();

		try {

			// Only the first error in the response is used; a wrong type or an empty list throws
			// and lands in the catch.
			com.telralor.mentimunpay.beans.jeruk.Error error = (com.telralor.mentimunpay.beans.jeruk.Error) ((GenericResp) o).getErrors().get(0);
			// The code-to-message table is read from preferences as JSON and parsed on every call.
			String errorString = SharedPreferencesHelper.getString(SharedPreferencesKey.ERROR_MESSAGE);
			ErrorMessageResp errorMessageResp = (ErrorMessageResp)new Gson().fromJson(errorString, new TypeToken<ErrorMessageResp>(){ }.getType());

			if (errorMessageResp.getErrors().get(error.getCode()) != null){
				errorMessage = (String) errorMessageResp.getErrors().get(error.getCode());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return errorMessage;
	}


	/**
	 * This method is used to retrieve error message from P2P response
	 *
	 * @param code      Error Code
	 * @return error message
	 */
	public static String getErrorMessage(String code) {
		String errorMessage = getDefaultErrorMessage();

		try {
			String errorString = SharedPreferencesHelper.getString(SharedPreferencesKey.ERROR_MESSAGE);
			ErrorMessageResp errorMessageResp = (ErrorMessageResp)new Gson().fromJson(errorString, new TypeToken<ErrorMessageResp>(){ }.getType());

			if (errorMessageResp.getErrors().get(code) != null){
				errorMessage = (String) errorMessageResp.getErrors().get(code);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return errorMessage;
	}

	/**
	 *
	 * @return default error message
	 */
	public static String getDefaultErrorMessage(){
		return "Layanan sedang bermasalah.\nCobalah beberapa saat lagi.";
	}

}
