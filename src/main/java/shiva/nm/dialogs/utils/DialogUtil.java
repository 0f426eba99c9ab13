package shiva.nm.dialogs.utils;

import com.shiva.resources.manager.ResUtil;
import com.shiva.tools.ImageLoader;
import com.shiva.util.HelpUtil;

import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MenuBar;
import java.awt.Point;
import java.awt.TextField;
import java.net.URL;
import java.util.Enumeration;

import joltz.GroupPanel;

import shiva.nm.core.Encryption;
import shiva.nm.core.ErrorList;
import shiva.nm.dialogs.controls.MaskedTextField;
import shiva.nm.dialogs.controls.TSAdjComboBox;
import shiva.nm.dialogs.controls.TSCheckBoxPanel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.controls.TSComboBox;
import shiva.nm.dialogs.controls.TSHexEdit;
import shiva.nm.dialogs.controls.TSIPAddressEdit;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.controls.TSNumberEdit;
import shiva.nm.dialogs.controls.TSPhoneNumberEdit;
import shiva.nm.dialogs.controls.TSRadioButton;
import shiva.nm.dialogs.controls.TSRadioButtonGroup;
import shiva.nm.dialogs.controls.TSSpinBox;
import shiva.nm.dialogs.controls.TSTextField;
import shiva.nm.dialogs.edit.WrappingLabel;
import shiva.nm.dialogs.helpviewer.HelpView;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConDiscretInt;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.EnabledDisabled;
import shiva.nm.primitives.EncryptedConfigPassword;
import shiva.nm.primitives.HexAddress;
import shiva.nm.primitives.IPAddress;
import shiva.nm.primitives.IntLimits;
import shiva.nm.primitives.Primitive;
import shiva.nm.primitives.StringMap;
import shiva.nm.primitives.StringTab;
import shiva.nm.primitives.TimePart;
import shiva.nm.utilities.Trace;

/**  This class contains several useful routines for dialog management and
  *  space manipulation, constraint manipulation.
  */
public final class DialogUtil
{
   protected static final String TS_BLANKLINE = "      ";

   /** A fast access to MessageBox dialog from static methods */
   public static MessageDialog messageDialog;

   /** A fast access to YesNoBox dialog from static methods */
   public static YesNoDialog yesNoDialog;

   private static Applet mainApplet = null;
   private static HelpView helpView = null;
   private static Component mainComponent = null;
   private static String helpPath;


   /** Sets GridBagConstraints and adds the component to the container
     * @param Container parameent
     * @param Component child
     * @param int column index of left top corner
     * @param int row index of left top corner
     * @param int number of columns the control occupy
     * @param int number of row the control occupy
     * @param double grow in x direction
     * @param double grow in y direction
     */
   public static void constrain(
         Container parent,
         Component child,
         int grid_x,
         int grid_y,
         int grid_width,
         int grid_height,
         int fill,
         int anchor,
         double weight_x,
         double weight_y,
         int top,
         int left,
         int bottom,
         int right
   )
   {
      GridBagConstraints c = new GridBagConstraints();
      c.gridx      = grid_x;
      c.gridy      = grid_y;
      c.gridwidth  = grid_width;
      c.gridheight = grid_height;
      c.fill       = fill;
      c.anchor     = anchor;
      c.weightx    = weight_x;
      c.weighty    = weight_y;
      // Insets are created only when the four margins add up to more than zero. Otherwise the
      // GridBagConstraints default stays, so margins that cancel to zero or less, such as 2 and
      // -2, are dropped.
      if (top+bottom+left+right > 0)
         c.insets  = new Insets(top, left, bottom, right);

      // Every constrain overload ends in the GridBagConstraints version, which casts the parent's
      // layout. Parents must use GridBagLayout or a ClassCastException follows.
      constrain(parent, child, c);
   }

   /** Sets GridBagConstraints according to the information stored in the
     * resource and adds the component to the container
     * @param Container parameent
     * @param Component child
     * @param String resourceKey
     */
   public static final void constrain(Container parent, Component child, String resourceKey)
   {
      // The constraints come entirely from the resource entry named by resourceKey.
      constrain(parent, child, ResUtil.getConstraints(resourceKey));
   }

   /** Sets GridBagConstraints and adds the component to the container
     * @param Container parameent
     * @param Component child
     * @param GridBagConstraints gbc
     */
   public static void constrain(Container parent, Component child, GridBagConstraints gbc)
   {
      ((GridBagLayout)parent.getLayout()).setConstraints(child, gbc);
      parent.add(child);
   }

   /** Sets GridBagConstraints and adds the component to the container
     * @param Container parent
     * @param WrappingLabel child
     * @param GridBagConstraints gbc
     */
   public static void constrain(Container parent, WrappingLabel child, GridBagConstraints gbc)
   {
      ((GridBagLayout)parent.getLayout()).setConstraints(child, gbc);
      // WrappingLabel also gets the insets itself, not only through the layout. This overload is
      // picked only when the static type is WrappingLabel.
      child.setInsets(gbc.insets);
      parent.add(child);
   }

   /** Sets GridBagConstraints and adds the component to the container
     * @param Container parent
     * @param Component  child
     * @param int column index of left top corner
     * @param int row index of left top corner
     * @param int number of columns the control occupy
     * @param int number of row the control occupy
     */
   public static void constrain(Container parent, Component child,
      int grid_x, int grid_y, int grid_width, int grid_height)
   {
     // Defaults are no fill, top-left anchor, zero weights and no margins.
     constrain(parent, child, grid_x, grid_y, grid_width, grid_height, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0, 0, 0);
   }

   /** Sets GridBagConstraints and adds the component to the container
     * @param Container parent
     * @param Component  child
     * @param int column index of left top corner
     * @param int row index of left top corner
     * @param int number of columns the control occupy
     * @param int number of row the control occupy
     * @param int top
     * @param int left
     * @param int bottom
     * @param int right
     */
   public static void constrain(Container parent, Component child,
      int grid_x, int grid_y, int grid_width, int grid_height, int top, int left, int bottom, int right)
   {
     // Same defaults as the short form, with the margins given.
     constrain(parent, child, grid_x, grid_y, grid_width, grid_height, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0, top, left, bottom, right);
   }

   /**
    * this function return the parent frame
    * @param Component comp - child component
    * @return Frame - root ( parent ) frame
    */
   public static Frame getFrame(Component comp)
   {
     // The component itself counts if it is already a Frame.
     Component c = comp;
     if (c instanceof Frame)
        return (Frame) c;

     if (c == null)
        return null;

     // Walks up the parent chain. Returns null when the top is reached without meeting a Frame.
     do {
         if ((c = c.getParent()) == null)
            return null;
      } while (!(c instanceof Frame));

     return (Frame)c;
   }

   /**
    * this function return the top frame
    * @param Component comp
    * @return Frame
    */
   public static Frame getTopFrame(Component comp)
   {
     // The argument is not used. The frame is always looked up from the main applet.
     Applet a = getApplet(); // the main applet
     return getFrame(a);
   }

   /**
    * Centers the component on the screen. Doesn't keep inside the screen.
    * @param comp a component to be centered.
    */
   public static void centerOnScreen( Component c )
   {
      // Example: a 1024x768 screen and a 200x100 component give location 412,334. A component
      // larger than the screen gets negative coordinates.
      c.setLocation( c.getToolkit().getScreenSize().width / 2 - c.getSize().width / 2,
                     c.getToolkit().getScreenSize().height / 2 - c.getSize().height / 2 );
   }

   /**
    * Centers the second component upon its parent. Doesn't keep inside the screen.
    * If there is no parent then <code>centerOnScreen</code> is called.
    * @param comp a component to be centered. Must have a parent and a peer.
    */
   public static void centerOnParent( Component c )
   {
      // A component with no parent falls through to centering on the screen.
      centerOnParent( c.getParent(), c );
   }

   /**
    * Centers the second component upon its parent. Doesn't keep inside the screen.
    * If there is no parent then <code>centerOnScreen</code> is called.
    * @param p Specifies the parent. If the parent is null then
    *              <code>centerOnScreen</code> is called.
    * @param comp a component to be centered. Must have a parent and a peer.
    */
   public static void centerOnParent( Container p, Component c )
   {
      if ( p != null )
      {
         // getLocationOnScreen needs the parent to be showing on screen, or AWT throws
         // IllegalComponentStateException.
         Point pt = p.getLocationOnScreen();
         c.setLocation( pt.x + p.getSize().width / 2 - c.getSize().width / 2,
                        pt.y + p.getSize().height / 2 - c.getSize().height / 2 );
      }
      else
         centerOnScreen( c );
   }

   /**
    * sets the main applet instance
    * @param java.applet.Applet applet
    */
   public static void setMainApplet( Applet applet )
   {
      mainApplet = applet;
   }

