package zallavo.IDTE.studi2015.motore.calcolo.ventili;

/**
 * Intervallo di coerenza di un indice
 */
public class Ventilatore {

	private double mSogliaMinima;
	private double mSogliaMassima;

	public Ventilatore(double sogliaMinima, double sogliaMassima) {
		mSogliaMinima = sogliaMinima;
		mSogliaMassima = sogliaMassima;
	}

	/**
	 * @param valore
	 * @return true se il valore e' compreso tra le soglie (estremi inclusi)
	 */
	public boolean contiene(double valore) {
		return valore >= mSogliaMinima && valore <= mSogliaMassima;
	}

}
