/*
 * Turns an ACRA crash report into a plain-text mail body and sends it through GMailSender when
 * ACRA calls send. The body combines device and app fields from CrashReportData with the user's
 * email. That email comes from shared preferences or, failing that, from a matching device
 * account. Send errors are logged and swallowed, so a failed mail never reaches ACRA.
 */
package com.telralor.mentimunpay.crashReport;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.Patterns;

import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

import java.util.Date;
import java.util.regex.Pattern;

import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;

public class ACRAReportSender implements ReportSender {
    private Context context;
    private String senderEmail;
    private String senderPassword;

    /**
     * The first string is stored as senderEmail; it is passed to GMailSender with the password and
     * again as the third sendMail argument.
     */
    public ACRAReportSender(Context context,
                            String mailTo, String senderPassword) {
        super();
        // This stored context, not the one ACRA passes to send, is used for the permission check
        // and the AccountManager lookup.
        this.context = context;

        this.senderEmail = mailTo;
        this.senderPassword = senderPassword;
    }

    /**
     * Builds the mail text as one "Label : value" line per field, with the stack trace last.
     */
    private String buildReportBody(CrashReportData errorContent) {
        String userEmail;
        try{
        userEmail = SharedPreferencesHelper.getString(SharedPreferencesKey.EMAIL);
        }catch (Exception e){
            GlobalLog.logException(e);
            // A preference read that throws leaves "-". The device account fallback then runs if
            // isValidEmail rejects it and GET_ACCOUNTS is granted.
            userEmail= "-";
        }
        // fall back to an e-mail account registered on the device
        if (!GlobalController.isValidEmail(userEmail) && ContextCompat.checkSelfPermission(context, Manifest.permission.GET_ACCOUNTS)
                == PackageManager.PERMISSION_GRANTED) {
            // The loop never breaks, so the last matching account wins: if the first and third of
            // three accounts match the email pattern, the third is reported.
            Pattern emailPattern = Patterns.EMAIL_ADDRESS;
            Account[] accounts = AccountManager.get(context).getAccounts();
            for (Account account : accounts) {
                if (emailPattern.matcher(account.name).matches()) {
                    userEmail = account.name;
                }
            }

        }



        // The date is the moment the report is built, rendered by Date.toString in the device's
        // default time zone.
        Date date = new Date();
        StringBuilder reportBody = new StringBuilder();
        reportBody.append("Date : " + date.toString() + "\n")
                .append("Email : " + userEmail + "\n")
                .append("Device : " + errorContent.getProperty(ReportField.BRAND) + "-" + errorContent.getProperty(ReportField.PHONE_MODEL)+ "\n")
                .append("Android Version : " + errorContent.getProperty(ReportField.ANDROID_VERSION) + "\n")
                .append("App Version : " + errorContent.getProperty(ReportField.APP_VERSION_CODE) + "\n")
                .append("Build Time : " + GlobalController.getBuildTime() + "\n")
                .append("STACK TRACE : \n" + errorContent.getProperty(ReportField.STACK_TRACE));
        return reportBody.toString();
    }

    /**
     * ACRA's context argument is ignored, and each report gets a fresh GMailSender.
     */
    @Override
    public void send(Context context, CrashReportData errorContent) {
        String reportBody = buildReportBody(errorContent);
        final GMailSender sender = new GMailSender(senderEmail, senderPassword);
        try {
            // Subject and recipient are fixed here; senderEmail is passed as the sender argument.
            sender.sendMail("MENTIMUN-PAY CRASH REPORT", reportBody, senderEmail,"crash.reports@mail.example");
        } catch (Exception e) {
            // Catching here keeps a mail failure from propagating out of the report sender.
            GlobalLog.logError(ACRAReportSender.class.getSimpleName(),"Error Sending email",e);
        }
    }

}