   /**
    * sets the main component (if the application uses a connection manager frame)
    * @param java.awt.Component c
    */
   public static void setMainComponent(Component c)
   {
      mainComponent = c;
   }

   /**
    * Use to set the Gif Image dirrectory (ex. "jpgfiles/")
    * @param String properpath
    */
   public static void setImageDirectory(String properpath)
   {
      ImageLoader.setImageDirectory(properpath);
   }

   /**
    * return the URL object to a Gif Image
    * @param String picturename
    * @return URL 
    */
   public static URL getImageURL(String picturename)
   {
      return ImageLoader.getImageURL(picturename);
   }

   /**
    * Use to return the ResourceURL for a GIF image
    * @param String picturename
    * 
    */
   public static final URL getImageResource(String picturename)
   {
      return ImageLoader.getImageResource(picturename);
   }

   /**
    * Use to return an Image from a file
    * @param String picturename
    * 
    */
   public static final Image getImage(String picturename)
   {
      return ImageLoader.getImage(picturename);
   }

   /**
    * Use to return an Image from the URL (Uniform Resourse Locator)
    * @param URL url
    * 
    */
   public static final Image getImage(URL url)
   {
      return ImageLoader.getImage(url);
   }

   /**
    * Use to return the Applet instance of an object
    * @param Component
    * 
    */
   public static Applet getApplet(Component comp)
   {
      // When a main applet is set here, it is returned for any component and the parent walk is
      // skipped.
      if(mainApplet != null)
      {
         return mainApplet;
      }

      Component c = comp;
      if (c instanceof Applet)
         return (Applet) c;

      if (c == null)
         return null;

      // Same upward walk as getFrame, looking for an Applet instead. Returns null at the top of
      // the tree.
      do {
         if ((c = c.getParent()) == null)
            return null;
      } while (!(c instanceof Applet));

      return (Applet)c;
   }

   /**
    * Use to return the main applet; logs an error if it is not set.
    */
   public static Applet getApplet()
   {
      // Logs but still returns null. Callers must check the result.
      if(mainApplet == null)
         Trace.error("null applet pointer in DialogUtil.getApplet()");
      return mainApplet;
   }

   ///////////////////////////////////////////////////////////////////

   /********************************/
   /******* setValue *********/
   /********************************/

   /** All set value routines that can affect main screen values have a version that takes
     *  components to disable along with the field. Basically all necessary conversion is done
     *  to the field and its value correctly displayed.
     *  @see #setValue(ConInt cInt, TSSpinBox sb)
     *  @param Control object. If it's null then we got an unsupported configuration and
     *         the field is disabled
     *  @param Field
     */

    /**
     * Use to initialize a SpinBox based on a ConInt object. 
     * If ConInt is not null then set the range,display current value
     * else Put on a default limit range and disable SpinBox
     *   @param ConInt object
     *   @param SpinBox object
     */

    public static void setValue(ConInt cInt, TSSpinBox sb)
    {
        // An empty array makes disableFriends a no-op, so only the control itself is disabled on
        // null.
        Component[] friends = new Component[0];
        setValue(cInt, sb, friends);
    }

    /** 
     *   @param ConInt object
     *   @param SpinBox object
     *   @param Component object
     *   @see #setValue(ConInt cInt, TSSpinBox sb)
     */

    public static void setValue(ConInt cInt, TSSpinBox sb, Component friend)
    {
        // A one-element array. A null friend would fail in disableFriends when the value is null.
        Component[] friends = {friend};
        setValue(cInt, sb, friends);
    }

    public static void setValue(ConInt cInt, TSSpinBox sb, Component[] friends)
    {
    	if(cInt != null)
        {
        	// Limits are applied before the value or tristate state are set.
        	sb.setLimits(cInt.getLimits());
            if(cInt.isTristate())
            {
                // In tristate, the default is shown if there is one, and the box is marked
                // tristate so getValue leaves the value alone.
                Integer dflt = cInt.getDefault();
                if(dflt != null)
                    sb.setValue(dflt.intValue());
                sb.setTristate();
            }
            else
            {
            	sb.unsetTristate();
            	sb.setValue(cInt.getValue());
       	} // else
        }
        else	// cInt == null
       {
			// With no value, a placeholder range of 0 to 10 is set and the box disabled along with
			// its friends.
			IntLimits tmpLim = new IntLimits(0, 10);

        sb.setLimits(tmpLim);
        sb.setEnabled(false);
        disableFriends(friends);
    }
   } // public static void setValue(ConInt cInt, TSSpinBox sb, Component[] friends)

   /*
   ** The Object is either a ConInt or a higher level object,
   ** but it's guaranteed to be Object with .isTriState available
   */
   public static void setValue(Object cObj, TSTextField tf)
   {
   	Component[] friends = new Component[0];
        setValue(cObj, tf, friends);
   }

   public static void setValue(Object cObj, TSTextField tf, Component friend)
   {
   	Component[] friends = {friend};
      setValue(cObj, tf, friends);
   }

   public static void setValue(Object cObj, TSTextField tf, Component[] friends)
    {
        if(cObj != null)
        {
            // Only ConInt and ConString are handled. Any other non-null object leaves the field
            // unchanged and enabled.
            if(cObj instanceof ConInt)
            {
                if(((ConInt)cObj).isTristate())
                {
                    Integer dflt = ((ConInt)cObj).getDefault();
                    if(dflt != null)
                        tf.setText(Integer.toString(dflt.intValue()));
	         tf.setTristate();
                }
                else
	        {
	           tf.unsetTristate();
                    // todo: check if we should create some interface in TSMaskedTextField
                    // this is what the setValue does for TSMaskedEdit and TSTextField
                    tf.setText(Integer.toString(((ConInt)cObj).getValue()));
                }
                // Returning here keeps the ConString branch from running for the same object.
                return;
            } // if(cObj instanceof ConInt)

            if(cObj instanceof ConString)
            {
            if(((ConString)cObj).isTristate())
            {
                String dflt = ((ConString)cObj).getDefault();
                if(dflt !=null)
                    tf.setText(dflt);
		tf.setTristate();
            }
                else
	        {
	           tf.unsetTristate();
                tf.setText(((ConString)cObj).getValue());
                   }
            } // if(cObj instanceof ConString)
        } // if(cObj != null)
        else
        {
            tf.setEnabled(false);
            disableFriends(friends);
        }
   } // setValue(Object cObj, TSTextField tf, Component[] friends)

   public static void setValue(ConString cs, TSTextField tf)
   {
       setValue((Object)cs, tf);
   }

   public static void setValue(ConString cs, TSTextField tf, Component c)
   {
       setValue((Object)cs, tf, c);
   }

   public static void setValue(ConString cs, TSTextField tf, Component[] friends)
   {
       setValue((Object)cs, tf, friends);
   }

    public static void setValue(ConInt cObj, TSLtdTextField tf)
    {
        Component[] friends = new Component[0];
        setValue(cObj, tf, friends);
    }

    public static void setValue(ConInt cObj, TSLtdTextField tf, Component friend)
    {
        Component[] friends = {friend};
        setValue(cObj, tf, friends);
    }

    public static void setValue(ConInt cObj, TSLtdTextField tf, Component[] friends)
    {
        // Null means an unsupported setting. The field and its friends are disabled and the text
        // is left as it was.
        if(cObj != null)
        {
            if(cObj.isTristate())
            {
                Integer dflt = cObj.getDefault();
                if(dflt != null)
                    tf.setText(String.valueOf(dflt));
                tf.setTristate(true);
            }
            else
            {
                tf.setTristate(false);
                tf.setText(String.valueOf(cObj.getValue()));
            } // else
            // The field's character limit is the number of digits in the high limit. A high of
            // 65535 allows 5 characters, and a negative high such as -5 allows 2 because of the
            // sign.
            int max = cObj.getLimits().high;
            String maxStr = String.valueOf(max);
            tf.setMaxSize(maxStr.length());
        } // if(cObj != null)
        else
        {
            tf.setEnabled(false);
            disableFriends(friends);
        }
    } // setValue(ConInt cObj, TSLtdTextField tf, Component[] friends)

    public static void setValue(ConString cObj, TSLtdTextField tf)
    {
        Component[] friends = new Component[0];
        setValue(cObj, tf, friends);
    }

    public static void setValue(ConString cObj, TSLtdTextField tf, Component friend)
    {
        Component[] friends = {friend};
        setValue(cObj, tf, friends);
    }

