package lorratec.util;

import com.lorratec.log.factory.LoggerFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;

import lorratec.awt.LorratecSwingUtilitiesCommon;

/**
 * This dialog is used to print messages to the user.
 */

public class LorratecDialogCommon extends JDialog
{
  private static final Logger LOGGER = LoggerFactory.getInstance().getDefaultLogger();

  public static int ICON_NOTHING            = 0;
  public static int ICON_QUESTION           = 1;
  public static int ICON_INFORMATION        = 2;
  public static int ICON_WARNING            = 3;
  public static int ICON_ERROR              = 4;
  public static int ICON_LORRATEC            = 5;
  public static int ICON_WARNING_ORANGE     = 6;

  /**
   * setIcon(int) rejects types above this, so it must equal the largest ICON_ constant.
   */
  protected static int ICON_max_valid_value = 6;

  protected String theText = null;
  protected Vector buttonTexts = new Vector();
  protected Object theFrame = null;
  protected int iconType = 0;
  /**
   * Index into the button texts. It also selects the button that gets focus and Enter.
   */
  protected int theDefaultButton = 0;
  /**
   * -1 until a button is clicked.
   */
  protected int theResult = -1;
  protected Icon theIcon = null;
  protected boolean isDisposed = false;
  protected boolean isForced = false;
  private Rectangle ownerBounds = null;

  protected JPanel centralPanel = null;
  protected JPanel buttonsPanel = null;
  protected JTextArea textarea = null;
  protected JLabel textContentHtml = null;
  protected JButton[] buttons = null;
  protected JLabel icon = null;
  protected MyActionListener actionListener = null;
  protected SymWindow aSymWindow = null;

  // Lock shared by all modal dialogs so that only one is shown at a time
  protected static Object modalDialogShowing = new Object();

  /**
   * Instantiate the dialog. The text will be wrapped.
   * @param title Title of the dialog.
   * @param text Content of the dialog.
   * @param frame Owner of the dialog (or null).
   * @param modal Whether the dialog is modal.
   */

  public LorratecDialogCommon(String title, String text, java.awt.Frame frame,
                                      boolean modal) {
    super(frame, title, modal);
    theText = text;
    theFrame = frame;
  }

  public LorratecDialogCommon(String title, String text, java.awt.Window frame,
                                      java.awt.Dialog.ModalityType modal) {
    super(frame, title, modal);
    theText = text;
    theFrame = frame;
  }

  /**
   * Call before setVisible. From then on, buildTheGUI shows a label instead of the text area.
   */
  public void initTextContentHtml(){
    textContentHtml = new JLabel();
  }
  /**
   * Sets the button text. This should be translated.
   * @param but Button text.
   */

  public void setButton(String but) {
    buttonTexts.removeAllElements();
    buttonTexts.addElement(but);
  }

  /**
   * Sets both button texts. They should be translated!
   * @param but1 Text of the first button
   * @param but2 Text of sedond button
   */

  public void setButtons(String but1, String but2) {
    buttonTexts.removeAllElements();
    buttonTexts.addElement(but1);
    buttonTexts.addElement(but2);
  }

  /**
   * Sets the button texts for the dialog. They should be translated.
   * @param buttons Button texts
   */

  public void setButtons(Vector buttons){
    // Copies the vector, so later changes by the caller do not alter the buttons.
    buttonTexts = (Vector) (buttons.clone());
  }

  public void setVisible(boolean visible) {
    // Modal dialogs shown outside the event thread are shown one at a time.

    if (visible && isModal() && !SwingUtilities.isEventDispatchThread())
    {
      // While a modal dialog is open, setVisible(true) does not return, so the shared lock is held
      // until the dialog closes and any other non-event thread showing a modal dialog waits here.
      // Hiding never takes the lock, so a dialog can always be closed.
      synchronized (modalDialogShowing)
      {
        this.setVisibleNow(visible);
      }
    }
    else
    {
      this.setVisibleNow(visible);
    }
  }

