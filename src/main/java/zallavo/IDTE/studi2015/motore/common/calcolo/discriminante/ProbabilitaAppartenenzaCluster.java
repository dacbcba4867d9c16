package zallavo.IDTE.studi2015.motore.common.calcolo.discriminante;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;

import java.util.List;

/**
 * Probabilita' di appartenenza ai cluster dello studio
 */
public class ProbabilitaAppartenenzaCluster {

	/**
	 * @param calcolo
	 * @return le probabilita' in ordine di cluster, calcolate dal modulo
	 *         discriminante dello studio sulle variabili AD
	 * @throws Exception
	 */
	public List<Double> calcolaProbabilitaAppartenenzaCluster(Calcolo calcolo) throws Exception {
		return calcolo.getModuloCalcoloDiscriminante().calcolaProbabilita(calcolo.getAD());
	}

}
