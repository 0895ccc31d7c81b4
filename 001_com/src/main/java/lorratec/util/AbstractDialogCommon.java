package lorratec.util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import lorratec.awt.ScreenUtilitiesCommon;

/**
 * Modal dialog base whose UI is built lazily on the first setVisible(true). Subclasses fill
 * mainPanel and buttonsPanel in initDialog.
 */
public abstract class AbstractDialogCommon extends JDialog {

    //------------------------------------------------------------------------
    //
    //	FIELDS
    //
    //------------------------------------------------------------------------
    protected Rectangle ownerBounds = null;

	/**
	 * Set from the constructor's owner and used as the fallback when no ownerBounds are given.
	 */
	protected boolean hasParent;

    /** Indicates if the dialog has been completly initialized */
	protected boolean initialized = false;

    /** The main panel is located in the center of the dialog */
	protected JPanel mainPanel = null;

    /** The buttons panel */
	protected JPanel buttonsPanel = null;

    /** The constraints of the OK/Button panel. */
    protected Object buttonPanelConstraints = null;


    //------------------------------------------------------------------------
    //
    //	CONSTRUCTORS
    //
    //------------------------------------------------------------------------
	public AbstractDialogCommon(Frame owner, String title) {
        // The third argument makes the dialog modal, so setVisible(true) blocks the caller until
        // the dialog is hidden or disposed.
        super(owner, title, true);

		hasParent = (owner != null);
	}

    public AbstractDialogCommon(Dialog owner, String title) {
        super(owner, title, true);

        hasParent = (owner != null);
    }

    /** Returns true if the dialog is already initialized
     * The creation of the GUI is done during the first invocation of setVisible(true)
     *
     *  @return true when the dialog has been initilized. Used to treat the first call of setVisible(true) differently from further ones.
     */
    protected boolean isInitialized(){
        return this.initialized;
    }

    //------------------------------------------------------------------------
    //
    //	CONSTRUCTION
    //
    //------------------------------------------------------------------------

    /** Set this dialog visible to true. In first call this method constructs the dialog interface.  */
    @Override
    public void setVisible(boolean b){
        // The UI is built only on the first showing. Hiding and showing again reuses the same
        // components.
        if(b && !initialized){
            constructDialog();
        }
        super.setVisible(b);
    }

	@Override
    public void pack(){
        // Caps the size at 90% of one screen, e.g. 1920x1080 gives at most 1728x972.
        Dimension oneScreenSize = thisLorratecApplicationCommon.getOneScreenSize();
        Dimension maxSize = new Dimension((int)(oneScreenSize.width*0.9),
                                          (int)(oneScreenSize.height*0.9));
        // super.pack runs first so getPreferredSize reflects the laid-out content.
        super.pack();
        Dimension size = getPreferredSize();
        setSize(Math.min(size.width,maxSize.width),
                Math.min(size.height,maxSize.height));

		// Every pack repositions the dialog, so a later pack by a subclass recenters it too.
		positionRelativeToOwner();
		// Positioning uses the preferred size, so the cap is applied again around the same center.
		Rectangle placed = getBounds();
		int cappedWidth = Math.min(placed.width, maxSize.width);
		int cappedHeight = Math.min(placed.height, maxSize.height);
		setBounds(placed.x + (placed.width - cappedWidth) / 2, placed.y + (placed.height - cappedHeight) / 2,
		          cappedWidth, cappedHeight);
    }

    /**Creates the UI elmenets of this dialog. This methos is by default invoked
     * during the first invocation of setVisible(true). It does nothing if the
     * dialog is already initialized.
     *
     * Use this method with care: Other components (including this dialog!) may
     * invoke pack() during the construction process which seems to prevent
     * some subcomponents from layouting their content in their expected (preferred)
     * size. (see also the JavaDoc of the other pack()-methods in java.awt.* and javax.swing.*).
     */
	protected final void constructDialog() {
        if(isInitialized()) return;

		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());