  protected void setVisibleNow(boolean visible) {
    if (visible) {
      buildTheGUI();
      computeSizeAndResize();
      // For a modal dialog this returns only after the dialog has closed, so the focus request
      // below then finds it invisible and does nothing. It acts only for modeless dialogs.
      displayAndBlock();

      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          try {
            // Focus is requested only when the dialog was actually shown, under the same test as
            // displayAndBlock.
            if ((LorratecDialogCommon.this.isVisible()) &&
                (LorratecDialogCommon.this.isForced() ||
                  thisLorratecApplicationCommon.isUserInteractive())) {
              // this functions would make this dialog the selected/active window.
              // there is no guarantee that the current keyboard focus owner will be changed,
              LorratecDialogCommon.this.requestFocus();
              if(LorratecDialogCommon.this.getDefaultFocusComponent() != null){
                // for this reason requestFocus is made explicitly on the default component
                LorratecDialogCommon.this.getDefaultFocusComponent().requestFocus();
              }
            }
          } catch (Throwable t) {
            // Reported rather than thrown, since this runs on the Swing thread.
            System_Out_Display_Upgrade.addSaveError(t,
                "LorratecDialog.buildTheGUI (Swing thread) : " + t.toString());
          }
        }
      });
    } else {
      super.setVisible(false);

      // Disposes only once, however often the dialog is hidden.
      if (!isDisposed) {
        isDisposed = true;
        super.dispose();
      }
    }
  }

  /**
   * Get the button that was clicked
   * @return Index of the clicked button
   */

  public int getResult() {
    return theResult;
  }

  /**
   * Static method, display a dialog, displays two buttons and returns the
   * number of the button that was clicked by the user.
   * @param title Dialog title
   * @param text Dialog message
   * @param button1 Text of button number one
   * @param button2 Text of button number two
   * @param frame Owner of the dialog box (or null)
   * @param icon Index of icon
   * @return Index of the clicked button (0 or 1)
   */

  public static int dialog(String title, String text, String button1,
                                         String button2, Frame frame, int icon) {
    LorratecDialogCommon td = new LorratecDialogCommon(title, text, frame, true);

    if (button2 != null) {
      td.setButtons(button1, button2);
    } else {
      td.setButton(button1);
    }

    td.setIcon(icon);
    // Unlike the Window variants, this one is kept on top of other windows.
    td.setAlwaysOnTop(true);

    td.setVisible(true);

    return td.getResult();
  }


  public static int dialogHtml(String title, String text, String button1,
                                         String button2, Frame frame, int icon) {
    LorratecDialogCommon td = new LorratecDialogCommon(title, text, frame, true);
    td.initTextContentHtml();
    if (button2 != null) {
      td.setButtons(button1, button2);
    } else {
      td.setButton(button1);
    }

    td.setIcon(icon);
    td.setAlwaysOnTop(true);

    td.setVisible(true);

    return td.getResult();
  }
  /**
   * Static method, display a dialog, displays two buttons and returns the
   * number of the button that was clicked by the user.
   * @param title Dialog title
   * @param text Dialog message
   * @param button1 Text of button number one
   * @param button2 Text of button number two
   * @param frame Owner of the dialog box (or null)
   * @param icon Index of icon
   * @return Index of the clicked button (0 or 1)
   */

  public static int dialog(String title, String text, String button1,
				String button2, java.awt.Window frame,
				int icon) {
    LorratecDialogCommon td = new LorratecDialogCommon(title, text, frame,
      java.awt.Dialog.ModalityType.APPLICATION_MODAL);

    if (button2 != null) {
      td.setButtons(button1, button2);
    } else {
      td.setButton(button1);
    }

    td.setIcon(icon);
    td.setVisible(true);

    return td.getResult();
  }

  /**
   * Informs the dialog which icon to display. If none is specified, no icon
   * will display
   * @param iconType Icon type
   */

  public void setIcon(int iconType) {
    // Out-of-range types are ignored, and the previous type, 0 by default, is kept.
    if ((iconType >= 0) && (iconType <= ICON_max_valid_value)){
      this.iconType = iconType;
    }
  }


  /**
   * Build the graphical user interface All elements are configured,
   * instantiated and put in their place
   */

  protected void buildTheGUI() {
    if (theText == null) {
      theText = "";
    }

    try {
      // Clears the content from an earlier build so that showing the dialog again does not add the
      // components twice.
      if (getContentPane().getComponentCount() > 0) {
        getContentPane().removeAll();
      }

      actionListener = new MyActionListener();

      aSymWindow = new SymWindow();
      addWindowListener(aSymWindow);

      // create the central panel
      centralPanel = new JPanel();

      BorderLayout centralLayout = new BorderLayout();
      centralLayout.setHgap(10);
      centralLayout.setVgap(10);
      centralPanel.setLayout(centralLayout);


      centralPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

      // create the textarea
      textarea = new JTextArea();

      textarea.setLineWrap(true);
      textarea.setWrapStyleWord(true);
      // The leading newline leaves a blank line above the text.
      textarea.setText("\n" + theText);
      // Same background as the dialog, so the read-only text reads like a label.
      textarea.setBackground(getContentPane().getBackground());

      textarea.setEditable(false);

      Component effectiveContent = textarea;
      if(textContentHtml != null){
        // The label shows this text with newlines turned into breaks. Swing renders a label as
        // HTML only when its text begins with <html>.
        textContentHtml.setText(theText.replaceAll("\n", "<br />"));
        effectiveContent = textContentHtml;
      }
      JScrollPane textScroll = new JScrollPane(effectiveContent,
                                               ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                                               ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      textScroll.getViewport().setBorder(null);
      textScroll.setViewportBorder(null);
      textScroll.setBorder(null);

      centralPanel.add("Center", textScroll);

      // create the icon of the dialog
      icon = new JLabel();

      ImageIcon imageIcon = null;

      // An Icon given through setIcon(Icon) suppresses the built-in icon. The case numbers must
      // match the ICON_ constants.
      if ((theIcon == null) && (iconType != 0)) {
        switch (iconType) {
          case 1: {
            imageIcon = ImageIconManagerCommon.getInstance().retrieveDefaultIcon("dialog-question_32.png");
            break;
          }

          case 2: {
            imageIcon = ImageIconManagerCommon.getInstance().retrieveDefaultIcon("dialog-info_32.png");
            break;
          }

          case 3: {
            imageIcon = ImageIconManagerCommon.getInstance().retrieveDefaultIcon("dialog-warning_32.png");
            break;
          }

        case 4: {
          imageIcon = ImageIconManagerCommon.getInstance().retrieveDefaultIcon("cancel_32.png");
          break;
        }

        case 5: {
          imageIcon = ImageIconManagerCommon.getInstance().retrieveDefaultIcon("lorratecLogoText.gif");
          break;
        }

        case 6: {
          imageIcon = ImageIconManagerCommon.getInstance().retrieveDefaultIcon("dialog-warning-orange_32.png");
          break;
        }

          default: break;
        }
      }

      if (imageIcon != null) {
        icon.setIcon(imageIcon);
        icon.setIconTextGap(0);
      } else {
        // set an Icon gap
        icon.setPreferredSize(new Dimension(2, 2));
      }

      centralPanel.add("West", icon);

      buttonsPanel = new JPanel();
      buttonsPanel.setLayout(new FlowLayout());
      buttons = new JButton[buttonTexts.size()];

      Dimension minimumSize = new Dimension(70, 25);

      for (int lcv = 0; lcv < buttonTexts.size(); lcv++) {
        buttons[lcv] = new JButton((String) buttonTexts.elementAt(lcv));
        buttons[lcv].addActionListener(actionListener);

        if (lcv == theDefaultButton) {
          buttons[lcv].setDefaultCapable(true);
          getRootPane().setDefaultButton(buttons[lcv]);
        }

        buttons[lcv].setMinimumSize(minimumSize);

        Dimension preferredSize = buttons[lcv].getPreferredSize();

        // Widen only to the 70 pixel minimum. Wider labels keep their own width.
        if (preferredSize.width < minimumSize.width) {
          preferredSize.width = minimumSize.width;
          buttons[lcv].setPreferredSize(preferredSize);
        }

        buttonsPanel.add(buttons[lcv]);
      }
      // Escape acts as the second button
      if (buttonTexts.size() == 2 && theDefaultButton==0) {
        AbstractDialogCommon.addEscapeActionListener(this, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                    actionListener.actionPerformed(new ActionEvent(buttons[1], ActionEvent.ACTION_FIRST, e.getActionCommand()));
            }
        });
        // Preset so that closing the window without a click also yields 1, as Escape does. Dialogs
        // with any other button count stay at -1 when closed that way.
        theResult=1;
      }
      addKeyListener(new myKeyboardAdapter());

      getContentPane().setLayout(new BorderLayout());
      getContentPane().add("Center", centralPanel);
      getContentPane().add("South", buttonsPanel);
    } catch (NoClassDefFoundError e) {
      LOGGER.error("Error during the build exiting "+e.getMessage(),e);
    }
  }

  /**
   * Lines forced by '\n' only. Example: "a\nb" gives 2.
   */
  protected int computeNbForcedLines(){
    int nbLines = 0;
    for(int i = 0; i < theText.length(); i++){
      if(theText.charAt(i) == '\n'){
        nbLines++;
      }
    }
    return nbLines + 1;
  }

  /**
   * Simulates word wrap with the text area's font. On overflow, the line breaks at the last space
   * since the line start. With no such space, it breaks before the current character, which begins
   * the new line.
   */
  protected int computeNbLines(int maximumWidth){
    int nbLines = 0;
    int lineWidth = 0;
    int i = 0;
    int lastSpace = -1;
    int lastLinePosition = 0;
    FontMetrics fm = textarea.getFontMetrics(textarea.getFont());
    char c = ' ';
    for(i = 0; i < theText.length(); i++){
      c = theText.charAt(i);
      if(c == '\n'){
        nbLines++;
        lastSpace = i;
        lastLinePosition = i;
        lineWidth = 0;
      }
      else{
        if(c == ' '){
          lastSpace = i;
        }
        lineWidth += fm.charWidth(c);
        if(lineWidth > maximumWidth){
          if(lastSpace > lastLinePosition){
            nbLines++;
            lineWidth = 0;
            i = lastSpace;
            lastLinePosition = lastSpace;
          }
          else{
            nbLines++;
            lastLinePosition = i - 1;
            lineWidth = fm.charWidth(c);
          }
        }
      }
    }
    return nbLines + 1;
  }

  /**
   * Calculates a suitable dimension for the text according to its number of
   * lines, equalizes the button sizes, calls pack() and positions the dialog.
   */

  protected void computeSizeAndResize() {
    int width = buttonTexts.size() * 100;
    // One extra line for the leading newline that buildTheGUI puts before the text.
    int nbForcedLines = computeNbForcedLines() + 1;
    int nbLines = 2000;
    int textHeight = 100;
    int lastWidth = 0;
    int lastTextHeight = 0;
    width -= 60;
    // Widen in 60 pixel steps while the text still wraps beyond its explicit newlines, stays
    // taller than a seventh of its width, and is narrower than 600. Example: with 2 buttons the
    // width starts at 140, the first pass tries 200, and the last possible width is 620.
    while(nbLines > nbForcedLines && (textHeight * 7 > width) && width < 600){
      lastWidth = width;
      lastTextHeight = textHeight;
      width += 60;
      // Plus one line for the leading newline that the text area shows.
      nbLines = 1 + computeNbLines(width);
      textHeight = textarea.getFontMetrics(textarea.getFont()).getHeight() * nbLines;
    }
    // If the last widening did not reduce the height, fall back to the previous, narrower width.
    if(width > 660 || textHeight == lastTextHeight){
      textHeight = lastTextHeight;
      width = lastWidth;
    }
    if(textHeight < 45){
      textHeight = 45;
    }
    // 12 and 8 pixels of padding around the measured text.
    textarea.setPreferredSize(new Dimension(width + 12, textHeight + 8));

    // Buttons are equalized before pack() so the packed size includes them.
    AbstractDialogCommon.equalizeButtonSizes(buttonsPanel);

    pack();


    // Positioning needs the packed size. Explicit owner bounds win over the owner window, which
    // wins over the screen.
    if (ownerBounds != null) {
      AbstractDialogCommon.positionRelativeCenteredToBounds(this, ownerBounds);
    } else if (theFrame != null && theFrame instanceof Window) {
      AbstractDialogCommon.positionRelativeToOwner(this, (Window) theFrame);
    } else {
      AbstractDialogCommon.positionRelativeToScreen(this);
    }

  }

  /**
   * Displays the dialog, or only logs its text when the application is not
   * user interactive and the dialog is not forced.
   */

  protected void displayAndBlock() {
    // An always-on-top owner would hide the dialog behind it, so the dialog is brought to the
    // front as well.
    if (theFrame != null && theFrame instanceof Window && ((Window)theFrame).isAlwaysOnTop()){
      LorratecSwingUtilitiesCommon.setToFront(this);
    }

    // When not shown, getResult() stays -1, or 1 for a two-button dialog whose default is button
    // 0. The text is then only logged.
    if (!isForced() && !thisLorratecApplicationCommon.isUserInteractive())
    {
      // Only log the message if its content is not equal to "Dummy text".
      if (theText.compareTo("Dummy text") != 0) {
        LOGGER.info(theText);
      }
    }
    else
    {
      super.setVisible(true);
    }
  }


  // Action listener for the buttons
  class MyActionListener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      for (int i = 0; i < buttonTexts.size(); i++) {
        if (e.getSource() == buttons[i]) {
          // Button clicked.
          theResult = i;
          // Disposing closes the dialog, which lets a blocked modal setVisible(true) return with
          // this index.
          LorratecDialogCommon.this.dispose();
        }
      }
    }
  }
  class SymWindow extends WindowAdapter
  {
    public void windowOpened(WindowEvent e)
    {
      // Focuses the default button once the window opens.
      LorratecDialogCommon.this.getDefaultFocusComponent().requestFocus();
    }
  }

  protected Component getDefaultFocusComponent(){
    // Needs at least one button and a default index that is still in range. setDefaultButton
    // checks only against the button list at the time it is called.
    return buttons[theDefaultButton];
  }

  /**
   * Renvoie true si la boite de dialogue a été programmée pour être forcée.
   */
  public boolean isForced() {
    return isForced;
  }

