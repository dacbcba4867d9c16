package zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili;

import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

import java.util.Hashtable;

/**
 * Ricavi del quadro F
 * 
 * F00101 ricavi di cui alle lettere a) e b) dell'art. 85, F00102 di cui da generi
 * soggetti ad aggio o ricavo fisso, F00201 altri proventi considerati ricavi
 */
public class RICAVI implements IRicaviService {

	private Hashtable mPosizione;

	public RICAVI(Hashtable posizione) {
		mPosizione = posizione;
	}

	/**
	 * @return i ricavi al netto di quelli da generi soggetti ad aggio o ricavo fisso
	 */
	@Override
	public double getRICAVI() throws Exception {
		return CalcoliUtili.getDoubleValue("F00101", mPosizione) - getRICAVI_AGGI()
				+ CalcoliUtili.getDoubleValue("F00201", mPosizione);
	}

	/**
	 * @return i ricavi da generi soggetti ad aggio o ricavo fisso
	 */
	public double getRICAVI_AGGI() throws Exception {
		return CalcoliUtili.getDoubleValue("F00102", mPosizione);
	}

}
