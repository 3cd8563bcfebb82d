/*
 * Holds stateless static checks for pre-authorization inputs. Each check returns false rather than
 * throwing on null, empty, badly sized or unparsable input, and the date checks compare against
 * the current system clock.
 */
package br.com.obnelia.pagseguro.plugpag;

import java.io.Serializable;
import java.util.Date;

public class PlugPagPreAutoValidationData implements Serializable {

    /**
     * Runs the Luhn check from the rightmost character. x flips before each use, so the last digit
     * is added as-is and every second one is doubled, with 9 taken off when the doubled value is
     * above 9. For "18", 8 is added as-is and 1 is doubled to 2, giving a sum of 10, which is
     * valid. A doubled 7 gives 14 - 9 = 5.
     */
    public static boolean isValidPan(final String pan) {
        if (pan == null || pan.isEmpty()) {
            return false;
        } else {
            int x = 1;
            int sum = 0;

            for (int i = pan.length() - 1; i >= 0; i--) {
                int temp = pan.charAt(i) - '0';
                x = (x != 0 ? 0 : 1);
                sum += (x != 0 ? (temp > 4 ? temp * 2 - 9 : temp * 2) : temp);
            }

            return (sum % 10) == 0;
        }
    }

    public static boolean isValidSecurityCode(final String securityCode) {
        // Takes only 3 or 4 characters that parse as a non-negative int. "-12" parses but fails
        // the sign check.
        if ((securityCode == null) || (securityCode.length() < 3) || (securityCode.length() > 4)) {
            return false;
        } else {
            int secCode;
            try {
                secCode = Integer.parseInt(securityCode);
            } catch (Exception e) {
                return false;
            }
            return secCode >= 0;
        }
    }

    /**
     * Expects four characters, two for the year and then two for the month. Both sides are
     * compared as year*100+month, so the current month still counts as valid.
     */
    public static boolean isValidExpirationDate(final String date) {
        int yearMonth;
        int thisYearMonth;
        int month;

        try {
            if ((date == null) || (date.length() != 4)) {
                return false;
            } else {
                month = Integer.parseInt(date.substring(2));

                if ((month < 1) || (month > 12)) {
                    return false;
                }

                yearMonth = Integer.parseInt(date.substring(0, 2)) * 100 + (month);

                Date thisDate = new Date();

                // getYear() counts from 1900, so the remainder after dividing by 100 is the last
                // two digits of the calendar year, and getMonth() is zero-based, hence the +1.
                thisYearMonth = (thisDate.getYear() % 100) * 100 + (thisDate.getMonth() + 1);
            }
        } catch (Exception e) {
            return false;
        }

        return (yearMonth >= thisYearMonth);
    }

    /**
     * Reads the year from characters 0-3, the month from 5-6 and the day from 8-9, without
     * checking the characters between them. Day 31 is allowed in every month.
     */
    public static boolean isValidDate(final String date) {
        int day;
        int month;
        int year;
        Date hojeAux;
        Date infoDate;

        try {
            if ((date == null) || (date.length() != 10)) {
                return false;
            } else {
                day = Integer.parseInt(date.substring(8));

                if ((day < 1) || (day > 31)) {
                    return false;
                }

                month = Integer.parseInt(date.substring(5, 7));
                if ((month < 1) || (month > 12)) {
                    return false;
                }

                year = Integer.parseInt(date.substring(0, 4));

                // Returns true only when the current moment is strictly before the date built from
                // the parsed parts.
                infoDate = new Date(year, month, day);

                hojeAux = new Date();

                if (hojeAux.before(infoDate)) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Codes too large for an int make parseInt throw, so they return false, as non-numeric ones
     * do.
     */
    public static boolean isValidTransactionCode(final String transactionCode) {
        int trsCode;

        if ((transactionCode == null) || (transactionCode.length() <= 0)) {
            return false;
        } else {
            try {
                trsCode = Integer.parseInt(transactionCode);
            } catch (Exception e) {
                return false;
            }

            return trsCode >= 0;
        }
    }
}