// Enter without modifiers clicks the default button
private class	myKeyboardAdapter
			extends KeyAdapter
  {
    public void keyPressed(KeyEvent e) {
        int keyCode = e.getKeyCode();
        int modifiers = e.getModifiers();

        // Only a bare Enter, with no Shift, Ctrl or Alt, clicks the root pane's default button.
        if(modifiers == 0)
        {
          switch(keyCode)
          {
            case KeyEvent.VK_ENTER:
              getRootPane().getDefaultButton().doClick();
              break;
          }
        }
    }
  }

/**
 * Without repaint, the new text is used only by the next build.
 */
public void setText(final String text, boolean repaint){
	theText = text;
  if(repaint){
    // use invokeLater to be sure this segment is executed on swing thread
    // component repaint
    SwingUtilities.invokeLater(new Runnable() { public void run() {
      textarea.setText("\n" + theText);
      if(textContentHtml != null){
        textContentHtml.setText(theText.replaceAll("\n", "<br />"));
      }
      computeSizeAndResize();
    } });
  }
}

/**
 * Takes effect only on the next build.
 */
public void addTextLine(String text){
	theText+="\n"+text;
}

/**
 * Call after the button texts are set. Otherwise the index is checked against the old list.
 */
public boolean setDefaultButton(int def){
	if(def>=0&&def<buttonTexts.size()){
		theDefaultButton=def;
		return true;
	}
	return false;
}

