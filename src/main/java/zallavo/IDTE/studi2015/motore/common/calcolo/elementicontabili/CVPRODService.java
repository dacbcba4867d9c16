package zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;

import java.util.Hashtable;

/**
 * Servizio del costo del venduto dello studio: in questo frammento tutti gli
 * studi usano il costo del venduto del quadro F
 */
public class CVPRODService {

	public CVPRODService(Calcolo calcolo) {
	}

	public ICVPROD getCVPRODClass(Hashtable posizione) {
		return new CV(posizione);
	}

	/**
	 * @return il costo del venduto comprensivo del costo per la produzione di
	 *         servizi, anche negativo (incoerenze)
	 */
	public double getCvProseNice(Hashtable posizione) throws Exception {
		return new CV(posizione).getCVPROD_EURO();
	}

}
