/*
 * Holds a single centered label whose text can be replaced, inset by ten pixels on every side.
 */
package shiva.nm.dialogs.utils;

import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

class MessagePanel extends Panel {

	private Label msgLabel = new Label();

	public MessagePanel(String message) {
		
		msgLabel.setAlignment(Label.CENTER);
		setMessage(message);
		add("Center", msgLabel);
	
	}

	public void setMessage(String message) {
	
		msgLabel.setText(message);
	
	}
  
	public Insets getInsets() {

		return new Insets(10, 10, 10, 10);
		
	}

}
