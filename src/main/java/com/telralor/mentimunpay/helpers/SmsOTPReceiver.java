/*
 * Reads incoming SMS broadcasts and splits each message body on single spaces. When the words fit
 * one of four recognized layouts, it passes the sender and the chosen word to SmsListener as an
 * SmsOTPModel. Each PDU in the broadcast is handled on its own. Exceptions during the parsing of a
 * message skip only that message, while exceptions elsewhere end the handling of the whole
 * broadcast, in both cases silently.
 */
package com.telralor.mentimunpay.helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.telralor.mentimunpay.beans.SmsOTPModel;

public class SmsOTPReceiver extends BroadcastReceiver {

    private SmsListener listener;

    public SmsOTPReceiver() {
    }

    public SmsOTPReceiver(SmsListener listener) {
        this.listener = listener;
    }

    public interface SmsListener {
        void onSmsOTPReceived(SmsOTPModel smsOTP);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle data = intent.getExtras();

        if (data != null) {
            try {
                // The standard "pdus" extra holds one raw byte array per SMS part.
                Object[] pdus = (Object[]) data.get("pdus");

                for (int i = 0; i < pdus.length; i++) {
                    SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdus[i]);

                    String sender = smsMessage.getDisplayOriginatingAddress();
                    final String messageBody = smsMessage.getDisplayMessageBody();
                    GlobalLog.logMessage("MESSAGE", messageBody);
                    try {
                        String otpNumber;
                        // Splitting on one space means that double spaces give empty words and
                        // shift the positions checked below.
                        final String[] splitedMessageBody = messageBody.split(" ");

                        // Layouts are tried in order and the first match wins, with zero-based
                        // words: word 1 "OTP" takes word 3, word 1 "OTP:" takes word 2, words 4
                        // and 5 "anda" and ":" take word 6, and word 2 "OTP" takes word 3. For
                        // example, "Your OTP: 123456" yields 123456.
                        if (splitedMessageBody.length > 1) {
                            if (splitedMessageBody[1].equals("OTP")) {
                                // A message with fewer than four words throws here and is dropped
                                // by the inner catch.
                                otpNumber = splitedMessageBody[3];
                                SmsOTPModel smsOTPModel = new SmsOTPModel(sender, otpNumber);
                                listener.onSmsOTPReceived(smsOTPModel);
                            } else if (splitedMessageBody[1].equals("OTP:")) {
                                otpNumber = splitedMessageBody[2];
                                SmsOTPModel smsOTPModel = new SmsOTPModel(sender, otpNumber);
                                listener.onSmsOTPReceived(smsOTPModel);
                            } else if (splitedMessageBody.length > 6 && splitedMessageBody[4].equals("anda") && splitedMessageBody[5].equals(":")) {
                                otpNumber = splitedMessageBody[6];
                                SmsOTPModel smsOTPModel = new SmsOTPModel(sender, otpNumber);
                                listener.onSmsOTPReceived(smsOTPModel);
                            } else if (splitedMessageBody[2].equals("OTP")) {
                                otpNumber = splitedMessageBody[3];
                                SmsOTPModel smsOTPModel = new SmsOTPModel(sender, otpNumber);
                                listener.onSmsOTPReceived(smsOTPModel);
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
