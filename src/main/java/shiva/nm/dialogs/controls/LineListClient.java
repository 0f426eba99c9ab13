/*
 * Callback contract between a LineListPanel and its client; each event passes the affected
 * ConfigObject.
 */
package shiva.nm.dialogs.controls;

import shiva.nm.core.ConfigObject;

public interface LineListClient
{
    public void selected(ConfigObject co);
    public boolean unselected(ConfigObject co);
    public void assistClicked(ConfigObject co);
    public void setLineListParent(LineListPanel lineListPanel);
}
