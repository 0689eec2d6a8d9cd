/*
 * Formats and parses dates for screens and for requests: fixed day and month name tables,
 * SimpleDateFormat patterns in the device locale, ISO-style date-times carrying the device's UTC
 * offset, durations and task time ranges. Every method is static; the INSTANCE singleton lets the
 * $default helpers, which fill left-out arguments from a bit mask, and callers such as the date
 * dialog reach them through an object. The Calendar-based methods work in the device's default
 * time zone.
 */
package app.profile.confirm;

import kotlin.jvm.internal.Intrinsics;

import app.data.Task;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class DateUtils {
    public static final DateUtils INSTANCE = new DateUtils();

    private DateUtils() {
    }

    /**
     * Bit 2 of mask marks withYear as left out, and it then becomes true; mask 2 therefore shows
     * the year, mask 0 keeps the passed value.
     */
    public static /* synthetic */ String formatLongDate$default(DateUtils dateUtils, Date date, boolean withYear, int mask, Object marker) {
        if ((mask & 2) != 0) {
            withYear = true;
        }
        return dateUtils.formatLongDate(date, withYear);
    }

    /**
     * Bit 2 marks fullMonthName as left out, and it then becomes false, giving the three-letter
     * month.
     */
    public static /* synthetic */ String formatDayMonthYear$default(DateUtils dateUtils, Date date, boolean fullMonthName, int mask, Object marker) {
        if ((mask & 2) != 0) {
            fullMonthName = false;
        }
        return dateUtils.formatDayMonthYear(date, fullMonthName);
    }

    /**
     * Bit 4 marks withSeconds as left out; it then becomes false and the time is written as hours
     * and minutes followed by ":00".
     */
    public static /* synthetic */ String formatIsoDateTime$default(DateUtils dateUtils, Calendar calendar, Calendar calendar2, boolean withSeconds, int mask, Object marker) {
        if ((mask & 4) != 0) {
            withSeconds = false;
        }
        return dateUtils.formatIsoDateTime(calendar, calendar2, withSeconds);
    }

    public static Date addMinutes(Date date, int minutes) {
        Intrinsics.checkNotNull(date);
        // The product is a long, so large minute counts do not overflow int; 90 adds 5,400,000 ms,
        // and -15 moves the date back 900,000 ms.
        return new Date(date.getTime() + (minutes * TimeUnit.MINUTES.toMillis(1L)));
    }

    public static Date startOfDay(Date date) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        // Uses the default time zone, so the result is local midnight of the date's local day;
        // 14:35:12.500 becomes 00:00:00.000 on that day.
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        Date time = instance.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
        return time;
    }

    public static String formatSlashDate(Calendar calendar) {
        Intrinsics.checkNotNullParameter(calendar, "calendar");
        String format = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(calendar.getTime());
        Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(\"yyyy/M\u2026()).format(calendar.time)");
        return format;
    }

    public static String formatTaskRange(Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        // The hour is read from the formatted start time, then compared as 0 to 9, 10 to 16, 17 to
        // 19, and 20 or later, each range giving its own bracketed period label.
        Integer hour = Integer.valueOf(new SimpleDateFormat("HH", Locale.getDefault()).format(task.getStartTime()));
        // Part of the day by start hour: morning, midday, afternoon, evening
        String period = (hour.intValue() < 0 || hour.intValue() >= 10) ? (10 > hour.intValue() || hour.intValue() >= 17) ? (17 > hour.intValue() || hour.intValue() >= 20) ? (20 > hour.intValue() || hour.intValue() >= 25) ? "" : "(Malam)" : "(Sore)" : "(Siang)" : "(Pagi)";
        // A task from 08:00 to 10:30 gives "08:00 - 10:30 (Pagi)"; only the start hour chooses the
        // period.
        return formatTime(task.getStartTime()) + " - " + formatTime(task.getEndTime()) + " " + period;
    }

    public static Date parseDateTime(String datetimeString) {
        try {
            Date parse;
            Intrinsics.checkNotNullParameter(datetimeString, "datetimeString");
            // A string without "T" is read as a bare date, giving local midnight; a string with
            // "T" must carry seconds and an offset to match the second pattern.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            if (datetimeString.contains("T")) {
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
            }
            // An offset written as formatIsoDateTime writes it ("+07:00") is read as "+0700".
            datetimeString = datetimeString.replaceFirst("([+-]\\d\\d):(\\d\\d)$", "$1$2");
            // Unreadable text throws ParseException, which the catch rethrows as is through
            // sneakyThrow, so callers see a checked exception this signature does not declare.
            parse = simpleDateFormat.parse(datetimeString);
            Intrinsics.checkNotNull(parse);
            return parse;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static String formatDateRange(Date startDate, Date endDate) {
        Calendar instance = Calendar.getInstance();
        Intrinsics.checkNotNull(startDate);
        instance.setTime(startDate);
        int startDay = instance.get(Calendar.DAY_OF_MONTH);
        int startMonth = instance.get(Calendar.MONTH);
        int startYear = instance.get(Calendar.YEAR);
        String monthAbbrev = monthAbbrev(startMonth);
        Calendar instance2 = Calendar.getInstance();
        Intrinsics.checkNotNull(endDate);
        instance2.setTime(endDate);
        int endDay = instance2.get(Calendar.DAY_OF_MONTH);
        int endMonth = instance2.get(Calendar.MONTH);
        int endYear = instance2.get(Calendar.YEAR);
        String monthAbbrev2 = monthAbbrev(endMonth);
        String range = startDay + " - " + endDay + " " + monthAbbrev2 + " " + endYear;
        // Equal month abbreviations give "3 - 7 Mar" plus the end year; other months in one year
        // give "28 Feb - 3 Mar" plus the year; otherwise each side carries its own year. The month
        // test comes first, and the year test only chooses between the other two shapes.
        return (Intrinsics.areEqual(monthAbbrev, monthAbbrev2) || startYear == endYear) ? Intrinsics.areEqual(monthAbbrev, monthAbbrev2) ? range : startDay + " " + monthAbbrev + " - " + endDay + " " + monthAbbrev2 + " " + endYear : startDay + " " + monthAbbrev + " " + startYear + " - " + endDay + " " + monthAbbrev2 + " " + endYear;
    }

    public static String formatDayFirstDate(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        String format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date);
        Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(\"dd/MM/\u2026etDefault()).format(date)");
        return format;
    }

    /**
     * MMMM yields the full month name in the device locale, not the monthName table.
     */
    public static String formatDayMonth(Date date) {
        Intrinsics.checkNotNull(date);
        String format = new SimpleDateFormat("dd MMMM", Locale.getDefault()).format(date);
        Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(\"dd MMM\u2026Default()).format(date!!)");
        return format;
    }

    public static String formatFullDate(Date date) {
        Intrinsics.checkNotNull(date);
        // EEEE and MMMM follow the device locale; formatLongDate builds a similar layout from the
        // fixed tables with an unpadded day.
        String format = new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.getDefault()).format(date);
        Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(\"EEEE, \u2026Default()).format(date!!)");
        return format;
    }

    /** The year is shown, as formatLongDate$default does when withYear is left out. */
    public static String formatLongDate(Date date) {
        return formatLongDate(date, true);
    }

    /**
     * DAY_OF_WEEK 1 to 7 feeds dayName and 0-based MONTH feeds monthName; the day of month is not
     * padded, so day 5 of month 0 reads "5 Januari" after the day name and comma.
     */
    public static String formatLongDate(Date date, boolean withYear) {
        Calendar instance = Calendar.getInstance();
        Intrinsics.checkNotNull(date);
        instance.setTime(date);
        int dayOfWeek = instance.get(Calendar.DAY_OF_WEEK);
        int dayOfMonth = instance.get(Calendar.DAY_OF_MONTH);
        int month = instance.get(Calendar.MONTH);
        int year = instance.get(Calendar.YEAR);
        String dayName = dayName(dayOfWeek);
        String monthName = monthName(month);
        if (!withYear) {
            return dayName + ", " + dayOfMonth + " " + monthName;
        }
        return dayName + ", " + dayOfMonth + " " + monthName + " " + year;
    }

    /**
     * Expects Calendar's numbering, where 1 is Sunday; case 1 and every value outside 1 to 7 both
     * give "Minggu".
     */
    public static String dayName(int dayOfWeek) {
        switch (dayOfWeek) {
            case 1:
                return "Minggu";
            case 2:
                return "Senin";
            case 3:
                return "Selasa";
            case 4:
                return "Rabu";
            case 5:
                return "Kamis";
            case 6:
                return "Jum'at";
            case 7:
                return "Sabtu";
            default:
                return "Minggu";
        }
    }

    public static String formatDayMonthYear(Date date, boolean fullMonthName) {
        Intrinsics.checkNotNullParameter(date, "date");
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        int dayOfMonth = instance.get(Calendar.DAY_OF_MONTH);
        int month = instance.get(Calendar.MONTH);
        int year = instance.get(Calendar.YEAR);
        // true takes monthName and false monthAbbrev, so month 7 becomes "Agustus" or "Agu"; the
        // day is unpadded.
        String monthName = fullMonthName ? monthName(month) : monthAbbrev(month);
        return dayOfMonth + " " + monthName + " " + year;
    }

    public static String formatDateLong(Date date) {
        Intrinsics.checkNotNull(date);
        String format = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(date);
        Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(\"dd MMM\u2026Default()).format(date!!)");
        return format;
    }

    public static String formatDateTime(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        String format = new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(date);
        Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(\"dd MMM\u2026etDefault()).format(date)");
        return format;
    }

    public static String formatTime(Date date) {
        String format = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(\"HH:mm\"\u2026etDefault()).format(date)");
        return format;
    }

    public static String formatDuration(Date startDate, Date endDate) {
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        // Integer division drops seconds and partial minutes, so 90 minutes 40 seconds counts as
        // 90, then splits into 1 hour and 30 minutes.
        long totalMinutes = (endDate.getTime() - startDate.getTime()) / 60000;
        long minutesPerHour = 60;
        long hours = totalMinutes / minutesPerHour;
        long minutes = totalMinutes % minutesPerHour;
        String minutesText = "";
        String result;
        if (hours > 0) {
            result = hours + " jam";
        } else {
            result = "";
        }
        if (minutes > 0) {
            minutesText = minutes + " menit";
        }
        // 90 minutes gives "1 jam dan 30 menit", 60 gives "1 jam", 45 gives "45 menit"; under one
        // minute, or an end before the start, leaves both parts empty and yields "0 menit".
        if (result.length() > 0 && minutesText.length() > 0) {
            result = result + " dan " + minutesText;
        } else if (!(result.length() > 0)) {
            result = minutesText.length() > 0 ? minutesText : "0 menit";
        }
        return result;
    }

	/**
	 * Numbered unlike dayName: "1" is "Senin" up to "6" for "Sabtu", and any other string, "0" and
	 * "7" included, gives "Minggu".
	 */
	public static String dayNameFromCode(String day) {
            Intrinsics.checkNotNullParameter(day, "day");
            switch (day) {
                    case "1":
                            return "Senin";
                    case "2":
                            return "Selasa";
                    case "3":
                            return "Rabu";
                    case "4":
                            return "Kamis";
                    case "5":
                            return "Jum'at";
                    case "6":
                            return "Sabtu";
            }
            return "Minggu";
	}

	/**
	 * Takes Calendar.MONTH's 0-based numbering; 11 and any value outside 0 to 10 give "Desember".
	 */
	public static String monthName(int month) {
		switch (month) {
			case 0:
				return "Januari";
			case 1:
				return "Februari";
			case 2:
				return "Maret";
			case 3:
				return "April";
			case 4:
				return "Mei";
			case 5:
				return "Juni";
			case 6:
				return "Juli";
			case 7:
				return "Agustus";
			case 8:
				return "September";
			case 9:
				return "Oktober";
			case 10:
				return "November";
			default:
				return "Desember";
		}
	}

	/**
	 * Uses the same 0 to 11 numbering as monthName, with the same fallback to the December entry.
	 */
	public static String monthAbbrev(int month) {
		switch (month) {
			case 0:
				return "Jan";
			case 1:
				return "Feb";
			case 2:
				return "Mar";
			case 3:
				return "Apr";
			case 4:
				return "Mei";
			case 5:
				return "Jun";
			case 6:
				return "Jul";
			case 7:
				return "Agu";
			case 8:
				return "Sep";
			case 9:
				return "Okt";
			case 10:
				return "Nov";
			default:
				return "Des";
		}
	}

	public static boolean isCurrentlyBetween(Date startTime, Date endTime) {
		Intrinsics.checkNotNullParameter(startTime, "startTime");
		Intrinsics.checkNotNullParameter(endTime, "endTime");
		Date now = new Date();
		// Both ends are exclusive, so exactly at startTime or endTime the result is false.
		return now.after(startTime) && now.before(endTime);
	}

	public static String formatIsoDateTime(Calendar date, Calendar time) {
		return formatIsoDateTime(date, time, false);
	}

	public static String formatIsoDateTime(Calendar date, Calendar time, boolean withSeconds) {
		Intrinsics.checkNotNull(date);
		String format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date.getTime());
		if (withSeconds) {
			// The time comes from time, or from date when time is null; with seconds it also
			// carries milliseconds, as in "14:05:09.250".
			format = format + "T" + new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(time != null ? time.getTime() : date.getTime());
		} else {
			// Seconds are always written as ":00" here, so 14:05:09 becomes "14:05:00".
			format = format + "T" + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(time != null ? time.getTime() : date.getTime()) + ":00";
		}
		// The offset is the device zone's at that date and time (+07:00 in Jakarta, +00:00 on UTC),
		// so the server reads the instant that was chosen.
		Calendar at = (Calendar) date.clone();
		// Working on a clone leaves the caller's date Calendar unchanged while the offset is
		// looked up at the combined date and time.
		if (time != null) {
			at.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
			at.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
		}
		// Locale.ROOT keeps the offset text independent of the device locale; "Z" gives a sign and
		// four digits, such as "+0530", which the next line turns into "+05:30".
		String offset = new SimpleDateFormat("Z", Locale.ROOT).format(at.getTime());
		return format + offset.substring(0, 3) + ":" + offset.substring(3);
	}

    public static String formatDate(Date date) {
        return formatLongDate(date, true);
    }

    public static String formatDayMonthYear(Date date) {
        return formatDayMonthYear(date, false);
    }

    /** The date's day at the time's hour and minute, as the leave requests send it ("yyyy-MM-ddTHH:mm:00" and the device's offset, e.g. "+07:00"). */
    public static String combineDateAndTime(Calendar date, Calendar time) {
        return formatIsoDateTime(date, time, false);
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
