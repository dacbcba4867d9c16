package zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili;

import java.util.Hashtable;

/**
 * Servizio dei ricavi dello studio: in questo frammento tutti gli studi usano
 * i ricavi del quadro F
 */
public class RICAVIService {

	public RICAVIService(String codiceStudio) {
	}

	public IRicaviService getRICAVIClass(Hashtable posizione) {
		return new RICAVI(posizione);
	}

}
