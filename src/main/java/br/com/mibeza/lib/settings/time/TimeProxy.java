/*
 * Changes the device clock and time zone through AlarmManager, first switching the matching
 * automatic setting in Settings.Global off. Each method catches every exception and reports the
 * outcome as a boolean.
 */
package br.com.mibeza.lib.settings.time;

import android.app.AlarmManager;
import android.content.Context;
import android.provider.Settings;

public class TimeProxy
{
    Context mContext;
    AlarmManager mAlarmManager;

    private TimeProxy(Context context)
    {
        this.mContext = context;
        mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
    }

    public static TimeProxy from(Context context)
    {
        return new TimeProxy(context);
    }

    public boolean setTimeZone(String timeZone)
    {
        try
        {
            // The false result of this call is not checked, so the zone is still set even when the
            // automatic setting could not be cleared.
            disableAutoTimeZone();
            mAlarmManager.setTimeZone(timeZone);
        }
        catch (Exception e)
        {
            return false;
        }

        return true;
    }

    public boolean setSystemTime(long when)
    {
        try
        {
            // Zero or negative times are rejected before any setting is changed.
            if (when <= 0)
                return false;

            disableAutoTime();
            mAlarmManager.setTime(when);
        }
        catch (Exception e)
        {
            return false;
        }

        return true;
    }

    public boolean disableAutoTimeZone()
    {
        try
        {
            // A failed write, such as one refused for missing permission, throws and is turned
            // into false here.
            Settings.Global.putInt(mContext.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0);

        }
        catch (Exception e)
        {
            return false;
        }

        return true;
    }

    public boolean disableAutoTime()
    {
        try
        {
            Settings.Global.putInt(mContext.getContentResolver(), Settings.Global.AUTO_TIME, 0);
        }
        catch (Exception e)
        {
            return false;
        }

        return true;
    }
}
