/*
 * Wraps a single ListTab in a tabless dialog panel, builds it at once, and exposes the option
 * chosen in the list.
 */
package shiva.nm.dialogs.controls;

import java.util.Vector;

import shiva.nm.dialogs.utils.NoTabDialogPanel;

public class ListTabHolder extends NoTabDialogPanel
{
	ListTab list;

	public ListTabHolder(Vector sList, String h, String selection, int widthInPixels, int minVisibleRows)
	{
		super();
		list = new ListTab(sList, h, selection, widthInPixels, minVisibleRows);
		// Registers the list under an empty title before create builds the panel.
		addPanel("", list);
		create();
	}

	public String getSelectedOption()
	{
		return list.getSelectedOption();
	}
}