    public static void setValue(ConString cObj, TSLtdTextField tf, Component[] friends)
    {
        if(cObj != null)
        {
            if(cObj.isTristate())
            {
                String dflt = cObj.getDefault();
                if(dflt != null)
                    tf.setText(String.valueOf(dflt));
                tf.setTristate(true);
            }
            else
            {
                tf.setTristate(false);
                tf.setText(String.valueOf(cObj.getValue()));
            } // else
            // the max length is the high limit
            IntLimits limits = cObj.getLimits();
            // For strings, the high limit is taken as the maximum number of characters, unlike the
            // ConInt version, which counts the digits of the limit.
            int max = limits.high;
            tf.setMaxSize(max);
        } // if(cObj != null)
        else
        {
            tf.setEnabled(false);
            disableFriends(friends);
        }
    } // setValue(ConString cObj, TSLtdTextField tf, Component[] friends)

    /** TimePart objects are just extension of ConInt. */

    public static void setValue(TimePart cObj, TSLtdTextField tf)
    {
        Component[] friends = new Component[0];
        setValue(cObj, tf, friends);
    }

    public static void setValue(TimePart cObj, TSLtdTextField tf, Component friend)
    {
        Component[] friends = {friend};
        setValue(cObj, tf, friends);
    }

    public static void setValue(TimePart cObj, TSLtdTextField tf, Component[] friends)
    {
        if(cObj != null)
        {
            // Init TSLtdTextField
            if(cObj.isTristate())
            {
                Integer dflt = cObj.getDefault();
                if(dflt != null)
                {
                    // Time parts are shown with a leading zero, the same way for the default and
                    // the current value.
                    String timePart = TimePart.withLeadingZero(dflt);
                    tf.setText(timePart);
                }
                tf.setTristate(true);
            }
            else
            {
                tf.setTristate(false);
                String timePart = TimePart.withLeadingZero(cObj.getValue());
                tf.setText(timePart);
            } // else
        } // if(cObj != null)
        else
        {
            tf.setEnabled(false);
            disableFriends(friends);
        }
    } // setValue(TimePart cObj, TSLtdTextField tf, Component[] friends)

    public static void setValue(EncryptedConfigPassword cObj, TSTextField tf)
    {
    	Component[] friends = new Component[0];
        setValue(cObj, tf, friends);
    }
    public static void setValue(EncryptedConfigPassword cObj, TSTextField tf, Component friend)
    {
        Component[] friends = {friend};
        setValue(cObj, tf, friends);
    }
    public static void setValue(EncryptedConfigPassword cObj, TSTextField tf, Component[] friends)
    {
        if(cObj != null)
        {
            if(cObj.isTristate())
            {
                // The default is shown as is in tristate, not masked.
                String dflt = cObj.getDefault();
                if(dflt !=null)
                    tf.setText(dflt);
	        tf.setTristate();
            }
            else
            {
                tf.unsetTristate();
                // todo: check if we should create some interface in TSMaskedTextField
                // this is what the setValue does for TSMaskedEdit and TSTextField
                String setting = cObj.getValue();
				// We don't want to display an encrypted string
                if(setting.equals(""))
				     tf.setText("");
                else
  					 tf.setText("********");
            } // else
        } // if(cObj != null)
        else
        {
            tf.setEnabled(false);
            disableFriends(friends);
        }
    } // setValue(EncryptedConfigPassword cObj, TSTextField tf, Component[] friends)

    public static void setValue(EncryptedConfigPassword cObj, TSLtdTextField tf)
    {
        Component[] friends = new Component[0];
        setValue(cObj, tf, friends);
    }
    public static void setValue(EncryptedConfigPassword cObj, TSLtdTextField tf, Component friend)
    {
        Component[] friends = {friend};
        setValue(cObj, tf, friends);
    }
    public static void setValue(EncryptedConfigPassword cObj, TSLtdTextField tf, Component[] friends)
    {
        if(cObj != null)
        {
            if(cObj.isTristate())
            {
                String dflt = cObj.getDefault();
                if(dflt != null)
                    tf.setText(dflt);
                tf.setTristate(true);
            }
            else
            {
                tf.setTristate(false);
                // todo: check if we should create some interface in TSMaskedTextField
                // this is what the setValue does for TSMaskedEdit and TSTextField
                String setting = cObj.getValue();
				// We don't want to display an encrypted string
                if(setting.equals(""))
				     tf.setText("");
                else
  					 tf.setText("********");
            } // else
        } // if(cObj != null)
        else
        {
            tf.setEnabled(false);
            disableFriends(friends);
        }
    } // setValue(EncryptedConfigPassword cObj, TSLtdTextField tf, Component[] friends)

    public static void setValue(ConStringTable cObj, TSLtdTextField tf)
    {
        Component[] friends = new Component[0];
        setValue(cObj, tf, friends);
    }

    public static void setValue(ConStringTable cObj, TSLtdTextField tf, Component friend)
    {
        Component[] friends = {friend};
        setValue(cObj, tf, friends);
    }

    public static void setValue(ConStringTable cObj, TSLtdTextField tf, Component[] friends)
    {
        if(cObj != null)
        {
            if(cObj.isTristate())
            {
                String dflt = cObj.getDefault();
                if(dflt != null)
                    tf.setText(cObj.find(dflt).map());
                tf.setTristate(true);
            }
            else
            {
                tf.setTristate(false);
                tf.setText(String.valueOf(cObj.lookup()));
            } // else
        } // if(cObj != null)
        else
        {
            tf.setEnabled(false);
            disableFriends(friends);
        }
    } // setValue(ConStringTable cObj, TSLtdTextField tf, Component[] friends)

    /******** ConStringTable ********/

    /** 
      * If the tristate is set then adds a blank line and sets
      *   current index to that line otherwise selects the current
      *   Value and sets current index correctly
      */
    public static void setValue(ConStringTable cTab, TSComboBox cb)
    {
        cb.setValue(cTab);
    }
    public static void setValue(ConStringTable cTab, TSComboBox cb, Component friend)
    {
        cb.setValue(cTab, friend);
    }
    public static void setValue(ConStringTable cTab, TSComboBox cb, Component[] friends)
    {
        cb.setValue(cTab, friends);
    }

    public static void setValue(ConString cs, TSComboBox cb)
    {
        cb.setValue(cs);
    }
    public static void setValue(ConString cs, TSComboBox cb, Component friend)
    {
        cb.setValue(cs, friend);
    }
    public static void setValue(ConString cs, TSComboBox cb, Component[] friends)
    {
        cb.setValue(cs, friends);
    }

    public static void setValue(ConDiscretInt di, TSComboBox cb)
    {
        cb.setValue(di);
    }
    public static void setValue(ConDiscretInt di, TSComboBox cb, Component friend)
    {
        cb.setValue(di, friend);
    }
    public static void setValue(ConDiscretInt di, TSComboBox cb, Component[] friends)
    {
        cb.setValue(di, friends);
    }

    /** If the tristate is set then adds a blank line and sets
      *   current index to that line otherwise selects the current
      *   Value and sets current index correctly
      */
    public static void setValue(ConStringTable cTab, TSAdjComboBox cb)
    {
        Component[] friends = new Component[0];
        setValue(cTab, cb, friends);
    }

    public static void setValue(ConStringTable cTab, TSAdjComboBox cb, Component friend)
    {
        Component[] friends = {friend};
        setValue(cTab, cb, friends);
    }

    public static void setValue(ConStringTable cTab, TSAdjComboBox cb, Component[] friends)
    {
        if(cTab != null)
        {
            // Items are filled from the table only while the box is empty, so repeated calls don't
            // duplicate entries.
            if(cb.getItemCount() == 0)
            {
                for(int i=0; i < cTab.size(); i++)
                {
                    StringMap strMap = cTab.elementAt(i);
                    cb.addItem(strMap.map());
                }
            }
            // The text is looked up before any blank line is added or removed.
            String selectedText = cTab.lookup();

            String dflt = cTab.getDefault();
            if(cTab.isTristate())
            {
                if(dflt != null)
                {
                    // A tristate value with a default selects the default's mapped text.
                    cb.select(cTab.find(dflt).map());
                }
                else
                {
                    // A tristate value with no default gets a blank line, which is selected so
                    // that checkValue sees a leading space. A blank line from an earlier call is
                    // removed first.
                    cb.delItem(DialogUtil.TS_BLANKLINE);
                    cb.addItem(DialogUtil.TS_BLANKLINE);
                    cb.select(DialogUtil.TS_BLANKLINE);
                }
                cb.setTristate();
            }
            else
            {
                cb.unsetTristate();
                // Leaving tristate removes the blank line added earlier so it can't be chosen.
                cb.delItem(DialogUtil.TS_BLANKLINE);
                if(selectedText != null)
                    cb.select(selectedText);
            }
        } // if(cTab != null)
        else
        {
            // Null still gets a blank line so the disabled box shows an empty entry.
            cb.addItem(DialogUtil.TS_BLANKLINE);
            cb.setEnabled(false);
            disableFriends(friends);
        }
    } // setValue(ConStringTable cTab, TSAdjComboBox cb, Component[] friends)

