/*
 * Wraps a TSComboBox in a panel and forwards the tristate, selection and item queries to it.
 * Deleting an item builds a fresh combo box without that entry and swaps it into the panel, so
 * callers should reach the box through this class and not keep their own reference to cb.
 */
package shiva.nm.dialogs.controls;

import java.awt.Panel;

import shiva.nm.primitives.Tristate;

/** Implements an extended, Tristate combo box to keep
  * all its items up to date, and remove if necessary.
  */

public class TSAdjComboBox extends Panel implements Tristate
{
	public TSAdjComboBox() { add(cb); }

	public TSComboBox cb = new TSComboBox();
	int count;

	public void setEnabled(boolean b) {
		if(b) cb.setEnabled(true);
		else  cb.setEnabled(false);
	}

	public void setTristate()			{ cb.setTristate(true); }
	public void setTristate(boolean ts)		{ cb.setTristate(ts); }
	public void unsetTristate()		{ cb.setTristate(false); }
		
	public boolean isTristate()		{ return cb.isTristate(); }

	public void addItem(String val)
	{
		cb.addItem(val);
		count++;
	}
	
	/**
	 * Every item equal to val is dropped, duplicates included, and count goes down once per match.
	 * The old selection is not copied to the new box, and validate() lays the panel out again
	 * after the swap.
	 */
	public void delItem(String val)
	{
		String s;
		TSComboBox ts = new TSComboBox();
		int n = cb.getItemCount();

		for(int i=0; i<n; i++)
			if(!(s = cb.getItem(i)).equals(val))
				ts.addItem(s);
			else
				count--;

		remove(cb);
		cb = ts;
		add("Center", cb);
		validate();
	}

	public void delAllItems()
	{
		remove(cb);
		cb = new TSComboBox();
		add("Center", cb);
		count = 0;
	}

	public int getItemCount()
	{
		return cb.getItemCount();
	}

	public String getItem(int i)
	{
		return cb.getItem(i);
	}

	public int getSelectedIndex()
	{
		return cb.getSelectedIndex();
	}

	public String getSelectedItem()
	{
		return cb.getSelectedItem();
	}

	public synchronized void select(int pos)
	{
		cb.select(pos);
	}

	public void select(String str)
	{
		cb.select(str);
	}
}
