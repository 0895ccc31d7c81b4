package lorratec.util;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

import lorratec.generic.LocaleDateFormat;

/**
 * Class pour gérer la traduction des applications. Cette classe en standard lit le dictionnaire défini par la propriété
 * currentDictionary. Si on veut un autre dico il faut faire un initDictionary() ou faire un translate avec la langue voulue.
 * 
 */
public class LanguageCommon {

	private static final Logger MISSING_TRANSLATION_LOGGER = LoggerFactory.getInstance()
			.getLogger(LoggerCategory.TM_MISSING_TRANSLATION);
	private static final Logger LOGGER = LoggerFactory.getInstance().getDefaultLogger();

	static String myDictionary = "";
	private static String myLanguage = "";

	static Properties prop;

	/**
	 * classe permettant de charger plusieurs dictionnaire spécifique à une catégorie (type) donnée chaque type pouvant avoir son langage en cours
	 */
	static class DicoEntry {
		String type;
		String language;
		Properties properties;

		public DicoEntry(String type, String language) {
			properties = new Properties();
			this.type = type;
			this.language = language;
		}

		public String getType() {
			return type;
		}

		public String getLanguage() {
			return language;
		}

		public Properties getProperties() {
			return properties;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setLanguage(String language) {
			this.language = language;
		}

		public void setProperties(Properties properties) {
			this.properties = properties;
		}
	}

	private static Vector additionalDicos = new Vector();

	LanguageCommon() {

	}

	/**
	 * Initialisation du dictionnaire avec le nom default, méthode appelée de manière interne les classes de traductions doivent appeler initDictionary(String) -
	 * initialise a vide si le fichier n'a pas été trouvé.
	 */
	private static void initDictionary() {
		// recuperation de la traduction par defaut
		initDictionary(thisLorratecApplicationCommon.getProperties("currentDictionary"));

	}

	/**
	 * Initialisation du dictionnaire avec le nom dicName
	 * 
	 * @param dicName
	 *            Nom du dictionnaire
	 */
	static boolean initDictionary(String dicName) {
		boolean result = false;
		Properties newProp = new Properties();
		if (!StringUtils.isEmpty(dicName)) {
			result = loadDictionary(newProp, dicName, false);
		}
		// The current table is replaced only on a successful load. A failed load keeps the
		// previous table, or installs an empty one if none existed, so translate always has a
		// table to read.
		if (result) {
			prop = newProp;
			myDictionary = dicName;
			myLanguage = getLanguageFromDictionaryName(myDictionary);
		} else if (prop == null)
			prop = new Properties();
		return result;

	}

	/**
	 * Retrieve language from dictionary name : Example for translation.french.dic, it retrieve french
	 * 
	 * @return language
	 */
	private static String getLanguageFromDictionaryName(String dic) {

		if (dic.isEmpty())
			return "";
		int i = dic.indexOf(".");
		int j = dic.lastIndexOf(".");

		// The language is the text between the first and the last dot: "translations.french.dic"
		// gives "french". A name with a single dot gives "", and a name with no dot makes
		// substring throw.
		return dic.substring(i + 1, j);
	}