    public static void setValue(Bool cBool, TSCheckBoxPanel cbp)
    {
        Component[] friends = new Component[0];
        setValue(cBool, cbp, friends);
    }

    public static void setValue(Bool cBool, TSCheckBoxPanel cbp, Component friend)
    {
        Component[] friends = {friend};
        setValue(cBool, cbp, friends);
    }

    public static void setValue(Bool cBool, TSCheckBoxPanel cbp, Component[] friends)
    {
        if(cBool != null)
        {
            // The state is set before tristate, so the box keeps the real value beneath the
            // tristate mark.
            cbp.setState(cBool.isTrue());
            if(cBool.isTristate())
                cbp.setTristate();
        } // if(cBool != null)
        else
        {
            // Null clears the box before disabling it.
            cbp.setState(false);
            cbp.setEnabled(false);
            disableFriends(friends);
        }
    } // setValue(Bool cBool, TSCheckBoxPanel cbp, Component[] friends)

    public static void setValue(EnabledDisabled ed, TSCheckBoxPanel cbp)
    {
        Component[] friends = new Component[0];
        setValue(ed, cbp, friends);
    }

    public static void setValue(EnabledDisabled ed, TSCheckBoxPanel cbp, Component friend)
    {
        Component[] friends = {friend};
        setValue(ed, cbp, friends);
    }

    public static void setValue(EnabledDisabled ed, TSCheckBoxPanel cbp, Component[] friends)
    {
        if(ed != null)
        {
            cbp.setState(ed.isTrue());
            if(ed.isTristate())
                cbp.setTristate();
        } // if(ed != null)
        else
        {
            cbp.setState(false);
            cbp.setEnabled(false);
            disableFriends(friends);
        }
    } // setValue(EnabledDisabled ed, TSCheckBoxPanel cbp, Component[] friends)

    /** Sets the value of a Bool in a TSCheckbox. */

    public static void setValue(Bool cBool, TSCheckbox cb)
    {
        Component[] friends = new Component[0];
        setValue(cBool, cb, friends);
    }

    public static void setValue(Bool cBool, TSCheckbox cb, Component friend)
    {
        Component[] friends = {friend};
        setValue(cBool, cb, friends);
    }

    public static void setValue(Bool cBool, TSCheckbox cb, Component[] friends)
    {
        if(cBool != null)
        {
            cb.setState(cBool.isTrue());
            if(cBool.isTristate())
                cb.setTristate();
        } // if(cBool != null)
        else
        {
            cb.setState(false);
            cb.setEnabled(false);
            disableFriends(friends);
        }
    } // setValue(Bool cBool, TSCheckbox cbp, Component[] friends)

    public static void setValue(EnabledDisabled ed, TSCheckbox cb)
    {
        Component[] friends = new Component[0];
        setValue(ed, cb, friends);
    }

    public static void setValue(EnabledDisabled ed, TSCheckbox cb, Component friend)
    {
        Component[] friends = {friend};
        setValue(ed, cb, friends);
    }

    public static void setValue(EnabledDisabled ed, TSCheckbox cb, Component[] friends)
    {
        if(ed != null)
        {
            cb.setState(ed.isTrue());
            if(ed.isTristate())
                cb.setTristate();
        } // if(ed != null)
        else
        {
            cb.setState(false);
            cb.setEnabled(false);
            disableFriends(friends);
        }
    } // setValue(EnabledDisabled ed, TSCheckbox cb, Component[] friends)


    public static void setValue(Bool cBool, TSRadioButton rb)
    {
        Component[] friends = new Component[0];
        setValue(cBool, rb, friends);
    }

    public static void setValue(Bool cBool, TSRadioButton rb, Component friend)
    {
        Component[] friends = {friend};
        setValue(cBool, rb, friends);
    }

    public static void setValue(Bool cBool, TSRadioButton rb, Component[] friends)
    {
        if(cBool != null)
        {
            // In tristate the button's state is not touched. Only otherwise is it set from the
            // Bool.
            if(cBool.isTristate())
                rb.setTristate();
            else
                rb.setState(cBool.isTrue());
        } // if(cBool != null)
        else
        {
            rb.setState(false);
            rb.setEnabled(false);
            disableFriends(friends);
        }
    } // setValue(Bool cBool, TSRadioButton rb, Component[] friends)

    /** Sets the value of this object. If the object is tristate then sets
      * the radio button group to the tristate state.
      * @param cTab a ConStringTable object which's value we will use
      *    to select the correct button or a tristate state
      * @param rbg yep, a group of radio buttons
    **/

    public static void setValue(ConStringTable cTab, TSRadioButtonGroup rbg)
    {
    Component[] friends = new Component[0];
        setValue(cTab, rbg, friends);
    }

    public static void setValue(ConStringTable cTab, TSRadioButtonGroup rbg, Component friend)
    {
        Component[] friends = {friend};
            setValue(cTab, rbg, friends);
    }

    public static void setValue(ConStringTable cTab, TSRadioButtonGroup rbg, Component[] friends)
    {
        if(cTab != null)
        {
            // The group is marked tristate before any buttons are built or searched.
            boolean ts = cTab.isTristate();
            if(ts)
                rbg.setTristate();

            String selectedText = cTab.lookup();

            // Buttons are created from the table only on the first call. Later calls only select
            // among the existing labels.
            if(rbg.numCheckboxes() == 0)	// then this is the first time thru
                {
                for(int i = 0 ; i < cTab.size(); i++)
                {
                    String curStr = cTab.elementAt(i).map();
                    TSRadioButton tsrb = new TSRadioButton(curStr);
                    rbg.add(tsrb);
                    // On the first pass, each new button is either marked tristate or checked when
                    // its text equals the looked-up value.
                    if(ts)
                        tsrb.setTristate();
                    else
                        if(curStr.equals(selectedText))
                        tsrb.setState(true);
                } // for(int i = 0; i < cTab.size(); i++)
            } // if(rbg.numCheckboxes()==0)	// then this is the first time thru
            else
                if(!ts)
                // All the buttons were already added to the RadioBtnGroup
                {	// find the value and select the button
                // The search compares labels with the looked-up text exactly, without trimming,
                // and stops at the first match. No match leaves the selection unchanged.
                for(int i = 0; i < rbg.numCheckboxes(); i++)
                {
                    String curStr = (String)rbg.getRadioButton(i).getLabel();
                    if(curStr.equals(selectedText))
                    {
                        rbg.getRadioButton(i).setState(true);
                        return;
                    }
                } // for()
            } // else if (!ts)....
            else // our set is complete, but we're suppose to be tristate....
                // this case may not even happen - for what's the point?
                rbg.setTristate();
        } // if(cTab != null)
        else // cTab == null
        {
            rbg.setEnabled(false);
            disableFriends(friends);
        }
    } // setValue(ConStringTable cTab, TSRadioButtonGroup rbg, Component[] friends)

    public static void setValue(ConDiscretInt cdi, TSRadioButtonGroup rbg)
    {
        Component[] friends = new Component[0];
        setValue(cdi, rbg, friends, null);
    }
    public static void setValue(ConDiscretInt cdi, TSRadioButtonGroup rbg, String append)
    {
        Component[] friends = new Component[0];
        setValue(cdi, rbg, friends, append);
    }
    public static void setValue(ConDiscretInt cdi, TSRadioButtonGroup rbg, Component friend)
    {
        Component[] friends = {friend};
        setValue(cdi, rbg, friends, null);
    }
    public static void setValue(ConDiscretInt cdi, TSRadioButtonGroup rbg, Component friend, String append)
    {
        Component[] friends = {friend};
        setValue(cdi, rbg, friends, append);
    }
    public static void setValue(ConDiscretInt cdi, TSRadioButtonGroup rbg,
                                Component[] friends, String append)
    {
        if(cdi != null)
        {
            boolean ts = cdi.isTristate();
            if(ts)
                rbg.setTristate();

            // The value is read before the buttons are built, so the first pass can check the
            // matching one.
            int selectedValue = cdi.getValue();

            if(rbg.numCheckboxes() == 0)	// then this is the first time thru
            {
                // One button per allowed value, in the order the enumeration gives them, labelled
                // with the number plus the optional suffix.
                Enumeration e = cdi.values();
                while(e.hasMoreElements())
                {
                    Integer currInt = (Integer)e.nextElement();
                    String str = append == null ? currInt.toString() :
                                                  currInt.toString()+append;
                    TSRadioButton tsrb = new TSRadioButton(str);
                    rbg.add(tsrb);
                    if(ts)
                        tsrb.setTristate();
                    else
                        if(selectedValue == currInt.intValue())
                            tsrb.setState(true);

                } // while(e.hasMoreElements())
            } // if(rbg.numCheckboxes()==0)	// then this is the first time thru
            else
                if(!ts)
                // All the buttons were already added to the RadioBtnGroup
                {	// find the value and select the button
                for(int i = 0; i < rbg.numCheckboxes(); i++)
                {
                    String currStr = (String)rbg.getRadioButton(i).getLabel();
                    // Labels are trimmed before parsing, so padding around the number is allowed.
                    if(append == null)
                        currStr = currStr.trim();
                    else
                    {
                        // Only the text before the first occurrence of append is kept. If append
                        // isn't found, the whole trimmed label is used.
                        int idx = currStr.indexOf(append);
                        if(idx == -1)
                            currStr = currStr.trim();
                        else
                            currStr = currStr.substring(0,idx).trim();
                    }

                    // The label, with the append suffix removed, must parse as a plain integer. If
                    // it doesn't, NumberFormatException leaves this method. Example: append " ms"
                    // and label "10 ms" give "10".
                    int currInt = Integer.parseInt(currStr);
                    if(selectedValue == currInt)
                    {
                        rbg.getRadioButton(i).setState(true);
                        return;
                    }
                } // for()
            } // else if (!ts)....
            else // our set is complete, but we're suppose to be tristate....
                // this case may not even happen - for what's the point?
                rbg.setTristate();
        } // if(cdi != null)
        else // cdi == null
        {
            rbg.setEnabled(false);
            disableFriends(friends);
        }
    } // setValue(ConDiscretInt cdi, TSRadioButtonGroup rbg, Component[] friends)

