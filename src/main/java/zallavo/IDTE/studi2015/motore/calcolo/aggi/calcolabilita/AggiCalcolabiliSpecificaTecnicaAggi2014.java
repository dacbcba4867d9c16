package zallavo.IDTE.studi2015.motore.calcolo.aggi.calcolabilita;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;

/**
 * Modulo di calcolabilita' degli aggi. Il modulo non fa parte di questo frammento: solo il
 * costruttore e' chiamato.
 */
public class AggiCalcolabiliSpecificaTecnicaAggi2014 implements IAggiCalcolabili {

	public AggiCalcolabiliSpecificaTecnicaAggi2014(Calcolo calcolo) {
	}

}
