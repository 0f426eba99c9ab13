/*
 * Combines a numeric text field with spin buttons to step an integer between min and max by
 * increment, wrapping or clamping at the ends. The text field is made only in the first addNotify,
 * sized to the wider of min and max. Until then updateText does nothing and the value lives only
 * in current. Each button press reads the typed text back, steps it, and then sends a plain
 * ActionEvent from this box. The buttons are added after the text field, so they sit to its right
 * in the flow layout.
 */
package shiva.nm.dialogs.utils;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import shiva.nm.primitives.IntLimits;

import symantec.itools.awt.util.spinner.HorizontalSpinButtonPanel;
import symantec.itools.awt.util.spinner.SpinButtonPanel;
import symantec.itools.awt.util.spinner.VerticalSpinButtonPanel;

public class SpinBox extends Panel implements ActionListener{

  public int ORIENTATION_VERTICAL;
  public final int ORIENTATION_HORIZONTAL = 1;
  public final int ORIENTATION_DEFAULT = 0;

  protected int min, max, current;
  protected String text;
  protected int textWidth;
  protected TextField textField;
  protected int increment;
  private SpinButtonPanel buttons;
  private boolean editable;
  private boolean wrappable;
  private int orientation;

  public SpinBox() {
    this(0, 10, 1, 0);
  }

  /**
   * The setters run before the text field exists, so setCurrent only stores the value here. The
   * layout is set through super because this class's setLayout ignores its argument.
   */
  public SpinBox(int newMin, int newMax, int inc, int value) {
    increment = inc;

    setWrappable(true);
    setMin(newMin);
    setMax(newMax);
    setCurrent(value);
    setOrientation(ORIENTATION_DEFAULT);

    textWidth = -1;
    super.setLayout(new FlowLayout());

  }

  /**
   * Declared after the constructors, but initialized before their bodies run.
   */
  private boolean textFieldAdded = false;

  public void setEditable(boolean edit) {
    editable = edit;
    if (textFieldAdded)
      setEditable();
  }

  public boolean getEditable() {
    return editable;
  }

  public void setWrappable(boolean wrap) {
    wrappable = wrap;
  }

  public boolean getWrappable() {
    return wrappable;
  }

  public void setMin(int minimum) {
    min = minimum;
  }

  public int getMin() {
    return min;
  }

  public void setMax(int maximum) {
    max = maximum;
  }

  public int getMax() {
    return max;
  }

  public void setValue(int value) {
    setCurrent(value);
  }

  public int getValue() {
      // Reads the text, not current, and throws NumberFormatException on text that is not an
      // integer; checkValue tests for that beforehand.
      return Integer.valueOf(textField.getText()).intValue();
  }

  /**
   * True only when the text parses and lies within min..max inclusive. With min 0 and max 10, "11"
   * and "abc" both give false.
   */
  public boolean checkValue() {
      int newVal = 0;
      try {
          newVal = Integer.valueOf(textField.getText()).intValue();
      } catch (NumberFormatException e) {
          return false;
      }
      if (newVal >= min && newVal <= max) {
          return true;
      } else {
          return false;
      }

  }

  public void setLimits(IntLimits limits) {
    setMax(limits.high);
    setMin(limits.low);

  }

  public void setCurrent(int value) {
    current = value;
    updateText();
  }

  public int getCurrent() {
    return current;
  }

  /**
   * For any value other than the two constants, buttons keeps the previous panel, which setStyle
   * adds back.
   */
  public void setOrientation(int orient) {
    orientation = orient;

    if (buttons != null)
      remove(buttons);

    // ORIENTATION_DEFAULT gives vertical buttons.
    switch(orientation) {
    case ORIENTATION_DEFAULT:
        buttons = new VerticalSpinButtonPanel();
        buttons.addActionListener(this);
        break;
    case ORIENTATION_HORIZONTAL:
       buttons = new HorizontalSpinButtonPanel();
       buttons.addActionListener(this);
       break;
    default: 
       break;
    }
      if (textFieldAdded)
          setStyle();
  }

  private void setStyle() {
    add (buttons);
  }

  public int getOrientation() {
    return orientation;
  }

  /**
   * A PropertyVetoException is ignored, so a vetoed change keeps the old setting.
   */
  public void setNotifyWhilePressed(boolean notify) {
    try {
      buttons.setNotifyWhilePressed(notify);
    } catch (PropertyVetoException pve) {
    } // ignore
  }

  public boolean isNotifyWhilePressed() {
    return buttons.isNotifyWhilePressed();
  }
  
  public void setDelay(int delay) {
    try {
      buttons.setDelay(delay);
    } catch (PropertyVetoException pve) {
    } // ignore
  }

  public int getDelay() {
    return buttons.getDelay();
  }

  public void actionPerformed(ActionEvent e) {
      if(e.getID() == ActionEvent.ACTION_PERFORMED) {
          if ("increment".equals(e.getActionCommand())) {
              // The value is spun first; both commands then send the same event with a null
              // command, so listeners cannot tell up from down.
              scrollUp();
              dispatchEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
          }
          else if ("decrement".equals(e.getActionCommand())) {
              scrollDown();
              dispatchEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
          }
      }
  }

  private void setEditable() {
    textField.setEditable(editable);
  }

  /**
   * The text field is built only once, even if addNotify runs again. Its width is one column more
   * than the widest bound: min -5 and max 100 give lengths 2 and 3, so 4 columns. Every call then
   * makes the field editable, adds the buttons again and writes current into the field.
   */
  public void addNotify() {
    super.addNotify();

    if (!textFieldAdded) {
      textWidth = Math.max(Integer.toString(min).length(), Integer.toString(max).length());
      textField = new TextField(textWidth > 0 ? textWidth + 1 : 10);
      textField.setBackground(Color.white);
      add(textField);
      textFieldAdded = true;
    }
    setEditable(true);
    setEditable();
    setStyle();
    updateText();
  }

  public void paint(Graphics g) {
    super.paint(g);
  }

  /**
   * Steps from the typed value, not the stored one. With min 0, max 10, increment 3 and text "9",
   * current becomes 12, then 0 if wrappable or 10 otherwise. Text that is out of range or not a
   * number leaves everything unchanged.
   */
  protected void scrollUp() {

      if (checkValue()) {
          setCurrent(getValue());
          current += increment;

          if (current > max) {
              if (wrappable) {
                  current = min;
              } else {
                  current = max;
              }
          }
          updateText();
      }
      
  }

  /**
   * With min 0, max 10, increment 3 and text "1", current becomes -2, then 10 if wrappable or 0
   * otherwise.
   */
  protected void scrollDown() {
      if (checkValue()) {
          setCurrent(getValue());
          current -= increment;

          if (current < min) {
              if (wrappable) {
                   current = max;
              } else {
                  current = min;
              }
          }
          updateText();
      }
  }

  public void setLayout(LayoutManager layout) {
    // Ignore Layout Manager
  }

  /**
   * Writes only when the field exists and its text differs, so an unchanged value is not
   * rewritten.
   */
  protected void updateText() {
    if (textFieldAdded && !textField.getText().equals(getCurrentText()))
      textField.setText(getCurrentText());
  }

  public String getCurrentText() {
    return Integer.toString(current);
  }

}
