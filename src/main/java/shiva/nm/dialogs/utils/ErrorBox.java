/*
 * Builds modal error dialogs from an ErrorList and returns the button the user chose. PanelErrBox
 * shows a per-device list with a report pane, and StrErrBox shows one wrapped message. The static
 * fields keep the list and title of the most recently built box, so actionPerformed can show that
 * list again in a detach window when Detach is pressed. Building a new box replaces them.
 */
package shiva.nm.dialogs.utils;

import java.applet.Applet;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;

import shiva.nm.core.ErrorList;
import shiva.nm.device.AddressInfo;
import shiva.nm.device.Device;
import shiva.nm.device.MultiDevice;
import shiva.nm.dialogs.edit.WrappingLabel;
import shiva.nm.dialogs.locale.StringTable;

/**
 * ErrorBox handles the construction and display of error reports.
 */

public class ErrorBox extends ModalBox {

  /**
   * Set only by PanelErrBox; StrErrBox leaves it as it was.
   */
  static Frame parent;
  static ErrorList errList;
  static ErrorPanel errPanel;
  static String fullTitle;

  public ErrorBox(Applet applet, Frame parentFrame, Panel errPan, 
                  String title, int type) {
    super(applet, parentFrame, errPan, title, type);
  }


  /**
   * Returns IDIGNORE without showing anything when the list is null or empty. Otherwise it shows
   * the panel form with the Detach, Ignore and Cancel buttons.
   */
  public static int ShowErrors(Applet applet, Frame frame, Device dev, ErrorList el, String title) {
    if (el == null) {
      return IDIGNORE;
    }
    if (el.size() == 0) {
      return IDIGNORE;
    }
    
    return PanelErrBox(
      applet,
      frame,
      el,
      title,
      DETACH | IGNORE | CANCEL
    );
  }


  /**
   * The list and title go into the static fields before the box is shown, because the Detach
   * handler reads them while the box is up. The result is read once setVisible returns.
   */
  public static int PanelErrBox (Applet applet, Frame parentFrame, ErrorList el,
      String title, int type)
  {
    errPanel = new ErrorPanel(StringTable.get("IDS_ToIgnoreTheseErrors"),el);

    parent = parentFrame;
    errList = el; 
    fullTitle = title;

    ErrorBox eb = new ErrorBox(applet, parentFrame, errPanel, title, type);
    eb.initialize();
    errPanel.doLayout(); 
    eb.setVisible(true);
    return eb.result();    
  }

  public static int StrErrBox (Applet applet, Frame parentFrame, Device dev, ErrorList el,
      String title, int type)
  {
    // Only the first entry is shown, so el must hold at least one. For a MultiDevice, the host of
    // that entry's own device is put in front, giving "host: message".
    String errStr = new String();
    
    if ( dev instanceof MultiDevice )
    {
      Device d = el.elementAt(0).getDevice();
      AddressInfo addressInfo = (AddressInfo) d.get("AddressInfo");
      errStr =  addressInfo.getHost() + ": " + el.elementAt(0).getError().map();	
    } 
    else 
      errStr = el.elementAt(0).getError().map();

    Panel p = new Panel();
    p.setLayout(new GridBagLayout());
    
    WrappingLabel errLab = new WrappingLabel(errStr);
    WrappingLabel expLab = new WrappingLabel(StringTable.get("IDS_ToIgnoreThisError"));

    // The error text goes in row 0 and the explanation in row 1; both stretch, with equal vertical
    // weight.
    DialogUtil.constrain(p, errLab, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1.0, 
                         .5, 10, 10, 10, 10);
    DialogUtil.constrain(p, expLab, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1.0, 
                         .5, 10, 10, 10, 10);

    errList = el;
    fullTitle = title;
    ErrorBox eb = new ErrorBox(applet, parentFrame, p, title, type);
    eb.initialize();
    p.doLayout(); 
    eb.setVisible(true);
    return eb.result();    
  }

  public void actionPerformed(ActionEvent event) {

    // Called when an action occurred (e.g., a button push).
    
    if (super.btndetach != null && event.getSource() == super.btndetach) {
      // A fresh panel over the same list, with an empty message, so it has no explanation label.
      ErrorPanel detPanel = new ErrorPanel("", errList);
      DetachBox.DoDetachBox(this, detPanel, fullTitle);
    } else {
      super.actionPerformed(event);
    }
  }
}
