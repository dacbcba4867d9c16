package zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti;

import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

import java.util.Hashtable;

/**
 * Numero degli addetti dal quadro A
 * 
 * A00101 e A00201 giornate retribuite dei dipendenti a tempo pieno e parziale,
 * A00301 apprendisti, A00401 collaboratori familiari, A00502 percentuale di
 * lavoro prestato dai soci
 */
public class NumeroAddettiA19 {

	private Hashtable mPosizione;

	public NumeroAddettiA19(Hashtable posizione) {
		mPosizione = posizione;
	}

	/**
	 * @param pond ponderazione per i mesi di attivita'
	 * @param codFisc true per una persona fisica: il titolare conta come addetto
	 * @return
	 * @throws Exception
	 */
	public double getADD_N(double pond, boolean codFisc) throws Exception {
		double titolare = codFisc ? pond : 0;
		double dipendenti = (CalcoliUtili.getDoubleValue("A00101", mPosizione)
				+ CalcoliUtili.getDoubleValue("A00201", mPosizione)) / 312;
		return titolare + dipendenti + CalcoliUtili.getDoubleValue("A00301", mPosizione) + getSOCI_COL_N(pond);
	}

	/**
	 * @param pond ponderazione per i mesi di attivita'
	 * @return soci e collaboratori familiari
	 * @throws Exception
	 */
	public double getSOCI_COL_N(double pond) throws Exception {
		return CalcoliUtili.getDoubleValue("A00401", mPosizione) * pond
				+ CalcoliUtili.getDoubleValue("A00502", mPosizione) / 100;
	}

}
