package zallavo.IDTE.studi2015.motore.calcolo.ventili.caricamento.diretto;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.caricamento.CaricatoreVentili;

/**
 * Caricatore diretto dei ventili. Il caricamento non fa parte di questo
 * frammento: solo il costruttore e' chiamato.
 */
public class CaricatoreVentiliDiretto implements CaricatoreVentili {

	public CaricatoreVentiliDiretto(Calcolo calcolo) {
	}

}