/**
 * Affiche une boite de dialog avec deux boutons.
 * @param title Titre de la dialog.
 * @param text Texte de la question.
 * @param button1 Premier bouton (indice 0).
 * @param button2 Second bouton (indice 1).
 * @param frame Fenêtre propriétaire de la dialog (ou null)
 * @param icon Index de l'icone à afficher
 * @return Index du bouton appuyé (0 ou 1)
 */
public static int forceDialog(String title, String text, String button1,
									String button2, Window frame, int icon){
    LorratecDialogCommon td = new LorratecDialogCommon(title, text, frame, java.awt.Dialog.ModalityType.APPLICATION_MODAL);
	// Forced dialogs are shown even when the application is not user interactive.
	td.setForced(true);
	if(button2 != null) {
		td.setButtons(button1, button2);
    } else {
		td.setButton(button1);
	}
	td.setIcon(icon);
	td.setVisible(true);
	return td.getResult();
}


public static int dialog(String title, String text, String button1,
                         String button2, String button3, java.awt.Window frame,
                         int icon) {
    LorratecDialogCommon td = new LorratecDialogCommon(title, text, frame,
      java.awt.Dialog.ModalityType.APPLICATION_MODAL);

    Vector buttons = new Vector();
    buttons.addElement(button1);
    buttons.addElement(button2);
    buttons.addElement(button3);
    // With three buttons no Escape binding is made. Closing the window leaves the result at -1.
    td.setButtons(buttons);

    td.setIcon(icon);

    td.setVisible(true);

    return td.getResult();
  }

