package lorratec.awt;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * Un <code>JButton</code> sans chrome (ni bordure, ni remplissage, ni rollover)
 */

public class UndecoratedButton extends JButton {
    public UndecoratedButton(Icon icon) {
        super(icon);
        // Removing the border also removes its insets, so only the icon sizes the button.
        setBorderPainted(false);
        setContentAreaFilled(false);
        setRolloverEnabled(false);
        setBorder(null);
    }
}
