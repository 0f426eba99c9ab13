/*
 * Pairs a set of selectable buttons, AWT ItemSelectable or JCItemSelectable, with a driven
 * component whose enabled state follows one attached button. Every selectable child passed to add
 * is recorded and gets this panel as its item listener. In group mode, the default, selecting one
 * button deselects all the others and records its index. The buttons and the driven component's
 * inner panel stay in this panel unless useThisPanel(false) is set. In that case layoutInContainer
 * places them in another GridBag container.
 */
package shiva.nm.dialogs.controls;

import com.shiva.tools.ShivaColor;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import shiva.jclass.bwt.JCCheckbox;
import shiva.jclass.bwt.JCItemEvent;
import shiva.jclass.bwt.JCItemListener;
import shiva.jclass.bwt.JCItemSelectable;
import shiva.nm.dialogs.utils.Assert;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.utilities.Trace;

class ItemSelectableDrivenPanel extends MyPanel implements ItemListener, JCItemListener 
{

  /**
   * Enabled or disabled by the state of the attached button.
   */
  protected Component _drivenComponent;
  /**
   * Buttons in add order; its indices are the ones used by select, attach, getSelectedIndex and
   * getSelectedButton.
   */
  private Vector _components = new Vector(5,5);
  /**
   * At most one of this and _jlistening is set; detachItemListener clears both before a new
   * attach.
   */
  private ItemSelectable  _listening;
  private JCItemSelectable  _jlistening;
  private GrayLabel _rightLabel;
  /**
   * -1 means nothing is selected.
   */
  private int _selectedIndex = -1;
  private boolean _bActAsGroup = true;
  private boolean _bUseThisPanel = true;
  private MyPanel _componentPanel;

  /**
   * Creates a panel holding a component driven by an attached item selectable.
   */
  public ItemSelectableDrivenPanel(Component c, String text)
  {
    super();
    setBackground(ShivaColor.control);
    setLayout(new GridBagLayout());
  	
  	// The driven component
  	_drivenComponent = c;
  	// The field is assigned before add so that addImpl recognises it and does not register it as a
  	// button; the label below relies on the same order.
  	add(_drivenComponent);

    _componentPanel = new MyPanel();
    _componentPanel.setLayout(new GridBagLayout());
  	
  	if (text != null)
  	{
  	  _rightLabel = new GrayLabel(text);
  	  add(_rightLabel);
	}
	
    // Both the driven component and the label are moved into _componentPanel here, which stays
    // in this panel unless layoutInContainer moves it.
    createComponentPanel();
    add(_componentPanel);
  }
  
  public ItemSelectableDrivenPanel(Component c)
  {
    this(c, null);
  }
  
  public Component getDrivenComponent()
  {
    return _drivenComponent;
  }
  
  public void setAsCheckBoxGroup(boolean actAscbg)
  {
  	_bActAsGroup = actAscbg;
  }
  
  /**
   * Enable or Disable both components.
   */
  public void setEnabled(boolean enabled)
  {
    // Also checks or unchecks the attached button, and the driven component follows;
    // setEnabled(false) unchecks an attached Checkbox and disables the driven component.
    super.setEnabled(enabled);
  	if (_listening != null)
  	{
  		select(_listening, enabled);
  	}
  	else if (_jlistening != null)
  	{
  		select(_jlistening, enabled);
  	}
  }
  
  /**
   * If param = false then the "buttons" and the driven component are laid out
   * into another container by layoutInContainer, which you MUST then call.
   */
  public void useThisPanel(boolean b)
  {
  	_bUseThisPanel = b;
  }
  
  public int getSelectedIndex()
  {
  	return _selectedIndex;
  }
  
  protected void setSelectedIndex(int idx)
  {
  	_selectedIndex = idx;
  }
  
  public Component getSelectedButton()
  {
    // Returns null while the index is -1.
    return  (getSelectedIndex()<0?null:(Component)buttons().elementAt(getSelectedIndex()));
  }

  protected void addImpl(Component p, Object constraints, int i)
  {
    if (p == _drivenComponent)
    {
  		super.addImpl(p, constraints, i);
  		return;
  	}
  	
  	if (p == _rightLabel)
  	{
  	  super.addImpl(p, constraints, i);
  	  return;
	}
	
	// Components other than the driven one and the label are added and then registered as buttons.
	// AWT ItemSelectable is tested first, so a component implementing both interfaces is
	// registered only once.
	super.addImpl(p, constraints, i);
	
    if (p instanceof ItemSelectable)
    {
      _components.addElement(p);
      ((ItemSelectable)p).addItemListener(this);
      return;
    }
    
    if (p instanceof JCItemSelectable)
    {
      _components.addElement(p);
      ((JCItemSelectable)p).addItemListener(this);
      return;
    }
    
  }
  