    public static void setValue(ConInt ci, TSRadioButtonGroup rbg)
    {
		Component[] friends = new Component[0];
		setValue(ci, rbg, friends);
    }

    public static void setValue(ConInt ci, TSRadioButtonGroup rbg, Component friend)
    {
        Component[] friends = {friend};
        setValue(ci, rbg, friends);
    }

    public static void setValue(ConInt ci, TSRadioButtonGroup rbg, Component[] friends)
    {
        if(ci==null)
        {
            rbg.setEnabled(false);
            disableFriends(friends);
            return;
        }

        if(ci.isTristate())
        {
            rbg.setTristate();
            return;
        }

        // The ConInt value is used directly as a button index, so value 0 selects the first button
        // and value 2 the third. A value outside the number of buttons makes getRadioButton fail
        // or return nothing usable.
        rbg.getRadioButton(ci.getValue()).setState(true);
    } // setValue(ConInt ci, TSRadioButtonGroup rbg)


   /******** TSHexEdit ********/
   public static void setValue(ConString text, TSHexEdit tf)
   {
   	Component[] friends = new Component[0];
        setValue(text, tf, friends);
   }

   public static void setValue(ConString text, TSHexEdit tf, Component friend)
   {
   	Component[] friends = {friend};
        setValue(text, tf, friends);
   }

   public static void setValue(ConString text, TSHexEdit tf, Component[] friends)
    {
        if (text != null)
        {
            if(text.isTristate())
            {
                // Tristate shows the default text. Otherwise toString of the string object is
                // shown.
                tf.setText(text.getDefault());
                tf.setTristate();
            }
            else
            {
                tf.setText(text.toString());
                tf.unsetTristate();
            }

        }
        else
        {
            tf.setEnabled(false);
            disableFriends(friends);
        }
   }

   public static void setValue(HexAddress text, TSLtdTextField tf)
   {
       Component[] friends = new Component[0];
       setValue(text, tf, friends);
   }

   public static void setValue(HexAddress text, TSLtdTextField tf, Component friend)
   {
       Component[] friends = {friend};
       setValue(text, tf, friends);
   }

   public static void setValue(HexAddress text, TSLtdTextField tf, Component[] friends)
    {
        if (text != null)
        {
            if(text.isTristate())
            {
                String temp;
                temp = text.getDefault();
                // The prefix is removed and the text trimmed for display. getValue adds it back
                // with fillUpAndAddPrefix.
                temp = text.trimAndRemovePrefix(temp);
                tf.setText(temp);
                tf.setTristate(true);
            }
            else
            {
                String temp;
                temp = text.toString();
                temp = text.trimAndRemovePrefix(temp);
                tf.setText(temp);
                tf.setTristate(false);
            }

        }
        else
        {
            tf.setEnabled(false);
            disableFriends(friends);
        }
   }
   /** Methods for TSHexEdit are quite compatible with TSTextField
    *  except that we can limit the text input which we can't
    *  do with TSTextField.
    */
   public static void getValue(ConString cStr, TSHexEdit tf)
   {
       if(cStr==null)
           return;

       if(!tf.isTristate())
       {
           cStr.setTristate(false);
           cStr.setValue(tf.getText());
       }
   }

   /** Passwords are a special case the way we need to
   *   handle them. The entered text is encrypted
   *   before it is stored.
   */
   public static void getValue(EncryptedConfigPassword cStr, TSTextField tf)
   {
		if(cStr==null)
           return;

       if(!tf.isTristate())
       {
           cStr.setTristate(false);
           // Eight asterisks is the placeholder written by setValue for a non-empty password.
           // While the field still holds it, the stored encrypted value is left untouched. The
           // same holds if a user types exactly those eight characters.
           if(!tf.getText().equals("********")) // no need to store this canned string
           {
               // An empty field stores an empty string without encryption, so a cleared password
               // stays empty rather than becoming an encoded empty text.
               if( tf.getText().equals("") )
            		cStr.setValue("");
               else
               {
                   // Only new, non-empty text is encoded before storing. The field itself never
                   // holds the stored form.
                   String codedPassword = Encryption.getAdminPassword(tf.getText());
                   cStr.setValue(codedPassword);
               }
           }
       }
   }

   /** Passwords are a special case the way we need to
   *   handle them. The entered text is encrypted
   *   before it is stored.
   */
   public static void getValue(EncryptedConfigPassword cStr, TSLtdTextField tf)
   {
		if(cStr==null)
           return;

       if(!tf.isTristate())
       {
           cStr.setTristate(false);
           // Same placeholder rule as the TSTextField version.
           if(!tf.getText().equals("********")) // no need to store this canned string
           {
               if( tf.getText().equals("") )
            		cStr.setValue("");
               else
               {
                   String codedPassword = Encryption.getAdminPassword(tf.getText());
                   cStr.setValue(codedPassword);
               }
           }
       }
   }

   /*****************************************************/
   /*****************************************************/

   /******** TSNumberEdit ********/
   public static void setValue(ConString text, TSNumberEdit tf)
   {
        Component[] friends = new Component[0];
        setValue(text, tf, friends);
   }

   public static void setValue(ConString text, TSNumberEdit tf, Component friend)
   {
        Component[] friends = {friend};
        setValue(text, tf, friends);
   }

   public static void setValue(ConString text, TSNumberEdit tf, Component[] friends)
    {
        if (text != null)
        {
            if(text.isTristate())
            {
                tf.setText(text.getDefault());
                tf.setTristate();
            }
            else
            {
                tf.setText(text.toString());
                tf.unsetTristate();
            }

        }
        else
        {
            tf.setEnabled(false);
            disableFriends(friends);
        }
   }

   /** Methods for TSNumberEdit are quite compatible with TSTextField
    *  except that we can limit the text input which we can't
    *  do with TSTextField.
    */
   public static void getValue(ConString cStr, TSNumberEdit tf)
   {
       if(cStr==null)
           return;

       if(!tf.isTristate())
       {
           cStr.setTristate(false);
           cStr.setValue(tf.getText());
       }
   }

   /*****************************************************/
   /*****************************************************/

   /*****************************************************/
   /*****************************************************/

   /******** TSPhoneNumberEdit ********/
   public static void setValue(ConString text, TSPhoneNumberEdit tf)
   {
   	Component[] friends = new Component[0];
        setValue(text, tf, friends);
   }

   public static void setValue(ConString text, TSPhoneNumberEdit tf, Component friend)
   {
   	Component[] friends = {friend};
        setValue(text, tf, friends);
   }

   public static void setValue(ConString text, TSPhoneNumberEdit tf, Component[] friends)
    {
        if (text != null)
        {
            // The maximum number of phone digits comes from the string's high limit and is set
            // before the text.
            tf.setMaxNum(text.getLimits().high);
            if(text.isTristate())
            {
                tf.setText(text.getDefault());
                tf.setTristate();
            }
            else
            {
                tf.setText(text.toString());
                tf.unsetTristate();
            }

        }
        else
        {
            tf.setEnabled(false);
            disableFriends(friends);
        }
   }

   /** Methods for TSPhoneNumberEdit are quite compatible with TSTextField
    *  except that we can limit the text input which we can't
    *  do with TSTextField.
    */
   public static void getValue(ConString cStr, TSPhoneNumberEdit tf)
   {
       if(cStr==null)
           return;

       if(!tf.isTristate())
       {
           cStr.setTristate(false);
           cStr.setValue(tf.getText());
       }
   }

   /*****************************************************/
   /*****************************************************/


   /******** TSIPAddressEdit ********/

