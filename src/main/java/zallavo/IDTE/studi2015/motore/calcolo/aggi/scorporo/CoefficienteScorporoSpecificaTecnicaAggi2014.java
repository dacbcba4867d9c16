package zallavo.IDTE.studi2015.motore.calcolo.aggi.scorporo;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;

/**
 * Modulo di coefficiente di scorporo degli aggi. Il modulo non fa parte di questo frammento: solo il
 * costruttore e' chiamato.
 */
public class CoefficienteScorporoSpecificaTecnicaAggi2014 implements ICoefficienteScorporo {

	public CoefficienteScorporoSpecificaTecnicaAggi2014(Calcolo calcolo) {
	}

}