		mainPanel = new JPanel();
		mainPanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,5));
		mainPanel.setLayout(new BorderLayout(5, 20));
		contentPane.add(mainPanel,BorderLayout.CENTER);

		buttonsPanel = new JPanel();
        // buttonPanelConstraints only takes effect if set before the first setVisible(true). Null
        // means SOUTH.
        contentPane.add(buttonsPanel,
                        buttonPanelConstraints==null?BorderLayout.SOUTH:buttonPanelConstraints);

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// The listener runs before the DISPOSE_ON_CLOSE default action. An overridden
		// onCloseDialog therefore cannot keep the window open.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				onCloseDialog();
			}
		});

		// Init the fields
		initDialog();

        // Packing after initDialog makes the size account for the subclass content.
        pack();

		// Set last: if initDialog throws, the flag stays false and the next setVisible(true) runs
		// construction again.
		this.initialized = true;
	}

	/** Initialize the dialog data and fields. */
	protected abstract void initDialog();


    /** Override this method if you want to do more than simply disposing the dialog
    */
	protected void onCloseDialog(){
        closeDialog();
    }

    protected void closeDialog(){
        dispose();
    }
	
	public JPanel getMainPanel() {
		return mainPanel;
	}

    protected JPanel getButtonPanel() {
        return buttonsPanel;
    }


    //------------------------------------------------------------------------
    //
    //	POSITIONING AND SIZE
    //
    //------------------------------------------------------------------------

    /** The bounds to be used for relative positioning of the dialog. Expect these bounds to be specified
     *  by the creator of this dialog.
     *
     *  @return null if no bounds are explicitly specified.
     */
    private Rectangle getOwnerBounds() {
        return ownerBounds;
    }

    public void setOwnerBounds(Rectangle ownerBounds) {
        this.ownerBounds = ownerBounds;
    }

    /** Position the dialog relative to its owner. The rules to do so are:
     *  <ol>
     *      <li>If {@link #getOwnerBounds()} returns non null bounds then use these ownerBounds ...</li>
     *      <li>... for position relative positioning </li>
     *      <li>else if the dialog has an owner (specified on construction) then use the bounds if this owner as window ownerBounds.</li>
     *  </ol>*/
    protected void positionRelativeToOwner() {
        // Explicit bounds take precedence over the owner window.
        if(getOwnerBounds()!=null){
            positionRelativeCenteredToBounds(this,getOwnerBounds());
        }else
        if(hasParent){
            positionRelativeToOwner(this,getOwner());
        }
    }

    /** Centere the container over its parent.
     *  The owner has to be an existing component, not the abstract owner instances
     *  specifed in constructor.
     *
     *  @param owner    Expected to be a visible container. Then the notion of center has a meaning.
     */
    public static void positionRelativeToOwner(Container dialog, java.awt.Component owner){
       if(owner!=null){
           Rectangle bounds = owner.getBounds();
           positionRelativeCenteredToBounds(dialog,bounds);
       }
    }

    /** Position the given dialog centered relative to the given bounds.
     *  The dialog is placed so that
     *  <ul>
     *    <li>the dialogs center matches the center of the bounds</li>
     *    <li>the dialog is visible on one of the screens (on one screen only, in case we have multiple ones.)</li>
     *  </ul>
     *
     *  @param  bounds bounds relative to which the dialog should be placed.
     */
    public static void positionRelativeCenteredToBounds(Container dialog, Rectangle bounds){
        Dimension preferredSize;
        // The preferred size is read under the tree lock so layout is not computed while the
        // hierarchy changes.
        synchronized (dialog.getTreeLock()) {
           preferredSize= dialog.getPreferredSize();
        }

        Rectangle newDialogBounds = computeRelativePositionOfDialog(preferredSize, bounds, new Operation<Point,Rectangle>(){
            @Override
            public Rectangle perform(Point point) {
                return ScreenUtilitiesCommon.getScreenBounds(point);
            }

        });

        if(newDialogBounds!=null){
            dialog.setBounds(newDialogBounds);
        }

    }

    /** Position the given dialog centered relative to the given bounds.
     *  The dialog is placed so that
     *  <ul>
     *    <li>the dialogs horizontal center matches the horizontal center of the bounds</li>
     *    <li>the distance from the vertical upper border of the dialog is a constant from the vertical upper border of the bounds (/See code for this value).</li>
     *    <li>the dialog is visible on one of the screens (on one screen only, in case we have multiple ones.)</li>
     *  </ul>
     *
     *  @param  bounds bounds relative to which the dialog should be placed.
     */
    public static void positionRelativeToBounds(Container dialog, Rectangle bounds){

        // The top of the dialog is placed 10 pixels below the top of the bounds.
        final int yOffest = 10;
        Dimension preferredSize;
        synchronized (dialog.getTreeLock()) {
           preferredSize= dialog.getPreferredSize();
        }

        Rectangle newDialogBounds = computeRelativePositionOfDialog(preferredSize, bounds, new Operation<Point,Rectangle>(){
            @Override
            public Rectangle perform(Point point) {
                return ScreenUtilitiesCommon.getScreenBounds(point);
            }

        });

        if(newDialogBounds!=null){
            // Only y is replaced. x and the size keep the centered, screen-clipped result.
            newDialogBounds.setLocation((int)newDialogBounds.getLocation().getX(),
                                        (int)bounds.getLocation().getY()+yOffest);
            dialog.setBounds(newDialogBounds);
        }

    }



    /** @param screenBoundsProvider provides the screen bounds containing a given point. */
    public static Rectangle computeRelativePositionOfDialog(Dimension preferredSizeDialog,
                                                            Rectangle bounds,
                                                            Operation<Point,Rectangle> screenBoundsProvider){
        // Null bounds yield null, and callers then leave the dialog bounds unchanged.
        final boolean IMPOSSIBLE_TO_DETERMINE_POSITION = bounds==null;
        if( IMPOSSIBLE_TO_DETERMINE_POSITION ) { return null; }


        // Works on a copy so the caller's Dimension is not altered.
        Dimension preferredSizeAdapted = new Dimension(preferredSizeDialog);

        // 1. Check if it needs to be resized, e.g. does
        //      the dialog fit into the owner container bounds?
        // Resize the interface if the content pane to big (relative to owner),
        int xpos =bounds.x+(bounds.width-preferredSizeAdapted.width)/2;
        // Places the dialog's center 1/1.618 of the bounds height above the bottom edge. E.g.
        // bounds (0,0,1000,1000) with a 400x200 dialog gives xpos 300 and ypos 1000-618-100=282.
        int ypos = Math.max(0,bounds.y+bounds.height-(int)(bounds.height/1.618)-preferredSizeAdapted.height/2);

        // Check if the dialog fits into the screen bounds of the screen
        // that is ''approximetely'' showing the owner component.
        boolean RESIZE_REQUIRED =
                preferredSizeAdapted.width >=bounds.width
                || preferredSizeAdapted.height >=bounds.height;

        // The screen is consulted only when the dialog is at least as wide or as tall as the
        // bounds.
        if(RESIZE_REQUIRED){
            // The screen is chosen by the dialog's center point.
            Rectangle screenBounds =  screenBoundsProvider.perform(new Point(xpos+preferredSizeAdapted.width/2,ypos+preferredSizeAdapted.height/2));

            boolean RESIZE_REQUIRED_CHECKED =
                    screenBounds.width <preferredSizeAdapted.width
                    || screenBounds.height < preferredSizeAdapted.height;

            if(RESIZE_REQUIRED_CHECKED){
                // Shrinks to the screen size, then recomputes the position with the golden-ratio
                // rule.
                preferredSizeAdapted.width = Math.min(preferredSizeAdapted.width,screenBounds.width);
                preferredSizeAdapted.height = Math.min(preferredSizeAdapted.height,screenBounds.height);
                // Reset the reference point since we resized.
                xpos =bounds.x+(bounds.width-preferredSizeAdapted.width)/2;
                ypos = Math.max(0,bounds.y+bounds.height-(int)(bounds.height/1.618)-preferredSizeAdapted.height/2);
            }
        }

        // 2. Fine-grained clipping in case the dialog did fit to the
        //    owner's bounds bu het is clipped by the screen bounds.
        // if dialog is off-right then move it to the left
        // if dialog is off-left then move it to the right


        Rectangle screenBounds =  screenBoundsProvider.perform(new Point(xpos+preferredSizeAdapted.width/2,ypos+preferredSizeAdapted.height/2));
        // Pushes the dialog back inside the screen edge it overflows. The right and bottom edges
        // are checked before the left and top edges.
        if(xpos+preferredSizeAdapted.width>screenBounds.x+screenBounds.width){
            xpos = screenBounds.x+ screenBounds.width -preferredSizeAdapted.width;
        }else if(xpos<screenBounds.x){
            xpos = screenBounds.x;
        }
        if(ypos+preferredSizeAdapted.height>screenBounds.y+screenBounds.height){
            ypos = screenBounds.y+ screenBounds.height -preferredSizeAdapted.height;
        }else if(ypos<screenBounds.y){
            ypos = screenBounds.y;
        }


        return new Rectangle(xpos,ypos,preferredSizeAdapted.width,preferredSizeAdapted.height);
    }


    /** Position the given container centered relative to the screen.
     */
    public static void positionRelativeToScreen(java.awt.Window dialog){
        // Position relative to this display
        Dimension size = thisLorratecApplicationCommon.getOneScreenSize();
        // Centers over a screen-sized rectangle anchored at (0,0).
        positionRelativeCenteredToBounds(dialog,new Rectangle(0,0,size.width,size.height));
    }



    //------------------------------------------------------------------------
    //
    //	UTILS
    //
    //------------------------------------------------------------------------
    /** Add a KeyStroke-based ActionListener to the given JDialog for handling the ESCAPE key.
     */
    public static void addEscapeActionListener(JDialog dialog, ActionListener listener)
    {
        // Modifier 0 means plain Escape. WHEN_IN_FOCUSED_WINDOW fires whichever child has focus.
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        dialog.getRootPane().registerKeyboardAction(listener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /** Equalizes the sizes of all buttons in the given JPanel.
     *  All JButton-component are assumed to be direct children
     *  of the panel!
    */
    public static void equalizeButtonSizes(JPanel parentPanel)
    {
        if (parentPanel == null) { return; }

        // langs is used only for its size, which always equals that of buttons.
        Vector langs = new Vector();
        Vector buttons = new Vector();
        int i;

        // collect all JButton-children of the parent panel
        for(i=0;i<parentPanel.getComponentCount();i++) {
            if (parentPanel.getComponent(i) instanceof JButton) {
                JButton btn = (JButton)parentPanel.getComponent(i);
                langs.addElement(btn.getText());
                buttons.addElement(btn);
            }
        }

		if(buttons.isEmpty()) return;

        Dimension maxSize = new Dimension(0, 0);
        for(i=0;i<langs.size();i++) {
            JButton btn = (JButton)buttons.elementAt(i);
            Dimension d = btn.getPreferredSize();
            int w = d.width;
            int h = d.height;

            maxSize.width = Math.max(maxSize.width, w);
            maxSize.height = Math.max(maxSize.height, h);
        }

        // The width of a nine-'a' button is the common minimum width. It varies with font and look
        // and feel.
        int maxCommonSize = new JButton("aaaaaaaaa").getPreferredSize().width;

        for(i=0;i<buttons.size();i++) {
            JButton btn = (JButton)buttons.elementAt(i);
            Dimension d = btn.getPreferredSize();
            int w = d.width;

            // Buttons wider than the common width keep their own width. E.g. widths 60 and 80 with
            // a common width of 90 both become 80. Widths 60 and 120 become 90 and 120. All
            // buttons get the tallest height.
            if (w > maxCommonSize) {
                btn.setPreferredSize(new Dimension(w,maxSize.height));
                btn.setMaximumSize(new Dimension(w,maxSize.height));
            } else {
                if (maxCommonSize > maxSize.width)
                {
                    btn.setPreferredSize(maxSize);
                    btn.setMaximumSize(maxSize);
                }
                else
                {
                    btn.setPreferredSize(new Dimension(maxCommonSize,maxSize.height));
                    btn.setMaximumSize(new Dimension(maxCommonSize,maxSize.height));
                }
            }
        }
    }


}
