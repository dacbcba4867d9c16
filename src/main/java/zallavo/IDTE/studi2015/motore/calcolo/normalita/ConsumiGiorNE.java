package zallavo.IDTE.studi2015.motore.calcolo.normalita;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;

/**
 * Consumo giornaliero di carburanti per l'attivita' di taxi (soglia minima).
 * Quando e' anomalo scrive nella posizione il maggior costo per carburanti
 * KNCARB = (soglia - consumo) * giorni.
 * 
 * F01402 costi per carburanti e lubrificanti, D00401 giorni lavorativi
 */
public class ConsumiGiorNE extends IndiceNE {

	private double costoCarb;

	private double numeroTurni;

	private double ricavoNormalizzato;

	/**
	 * @param ricavoNormalizzato ricavo teorico con il costo per carburanti normalizzato
	 */
	public ConsumiGiorNE(Calcolo calcolo, String descrizione, double sogliaMinima, double ricavoNormalizzato)
			throws Exception {
		super(calcolo, descrizione, sogliaMinima);
		this.ricavoNormalizzato = ricavoNormalizzato;
		costoCarb = calcolo.getDoubleValue("F01402");
		numeroTurni = calcolo.getDoubleValue("D00401");

		// With D00401 = 0 this is Infinity, or NaN when F01402 is also 0. The check below treats
		// that case as coherent.
		valoreCalcolato = costoCarb / numeroTurni;
		// senza giorni lavorativi l'indicatore non si applica
		coerente = numeroTurni == 0 || valoreCalcolato >= sogliaMinima;
		// KNCARB is written only when the index is anomalous and is never removed here, so a value
		// left by an earlier index on the same position stays.
		if (!coerente) {
			// Example: 9000 / 250 = 36 a day against threshold 40 gives KNCARB = (40 - 36) * 250 =
			// 1000, stored as "1000.0".
			calcolo.getPosizione().put("KNCARB", String.valueOf((sogliaMinima - valoreCalcolato) * numeroTurni));
			// Example: 214000 - KGRIST 210000 = 4000.
			maggiorRicavo = ricavoNormalizzato - calcolo.getDoubleValue("KGRIST");
		}
	}

	public double getCostoCarb() {
		return costoCarb;
	}

	public double getNumeroTurni() {
		return numeroTurni;
	}

	public double getRicavoNormalizzato() {
		return ricavoNormalizzato;
	}

}
