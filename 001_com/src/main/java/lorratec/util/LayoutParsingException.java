package lorratec.util;

/**
 * Signale une exception liee au parsing d'un fichier XML decrivant un Layout type.
 * 
 * Elle stocke le chemin du fichier en cours d'analyse pour aider a l'affichage.
 */
public class LayoutParsingException extends Exception {

	/**
	 * Null unless a constructor sets it. When set, getMessage prefixes it, e.g. "File: a.xml : bad
	 * tag".
	 */
	String pathname = null;

	public LayoutParsingException(String pathname, String message) {

		super(message);
		this.pathname = pathname;

	}

	public LayoutParsingException(Throwable e, String pathname, String message) {

		super(message, e);
		this.pathname = pathname;

	}

	public LayoutParsingException(String message) {

		super(message);

	}

	public LayoutParsingException(Throwable e, String message) {

		super(message, e);

	}

	/**
	 * Retourne le message de l'exception enrichi du path du layout concerne
	 */
	public String getMessage() {
		// Si le pathname du layout est defini, on le montre
		if (pathname != null)
			return "File: " + pathname + " : " + super.getMessage();
		else
			return super.getMessage();
	}

}
