/*
 * ACRA factory whose create returns a new ACRAReportSender each call, built from the support
 * address and password constants in GenericConstantValue.
 */
package com.telralor.mentimunpay.crashReport;

import android.content.Context;

import com.telralor.mentimunpay.constants.GenericConstantValue;

import org.acra.config.ACRAConfiguration;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderFactory;

public class ACRAReportSenderFactory implements ReportSenderFactory {

  @Override
  public ReportSender create(Context context, ACRAConfiguration config) {
    return new ACRAReportSender(context, GenericConstantValue.SUPPORT_EMAIL,  GenericConstantValue.SUPPORT_EMAIL_PASSWORD);
  }

}
