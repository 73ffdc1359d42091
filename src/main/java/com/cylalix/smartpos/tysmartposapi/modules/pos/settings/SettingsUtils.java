/*
 * Applies a SettingsOptions set to the terminal one switch at a time through TerminalApi and
 * reports the overall result as a boolean.
 */
package com.cylalix.smartpos.tysmartposapi.modules.pos.settings;

import com.cylalix.smartpos.tysmartposapi.inner.api.TerminalApi;

import java.util.Iterator;
import java.util.Set;

public class SettingsUtils {

    private final TerminalApi mTerminalApi;

    public SettingsUtils(TerminalApi terminalApi) {
        mTerminalApi = terminalApi;
    }

    /**
     * Stops at the first switch call that returns false, so later options are not sent while
     * earlier ones already were. An empty set returns true with no calls. Any exception, such as a
     * null options argument, gives false.
     */
    public boolean settingsConfiguration(SettingsOptions options) {
        try {
            Set optionsKeys = options.getOptions().keySet();
            for (Iterator iterator = optionsKeys.iterator(); iterator.hasNext();) {
                Integer option = (Integer) iterator.next();
                // The cast unboxes the stored Boolean. addSettingsOption only ever stores non-null
                // values, so this cannot fail on an entry added through the setters.
                boolean value = (boolean) options.getOptions().get(option);
                if (!mTerminalApi.switchSettingsConfig(option, value)) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
