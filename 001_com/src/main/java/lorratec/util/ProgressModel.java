package lorratec.util;

import javax.swing.BoundedRangeModel;

/**
 * Bounded progress range plus a stop state, a cancel request and a message for display.
 */
public interface ProgressModel extends BoundedRangeModel, ICancelMonitor {

	void setCanceled(boolean canceled);

	/**
	 * stop() où isStopped() sont appelés lorsque le traitement est
	 * terminé ou annulé de manière interne. Avant le retour à true, ces
	 * fonctions et cancelAndWait() sont utilisées par les traitements de
	 * TransProjectStopPanel. A chaque traitement terminé ou annulé de manière
	 * interne la méthode stop() devra être appelée afin de prévenir
	 * TransProjectStopPanel et ainsi autoriser de nouvelles actions.
	 */
	/**
	 * Retourne vrai si la fonction stop() a été appelée.
	 *
	 * @return vrai si la fonction stop() a été appelée.
	 */
	boolean isStopped();

	/**
	 * Aggerte la fonction isStopped() à vrai.
	 */
	void stop();

	/**
	 * Méthode à appelé lors d'un click du bouton stopper pour demander l'arrêt
	 * du traitement et ensuite attendre dans TransProjectStopPanel que les
	 * traitements annulés soient bien arrêtés.
	 */

	/**
	 * Fonction permettant le passage d'une chaine en paramètre
	 * pour affichage dans la barre de progession.
	 */
	String getMessage();

	/**
	 * Text shown alongside the progress and read back through getMessage.
	 */
	void setMessage(String message);

	/**
	 * Requests cancellation, then waits until the work has stopped, following the stop() contract
	 * above.
	 */
	void cancelAndWait();

}
