package zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili;

import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

import java.util.Hashtable;

/**
 * Costo del venduto
 * 
 * F01401 costi per l'acquisto di materie prime e merci, F01501 costi per la
 * produzione di servizi
 */
public class CV implements ICVPROD {

	private Hashtable mPosizione;

	public CV(Hashtable posizione) {
		mPosizione = posizione;
	}

	/**
	 * @return il costo del venduto dei generi soggetti ad aggio o ricavo fisso
	 */
	public double getCV_AGGI() throws Exception {
		return CalcoliUtili.getDoubleValue("ESISTENZE_AGGI", mPosizione)
				+ CalcoliUtili.getDoubleValue("ACQUISTI_AGGI", mPosizione)
				- CalcoliUtili.getDoubleValue("RIMANENZE_AGGI", mPosizione)
				- CalcoliUtili.getDoubleValue("BENI_AGGIO_RIC_FISSO", mPosizione);
	}

	/**
	 * @return esistenze iniziali + acquisti + costi per la produzione di servizi -
	 *         rimanenze finali (merci e opere ultrannuali)
	 */
	@Override
	public double getCVPROD_EURO() throws Exception {
		return CalcoliUtili.getDoubleValue(CalcoliQuadroF.Campo.F01201.name(), mPosizione)
				+ CalcoliUtili.getDoubleValue(CalcoliQuadroF.Campo.F00602.name(), mPosizione)
				+ CalcoliUtili.getDoubleValue("F01401", mPosizione)
				+ CalcoliUtili.getDoubleValue("F01501", mPosizione)
				- CalcoliUtili.getDoubleValue(CalcoliQuadroF.Campo.F01301.name(), mPosizione)
				- CalcoliUtili.getDoubleValue(CalcoliQuadroF.Campo.F00702.name(), mPosizione);
	}

	@Override
	public double getCVPROD_POS_EURO() throws Exception {
		return Math.max(0, getCVPROD_EURO());
	}

}
