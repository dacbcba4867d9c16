package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

/**
 * Stima dell'indice di coerenza sul valore calcolato
 */
public class StimaIndiceCoerenzaSvc {

	/**
	 * Un indice non calcolabile e' segnato come tale; altrimenti e' anomalo (1)
	 * se il valore e' fuori dall'intervallo del ventilatore, coerente (0) se e'
	 * dentro
	 * 
	 * @param indice
	 * @param controllo
	 */
	public void analizza(Indice indice, ControlloCalcoloIndiceCoerenzaDefault controllo) {
		if (controllo.isCalcolabile(indice.valoreCalcolato)) {
			indice.coerente = indice.ventilatore.contiene(indice.valoreCalcolato) ? 0 : 1;
		} else {
			indice.calcolabile = false;
			indice.coerente = 0;
		}
	}

}