   /* The Object is either a ConString or a higher level object,
   ** but it's guaranteed to be Object with .isTriState available */

   public static void setValue(Object cObj, TSIPAddressEdit tf)
   {
        Component[] friends = new Component[0];
        setValue(cObj, tf, friends);
   }

   public static void setValue(Object cObj, TSIPAddressEdit tf, Component friend)
   {
        Component[] friends = {friend};
        setValue(cObj, tf, friends);
   }

   public static void setValue(Object cObj, TSIPAddressEdit tf, Component[] friends)
    {
        if(cObj != null)
        {
            if(cObj instanceof IPAddress)
            {
                if(((IPAddress)cObj).isTristate())
                {
                    // Both IP branches give the field an IPAddress. Defaults and string values are
                    // wrapped in a new one.
                    tf.SetIPAddress(new IPAddress(((IPAddress)cObj).getDefault()));
                    tf.setTristate();
                }
                else
                {
                    tf.SetIPAddress(((IPAddress)cObj));
                    tf.unsetTristate();
                }
                return;
            } // if(cObj instanceof IPAddress)

            // A non-IPAddress ConString is parsed into an IPAddress from its text.
            if(cObj instanceof ConString)
            {
                if(((ConString)cObj).isTristate())
                {
                    tf.SetIPAddress(new IPAddress(((ConString)cObj).getDefault()));
                    tf.setTristate();
                }
                else
                {
                    tf.SetIPAddress(new IPAddress(((ConString)cObj).toString()));
                    tf.unsetTristate();
                }
            } // if(cObj instanceof ConString)
        } // if(cObj != null)
        else
        {
            tf.setEnabled(false);
            disableFriends(friends);
        }
   }

   /*****************************************************/
   /*****************************************************/


   /******** SpinBox ********/

   public static void setValue(ConInt cInt, SpinBox sb)
   {
   	Component[] friends = new Component[0];
        setValue(cInt, sb, friends);
   }

   public static void setValue(ConInt cInt, SpinBox sb, Component friend)
   {
   	Component[] friends = {friend};
        setValue(cInt, sb, friends);
   }

   public static void setValue(ConInt cInt, SpinBox sb, Component[] friends)
   {
    	if(cInt != null)
        {
        	// Here the value is set before the limits, the reverse of the TSSpinBox version.
        	sb.setValue(cInt.getValue());
            sb.setLimits(cInt.getLimits());
        }
        else	// cInt == null
       {
       	IntLimits tmpLim = new IntLimits(0, 10);

            sb.setLimits(tmpLim);
            sb.setEnabled(false);
            disableFriends(friends);
       }
   } // setValue(ConInt cInt, SpinBox sb, Component[] friends)

   /*****************************************************/
   /*****************************************************/

   /******** TextField ********/

   public static void setValue(Object cObj, TextField tf)
   {
       Component[] friends = new Component[0];
       setValue(cObj, tf, friends);
   }

   public static void setValue(Object cObj, TextField tf, Component friend)
   {
       Component[] friends = {friend};
       setValue(cObj, tf, friends);
   }

   public static void setValue(Object cObj, TextField tf, Component[] friends)
   {
       // No tristate handling for plain AWT fields. Only ConInt and ConString values are shown.
       if(cObj != null)
       {
           if(cObj instanceof ConInt)
           {
               tf.setText(Integer.toString(((ConInt)cObj).getValue()));
               return;
           } // if(cObj instanceof ConInt)

           if(cObj instanceof ConString)
           {
               tf.setText(((ConString)cObj).getValue());
               return;
           } // if(cObj instanceof ConString)
       } // if(cObj != null)
       else
       {
           tf.setEnabled(false);
           disableFriends(friends);
       }
   } // setValue(Object cObj, TextField tf, Component[] friends)

   /*****************************************************/
   /*****************************************************/


   /******** MaskedTextField ********/

   public static void setValue(Object cObj, MaskedTextField mf)
   {
       Component[] friends = new Component[0];
       setValue(cObj, mf, friends);
   }

   public static void setValue(Object cObj, MaskedTextField mf, Component friend)
   {
       Component[] friends = {friend};
       setValue(cObj, mf, friends);
   }

   public static void setValue(Object cObj, MaskedTextField mf, Component[] friends)
   {
       if(cObj != null)
       {
           if(cObj instanceof ConInt)
           {
               mf.setValue(Integer.toString(((ConInt)cObj).getValue()));
               return;
           } // if(cObj instanceof ConInt)

           if(cObj instanceof ConString)
           {
	           mf.setValue(((ConString)cObj).getValue());
               return;
           } // if(cObj instanceof ConString)
       } // if(cObj != null)
       else
       {
           mf.setEnabled(false);
           disableFriends(friends);
       }
   } // setValue(Object cObj, MaskedTextField tf, Component[] friends)

   /*****************************************************/
   /*****************************************************/


   /******** CheckBoxPanel ********/

   public static void setValue(Bool cBool, CheckBoxPanel cbp)
   {
       Component[] friends = new Component[0];
       setValue(cBool, cbp, friends);
   }

   public static void setValue(Bool cBool, CheckBoxPanel cbp, Component friend)
   {
       Component[] friends = {friend};
       setValue(cBool, cbp, friends);
   }

   public static void setValue(Bool cBool, CheckBoxPanel cbp, Component[] friends)
   {
       if(cBool != null)
       {
           // No tristate marking for a plain CheckBoxPanel.
           cbp.setState(cBool.isTrue());
       } // if(cBool != null)
       else
       {
           cbp.setState(false);
           ((GroupPanel)cbp).setEnabled(false);
           disableFriends(friends);
       }
   } // setValue(Bool cBool, CheckBoxPanel cbp, Component[] friends)

   /*****************************************************/
   /*****************************************************/

   /******** Checkbox ********/

   public static void setValue(Bool cBool, Checkbox cb)
   {
       Component[] friends = new Component[0];
       setValue(cBool, cb, friends);
   }

   public static void setValue(Bool cBool, Checkbox cb, Component friend)
   {
       Component[] friends = {friend};
       setValue(cBool, cb, friends);
   }

   public static void setValue(Bool cBool, Checkbox cb, Component[] friends)
   {
       if(cBool != null)
       {
           cb.setState(cBool.isTrue());
       } // if(cBool != null)
       else
       {
           cb.setState(false);
           cb.setEnabled(false);
           disableFriends(friends);
       }
   }

   public static void setValue(ConStringTable cTab, Choice cb)
   {
        Component[] friends = new Component[0];
        setValue(cTab, cb, friends);
   }

   public static void setValue(ConStringTable cTab, Choice cb, Component friend)
   {
        Component[] friends = {friend};
        setValue(cTab, cb, friends);
   }

   public static void setValue(ConStringTable cTab, Choice cb, Component[] friends)
    {
        if(cTab != null)
        {
            // Choice is filled from the table only once, like the adjustable combo box.
            if(cb.getItemCount() == 0)
            {
                for(int i=0; i < cTab.size(); i++)
                {
                    StringMap strMap = cTab.elementAt(i);
                    cb.addItem(strMap.map());
                }
            }
            String selectedText = cTab.lookup();
            // A null lookup leaves the current selection as it is.
            if(selectedText != null)
                cb.select(selectedText);
        } // if(cTab != null)
        else
        {
            cb.addItem(DialogUtil.TS_BLANKLINE);
            cb.setEnabled(false);
            disableFriends(friends);
        }
   } // setValue(ConStringTable cTab, Choice cb, Component[] friends)

   /*****************************************************/
   /*****************************************************/

   public static void disableFriends(Component[] friends)
   {
       // A null array is ignored. A null element inside the array is not checked.
       if(friends == null)
           return;

       for(int i=0; i < friends.length; i++)
           friends[i].setEnabled(false);
   }


   public static void enableFriends(Component[] friends)
   {
      if(friends == null)
         return;
      for(int i=0; i < friends.length; i++)
         friends[i].setEnabled(true);
   }


   public static void hideFriends(Component[] friends)
   {
      if(friends == null)
         return;

      for(int i=0; i < friends.length; i++)
         if(friends[i].isVisible())
            friends[i].setVisible(false);
   }


   public static void showFriends(Component[] friends)
   {
     if(friends == null)
        return;

     for(int i=0; i < friends.length; i++)
        if(!friends[i].isShowing())
           friends[i].setVisible(true);
   }


   /******** getValue ********/

   public static void getValue(ConInt cInt, SpinBox sb)
   {
       if(cInt==null)    // Value is unavailable
           return;	// Keep it unchanged

       // Plain spin boxes have no tristate, so the value is always copied.
       cInt.setValue(sb.getValue());
   }

