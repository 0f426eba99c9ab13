package shiva.nm.dialogs.controls;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;

/**
 * A single-list dialog page. The chosen option is read on OK or when Enter is pressed in the list.
 */
public class ListTab extends DialogPanel implements DialogClient, ActionListener
{
	// Indicates whether CreateControls has already been called:
	boolean fInitialized = false;
	String optionSelected = "";
	int widthInPixels = 250;
	int minVisibleRows = 6;
	Vector options;
	String optionArray[];
	String header;
	MultiColumnList list;

	public ListTab(Vector sList, String h, String selection, int width, int rows)
	{
		super();
		options = sList;
		header = h;
		optionSelected = selection;
		widthInPixels = width;
		minVisibleRows = rows;
	}

	/**
	 * Creates a multicolumnlist for this dialog panel
	 */
	public boolean CreateControls()
	{
		// Returns false if called again, so the list is never created twice.
		if (!fInitialized)
		{
			setLayout(new GridBagLayout());

			// now add the list to the dialog
			String listHeadings[] =
				{
					header };
			list = new MultiColumnList(listHeadings);
			// listens for the Enter key in the list
			list.addActionListener(this);
			list.setPreferredWidth(widthInPixels);
			DialogUtil.constrain(this, list, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0, 10, 10, 10, 10);
			fInitialized = true;
			return true;
		}
		return false;
	}

	public boolean InitialiseControls()
	{
		// populate the list with options
		return initWithVector();
	}

	public boolean checkControls()
	{
		return true;
	}

	/**
	 * The option is kept only when something is selected; otherwise the previous or initial value
	 * stays.
	 */
	public boolean OKClicked()
	{
		if (list.getSelectedIndex() != -1)
		{
			optionSelected = (String) list.getSelectedItem().getTagalong();
		}
		return true;
	}

	public String getSelectedOption()
	{
		String option = optionSelected;
		return option;
	}

	public void dialogDismissed(Dialog d)
	{
	}

	public boolean initWithVector()
	{

		// A null options Vector leaves the list empty but still succeeds. Null entries are
		// skipped.
		if (options == null)
			return true;

		// populate options
		int size = options.size();
		for (int i = 0; i < size; i++)
		{
			String option = (String) options.elementAt(i);
			if (option != null)
			{
				String itemStrings[] = new String[1];
				itemStrings[0] = option;
				ListItem listItem = new ListItem(itemStrings, option);
				list.addItem(listItem);
			}
		}

		// make the selection
		if (list.countItems() > 0)
		{
			// With no preset option, the first item is chosen; if the preset is not in the list,
			// nothing is selected.
			if (!optionSelected.equals(""))
			{
				for (int i = 0; i < list.countItems(); i++)
				{
					String temp = (String) list.getItem(i).getTagalong();
					if (optionSelected.equals(temp))
					{
						list.select(i);
						list.makeVisible(i);
						break;
					}
				}
			}
			else
			{
				list.select(0);
			}
		}
		// two extra rows of room for the list
		list.setMinVisibleRows(minVisibleRows + 2);
		repaint();
		return true;
	}

	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource() == list)
		{
			// this is an enter selection in the list box, so auto-dismiss this with
			// an OK
			OKClicked();
			super.parent.parent.closeDialog();
		}
	}
}
