/*
 * Builds one AWT frame of labelled controls, loads four primitives into them through
 * DialogUtil.setValue, and on OK checks three of them, writes all four back with getValue and
 * prints them. The primitives are created first and the controls are filled before the frame is
 * shown. The OK listener reads values back only after every check has passed.
 */
package example;

import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.controls.TSComboBox;
import shiva.nm.dialogs.controls.TSSpinBox;
import shiva.nm.dialogs.controls.TSTextField;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.IntLimits;

/**
 * Plays the host program: binds a few controls to primitives, one of them tristate, and prints
 * the primitives when OK is pressed.
 */
public class Example {
    public static void main(String[] args) {
        ConString name = new ConString("router-1", new IntLimits(0, 20));
        // The starting value 23 lies inside its limits of 1 to 65535.
        ConInt port = new ConInt(23, new IntLimits(1, 65535));
        // Two devices disagree on the speed: the combo starts tristate, on a blank line.
        ConStringTable speed = new ConStringTable(new String[] {"10", "100"},
            new String[] {"10 Mbit/s", "100 Mbit/s"}, 0);
        speed.setTristate(true);
        Bool enabled = new Bool(true);

        Frame frame = new Frame("Dialog controls");
        frame.setLayout(new FlowLayout());
        TSTextField nameField = new TSTextField(12);
        TSSpinBox portBox = new TSSpinBox();
        TSComboBox speedBox = new TSComboBox();
        TSCheckbox enabledBox = new TSCheckbox("Enabled");
        Button ok = new Button("OK");
        frame.add(new Label("Name"));
        frame.add(nameField);
        frame.add(new Label("Port"));
        frame.add(portBox);
        frame.add(new Label("Speed"));
        frame.add(speedBox);
        frame.add(enabledBox);
        frame.add(ok);

        // Each primitive is pushed into its control before the frame is shown, so the dialog opens
        // with the current values.
        DialogUtil.setValue(name, nameField);
        DialogUtil.setValue(port, portBox);
        DialogUtil.setValue(speed, speedBox);
        DialogUtil.setValue(enabled, enabledBox);

        ok.addActionListener(e -> {
            // The || chain stops at the first failing check, and the checkbox's Bool is never
            // checked. Returning here, before any getValue call, leaves all four primitives as
            // they were.
            if (!DialogUtil.checkValue(name, nameField) || !DialogUtil.checkValue(port, portBox)
                || !DialogUtil.checkValue(speed, speedBox)) {
                System.out.println("Some value is not valid");
                return;
            }
            DialogUtil.getValue(name, nameField);
            DialogUtil.getValue(port, portBox);
            DialogUtil.getValue(speed, speedBox);
            DialogUtil.getValue(enabled, enabledBox);
            System.out.println("name=" + name + " port=" + port + " speed="
                + DialogUtil.getTriStateString(speed) + " enabled=" + enabled.isTrue());
        });
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // Closing the window only releases this frame.
                frame.dispose();
            }
        });
        // pack sizes the frame to its controls' preferred sizes before setVisible shows it.
        frame.pack();
        frame.setVisible(true);
    }
}
