/*
 * Wraps the platform status bar service object and calls its disable(int) method by reflection,
 * using bit masks built from the nested NavigationBarButton and StatusBarMask constants. Every
 * public method ends in disableStatusBar(int), so each call sends one complete mask and reports
 * the outcome as a boolean instead of throwing.
 */
package br.com.mibeza.lib.settings.statusbar;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarProxy
{
    /**
     * One mask that sets every StatusBarMask flag and every navigation button bit at once.
     */
    public static final int DISABLE_ALL_STATUS = StatusBarMask.DISABLE_ALL |
            NavigationBarButton.ALL;

    private final Object statusBar;

    private StatusBarProxy(Context context)
    {
        this.statusBar = context.getSystemService("statusbar");
    }

    public static StatusBarProxy from(Context context)
    {
        return new StatusBarProxy(context);
    }

    public boolean disableStatusBar(int mask)
    {
        try
        {
            // The method is looked up on each call because the service is held only as Object; a
            // failed lookup or invocation returns false rather than throwing.
            Method disable = statusBar.getClass().getMethod("disable", new Class[]{int.class});
            disable.invoke(statusBar, mask);
        }
        catch (NoSuchMethodException | IllegalAccessException
                | InvocationTargetException e)
        {
            return false;
        }

        return true;
    }

    public boolean disableStatusBar()
    {
        return disableStatusBar(StatusBarMask.EXPAND);
    }

    public boolean enableStatusBar()
    {
        return disableStatusBar(StatusBarMask.DISABLE_NONE);
    }

    public boolean setNavigationButtonVisibility(int buttons, boolean visible)
    {
        // buttons ^ buttons is always 0, so visible=true sends DISABLE_NONE and visible=false
        // sends only the given bits, e.g. HOME|BACK = (1<<21)|(1<<22).
        int mask = visible ? buttons ^ buttons : buttons;
        return disableStatusBar(mask);
    }

    public static class NavigationBarButton
    {
        public static final int DISABLE_NONE = StatusBarMask.DISABLE_NONE;
        public static final int HOME = (1 << (21));
        public static final int BACK = (1 << (22));
        public static final int RECENT = (1 << (24));
        public static final int ALL = HOME | BACK | RECENT;
    }

    public static class StatusBarMask
    {
        public static final int DISABLE_NONE = 0x00000000;
        public static final int EXPAND = 0x00010000;
        public static final int NOTIFICATION_ICONS = 0x00020000;
        public static final int NOTIFICATION_ALERTS = 0x00040000;
        public static final int NOTIFICATION_TICKER = 0x00080000;
        public static final int SYSTEM_INFO = 0x00100000;
        public static final int DISABLE_ALL = EXPAND | NOTIFICATION_ICONS
                | NOTIFICATION_ALERTS | NOTIFICATION_TICKER | SYSTEM_INFO;
    }
}