  /**
   * Attaches the driven component to one of the added components,
   * which then enables or disables it.
   */
  public void attach(ItemSelectable c)
  {
    // Components that were never added as buttons are ignored.
    int idx = _components.indexOf(c);
    if (idx == -1)
    { return; }
    detachItemListener();

    _listening = c;
    // A listener was already added in addImpl; it is taken off first so events arrive once.
    _listening.removeItemListener(this);
    _listening.addItemListener(this);
  }

  public void attach(JCItemSelectable c)
  {
    int idx = _components.indexOf(c);
    if (idx == -1)
    { return; }
    detachItemListener();

    _jlistening = c;
    _jlistening.addItemListener(this);
  }
  
  private void detachItemListener()
  {
  	_jlistening = null;
  	_listening = null;
  }

  protected ItemSelectable getItemSelectable(int index)
  {
    ItemSelectable c1;
    
    // Returns null for an index out of range or for a button that is not an AWT ItemSelectable.
    if (index < 0 || index >= _components.size())
    { return null; }
    
    try
    {
      c1 = (ItemSelectable)_components.elementAt(index);
    }
    catch (ClassCastException e)
    { return null;}
        
    return c1;
  }
  
  protected JCItemSelectable getJCItemSelectable(int index)
  {
    JCItemSelectable c1;
    
    if (index < 0 || index >= _components.size())
    { return null; }
    
    try
    {
      c1 = (JCItemSelectable)_components.elementAt(index);
    }
    catch (ClassCastException e)
    { return null;}
        
    return c1;
  }

  public void attach( int compIndex)
  {
    if (compIndex < 0 || compIndex >= _components.size())
    {
        // A bad index is only logged; nothing is attached.
        Trace.error(this, "Index invalid in TSGuidedSpinBox : " + compIndex);
    	return;
    }
    
    // The AWT type is tried first; the JC cast below is reached only when it fails.
    ItemSelectable c1 = getItemSelectable(compIndex);
    if (c1 != null)
    {
        detachItemListener();
        attach(c1);
        if (c1 instanceof Checkbox)
        {
            // The driven component starts out matching the button's current check state.
            _drivenComponent.setEnabled(((Checkbox)c1).getState());
        }
        return;
    }
    
    JCItemSelectable c2 = (JCItemSelectable)_components.elementAt(compIndex);
    if (c2 != null)
    {
        detachItemListener();
        attach(c2);
        if (c2 instanceof JCCheckbox)
        {
            // JCCheckbox state 1 means checked.
            _drivenComponent.setEnabled(((JCCheckbox)c2).getState() == 1);
        }
    }
  }

  public Vector buttons()
  {
  	return _components;
  }

  public Component[] friends()
  {
    // A snapshot array; later adds do not change it.
    Component[] friends = new Component[buttons().size()];
    buttons().copyInto(friends);
  	return friends;
	}
	
  public int getAttachedIndex()
  {
    for (int i=0; i<buttons().size(); i++)
    {
      Component c = (Component)buttons().elementAt(i);
      // Matches by identity; -1 is returned when nothing is attached.
      if (c == _listening)
      { return i;} 
      if (c == _jlistening)
      { return i;} 
    }
  	return -1;
  }

  /*
   * @return The currently attached component, or null if none is attached.
   */
  public Component getAttachedComponent() throws ClassCastException
  {
    return (_listening == null ? 
    		(_jlistening == null ? null : (Component)_jlistening)
    		: (Component)_listening);
  }
  
  
  public void select(int compIndex)
  {
  	// compIndex must be a valid button index.
  	Component c = (Component)_components.elementAt(compIndex);
  	if ( c instanceof ItemSelectable)
  	{
  		select((ItemSelectable)c, true);
	  	refreshGroup(c);
  		// refreshGroup calls select on every button, and each call records that button's own
  		// index, so the last button wins. Setting the index here restores compIndex.
  		setSelectedIndex(compIndex);
  		return;
	}
    if (c instanceof JCItemSelectable)
    {
        select((JCItemSelectable)c, true);
        refreshGroup(c);
        setSelectedIndex(compIndex);
        return;
    }
  }

  private void select(ItemSelectable target, boolean select)
  {
    if (target == _listening)
    {  _drivenComponent.setEnabled(select); }
    
	  if ( target instanceof Checkbox)
	  {   ((Checkbox)target).setState(select); }
  	
	// The index is recorded even when deselecting; callers that need the selection set it again
	// afterwards.
	int idx = buttons().indexOf(target);
	if (idx != -1)
	{ setSelectedIndex(idx); }
  }

