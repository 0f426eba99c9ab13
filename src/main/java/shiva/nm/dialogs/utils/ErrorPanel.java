/*
 * Shows an ErrorList grouped by device. The upper list has one row per device with its host and
 * error count, and the text area below lists every error of the selected device. Entries are
 * gathered into the devices table keyed by Device, and each row carries its device's Vector of
 * entries as its tagalong. A selection change swaps that Vector into curErrList and rewrites the
 * report. Row order follows the Hashtable's key enumeration, not the order of the ErrorList.
 */
package shiva.nm.dialogs.utils;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.core.ErrorEntry;
import shiva.nm.core.ErrorList;
import shiva.nm.device.AddressInfo;
import shiva.nm.device.Device;
import shiva.nm.dialogs.edit.LFWrappingLabel;
import shiva.nm.dialogs.locale.StringTable;

public class ErrorPanel extends Panel implements ItemListener {

  private MultiColumnList errList;
  private TextArea errorReport;
  private String curErrorLabel;
  private ErrorEntry curErrorEntry;
  
  public ErrorPanel(String message, ErrorList el) {

    setLayout(new GridBagLayout());
    
    String [] listHeadings = {StringTable.get("IDS_Device"), StringTable.get("IDS_Errors")}; 
    float [] coeffs = {.8f, .2f};

    errList = new MultiColumnList(listHeadings, coeffs, true);
    errList.addItemListener(this);
    
    errList.setPreferredWidth(200);
    errList.setMinVisibleRows(6);
    int top = 10, left = 10, right = 10, bottom = 5, row = 0, col = 0;
    DialogUtil.constrain(this, errList, col, row, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1, .5, top, left, bottom, right);

    for (int i=0;i<el.size();i++) {
      ErrorEntry ee = el.elementAt(i);
      Device d = ee.getDevice();
      // The first entry for a device creates its Vector and later ones append to it, so a device
      // with three errors shows "3" in the second column.
      if ((Vector) devices.get(d) == null) {
	Vector v = new Vector();
	devices.put(d,v);
	v.addElement(ee);
      } else {
	Vector v = (Vector) devices.get(d);
	v.addElement(ee);
      }
    }

    Enumeration e = devices.keys();
    while (e.hasMoreElements()) {
      Device d = (Device) e.nextElement();
      AddressInfo addressInfo = (AddressInfo) d.get("AddressInfo");
      // Each device must hold an AddressInfo under "AddressInfo"; its host labels the row.
      String [] line = {addressInfo.getHost(),
			Integer.toString(((Vector) devices.get(d)).size())};
      errList.addItem(new ListItem(line,(Vector) devices.get(d)));
    }
    
    errList.select(0);
    errList.setMinVisibleRows(7);

    errorReport = new TextArea(null,7,40,TextArea.SCROLLBARS_VERTICAL_ONLY);
    errorReport.setEditable(false);
    // The first row's Vector is taken only after errorReport exists, because fillErrorReport
    // writes into it.
    curErrList = (Vector) errList.getSelectedItem().getTagalong();

    fillErrorReport();

    DialogUtil.constrain(this, errorReport, 0, ++row, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1, .5, 5, 10, 5, 10);
	
    // An empty message adds no label row.
    if (!"".equals(message)) {
      LFWrappingLabel lab = new LFWrappingLabel(message);
      DialogUtil.constrain(this, lab, 0, ++row, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1, 0.0, 0, 10, 0, 10);
    }
   
  } 

  public void itemStateChanged(ItemEvent e) {
    // Only SELECTED events act, so a deselection leaves the last report showing.
    if (e.getStateChange() == ItemEvent.SELECTED) {
      curErrList = (Vector) errList.getSelectedItem().getTagalong();
      ErrorEntry ee = (ErrorEntry) curErrList.elementAt(0);

      fillErrorReport();

      curErrorEntry = ee;
    }
  }

  /**
   * Each error's mapped text is followed by a blank line. With no current Vector, a placeholder is
   * shown instead.
   */
  private void fillErrorReport() {
    if (curErrList != null) {
      StringBuffer bf = new StringBuffer();
      for (int i=0;i<curErrList.size();i++) {
	bf.append(((ErrorEntry) curErrList.elementAt(i)).getError().map());
	bf.append("\n\n");
      }
      errorReport.setText(bf.toString());
    } else {
      errorReport.setText("(no device selected)");
    }
  }
  
  /**
   * Although declared last, this field initializer runs before the constructor body, so the
   * grouping loop can already use it.
   */
  private Hashtable devices = new Hashtable(20);
  private Vector curErrList;
}
