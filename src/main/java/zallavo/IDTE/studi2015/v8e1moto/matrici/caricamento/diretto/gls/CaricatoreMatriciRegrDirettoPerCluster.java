package zallavo.IDTE.studi2015.v8e1moto.matrici.caricamento.diretto.gls;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.v8e1moto.matrici.caricamento.CaricatoreMatrici;

/**
 * Caricatore diretto delle matrici di regressione per cluster. Il caricamento
 * non fa parte di questo frammento: solo il costruttore e' chiamato.
 */
public class CaricatoreMatriciRegrDirettoPerCluster implements CaricatoreMatrici {

	/**
	 * The calcolo argument is neither stored nor read, so construction has no effect.
	 */
	public CaricatoreMatriciRegrDirettoPerCluster(Calcolo calcolo) {
	}

}