  private void select(JCItemSelectable target, boolean select)
  {
    if (target == _jlistening)
    {  _drivenComponent.setEnabled(select); }
    
    int idx = buttons().indexOf(target);
    if (idx != -1)
    { setSelectedIndex(idx); }

    // States: 0 = unchecked, 1 = checked, 2 = tristate
    if (target instanceof JCCheckbox)
    {
        ((JCCheckbox)target).setState(select ? 1 : 0);
        return;
    }

    if (target instanceof TSRadioButton)
    {
        // Cast assumes every TSRadioButton is a JCCheckbox; a tristate button stays in state TRI
        // regardless of selection.
        JCCheckbox b = (JCCheckbox)target;
        int state = ((TSRadioButton)target).isTristate() ?
        			TSRadioButton.TRI : (select ? TSRadioButton.ON : TSRadioButton.OFF);
		
		b.setState(state);
        return;
    }

  }

  /**
   * The source ends up selected and every other button deselected. If the attached button is not
   * the source, the driven component is disabled.
   */
  private void refreshGroup(Component source)
  {
    for (int i=0; i<_components.size(); i++)
    {
      if (_components.elementAt(i) instanceof ItemSelectable)
      {
      	select((ItemSelectable)_components.elementAt(i), _components.elementAt(i) == source);
      }
      else if (_components.elementAt(i) instanceof JCItemSelectable)
	  {
	  	select((JCItemSelectable)_components.elementAt(i), _components.elementAt(i) == source);
	  }
    }
  }
  
  public void itemStateChanged(ItemEvent e)
  {
    // In group mode a SELECTED event makes the source the only selected button. In every other
    // case, only the attached button's change is passed on to the driven component.
    boolean isSelectedEvent = (e.getStateChange() == ItemEvent.SELECTED);

    if (isSelectedEvent && _bActAsGroup)
    {
      refreshGroup((Component)e.getSource());
      select((ItemSelectable)e.getSource(), true);
    }
    else if (e.getSource() == _listening)
    {
      _drivenComponent.setEnabled(isSelectedEvent);
    }
  }
  
  public void itemStateChanged(JCItemEvent e)
  {
    // Unlike the AWT handler, group mode reacts to every state change, so the source ends up
    // selected even after a deselect event.
    boolean isSelectedEvent = (e.getStateChange() == JCItemEvent.SELECTED);

    if (_bActAsGroup)
    {
      refreshGroup((Component)e.getSource());
      select((JCItemSelectable)e.getSource(), true);
    }
    else if (e.getSource() == _jlistening)
    {
      _drivenComponent.setEnabled(isSelectedEvent);
    }
  }
  
  public void layoutInContainer(Container cont, int xpos, int ypos)
  {
	// Does nothing unless useThisPanel(false) was called.
	if (_bUseThisPanel)
	{ return; }
	
  	Assert.True( cont.getLayout() instanceof GridBagLayout, 
  	                cont + " must have gridbag layout !");

  	// Buttons stack down one column; with 3 buttons at (2,4) they take rows 4 to 6, and the
  	// component panel goes to (3,6).
  	for (int i=0; i<_components.size(); i++)
  	{
     	Component c = (Component)_components.elementAt(i);
        DialogUtil.constrain(cont, c, xpos, ypos + i, 1, 1, GridBagConstraints.HORIZONTAL,
                    GridBagConstraints.WEST, 1.0, 0.0, 5, 5, 5, 0);		    
	}
	
	// Place the driven component next to the last button
	DialogUtil.constrain(cont, _componentPanel, xpos+1, ypos+_components.size()-1, 1, 1, GridBagConstraints.NONE,
                    GridBagConstraints.WEST, 1.0, 0.0, 5, 5, 5, 5);		    

  }
  
  private void createComponentPanel()
  {
    // In the inner panel, the driven component is placed at column 0 and the optional label at
    // column 1.
    DialogUtil.constrain(_componentPanel, _drivenComponent, 0, 0, 1, 1, GridBagConstraints.NONE,
    	                 GridBagConstraints.WEST, 1.0, 0.0, 0, 0, 5, 5);		    
    if (_rightLabel != null)
    {
        DialogUtil.constrain(_componentPanel, _rightLabel, 1, 0, 1, 1, GridBagConstraints.NONE,
    	                 GridBagConstraints.WEST, 0.0, 0.0, 0, 0, 5, 0);		    
	}
  }
 

}