public static int forceDialog(String title, String text, String button1,
                              String button2, String button3, java.awt.Window frame,
                              int icon) {
	    LorratecDialogCommon td = new LorratecDialogCommon(title, text, frame,
                                                       java.awt.Dialog.ModalityType.APPLICATION_MODAL);
	    td.setForced(true);
	    Vector buttons = new Vector();
	    buttons.addElement(button1);
	    buttons.addElement(button2);
	    buttons.addElement(button3);
	    td.setButtons(buttons);

	    td.setIcon(icon);

	    td.setVisible(true);

	    return td.getResult();
	}


public void setIcon(Icon icon) {
    theIcon = icon;
  }

  public void setForced(boolean isForced) {
      this.isForced = isForced;
  }


  public void setOwnerBounds(Rectangle ownerBounds) {
    this.ownerBounds = ownerBounds;
  }

  public static void okDialog(String title, String text,
      Window frame, int icon) {
    // Owner required, because force is false.
    okDialog(title, text, frame, icon, false);
  }

  public static void okDialog(String title, String text,
      Window frame, int icon, boolean force) {
    // force only allows a null owner. It does not mark the dialog forced, so it is not shown when
    // the application is not user interactive.
    if (frame == null && !force) {
      throw new IllegalArgumentException("frame cannot be null");
    }
    LorratecDialogCommon td = new LorratecDialogCommon(title, text, frame,
        java.awt.Dialog.ModalityType.APPLICATION_MODAL);
    Vector buttons = VectorUtilities.newVector(LanguageCommon.translate("OK"));
    td.setButtons(buttons);
    td.setIcon(icon);

    td.setVisible(true);
  }

  public static void okDialog(String title, String text, Window frame, int icon,
      boolean force, boolean modal) {
    if (frame == null && !force) {
      throw new IllegalArgumentException("frame cannot be null");
    }
    LorratecDialogCommon td = new LorratecDialogCommon(title, text, frame,
        java.awt.Dialog.ModalityType.APPLICATION_MODAL);
    Vector buttons = VectorUtilities.newVector(LanguageCommon.translate("OK"));
    td.setButtons(buttons);

    td.setIcon(icon);
    // setModal(false) turns the application-modal dialog modeless, so setVisible returns at once
    // without taking the shared lock.
    td.setModal(modal);

    td.setVisible(true);
  }

  public static boolean okCancelDialog(String title, String text,
      Window frame, int icon, boolean force) {
    if (frame == null && !force) {
      throw new IllegalArgumentException("frame cannot be null");
    }
    LorratecDialogCommon td = new LorratecDialogCommon(title, text, frame,
        java.awt.Dialog.ModalityType.APPLICATION_MODAL);
    td.setButtons(LanguageCommon.translate("OK"), LanguageCommon.translate("Cancel"));
    td.setIcon(icon);
    // Always forced, so it is shown even when the application is not user interactive.
    td.setForced(true);

    td.setVisible(true);
    // True only for button 0. Cancel, Escape and closing the window all give false.
    return td.getResult() == 0;
  }

  public static boolean yesNoDialog(String title, String text,
      Window frame, int icon) {
    // No owner check here, and the dialog is always forced.
    LorratecDialogCommon td = new LorratecDialogCommon(title, text, frame,
        java.awt.Dialog.ModalityType.APPLICATION_MODAL);
    td.setButtons(LanguageCommon.translate("Yes"), LanguageCommon.translate("No"));
    td.setIcon(icon);
    td.setForced(true);

    td.setVisible(true);
    return td.getResult() == 0;
  }

  public static boolean okCancelDialog(String title, String text,
      Window frame, int icon) {
    return okCancelDialog(title, text, frame, icon, false);
  }


}
