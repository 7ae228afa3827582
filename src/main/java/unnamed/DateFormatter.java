/*
 * Turns epoch millisecond values into display strings for days, date ranges, weekdays and times.
 * It also parses server and ISO date strings back to milliseconds and builds durations and waiting
 * times from time strings. Most formatters read their pattern from a string resource when a
 * Context is given. They fall back to a built-in pattern when there is no Context or when
 * SimpleDateFormat rejects the resource pattern, and they format with the default locale. Weekday
 * names come from resource arrays indexed by Calendar.DAY_OF_WEEK minus one. No state is kept
 * between calls; formatters are built anew on each call.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

import com.velnefen.sz.slovenskezeleznice.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    /**
     * Calendar.set on year, month and day keeps the other fields from getInstance, so both bounds
     * carry the time of day at which the class was initialised, not midnight.
     */
    public static final Calendar minDate;
    public static final Calendar maxDate;
    public static final int defaultCode = 73413;

    static {
        minDate = Calendar.getInstance(Locale.GERMAN);
        minDate.set(1900, Calendar.JANUARY, 1);
        maxDate = Calendar.getInstance(Locale.GERMAN);
        maxDate.set(2100, Calendar.DECEMBER, 31);
    }

    /**
     * Format date.
     *
     * @param context  Context.
     * @param timeInMs Date in milliseconds.
     * @return Formated date.
     */
    public static String formatDayDate(Context context, long timeInMs) {
        // Pattern selection: the date_day_format resource when a Context is given, otherwise "dd.
        // MM yyyy". If SimpleDateFormat throws IllegalArgumentException for the chosen pattern,
        // the same built-in pattern is used instead. The other formatters repeat this step with
        // their own resource and fallback.
        String sdf = null;
        SimpleDateFormat sdfFormatter;
        if (context != null) {
            sdf = context.getString(R.string.date_day_format);
        }
        try {
            if (sdf == null) {
                sdf = "dd. MM yyyy";
            }
            sdfFormatter = new SimpleDateFormat(sdf, Locale.getDefault());
        } catch (IllegalArgumentException ignored) {
            sdfFormatter = new SimpleDateFormat("dd. MM yyyy", Locale.getDefault());
        }
        return sdfFormatter.format(new Date(timeInMs));
    }

    /**
     * Format date range.
     *
     * @param context       Context.
     * @param timeStartInMs Start date in milliseconds.
     * @param timeEndInMs   End date in milliseconds.
     * @return Formated daterange.
     */
    public static String formatDateRange(Context context, long timeStartInMs, long timeEndInMs) {
        String sdf = null;
        SimpleDateFormat sdfFormatter;
        if (context != null) {
            sdf = context.getString(R.string.date_day_format);
        }
        try {
            if (sdf == null) {
                sdf = "dd. MM yyyy";
            }
            sdfFormatter = new SimpleDateFormat(sdf, Locale.getDefault());
        } catch (IllegalArgumentException ignored) {
            sdfFormatter = new SimpleDateFormat("dd. MM yyyy", Locale.getDefault());
        }

        // A start of 0 means there is no start, so only the end date is returned.
        if (timeStartInMs == 0) {
            return sdfFormatter.format(new Date(timeEndInMs));
        } else {
            // The formatted strings are compared, not the milliseconds, so with a day-level
            // pattern two times on the same day count as one date. A start at 08:00 and an end at
            // 17:00 on one day give a single date; different days give "start - end".
            if (sdfFormatter.format(new Date(timeStartInMs)).equals(sdfFormatter.format(new Date(timeEndInMs)))) {
                return sdfFormatter.format(new Date(timeEndInMs));
            } else {
                return sdfFormatter.format(new Date(timeStartInMs)) + " - " + sdfFormatter.format(new Date(timeEndInMs));
            }
        }
    }

    /**
     * Prefixes the day date with the full weekday name from the dayName array, followed by a comma
     * and a space.
     */
    public static String formatWeekdayDate(Context context, long timeInMs) {
        String sdf = null;
        SimpleDateFormat sdfFormatter;
        if (context != null) {
            sdf = context.getString(R.string.date_day_format);
        }
        try {
            if (sdf == null) {
                sdf = "dd. MM yyyy";
            }
            sdfFormatter = new SimpleDateFormat(sdf, Locale.getDefault());
        } catch (IllegalArgumentException e) {
            sdfFormatter = new SimpleDateFormat("dd. MM yyyy", Locale.getDefault());
        }
        String[] strDayName = new String[0];
        if (context != null) {
            strDayName = context.getResources().getStringArray(R.array.dayName);
        }
        Calendar calendar = Calendar.getInstance(Locale.GERMAN);
        calendar.setTimeInMillis(timeInMs);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives 0 to 6
        // and the name array is read with Sunday at index 0.
        int weekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return strDayName[weekday] + ", " + sdfFormatter.format(new Date(timeInMs));
    }

    /**
     * Returns either one weekday-and-date line or a two-line text, where each line starts with its
     * from or to label and a trailing space.
     */
    public static String formatDayRange(Context context, long timeStartInMs, long timeEndInMs) {
        Calendar calendarStart = Calendar.getInstance(Locale.GERMAN);
        calendarStart.setTimeInMillis(timeStartInMs);
        Calendar calendarEnd = Calendar.getInstance(Locale.GERMAN);
        calendarEnd.setTimeInMillis(timeEndInMs);

        int weekdayStart = calendarStart.get(Calendar.DAY_OF_WEEK) - 1;
        int weekdayEnd = calendarEnd.get(Calendar.DAY_OF_WEEK) - 1;

        String sdf = null;
        SimpleDateFormat sdfFormatter;
        if (context != null) {
            sdf = context.getString(R.string.date_day_format);
        }
        try {
            if (sdf == null) {
                sdf = "dd. MM yyyy";
            }
            sdfFormatter = new SimpleDateFormat(sdf, Locale.getDefault());
        } catch (IllegalArgumentException e) {
            sdfFormatter = new SimpleDateFormat("dd. MM yyyy", Locale.getDefault());
        }

        String[] strDayName = new String[0];
        String strFrom = "";
        String strTo = "";
        if (context != null) {
            strDayName = context.getResources().getStringArray(R.array.dayName);
            strFrom = context.getString(R.string.text_from_date) + " ";
            strTo = context.getString(R.string.text_to_date) + " ";
        }

        String dayNameEnd = strDayName[weekdayEnd];
        String dayNameStart = strDayName[weekdayStart];

        // A start of 0, or a start and end on the same formatted day, collapse to the end day
        // alone. Otherwise the start and end lines are joined by a newline.
        if (timeStartInMs == 0) {
            return dayNameEnd + ", " + sdfFormatter.format(new Date(timeEndInMs));
        } else {
            if (sdfFormatter.format(new Date(timeStartInMs)).equals(sdfFormatter.format(new Date(timeEndInMs)))) {
                return dayNameEnd + ", " + sdfFormatter.format(new Date(timeEndInMs));
            } else {
                return strFrom + dayNameStart + ", " + sdfFormatter.format(new Date(timeStartInMs)) + "\n" +
                        strTo + dayNameEnd + ", " + sdfFormatter.format(new Date(timeEndInMs));
            }
        }
    }

    /**
     * Always shows both ends, even when they fall on the same day. The start uses a short day name
     * and the fixed "dd. MM." pattern without a year; the end uses a short day name and the full
     * day pattern.
     */
    public static String formatShortDayRange(Context context, long timeStartInMs, long timeEndInMs) {
        Calendar calendarStart = Calendar.getInstance(Locale.GERMAN);
        calendarStart.setTimeInMillis(timeStartInMs);
        Calendar calendarEnd = Calendar.getInstance(Locale.GERMAN);
        calendarEnd.setTimeInMillis(timeEndInMs);

        int weekdayStart = calendarStart.get(Calendar.DAY_OF_WEEK) - 1;
        int weekdayEnd = calendarEnd.get(Calendar.DAY_OF_WEEK) - 1;

        String sdf = null;
        String sdfm = null;
        SimpleDateFormat sdfFormatter;
        SimpleDateFormat sdfFormatterm = null;
        if (context != null) {
            sdf = context.getString(R.string.date_day_format);
        }
        try {
            if (sdf == null) {
                sdf = "dd. MM yyyy";
            }
            sdfFormatter = new SimpleDateFormat(sdf, Locale.getDefault());
            sdfm = "dd. MM.";
            sdfFormatterm = new SimpleDateFormat(sdfm, Locale.getDefault());
        } catch (IllegalArgumentException e) {
            sdfFormatter = new SimpleDateFormat("dd. MM yyyy", Locale.getDefault());
        }

        String[] strDayName = new String[0];
        if (context != null) {
            strDayName = context.getResources().getStringArray(R.array.dayNameShort);
        }

        // Both names come from the dayNameShort array, not the full dayName array used by the
        // other weekday formatters.
        String dayNameEnd = strDayName[weekdayEnd];
        String dayNameStart = strDayName[weekdayStart];

        return dayNameStart + ", " + sdfFormatterm.format(new Date(timeStartInMs)) + " - " + dayNameEnd + ", " + sdfFormatter.format(new Date(timeEndInMs));
    }

    /**
     * Builds the full weekday name, the day date, the text_at_time resource and a 24-hour "HH:mm"
     * time. They are concatenated with no spaces added around text_at_time.
     */
    public static String formatWeekdayDateTime(Context context, long timeInMs) {
        Calendar calendar = Calendar.getInstance(Locale.GERMAN);
        calendar.setTimeInMillis(timeInMs);
        int weekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        SimpleDateFormat timeFormatter = null;
        try {
            timeFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        String time = timeFormatter != null ? timeFormatter.format(new Date(timeInMs)).trim() : "";

        String sdf = null;
        SimpleDateFormat sdfFormatter;
        if (context != null) {
            sdf = context.getString(R.string.date_day_format);
        }
        try {
            if (sdf == null) {
                sdf = "dd. MM yyyy";
            }
            sdfFormatter = new SimpleDateFormat(sdf, Locale.getDefault());
        } catch (IllegalArgumentException e) {
            sdfFormatter = new SimpleDateFormat("dd. MM yyyy", Locale.getDefault());
        }

        return context.getResources().getStringArray(R.array.dayName)[weekday] + ", " + sdfFormatter.format(new Date(timeInMs)) + context.getResources().getString(R.string.text_at_time) + time;
    }

    /**
     * Format date.
     *
     * @param context  Context.
     * @param timeInMs Date in milliseconds.
     * @return Formated date.
     */
    public static String formatDate(Context context, long timeInMs) {
        // Uses the same selection scheme with the date_format resource and "dd.MM.yyyy" as the
        // built-in pattern.
        String sdf = null;
        SimpleDateFormat sdfFormatter;
        if (context != null) {
            sdf = context.getString(R.string.date_format);
        }
        try {
            if (sdf == null) {
                sdf = "dd.MM.yyyy";
            }
            sdfFormatter = new SimpleDateFormat(sdf, Locale.getDefault());
        } catch (IllegalArgumentException e) {
            sdfFormatter = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        }
        return sdfFormatter.format(new Date(timeInMs));
    }

    /**
     * Format time.
     *
     * @param context      Context.
     * @param millisecond Time in milliseconds.
     * @return Formated time.
     */
    public static String formatTime(Context context, long millisecond) {
        // Uses the same selection scheme with the time_format resource and "HH:mm:ss" as the
        // built-in pattern.
        String sdf = null;
        SimpleDateFormat sdfFormatter;
        if (context != null) {
            sdf = context.getString(R.string.time_format);
        }
        try {
            if (sdf == null) {
                sdf = "HH:mm:ss";
            }
            sdfFormatter = new SimpleDateFormat(sdf, Locale.getDefault());
        } catch (IllegalArgumentException e) {
            sdfFormatter = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        }
        return sdfFormatter.format(new Date(millisecond));
    }

    /**
     * Parse server date string and convert it to milliseconds.
     *
     * @param context    Context.
     * @param serverDate Date string in server format.
     * @return Time in milliseconds.
     */
    public static long parseServerDateTime(Context context, String serverDate) {
        // Every 'T' is replaced by a space before parsing with the date_format_for_server resource
        // pattern. A ParseException is swallowed and 0 is returned, so a failed parse looks the
        // same as the epoch.
        serverDate = serverDate.replace("T", " ");
        Calendar calendar = Calendar.getInstance(Locale.GERMAN);
        SimpleDateFormat dateFormat = new SimpleDateFormat(context.getString(R.string.date_format_for_server), Locale.getDefault());
        long timeInMillis = 0;
        try {
            calendar.setTime(dateFormat.parse(serverDate));
            timeInMillis = calendar.getTimeInMillis();
        } catch (ParseException ignored) {
        }
        return timeInMillis;
    }

    /**
     * Parse date string in "yyyy-MM-dd" format and convert it to milliseconds.
     *
     * @param context    Context.
     * @param serverDate Date string.
     * @return Time in milliseconds.
     */
    public static long parseIsoDate(Context context, String serverDate) {
        // DateFormat.parse reads from the start of the string and ignores trailing text. A value
        // with a time part therefore still yields that day at midnight in the default time zone.
        // Unparseable input returns 0.
        serverDate = serverDate.replace("T", " ");
        Calendar calendar = Calendar.getInstance(Locale.GERMAN);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        long timeInMillis = 0;
        try {
            calendar.setTime(dateFormat.parse(serverDate));
            timeInMillis = calendar.getTimeInMillis();
        } catch (ParseException ignored) {
        }
        return timeInMillis;
    }

    /**
     * Takes the string first and the Context second, the reverse of parseServerDateTime.
     */
    public static long parseServerDateTimeWithOffset(String dateNTime, Context context) {
        Calendar calendar = Calendar.getInstance(Locale.GERMAN);
        // Replaces the ISO "T" separator with a space, as parseServerDateTime does.
        dateNTime = dateNTime.replace("T", " ");
        SimpleDateFormat dateFormat = new SimpleDateFormat(context.getString(R.string.date_format_for_server), Locale.getDefault());
        long timeInMillis = 0;
        try {
            calendar.setTime(dateFormat.parse(dateNTime));
            // Adds 120 * 1000 = 120000 ms (two minutes). A parse failure returns 0.
            timeInMillis = calendar.getTimeInMillis() + 120 * 1000;
        } catch (ParseException ignored) {
        }
        return timeInMillis;
    }

    /**
     * Format milliseconds to 'server' time format.
     *
     * @param timeInMs Time in millisecond.
     * @return Formated 'server' time string.
     */
    public static String toServerDateString(long timeInMs) {
        // The "+0100" offset text is fixed and does not follow the device time zone. The number is
        // the unchanged epoch value, so 1500 becomes "/Date(1500+0100)/".
        return "/Date(" + String.valueOf(timeInMs) + "+0100)/";
    }

    /**
     * The formatters get no locale argument, so parsing and output follow the default locale and
     * time zone.
     */
    public static String formatTimeOfDay(String dateString) {

        Date date = null;
        try {
            // An unparseable string gives an empty time.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return new SimpleDateFormat("HH:mm").format(date);
    }


    /**
     * Both strings must match "yyyy-MM-dd HH:mm:ss". If either fails to parse, diff stays 0 and
     * the result is "0min".
     */
    public static String formatDuration(String tStringFrom, String tStringTo) {
        long diff = 0L;
        try {
            long tFrom = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(tStringFrom).getTime();
            long tTo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(tStringTo).getTime();
            // An end earlier than the start is treated as falling on the next day. For example,
            // 23:30:00 to 00:45:00 on the same date string gives a negative diff; adding 86400000
            // ms turns it into 75 min, printed as "1h 15min".
            if (tTo < tFrom) {
                tTo = tTo + (DateUtils.DAY_IN_MILLIS);
            }
            diff = tTo - tFrom;
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Seconds are dropped, and whole days vanish through % 24, so 26 h 5 min prints "2h 5min".
        // When hours come to 0, only minutes print, such as "45min".
        int MINUTES = (int) (diff / (60 * 1000) % 60);
        int hours = (int) (diff / (60 * 60 * 1000) % 24);
        String hoursString = String.valueOf(hours) + "h";
        String minutesString = String.valueOf(MINUTES) + "min";

        if (hours==0) return minutesString;
        else return hoursString + " " + minutesString;

    }

    /**
     * tStringIn is parsed into dDepartTime and tStringOut into dReturnTime, both as "HH:mm", and
     * the wait is tStringOut minus tStringIn. A null or empty string, or a ParseException, leaves
     * the result empty.
     */
    public static String formatWaitingTime(Context context, String tStringOut, String tStringIn) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        Date dDepartTime = null;
        Date dReturnTime = null;
        String strTime = "";
        String strSuffix = "";
        String strSuffix1 = "";
        try {
            if ((tStringIn != null) && (!tStringIn.equals(""))) {
                dDepartTime = simpleDateFormat.parse(tStringIn);
            }

            if ((tStringOut != null) && (!tStringOut.equals(""))) {
                dReturnTime = simpleDateFormat.parse(tStringOut);
            }


            if ((dReturnTime != null) && (dDepartTime != null)) {
                long diff = dReturnTime.getTime() - dDepartTime.getTime();
                long min = (diff / (60 * 1000) % 60);
                long hrs = (diff / (60 * 60 * 1000) % 24);
                // Picks the word form by count: 1, 2, and 3 or 4 each have their own resource.
                // Every other count, including 0, uses the multi form; the hour branch below
                // follows the same rule.
                if (min == 1) {
                    strSuffix = context.getString(R.string.text_minutes_one);
                } else if (min == 2) {
                    strSuffix = context.getString(R.string.text_minutes_two);
                } else if (min == 3) {
                    strSuffix = context.getString(R.string.text_minutes_three_four);
                } else if (min == 4) {
                    strSuffix = context.getString(R.string.text_minutes_three_four);
                } else {
                    strSuffix = context.getString(R.string.text_minutes_multi);
                }

                if (hrs == 1) {
                    strSuffix1 = context.getString(R.string.text_hour_one);
                } else if (hrs == 2) {
                    strSuffix1 = context.getString(R.string.text_hour_two);
                } else if (hrs == 3) {
                    strSuffix1 = context.getString(R.string.text_hour_three_four);
                } else if (hrs == 4) {
                    strSuffix1 = context.getString(R.string.text_hour_three_four);
                } else {
                    strSuffix1 = context.getString(R.string.text_hours_multi);
                }

                // Example: in "10:05" and out "11:07" differ by 62 min, giving hrs 1 and min 2.
                // The text is then time_waiting_text, "1", the single-hour word, "2" and the
                // two-minute word. With hrs 0 the hour part is left out.
                if (hrs > 0)
                    strTime = context.getString(R.string.time_waiting_text) + " " + hrs + " " + strSuffix1 + " " + min + " " + strSuffix;
                else {
                    strTime = context.getString(R.string.time_waiting_text) + " " + min + " " + strSuffix;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strTime;
    }
}
