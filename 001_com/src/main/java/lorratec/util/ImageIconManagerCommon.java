package lorratec.util;

import com.lorratec.log.factory.LoggerFactory;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashSet;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.slf4j.Logger;

public class ImageIconManagerCommon {

	// *********** DefaultImage class **************
	// Définit l'icone par défaut : un carré avec une croix
	// C'est un objet Icon pas utilisable tel quel, utiliser plutôt getDefaultImage qui retourne une Image
	private static Image defaultImage_ = null;
	private static final Logger LOGGER = LoggerFactory.getInstance().getDefaultLogger();

	/**
	 * Placeholder icon: a 24x24 white square at 25% opacity with a half-opaque outline and a red
	 * cross inset 5 px from each corner. It is only reached through getDefaultImage.
	 */
	private static class DefaultImage implements Icon {
		final static int DEFAULT_WIDTH = 24;
		final static int DEFAULT_HEIGHT = 24;
		int width_ = 24;
		int height_ = 24;

		public void paintIcon(Component c, Graphics g, int x, int y) {
			if (g instanceof Graphics2D) {
				Graphics2D g2 = (Graphics2D) g;
				g2.setColor(Color.white);
				g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.25f));
				g2.fillRect(x, y, width_, height_);
				g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.50f));
				g2.setStroke(new BasicStroke(2.0f));
				g2.drawRect(x, y, width_, height_);
				g2.setStroke(new BasicStroke(2.0f));
				g2.setColor(Color.RED);
				g2.drawLine(x + 5, y + 5, x + width_ - 5, y + height_ - 5);
				g2.drawLine(x + width_ - 5, y + 5, x + 5, y + height_ - 5);
			} else {
				g.setColor(Color.white);
				g.fillRect(x, y, width_, height_);
				g.drawRect(x, y, width_, height_);
				g.setColor(Color.RED);
				g.drawLine(x + 5, y + 5, x + width_ - 5, y + height_ - 5);
				g.drawLine(x + width_ - 5, y + 5, x + 5, y + height_ - 5);
			}
		}

		public int getIconWidth() {
			return width_;
		}

		public int getIconHeight() {
			return height_;
		}
	}

	protected Hashtable iconCache = null;
	protected String iconsPath = null;

	private static ImageIconManagerCommon instance = null;
	protected static Hashtable<String, File> fileNameToExistingFile = new Hashtable<String, File>();
	protected static HashSet<String> unknownIcons = new HashSet<String>();

	/**
	 * Constructs an ImageIconManager.
	 */
	protected ImageIconManagerCommon() {
		iconCache = new Hashtable();
	}

	/**
	 * Returns an ImageIconManager instance.
	 */
	public static ImageIconManagerCommon getInstance() {
		if (instance == null) {
			instance = new ImageIconManagerCommon();
		}
		return instance;
	}

	/**
	 * Retrieves an ImageIcon instance from the given file name.
	 */
	public ImageIcon retrieveIcon(String filename) {
		ImageIcon icon = getFromCache(filename);
		if (icon == null) {
			File f = new File(filename);
			if (f.exists()) {
				icon = new ImageIcon(filename);
				addToCache(filename, icon);
			} else if (!unknownIcons.contains(filename)) {
				LOGGER.error("(" + filename + "): icon doesn't exist");
				unknownIcons.add(filename);
			}
		}
		return icon;
	}

	/**
	 * Retrieves an ImageIcon instance from the given file name, or return a default image icon if the image does not exist
	 */
	public ImageIcon retrieveDefaultIcon(String relativeFileName) {
		//... first try with the requested icon
		ImageIcon icon = retrieveIconFromPath(getIconPath(relativeFileName));
		// Fallback order is the requested icon, then action.gif in the same icons directory, then
		// the drawn default image, so this method never returns null.
		if (icon == null) {
			//... fall back to the generic action icon
			icon = retrieveIconFromPath(getIconPath("action.gif"));
		}
		if (icon == null) {
			icon = new ImageIcon(getDefaultImage());
		}
		return icon;
	}

	public ImageIcon retrieveIconFromName(String relativeFileName) {
		ImageIcon icon = retrieveIconFromPath(getIconPath(relativeFileName));
		return icon;
	}

	/**
	 * Retrieves an ImageIcon instance from the given relative file name scaled to the specified maximum height..
	 */
	public ImageIcon retrieveIconFromName(String relativeFileName, int height) {
		ImageIcon icon = retrieveIcon(getIconPath(relativeFileName).getAbsolutePath(), height);
		return icon;
	}

	/**
	 * Retrieves an ImageIcon instance from the given relative file name scaled to the specified maximum height.
	 */
	public ImageIcon retrieveDefaultIcon(String relativeFileName, int maxHeight) {
		ImageIcon icon = retrieveIcon(getIconPath(relativeFileName).getAbsolutePath(), maxHeight);
		return icon;
	}

	/**
	 * Retrieves a File instance for an icon file name in the local icons directory.
	 */
	protected File getIconPath(String relativeFileName) {
		File file = new File(getLocalIconsPath(), relativeFileName);
		return file;
	}

	/**
	 * Retrieves an ImageIcon instance from the given file name scaled to the specified maximum height..
	 */
	public ImageIcon retrieveIcon(String filename, int maxHeight) {
		// Scaled icons share the cache with unscaled ones, keyed by the path followed by the
		// height digits. For example, "a.gif" at 16 is stored as "a.gif16".
		ImageIcon icon = getFromCache(filename + maxHeight);
		if (icon == null) {
			try {
				File f = new File(filename);
				if (f.exists()) {
					icon = new ImageIcon(filename);
					// ry is how many times taller the image is than maxHeight. Only when ry is
					// above 1 is the icon shrunk, keeping its aspect ratio. For example, 48x32
					// with maxHeight 16 gives ry 2 and a 24x16 icon. Smaller images are cached at
					// their own size.
					float ry = ((float) icon.getIconHeight()) / maxHeight;
					if (ry > 1) {
						int w = (int) (icon.getIconWidth() / ry);
						int h = (int) (icon.getIconHeight() / ry);
						icon = new ImageIcon(icon.getImage().getScaledInstance(w, h, java.awt.Image.SCALE_FAST));
					}
					addToCache(filename + maxHeight, icon);
				} else {
					// Unlike retrieveIcon(String), this logs the missing file on every call.
					LOGGER.error("(" + filename + "): icon doesn't exist");
				}
			} catch (Throwable t) {
				// Any failure while loading or scaling is logged. The method then returns whatever
				// icon was set so far, possibly unscaled or null, and caches nothing.
				LOGGER.error("Impossible to scale icon [" + filename + "] to " + maxHeight + " pixels height", t);
			}
		}
		return icon;
	}

	/**
	 * Retrieves an Image instance from the given image name.
	 */
	public Image retrieveImage(String relativeFileName) {
		// No existence check and no use of iconCache. Toolkit returns an Image even for a missing
		// file.
		return Toolkit.getDefaultToolkit().getImage(getIconPath(relativeFileName).getAbsolutePath());
	}

	protected ImageIcon retrieveIconFromPath(File file) {
		return retrieveIcon(file.getAbsolutePath());
	}

	protected String getLocalIconsPath() {
		String result;

		// iconsPath is kept only when the property is defined. Otherwise the property is looked up
		// again on every call.
		if (iconsPath != null) {
			result = iconsPath;
		} else if (thisLorratecApplicationCommon.isPropertyDefined("localIconsPath")) {
			iconsPath = thisLorratecApplicationCommon.getProperties("localIconsPath");
			result = iconsPath;
		} else {
			result = thisLorratecApplicationCommon.getProperties("localIconsPath");
		}
		return result;
	}

	private ImageIcon getFromCache(String ref) {
		return (ImageIcon) iconCache.get(ref);
	}

	private void addToCache(String ref, ImageIcon icon) {
		iconCache.put(ref, icon);
	}

	/**
	 * Retourne une image, par défaut un carré avec une croix à l'intérieur
	 */
	public static Image getDefaultImage() {
		// Built once and then shared. The first call needs a screen device, because
		// getDefaultScreenDevice throws HeadlessException in a headless environment.
		if (defaultImage_ == null) {
			defaultImage_ = iconToImage(new DefaultImage());
		}
		return defaultImage_;
	}

	/**
	 * Convertit un objet Icon en objet Image
	 */
	public static Image iconToImage(Icon icon) {
		if (icon instanceof ImageIcon) {
			return ((ImageIcon) icon).getImage();
		} else {
			GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
			GraphicsDevice gd = ge.getDefaultScreenDevice();
			GraphicsConfiguration gc = gd.getDefaultConfiguration();
			// The image is created translucent, so the translucent fill stays see-through.
			BufferedImage image = gc.createCompatibleImage(icon.getIconWidth(), icon.getIconHeight(), Transparency.TRANSLUCENT);
			Graphics2D g = image.createGraphics();
			// A null component is passed, which DefaultImage.paintIcon never reads.
			icon.paintIcon(null, g, 0, 0);
			g.dispose();
			return image;
		}
	}
}
