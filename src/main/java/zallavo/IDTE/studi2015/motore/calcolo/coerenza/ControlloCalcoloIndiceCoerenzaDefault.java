package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

/**
 * Calcolabilita' di un indice di coerenza: un valore non numerico o infinito
 * non e' mai calcolabile; lo zero e i negativi secondo i flag
 */
public class ControlloCalcoloIndiceCoerenzaDefault {

	private boolean mNonCalcolabileSeNullo;
	private boolean mNonCalcolabileSeNegativo;

	public ControlloCalcoloIndiceCoerenzaDefault(boolean nonCalcolabileSeNullo, boolean nonCalcolabileSeNegativo) {
		mNonCalcolabileSeNullo = nonCalcolabileSeNullo;
		mNonCalcolabileSeNegativo = nonCalcolabileSeNegativo;
	}

	public boolean isCalcolabile(double valore) {
		if (Double.isNaN(valore) || Double.isInfinite(valore)) {
			return false;
		}
		if (valore == 0 && mNonCalcolabileSeNullo) {
			return false;
		}
		if (valore < 0 && mNonCalcolabileSeNegativo) {
			return false;
		}
		return true;
	}

}
