/*
 * Decides how a menu section is shown (expanded, collapsed or hidden) from its availability mode
 * and, for modes 1 and 3, from whether the current time in the restaurant's time zone falls inside
 * one of its weekly time windows. getState picks the case and calls areWeInTime. areWeInTime
 * matches each window's day against today or yesterday through compareDayOfWeek, then builds start
 * and end instants with startTimeToCalendar and endTimeToCalendar. No call changes any state;
 * every check reads the clock afresh.
 */
package ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data;

import ie.welvitec.welvitec_android.dao.model.MenuSection;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

class ExpandLogic {

    /**
     * Day numbers as carried in BusinessHours.dayOfWeek, Sunday=0 through Saturday=6. Java's
     * Calendar counts Sunday=1 through Saturday=7, so compareDayOfWeek maps them case by case.
     */
    private static int DotNetSunday = 0;
    private static int DotNetMonday = 1;
    private static int DotNetTuesday = 2;
    private static int DotNetWednesday = 3;
    private static int DotNetThursday = 4;
    private static int DotNetFriday = 5;
    private static int DotNetSaturday = 6;

    /**
     * Mode 0 is always Expanded and mode 2 always Collapsed, without looking at the clock. Modes 1
     * and 3 are Expanded inside a time window, and otherwise Hidden or Collapsed respectively; any
     * other mode throws.
     */
    static SectionState getState(int availabilityMode, List<MenuSection.BusinessHours> availableTimesParsed, String timeZoneCode) {
        if(availabilityMode == 0) { // Show always opened section
            return SectionState.Expanded;
        } else if(availabilityMode == 1) { //Hide
            boolean weAreInTime = areWeInTime(availableTimesParsed, timeZoneCode);
            if(weAreInTime) return SectionState.Expanded;
            else return SectionState.Hidden;
        } else if(availabilityMode == 2) { //Always closed
            return SectionState.Collapsed;
        } else if(availabilityMode == 3) { //Show 'Opens at'
            boolean weAreInTime = areWeInTime(availableTimesParsed, timeZoneCode);
            if(weAreInTime) return SectionState.Expanded;
            else return SectionState.Collapsed;
        }
        throw new RuntimeException("Invalid availabilityMode " + availabilityMode);
    }

    /**
     * Returns true as soon as any window, normal or early, contains the current instant, with both
     * ends inclusive; an empty list gives false.
     */
    private static boolean areWeInTime(List<MenuSection.BusinessHours> availableTimesParsed, String timeZoneCode) {
        // An unknown zone ID makes TimeZone.getTimeZone fall back to GMT, so the comparison then
        // runs in GMT.
        Calendar calendarNow = Calendar.getInstance(TimeZone.getTimeZone(timeZoneCode));
        Calendar calendarYesterday = (Calendar)calendarNow.clone();
        // Yesterday is checked because a window can run past midnight. A Friday entry at 22:00
        // lasting 4 hours ends Saturday 02:00, and at Saturday 01:00 only the Friday date yields a
        // start of Fri 22:00 and an end of Sat 02:00 that enclose now.
        calendarYesterday.add(Calendar.DAY_OF_MONTH, -1);
        for (int i = 0; i < availableTimesParsed.size(); i++) {
            MenuSection.BusinessHours businessHour = availableTimesParsed.get(i);
            Calendar calendarDay;
            // An entry matching today is placed on today's date and one matching yesterday on
            // yesterday's; entries for other days are skipped.
            if(compareDayOfWeek(calendarNow, businessHour.dayOfWeek)) calendarDay = calendarNow;
            else if(compareDayOfWeek(calendarYesterday, businessHour.dayOfWeek)) calendarDay = calendarYesterday;
            else continue;
            Calendar startTime = startTimeToCalendar(calendarDay, businessHour.startTime);
            Calendar endTime = endTimeToCalendar(calendarDay, businessHour.startTime, businessHour.period);
            boolean areWeInNormalTime = startTime.compareTo(calendarNow) <= 0 && calendarNow.compareTo(endTime) <= 0;
            if(areWeInNormalTime) return true;
            // The early window is tried only after the normal one fails, and only when both its
            // start and its length are set.
            boolean checkEarlyAccess = businessHour.earlyPeriod != null && businessHour.earlyStartTime != null;
            if(checkEarlyAccess) {
                Calendar startTimeEarly = startTimeToCalendar(calendarDay, businessHour.earlyStartTime);
                Calendar endTimeEarly = endTimeToCalendar(calendarDay, businessHour.earlyStartTime, businessHour.earlyPeriod);
                boolean areWeInEarlyTime = startTimeEarly.compareTo(calendarNow) <= 0 && calendarNow.compareTo(endTimeEarly) <= 0;
                if(areWeInEarlyTime) return true;
            }
        }
        return false;
    }

    /**
     * Example: on a Monday, Calendar returns 2, which matches only the stored value 1.
     */
    private static boolean compareDayOfWeek(Calendar calendarNow, int dayOfWeek) {
        //dayOfWeek is a .NET DayOfWeek value, dayOfWeekNow is a Java Calendar value
        int dayOfWeekNow = calendarNow.get(Calendar.DAY_OF_WEEK);
        if(dayOfWeekNow == Calendar.MONDAY && dayOfWeek == DotNetMonday) return true;
        else if(dayOfWeekNow == Calendar.TUESDAY && dayOfWeek == DotNetTuesday) return true;
        else if(dayOfWeekNow ==Calendar.WEDNESDAY && dayOfWeek == DotNetWednesday) return true;
        else if(dayOfWeekNow == Calendar.THURSDAY && dayOfWeek == DotNetThursday) return true;
        else if(dayOfWeekNow == Calendar.FRIDAY && dayOfWeek == DotNetFriday) return true;
        else if(dayOfWeekNow == Calendar.SATURDAY && dayOfWeek == DotNetSaturday) return true;
        else if(dayOfWeekNow == Calendar.SUNDAY && dayOfWeek == DotNetSunday) return true;
        else return false;
    }

    /**
     * Works on a copy, so the caller's calendar (today or yesterday) is not changed. Milliseconds
     * are cleared so that a start of 09:00:00 means exactly that instant.
     */
    private static Calendar startTimeToCalendar(Calendar calendarNow, MenuSection.Time startTime) {
        Calendar cal = (Calendar)calendarNow.clone();
        cal.set(Calendar.HOUR_OF_DAY, startTime.hour);
        cal.set(Calendar.MINUTE, startTime.min);
        cal.set(Calendar.SECOND, startTime.sec);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    /**
     * End is start plus period, and Calendar.add carries overflow into the next day; e.g. a start
     * of 23:30 with a period of 1:00 gives 00:30 on the following date.
     */
    private static Calendar endTimeToCalendar(Calendar calendarNow, MenuSection.Time startTime, MenuSection.Time period) {
        Calendar cal = startTimeToCalendar(calendarNow, startTime);
        cal.add(Calendar.HOUR_OF_DAY, period.hour);
        cal.add(Calendar.MINUTE, period.min);
        cal.add(Calendar.SECOND, period.sec);
        return cal;
    }

    private static String toString(Calendar cal) {
        return String.format("[%s.%s.%s %s:%s:%s %s]",
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH),
                cal.get(Calendar.HOUR_OF_DAY),
                cal.get(Calendar.MINUTE),
                cal.get(Calendar.SECOND),
                cal.get(Calendar.ZONE_OFFSET));
    }
}
