package zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili;

import java.util.Hashtable;

/**
 * Spese per servizi, canoni e spese per giornali, libri e omaggi
 */
public class TOTSER_CAN_OMAG_LIB {

	private Hashtable mPosizione;

	public TOTSER_CAN_OMAG_LIB(Hashtable posizione) {
		mPosizione = posizione;
	}

	public double getTOTSER_CAN_OMAG_LIB_2() throws Exception {
		return new CE_SERVIZI(mPosizione).getCE_SERVIZI_EURO()
				+ new ALTS_CAN_OMAG_LIB_DIP(mPosizione).getALTS_CAN_OMAG_LIB_DIP_EURO();
	}

}
