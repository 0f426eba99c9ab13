package shiva.nm.dialogs.controls;

import com.shiva.resources.manager.ResManagerException;
import com.shiva.resources.manager.ResUtil;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;

import shiva.nm.primitives.ConStringTable;

public class LinkedTSComboBox extends TSComboBox implements ItemListener
{

	TSComboBox sourceTSComboBox;
	ConStringTable allowedStrings;
	Hashtable theVariantTable;

	/**
	 * A failed bundle registration is only printed, so later ResUtil lookups may not find their
	 * keys.
	 */
	public LinkedTSComboBox(TSComboBox tsComboBox, String resource_path)
	{

		sourceTSComboBox = tsComboBox;
		sourceTSComboBox.addItemListener(this);

		try
		{
			// register the bundle now, the call isn't lazy. In other words,
			// when this call completes, the resource data has been loaded into
			// memory.

			ResUtil.registerBundleNow(resource_path);
		}
		catch (ResManagerException e)
		{
			System.out.println("Bad resource class specification" + resource_path);
		}
	}

	public LinkedTSComboBox(TSComboBox tsComboBox, Hashtable aVariantTable)
	{

		sourceTSComboBox = tsComboBox;
		sourceTSComboBox.addItemListener(this);
		theVariantTable = aVariantTable;
	}

	/**
	 * Each ';' separates one entry, for example "A;B" gives "A" then "B". When allowedStrings is
	 * set, entries it does not contain are skipped.
	 */
	public void reloadList(String sourceItem)
	{

		// look up the ';'-separated item list for the source item and use it
		// to reload the list; without a variant table it comes from the registered bundle.

		String newItems = theVariantTable != null ? (String) theVariantTable.get(sourceItem) : ResUtil.get(sourceItem);

		System.out.println("String used for theVarianTable.get = " + sourceItem);
		System.out.println("String returned = " + newItems);

		// Hidden while rebuilding and shown again after resizing to fit the new entries.
		this.setVisible(false);

		// A missing entry, or one equal to the key itself, falls back to the OTHER resource.
		if (newItems == null || newItems.compareTo(sourceItem) == 0)
		{
			newItems = ResUtil.get("OTHER");
		}

		//delete all components in this table

		this.removeAll();

		int begin = 0;

		//NB substring ends one character before end index
		int end = newItems.indexOf(';', begin);

		while (end != -1)
		{

			if (allowedStrings == null || allowedStrings.getIndex(newItems.substring(begin, end)) != -1)
				this.addItem(newItems.substring(begin, end));
			begin = end + 1;
			end = newItems.indexOf(';', begin);

		}

		if (allowedStrings == null
			|| allowedStrings.getIndex(newItems.substring(begin, newItems.length()))
				!= -1)
			this.addItem(newItems.substring(begin, newItems.length()));

		resize(getMinimumSize());
		setVisible(true);

	}

	/**
	 * Events from this combo box are handled by the superclass; a change
	 * in the source combo box reloads this list for the newly selected item.
	 */
	public void itemStateChanged(ItemEvent e)
	{
		if (e.getSource() == this)
		{
			super.itemStateChanged(e);
		}
		else
		{
			if (e.getID() == ItemEvent.ITEM_STATE_CHANGED)
				reloadList(sourceTSComboBox.getSelectedItem());
		}
	}

	/**
	 * indexToIgnore is an entry of the table left out of this box. The entry is stored by the
	 * selected item's text, so no index needs shifting past it.
	 */
	public void getValue(ConStringTable cTab, int indexToIgnore)
	{

		if (cTab == null || isTristate())
			return;

		// Stores the table so later reloads filter by its entries.
		allowedStrings = cTab;
		cTab.setTristate(false);

		cTab.setValue(getSelectedItem());
	}

	public void setValue(ConStringTable cTab, Component[] friends)
	{
		// Must be set before reloadList so the reload is already filtered.
		allowedStrings = cTab;
		reloadList(sourceTSComboBox.getSelectedItem());

		super.setValue(cTab, friends, -1);
	}

}
