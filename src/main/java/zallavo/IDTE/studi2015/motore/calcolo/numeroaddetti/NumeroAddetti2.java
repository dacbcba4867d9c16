package zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti.NumeroAddettiA19;

/**
 * Numero degli addetti dell'anno corrente per la normalita'
 * 
 * A00102 giornate di cassa integrazione dei dipendenti
 */
public class NumeroAddetti2 {

	public double calcolaPerNormalita(Calcolo calcolo, boolean minimoAUno, double ponderazione,
			boolean cassaIntegrazione) throws Exception {

		double addetti = new NumeroAddettiA19(calcolo.getPosizione()).getADD_N(ponderazione, calcolo.isCodFisc());
		if (cassaIntegrazione) {
			addetti -= calcolo.getDoubleValue("A00102") / 312;
		}

		if (minimoAUno && addetti < 1) {
			addetti = 1;
		}
		return addetti;
	}

}
