package zallavo.IDTE.studi2015.v8e1moto.analdisc;

import java.util.List;
import java.util.Vector;

/**
 * Analisi discriminante: probabilita' di appartenenza ai cluster
 */
public abstract class CalcoloDiscriminante {

	/**
	 * @param variabiliAD variabili dell'analisi discriminante
	 * @return le probabilita' di appartenenza, in ordine di cluster
	 * @throws Exception
	 */
	public abstract List<Double> calcolaProbabilita(Vector<Double> variabiliAD) throws Exception;

}