   public static void getValue(ConInt cInt, TSSpinBox sb)
   {
       if(cInt==null)    // Value is unavailable
           return;	// Keep it unchanged

       // While the control is still tristate, the stored value and its tristate flag are left as
       // they were.
       if(!sb.isTristate())
       {
           cInt.setTristate(false);
           String spinString = sb.getValue();

           int spinInt;
            try
            {
                // Text that isn't an integer leaves the stored value unchanged, after tristate has
                // been cleared.
                spinInt = new Integer(spinString).intValue();
            }
            catch(NumberFormatException e)
            {
                return;
            }
            cInt.setValue(spinInt);
       }
   }

   public static void getValue(ConInt cInt, TextField tf)
   {
       if(cInt==null)    // Value is unavailable
           return;	// Keep it unchanged
       try
       {
           // A non-numeric entry is ignored silently. checkValue returns false for it before this
           // point.
           int value = Integer.parseInt(tf.getText().trim());
           cInt.setValue(value);
       }
       catch( NumberFormatException e )
       {
       }
   }

   public static void getValue(ConInt cInt, TSTextField tf)
   {
       if(cInt==null)    // Value is unavailable
           return;	// Keep it unchanged
       if(!tf.isTristate())
       {
       	cInt.setTristate(false);
           try
           {
               int value = Integer.parseInt(tf.getText());
            cInt.setValue(value);
           }
           catch( NumberFormatException e )
           {
           }
       }
   }

   public static void getValue(ConInt cInt, TSLtdTextField tf)
   {
       if(cInt==null)    // Value is unavailable
           return;	// Keep it unchanged
       if(!tf.isTristate())
       {
           cInt.setTristate(false);
           getValue(cInt, (TextField)tf);
       }
   }

   public static void getValue(ConString cStr, TextField tf)
   {
       if(cStr==null)
           return;

       cStr.setValue(tf.getText());
   }

   public static void getValue(ConString cStr, TSLtdTextField tf)
   {
       if(cStr==null)
           return;

       if(!tf.isTristate())
       {
           cStr.setTristate(false);
           cStr.setValue(tf.getText());
       }
   }

   public static void getValue(ConString cStr, TSTextField tf)
   {
       if(cStr==null)
           return;

       if(!tf.isTristate())
       {
           cStr.setTristate(false);
           cStr.setValue(tf.getText());
       }
   }

   public static void getValue(ConStringTable cStr, TSLtdTextField tf)
   {
       if(cStr==null)
           return;

       if(!tf.isTristate())
       {
           cStr.setTristate(false);
           cStr.setValue(tf.getText());
       }
   }

   public static void getValue(HexAddress cStr, TSLtdTextField tf)
   {
       if(cStr==null)
           return;

       if(!tf.isTristate())
       {
           cStr.setTristate(false);
           String address = tf.getText();
           // The address is filled up and prefixed again before storing, reversing the trim done
           // for display.
           address = cStr.fillUpAndAddPrefix(address);
           cStr.setValue(address);
       }
   }

   public static void getValue(Bool cBool, CheckBoxPanel cbp)
   {
       if(cBool==null)    // Value is unavailable
           return;	// Keep it unchanged

       cBool.setValue(cbp.getState());
   }

   public static void getValue(Bool cBool, TSCheckBoxPanel cbp)
   {
       if(cBool==null)    // Value is unavailable
           return;	// Keep it unchanged

       if(!cbp.isTristate())
       {
       	cBool.setTristate(false);
           cBool.setValue(cbp.getState());
       }
   }

   public static void getValue(EnabledDisabled ed, TSCheckBoxPanel cbp)
   {
       if(ed==null) // Value is unavailable
           return; // Keep it unchanged

       if(!cbp.isTristate())
       {
           ed.setTristate(false);
           ed.setValue(cbp.getState());
       }
   } // getValue(EnabledDisabled ed, TSCheckBoxPanel cbp)

   public static void getValue(Bool cBool, Checkbox cb)
   {
       if(cBool==null)    // Value is unavailable
           return;	// Keep it unchanged
       cBool.setValue(cb.getState());
   }

   public static void getValue(Bool cBool, TSCheckbox cb)
   {
       if(cBool == null)    // Value is unavailable
           return;		// Keep it unchanged

       if(!cb.isTristate())
       {
           cBool.setTristate(false);
           cBool.setValue(cb.getState());
       }
   } // getValue(Bool cBool, TSCheckbox cb)

   public static void getValue(EnabledDisabled ed, TSCheckbox cb)
   {
       if(ed==null) // Value is unavailable
           return; // Keep it unchanged

       if(!cb.isTristate())
       {
           ed.setTristate(false);
           ed.setValue(cb.isTrue());
       }
   } // getValue(EnabledDisabled ed, TSCheckbox cb)

   public static void getValue(ConStringTable cTab, Choice cb)
   {
       if(cTab==null)
           return;

       // The selected index is stored as is. -1 means nothing is selected.
       cTab.setIndex(cb.getSelectedIndex());
   }

   public static void getValue(ConStringTable cTab, TSComboBox cb)
   {
      cb.getValue(cTab);
   }

   public static void getValue(ConString cs, TSComboBox cb)
   {
       cb.getValue(cs);
   }

   public static void getValue(ConDiscretInt di, TSComboBox cb)
   {
       cb.getValue(di);
   }

   public static void getValue(ConStringTable cTab, TSRadioButtonGroup rbg)
   {
       if(cTab==null)    // Value is unavailable
           return;	// Keep it unchanged

       if(!rbg.isTristate())
       {	// We can ask the radio button group for the current index
           cTab.setTristate(false);
           // The current button index becomes the table index.
           cTab.setIndex(rbg.getCurrentIndex());
       }
   } // getValue(ConStringTable cTab, TSRadioButtonGroup rbg)

   public static void getValue(ConDiscretInt cdi, TSRadioButtonGroup rbg,
                               String append)
   {
       if(cdi == null)    // Value is unavailable
           return;	 // Keep it unchanged

       if(!rbg.isTristate())
       {	// We can ask the radio button group for the current label
           cdi.setTristate(false);
           // The selected button's label is read, not its index, so labels must carry the number.
           String currStr = rbg.getCurrentLabel();
           if(append != null)
           {
               // Same suffix rule as when setting. With append "kb", a current label of "64kb"
               // becomes "64" before parsing. A label that doesn't parse throws
               // NumberFormatException to the caller.
               int idx = currStr.indexOf(append);
               if(idx == -1)
                   ;
               else
                   currStr = currStr.substring(0,idx);
           }

           currStr = currStr.trim();
           // The stored value is the parsed number from the label, not the button's index.
           cdi.setValue(Integer.parseInt(currStr));
       }
   }

   public static void getValue(ConDiscretInt cdi, TSRadioButtonGroup rbg)
   {
       getValue(cdi, rbg, null);
   }

   public static void getValue(ConInt ci, TSRadioButtonGroup rbg)
   {
       if(ci == null)
           return;

       if(!rbg.isTristate())
       {
           ci.setTristate(false);
           // This mirrors the set path: the selected button's index becomes the stored integer.
           ci.setValue(rbg.getCurrentIndex());
       }
   } // getValue(ConInt ci, TSRadioButtonGroup rbg)


   public static void getValue(Bool cBool, TSRadioButton rb)
   {
       if(cBool==null)    // Value is unavailable
           return;	// Keep it unchanged

       if(!rb.isTristate())
       {	// We can ask the radio button
           cBool.setTristate(false);
           cBool.setValue(rb.getState());
       }
   }

   public static void getValue(IPAddress cStr, TSIPAddressEdit tf)
   {
       if(cStr==null)
           return;

       if(!tf.isTristate())
       {
           cStr.setTristate(false);
           cStr.setValue(tf.GetIPAddress().toString());
       }
   }

   public static void getValue(ConString cStr, TSIPAddressEdit tf)
   {
       if(cStr==null)
           return;

       if(!tf.isTristate())
       {
           cStr.setTristate(false);
           cStr.setValue(tf.GetIPAddress().toString());
       }
   }

   public static void getValue(ConString cStr, MaskedTextField mf)
   {
       if(cStr==null)
           return;
       String mfValue = mf.getValue();
       // An empty masked value is not stored, so clearing the field keeps the old value.
       if( !(mf.getValue()).equals(""))
       	cStr.setValue(mfValue);
   }

    ///////////////////////////////////////////////////////////////////

   /******** checkValue ********/

   public static boolean checkValue(ConInt cInt, SpinBox sb)
   {
       if(cInt == null)
           return true;
       else
           return sb.checkValue();
   }

	public static boolean checkValue(ConInt cInt, TSSpinBox sb)
   	{
        if(cInt==null)
            return true;
		if(!sb.isTristate())
			return sb.checkValue();
		else
			return true;
    }

