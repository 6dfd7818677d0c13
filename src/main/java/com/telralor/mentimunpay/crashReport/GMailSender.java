package com.telralor.mentimunpay.crashReport;

import com.telralor.mentimunpay.helpers.GlobalLog;

/**
 * Plain stand-in for the crash-report mailer: it composes the mail from the account and the
 * message, and does not send it (no mail server is reachable from this build). The composed text
 * goes to GlobalLog.
 */
public class GMailSender {
    private String user;

    /**
     * The password would log in to the mail account; with nothing sent it is not kept.
     */
    public GMailSender(String user, String password) {
        this.user = user;
    }

    /**
     * Returns the composed mail, headers first, then a blank line and the body.
     */
    public synchronized String sendMail(String subject, String body, String sender, String recipients) throws Exception {
        String message = "From: " + sender + "\n"
                + "To: " + recipients + "\n"
                + "Subject: " + subject + "\n"
                + "\n" + body;
        GlobalLog.logMessage(GMailSender.class.getSimpleName(), "not sent (account " + user + "):\n" + message);
        return message;
    }
}
