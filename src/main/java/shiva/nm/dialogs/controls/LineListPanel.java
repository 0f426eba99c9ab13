/*
 * Shows a multi-select list of configuration lines next to a caller-supplied panel and keeps a
 * LineListClient informed as the selection changes. setList fills the list and selects the first
 * row. Each user change first asks the client, through unselected, to accept leaving the previous
 * selection, which is held in oldSelection and selectedIndices. If the client refuses, the
 * previous rows are selected again. Otherwise the new selection is recorded and sent to selected.
 * Several selected lines are handed over as one merged ConfigObject.
 */
package shiva.nm.dialogs.controls;

import java.awt.Button;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.utilities.Trace;

public class LineListPanel extends MyPanel implements ItemListener, ActionListener
{
	Vector allObs;
	Image iconImage;
	LineListClient client;
	String lineID;

	ListItem[] oldSelection;
	int[] selectedIndices;
	boolean errorFlag = false;

	MyPanel outerPanel, lineListPanel;
	Panel mainPanel;
	MultiColumnList lineList;
	Button butAssistant;

	public LineListPanel(LineListClient c, Panel pan)
	{
		this(c, pan, "IDS_Line", false, false);
	}

	public LineListPanel(LineListClient c, Panel pan, String enableLabel, String lineID)
	{
		this(c, pan, lineID, false, false);
	}

	public LineListPanel(LineListClient c, Panel pan, String lineID, boolean greyOut, boolean assist)
	{
		// Create the different panels required:
		mainPanel = pan;
		client = c;
		this.lineID = lineID;
		// Registers this panel with the client before any list events can reach it.
		client.setLineListParent(this);

		// The Outer Panel should contain the list and mainPanel
		setLayout(new GridBagLayout());

		outerPanel = new MyPanel();
		outerPanel.setLayout(new GridBagLayout());
		// The outer panel sits at grid row 1 of this panel; row 0 is left empty.
		DialogUtil.constrain(this, outerPanel, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0, 0, 0, 0, 0);

		// Create the LineListPanel and add the List and the Button
		lineListPanel = new MyPanel();
		lineListPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(outerPanel, lineListPanel, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTH, 0.0, 1.0, 5, 0, 10, 0);

		String listHeadings[] =
			{
				StringTable.get(lineID) };
		lineList = new MultiColumnList(listHeadings);
		lineList.setMultipleMode(true);
		lineList.setMinVisibleRows(8);
		lineList.setAtLeastOneSelected(true);

		DialogUtil.constrain(lineListPanel, lineList, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1.0, 0.9, 0, 10, 0, 0);
		lineList.addItemListener(this);

		if (assist)
		{
			butAssistant = new Button(StringTable.get("IDS_Assistant"));
			DialogUtil.constrain(lineListPanel, butAssistant, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.SOUTHEAST, 1.0, 0.1, 5, 10, 0, 0);
			butAssistant.addActionListener(this);
		}

		// Now add the frame to the outer panel
		DialogUtil.constrain(outerPanel, mainPanel, 1, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0, 0, 10, 10, 10);
	}

	public boolean setList(ConfigList confList)
	{
		if (confList == null)
		{
			Trace.error("Lines object is null in Card !");
			return false;
		}

		if (iconImage == null)
			iconImage = Toolkit.getDefaultToolkit().getImage(StringTable.get("IDR_CARD16GIF"));

		for (int i = 0; i < confList.size(); ++i)
		{
			ConfigObject line = confList.elementAt(i);

			String[] itemStrings = new String[1];
			// Labels rows by position, not by any field of the object: index 0 becomes the
			// localized lineID text followed by " 1".
			itemStrings[0] = "" + StringTable.get(lineID) + " " + Integer.toString(i + 1);
			ListItem lineListItem = new ListItem(itemStrings, iconImage, line);
			lineList.addItem(lineListItem);
		}
		// An empty list gets no selection, no client call and no recorded selection.
		if (confList.size() == 0)
			return false;

		lineList.select(0);
		client.selected((ConfigObject) lineList.getItem(0).getTagalong());

		// Records the committed selection that later change events compare against.
		oldSelection = lineList.getSelectedItems();
		selectedIndices = lineList.getSelectedIndexes();
		return true;
	}