   public static boolean checkValue(ConInt cInt, TextField tf)
   {
       if(cInt == null)
           return true;

       int newVal=0;
       try {
      	// Text that isn't an integer fails the check. A number is then checked against the
      	// ConInt's own rules.
      	newVal = Integer.valueOf(tf.getText().trim()).intValue();
       } catch ( NumberFormatException e ){ return false; }

       return cInt.isValid(newVal);
   }

   public static boolean checkValue(ConString cStr, TextField tf)
   {
       if(cStr == null)
           return true;

       return cStr.isValid(tf.getText());
   }

   public static boolean checkValue(ConString cStr, TSLtdTextField tf)
    {
        if(cStr == null)
            return true;
        if(!tf.isTristate())
            return cStr.isValid(tf.getText());
        else
            return true;
    }

   public static boolean checkValue(ConInt cInt, TSLtdTextField tf)
    {
        if(cInt == null)
            return true;
        if(!tf.isTristate())
            return checkValue(cInt, (TextField)tf);
        else
            return true;
    }

   public static boolean checkValue(ConInt cInt, TSTextField tf)
    {
        if(cInt == null)
            return true;
        if(!tf.isTristate())
        {
            int newVal=0;
            try {
                newVal = Integer.valueOf(tf.getText()).intValue();
            } catch ( NumberFormatException e ){ return false; }

            return cInt.isValid(newVal);
        }
        else
            return true;
    }

   /** Methods for TSEdit are quite compatible with TSTextField
     */
   public static boolean checkValue(ConString cStr, TSTextField tf)
    {
        if(cStr == null)
            return true;
        if(!tf.isTristate())
            return cStr.isValid(tf.getText());
        else
            return true;
    }

   public static boolean checkValue(EncryptedConfigPassword cStr, TSTextField tf)
   {
        // Tristate or missing passwords always pass. Otherwise the typed text goes to the object's
        // own entry check.
        if(cStr == null || tf.isTristate())
            return true;
       if( !cStr.isUserEntryValid(tf.getText()) )
         return false;
       return true;
   }

   public static boolean checkValue(HexAddress cStr, TSLtdTextField tf)
   {
       if(cStr == null)
           return true;
       if( !tf.isTristate())
       {
	       // The validation needs the filled-up, prefixed form, the same one that getValue stores.
	       String temp = tf.getText();
           // The validation needs the filled-up, prefixed address.
           temp = cStr.fillUpAndAddPrefix(temp);
           return cStr.isValid(temp);
       }
       else
           return true;
   }

   /** Methods for TSComboBox are quite compatible with Choice
     */
   public static boolean checkValue(ConStringTable cStr, TSComboBox cb)
    {
        return cb.checkValue(cStr);
    }

	public static boolean checkValue(ConStringTable cStr, TSRadioButtonGroup rbg)
		// Returns false when it is not tristate and no button is selected.
	{
		if(cStr == null || rbg.isTristate())
			return true;
		// A value that isn't tristate needs a selected button. Index -1 means none is selected.
		if( rbg.getCurrentIndex() == -1 )
			return false;
		return true;
	} // checkValue(ConStringTable cStr, TSRadioButtonGroup rbg)



   /** Returns false when it is not tristate and the selected item
    *  is a blank entry.
    */
   public static boolean checkValue(ConStringTable cStr, TSAdjComboBox cb)
   {
       if(cStr==null || cb.isTristate())
           return true;
       String item = cb.getSelectedItem();
       // A selected item that starts with a space is rejected. That covers the blank line (six
       // spaces) added for tristate or null tables, and also any real table entry that starts with
       // a space.
       if(item.startsWith(" "))
           return false;
       return true;
   }



   // Returns the text to show for a primitive, or the question mark
   // string when it is tristate.

   static String tristateStr = null;

   public static String getTriStateString(Primitive cObj)
   {
   if(cObj.isTristate())
    {
       // The text is loaded once and cached for all later calls.
       if(tristateStr == null)
          tristateStr = StringTable.get("IDS_QuestionMark");
        return tristateStr;
    }
    else if (cObj instanceof ConStringTable)
        return ((ConStringTable)cObj).lookup();

    return cObj.toString();
   }

   public static String getTriStateString(Primitive cObj, boolean triState)
   {
      if(triState)
         return new String("?");
      else
         return getTriStateString(cObj);
   }

   ///////////////////////////////////////////////////////////////////


   public static void waitOn(Component comp) {
      setWait(comp, true);
   }
   public static void waitOff(Component comp) {
      setWait(comp, false);
   }
   public static void setWait(Component comp, boolean yes) {
      Frame fr = getFrame(comp);
      if (fr != null) {
         // The cursor is set on the enclosing frame only. Without a frame, nothing changes.
         int cursor = yes ? Frame.WAIT_CURSOR : Frame.DEFAULT_CURSOR;
         fr.setCursor(Cursor.getPredefinedCursor(cursor));
      }
   }

   /** This routine sets the cursor for a component.
     * If the component is a container then it recursively
     * sets the same cursor for all subcomponents.
     */

   public static void setCursor(Cursor crsr, Component cmp)
   {
     cmp.setCursor(crsr);
     if(cmp instanceof Container)
     {
       Component[] kids = (((Container)cmp).getComponents());
          // Any ArrayIndexOutOfBoundsException thrown inside a nested setCursor call is caught
          // here too, which ends the walk over this level's remaining children.
          try {
             // The loop has no end condition. It stops when the index runs past the last child and
             // the ArrayIndexOutOfBoundsException is swallowed. An empty container stops on the
             // first access. Each child that is itself a container is handled by recursion.
             for(int i=0;;)
                setCursor(crsr, kids[i++]);
          } catch ( ArrayIndexOutOfBoundsException e ){}
    }
   }

   ///////////////////////////////////////////////////////////////////


   public static ErrorList joinErrorLists(ErrorList[] errorListArray) {
      return ErrorList.newErrorList(errorListArray);
   }

   public static void messageBox(UserException e)
   {
      // The message box is given the applet when one is found from the component. Either way it is
      // parented to the component's frame.
      Applet applet = getApplet(e.getComponent());
      if (applet != null)
         MessageBox.DoModal(applet, getFrame(e.getComponent()), StringTable.get(e.getError()), StringTable.get("IDS_Error"), MessageBox.ERROR_MESSAGE | MessageBox.OK);
      else
         MessageBox.DoModal(getFrame(e.getComponent()), StringTable.get(e.getError()), StringTable.get("IDS_Error"), MessageBox.ERROR_MESSAGE | MessageBox.OK);
      // Focus goes back to the component that caused the error after the modal box closes.
      e.getComponent().requestFocus();
   }

   ////////////////////////////////////////////////////////////////


   public static void removeMenuBar(Applet a){
      Frame f = getFrame(a);
      if(f!=null){
         MenuBar mb = f.getMenuBar();
         // The menu bar is removed only if the applet's frame has one.
         if(mb!=null)
            f.remove(f.getMenuBar());
      }
   }

      /**
      * This method sets the path for the help (html files)
      * @param helpPath full path to the help files root folder
      */
   public static void setHelpPath(String helpPath){
      HelpUtil.setHelpPath(helpPath);
   }

   /**
      * This method launches the help according to the help id
      * @param helpId the id for the desired help topic
      */
   public static void LaunchHelp(String helpID) {
      HelpUtil.LaunchHelp(helpID);
   }

   /**
      * This method launches the help according to the help id
      * and show help messages
      * @param helpId the id for the desired help topic
      * @param errorMessage general help message explaining
      * this help topic
      * @param errorTitle a string that specify title for help panel
      */

   public static void LaunchHelp(String helpID, String errorMessage, String errorTitle){
      // No caller component is passed to the help.
      HelpUtil.LaunchHelp(helpID, errorMessage, errorTitle, null);
   }

   /**
      * This method launches the help according to the help id
      * and show help messages with the default help title
      * @param helpId the id for the desired help topic
      * @param errorMessage general help message explaining
      * this help topic
      */

   public static void LaunchHelp(String helpID, String errorMessage) {
      // The title comes from the IDS_HELP resource.
      HelpUtil.LaunchHelp(helpID, errorMessage, ResUtil.get("IDS_HELP"), null);
   }
   /**
      * This method launches the help according to the help id
      * and show help messages with the default help title
      * @param helpId the helID for the stored topic
      * @param errorMessage string that contains the error message
      * @param comp the caller component
      */
   public static void LaunchHelp(String helpID, String errorMessage, Component comp) {
     HelpUtil.LaunchHelp(helpID, errorMessage, ResUtil.get("IDS_HELP"), comp);
   }



   public static void LaunchHelp(String helpID, String error, String errorTitle, Component comp) {
      HelpUtil.LaunchHelp(helpID, error, errorTitle, comp);
   }
   /**
    *  This method should be called by help dialog when closed.
    */
   public static void helpClosed(){
      HelpUtil.helpClosed();
   }
   public static void helpToFront(){
      HelpUtil.helpToFront();
   }
}
