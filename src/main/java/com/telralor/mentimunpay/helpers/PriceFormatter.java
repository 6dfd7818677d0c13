/*
 * Formats amounts as whole numbers with dot thousands separators, and some methods add the "Rp "
 * prefix. Each method formats with the Indonesian locale and zero decimals, which rounds away the
 * fraction, then turns any commas into dots; for example, 1234567.6 becomes "Rp 1.234.568".
 */
package com.telralor.mentimunpay.helpers;

import java.math.BigDecimal;
import java.util.Locale;

public class PriceFormatter {
    public static String formatRupiah(double price) {
        Locale locale = new Locale("id");
        String rupiah = String.format(locale,"%1$,.0f", price);
        rupiah = rupiah.replaceAll(",", ".");
        rupiah = "Rp " + rupiah;
        return rupiah;
    }

    public static String formatNumber(double price) {
        Locale locale = new Locale("id");
        String rupiah = String.format(locale,"%1$,.0f", price);
        rupiah = rupiah.replaceAll(",", ".");
        return rupiah;
    }

    /**
     * Returns "Rp 0" when priceStr cannot be parsed as a double, including null; the exception
     * goes to GlobalLog.
     */
    public static String formatRupiahFromString(String priceStr) {
        String rupiah = "Rp 0";

        try {
            double price = Double.parseDouble(priceStr);

            Locale locale = new Locale("id");
            rupiah = String.format(locale,"%1$,.0f", price);
            rupiah = rupiah.replaceAll(",", ".");
            rupiah = "Rp " + rupiah;
        } catch (Exception e) {
            GlobalLog.logException(e);
        }

        return rupiah;
    }

    /**
     * A null BigDecimal is formatted as zero, giving "Rp 0".
     */
    public static String formatRupiahFromDecimal(BigDecimal bd) {
        double price = 0;

        if (bd != null) {
            price = bd.doubleValue();
        }

        return formatRupiah(price);
    }
}