	public final void setIconImage(Image icon)
	{
		iconImage = icon;
	}

	public Vector getSelectedObjects()
	{
		return (getAllObjects(lineList.getSelectedItems()));
	}

	public Vector getUnselectedObjects()
	{
		// Returns the objects of the last committed selection, which can differ from the rows
		// shown while a change is pending.
		return (getAllObjects(oldSelection));
	}

	public int[] getSelectedIndexes()
	{
		return lineList.getSelectedIndexes();
	}

	public boolean OKClicked()
	{
		// Nothing has been committed yet, so there is nothing for the client to refuse.
		if (selectedIndices == null || selectedIndices.length == 0)
			return true;

		boolean ret;
		// Clears the recorded rows while the client checks the committed selection, so list
		// queries made during that call see no selection; the rows are then selected again.
		for (int n = 0; n < selectedIndices.length; ++n)
			lineList.deselect(selectedIndices[n]);
		;
		ret = checkUnselected();
		for (int n = 0; n < selectedIndices.length; ++n)
			lineList.select(selectedIndices[n]);
		;
		return ret;
	}

	private final Vector getAllObjects(ListItem[] selected)
	{
		Vector confObs = new Vector(selected.length);
		if (selected.length == 0)
			return confObs;

		for (int n = 0; n < selected.length; ++n)
		{
			confObs.addElement((ConfigObject) selected[n].getTagalong());
		}
		return confObs;
	}

	private final ConfigObject getCombinedObject(ListItem[] selected)
	{
		ConfigObject confOb = null;
		if (selected.length == 0)
			return confOb;

		// With several rows, the merge is done on copy() of the first object rather than on the
		// first object, using all the selected objects.
		if (selected.length != 1)
		{
			allObs = new Vector(selected.length);
			for (int n = 0; n < selected.length; ++n)
				allObs.addElement((ConfigObject) selected[n].getTagalong());

			confOb = (ConfigObject) selected[0].getTagalong();
			ConfigObject tmpOb = confOb.copy();
			tmpOb.combineMultiEntry(allObs);
			confOb = tmpOb;
		}
		else
		{
			confOb = (ConfigObject) selected[0].getTagalong();
		}

		return confOb;
	}

	private void checkSelected()
	{
		ListItem[] selectedObs = lineList.getSelectedItems();
		ConfigObject confOb = getCombinedObject(selectedObs);

		// Commits the new selection before notifying the client.
		oldSelection = selectedObs;
		selectedIndices = lineList.getSelectedIndexes();

		client.selected(confOb);
	}

	private boolean checkUnselected()
	{
		return client.unselected(getCombinedObject(oldSelection));
	}

	public void itemStateChanged(ItemEvent e)
	{
		if (e.getSource() == lineList)
		{
			// errorFlag stays set when no row was restored, and a later refusal then falls through
			// to checkSelected.
			if (!checkUnselected() && !errorFlag)
			{
				errorFlag = true;
				int m = 0;
				// Walks the rows in step with selectedIndices, so the stored indices must be
				// ascending. For {1,3} over 5 rows, rows 1 and 3 are selected and rows 0, 2 and 4
				// are cleared.
				for (int n = 0; n < lineList.countItems(); ++n)
				{
					if (m >= selectedIndices.length)
						lineList.deselect(n);
					else if (n == selectedIndices[m])
					{
						lineList.select(n);
						errorFlag = false;
						++m;
					}
					else
						lineList.deselect(n);
				}
			}
			else
				checkSelected();
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == butAssistant)
		{
			// The assistant works on the current list selection, merged the same way as for
			// selected.
			client.assistClicked(getCombinedObject(lineList.getSelectedItems()));
		}
	}

	public void paint(Graphics g)
	{
		// Paints the list before the panel's own painting.
		lineList.paint(g);
		super.paint(g);
	}

	public ConfigObject getCombinedSelection()
	{
		return getCombinedObject(lineList.getSelectedItems());
	}

}