	private static boolean loadDictionary(Map properties, String name, boolean ignoreErrors) {
		LOGGER.info("Loading dictionary \"{}\"", name);
		try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(thisLorratecApplicationCommon.getProperties("localCfgPath") + File.separator + name),
				"UTF-8"))) {
			String line;

			while ((line = br.readLine()) != null) {
				// A line is used only if it splits into exactly two tab-separated tokens. Other
				// lines are skipped silently. Consecutive tabs count as one separator.
				StringTokenizer st = new StringTokenizer(line, "\t");
				if (st.countTokens() == 2) {
					String english = st.nextToken();
					// One pair of enclosing quotes is stripped from each token. A token that is a
					// lone quote makes the second substring throw, and that fails the whole load.
					if (english.startsWith("\"") && english.endsWith("\"")) {
						english = english.substring(1);
						english = english.substring(0, english.length() - 1);
					}

					String translation = st.nextToken();
					if (translation.startsWith("\"") && translation.endsWith("\"")) {
						translation = translation.substring(1);
						translation = translation.substring(0, translation.length() - 1);
					}
					// Doubled quotes collapse to one in the translation only, not in the key.
					translation = StringUtilities.replace(translation, "\"\"", "\"");
					properties.put(english, translation);
				}
			}
			LOGGER.info("dictionary \"{}\" correctly loaded", name);
			return true;
		} catch (Throwable e) {
			if (!ignoreErrors) {
				LOGGER.error("Language.loadDictionary : impossible to load dict(" + name + ") or problem :" + e.toString(), e);
			} else {
				LOGGER.info("dictionary \"{}\" loading ignored", name);
			}
			return false;
		}
	}

	/**
	 * Translates the text into the {@code language} language, loading the matching dictionary if needed
	 */
	public static String translate(String text, String language) {
		// Switching language reloads the shared table, so every later translate(String) call uses
		// this language.
		if (!language.equals(myLanguage)) {
			if (!initDictionary("translations." + language + ".dic")) {
				LOGGER.error("Impossible to load dictionary for [" + language + "]");
				// On a failed load the text comes back untranslated and the previous dictionary
				// stays active.
				return (text);
			}
		}
		return translate(text);
	}

	/**
	 * Cherche parmi le dictionnaire donné le texte en parametre. Retourne la traduction associé. Attention, opération lent et ne préchargere pas le dictionnaire.
	 * 
	 * @param text
	 *            Texte dont il faut extraire la traduction
	 * @param dictionnaryName
	 *            Nom du fichier dictionnaire
	 * 
	 * @return Traduction du texte si présente, null sinon.
	 */
	public static String getTranslationOf(String text, String dictionnaryName) {
		// chemin vers le dictionnaire
		String dictionnaryPath = thisLorratecApplicationCommon.getProperties("localCfgPath") + File.separator + dictionnaryName;

		InputStreamReader inFileSpec = null;

		try {
			inFileSpec = new InputStreamReader(new FileInputStream(dictionnaryPath), "UTF-8");
		} catch (Exception | Error e) {
			LOGGER.error("WARNING: Language.loadDictionary: impossible to open directionary [" + dictionnaryPath + "]" + e.getMessage(), e);
			return (null);
		}

		try {

			StringTokenizer st = null;

			String result = null;

			StringBuffer sb = null;
			int c = 0;
			boolean eol = false;
			boolean previousWas13 = false;

			// Lines must end with CR LF. CR characters are dropped and a bare LF stays inside the
			// line. The file is reopened and scanned on every call, stopping at the first matching
			// key.
			while ((c != -1) && (result == null)) {
				sb = new StringBuffer();
				previousWas13 = false;
				eol = false;
				while ((eol == false) && (c != -1)) {
					c = inFileSpec.read();
					if (c == 13)
						previousWas13 = true;
					else if ((c == 10) && (previousWas13 == true))
						eol = true;
					else if (c != -1)
						sb.append((char) c);
				}
				st = new StringTokenizer(sb.toString(), "\t");
				// Keys are compared exactly, without the quote stripping done by loadDictionary.
				if (st.countTokens() == 2)
					if (st.nextToken().compareTo(text) == 0)
						result = st.nextToken();
			}
			inFileSpec.close();
			inFileSpec = null;
			return result;
		} catch (Exception e) {
			LOGGER.error("Impossible to load dict(" + dictionnaryName + ") or problem :" + e.getMessage(), e);
			try {
				inFileSpec.close();
			} catch (Exception err) {
			}
			inFileSpec = null;
			return null;
		} catch (Error err2) {
			LOGGER.error("Impossible to load dict(" + dictionnaryName + ") or problem :" + err2.getMessage(), err2);
			try {
				inFileSpec.close();
			} catch (Exception err) {
			}
			inFileSpec = null;
			return null;
		}
	}

	// ///////////////// Methode de Traductions//////////////////////////////
	/**
	 * Retourne la traduction d'une chaine.
	 * 
	 * @param name
	 *            Texte à traduire.
	 * @return Texte traduit.
	 */
	public static String translate(String name) {
		// prop is null only before any initDictionary call, so the dictionary named by the
		// currentDictionary property is loaded lazily here.
		if (prop == null)
			initDictionary();

		// A key mapped to an empty translation is also logged as missing. A missing key is
		// returned unchanged.
		String value = prop.getProperty(name, "");
		if (value.isEmpty() && MISSING_TRANSLATION_LOGGER.isDebugEnabled()) {
			MISSING_TRANSLATION_LOGGER.debug("This label has no translation : " + name);
		}
		return (prop.getProperty(name, name));
	}

	public static String getMyLanguage() {
		return myDictionary;
	}

	public static void setMyLanguage(String myLanguage) {
		LanguageCommon.myDictionary = myLanguage;
	}

	/**
	 * retourne l'objet dico associé au type demandé si ce n'est pas encore fait cette méthode ne fait rien
	 * 
	 * @return null si le type demandé n'existe pas sinon le dico associé
	 */
	private static DicoEntry getDico(String type) {
		for (int i = 0; i < additionalDicos.size(); i++) {
			DicoEntry dico = (DicoEntry) additionalDicos.elementAt(i);
			// Types match case-insensitively. addDico removes the previous entry first, so there
			// is at most one entry per type.
			if (dico.type.toLowerCase().equals(type.toLowerCase()))
				return dico;
		}
		return null;
	}

	/**
	 * ajoute un nouveau dictionnaire pour un type et une language sur le type
	 */
	private static DicoEntry addDico(String type, String language) {
		DicoEntry newElt;

		// si le dico existe il faut effacer l'ancien
		DicoEntry existing = getDico(type);
		if (existing != null)
			deleteDico(type);

		newElt = new DicoEntry(type, language);
		additionalDicos.addElement(newElt);

		return newElt;
	}

	private static void deleteDico(String type) {
		for (int i = 0; i < additionalDicos.size(); i++) {
			DicoEntry dico = (DicoEntry) additionalDicos.elementAt(i);
			if (dico.type.toLowerCase().equals(type.toLowerCase())) {
				additionalDicos.removeElementAt(i);
				return;
			}
		}
	}

	/**
	 * charge dans la dictionaire demandé un objet properties contenant la traduction demandé si le langage est différent de pour le type demandé
	 * 
	 * @return le dico du type demandé mis à jour si nécessaire.
	 */
	private static DicoEntry loadSpecificDictionary(String type, String language) {

		// The dictionary is reloaded only when the type is new or its language differs, ignoring
		// case.
		DicoEntry dico = getDico(type);
		// si le dictionaire n'existe pas encore on va le créer
		// si le dictionaire existe mais pour une autre langue (lannguage!=dico.language)
		if (dico == null || !dico.language.toLowerCase().equals(language.toLowerCase())) {

			// on ajoute une entree qui est vide s'il n'y as pas de fichier préchargé
			dico = addDico(type, language);
			String dicoName = "translations." + type + "." + language + ".dic";

			// A missing "ENG" dictionary is logged at info level only. On failure the entry stays
			// with null properties, so translateSpecific returns the name. A later call with the
			// same language does not retry the load.
			if (!loadDictionary(dico.properties, dicoName, "ENG".equals(language))) {
				dico.properties = null;
				return dico;
			}
		}
		return dico;
	}

	/**
	 * retourne la traduction pour le mot et la langue et le type donnée si le type n'est pas connu on charge d'abord le dictionnaire correspondant s'il existe
	 */
	public static String translateSpecific(String name, String language, String type) {
		DicoEntry dico = loadSpecificDictionary(type, language);
		String result;
		if (dico != null && dico.properties != null) {
			result = dico.properties.getProperty(name, name);
		} else {
			result = name;
		}

		return result;
	}

	public static LocaleDateFormat getLocalDateFormat() {
		// The "EN" key must translate to a LocaleDateFormat constant name. If it does not, valueOf
		// throws IllegalArgumentException.
		return LocaleDateFormat.valueOf(LanguageCommon.translate("EN"));
	}

	public static Locale getMyLocale() {
		Locale locale = Locale.getDefault();
		// myLanguage comes from the last successfully loaded dictionary name. Any value not
		// listed, including the initial "", gives the JVM default locale.
		switch (myLanguage) {
		case "frenchFR":
			locale = new Locale("fr", "FR");
			break;
		case "frenchBE":
			locale = new Locale("fr", "BE");
			break;
		case "latvian":
			locale = new Locale("lv");
			break;
		case "nederlands":
			locale = new Locale("nl");
			break;
		case "italian":
			locale = new Locale("it");
			break;
		case "german":
			locale = new Locale("de");
			break;
		default:
			break;
		}
		return locale;
	}

}
