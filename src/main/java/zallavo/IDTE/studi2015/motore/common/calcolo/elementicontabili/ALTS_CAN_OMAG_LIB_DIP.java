package zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili;

import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

import java.util.Hashtable;

/**
 * Altre spese: canoni per beni mobili e spese per giornali, libri e omaggi
 * 
 * F01901 canoni di locazione finanziaria e F01902 non finanziaria di beni
 * mobili, F02002 spese per giornali, libri e omaggi (di cui degli oneri diversi)
 */
public class ALTS_CAN_OMAG_LIB_DIP {

	private Hashtable mPosizione;

	public ALTS_CAN_OMAG_LIB_DIP(Hashtable posizione) {
		mPosizione = posizione;
	}

	public double getALTS_CAN_OMAG_LIB_DIP_EURO() throws Exception {
		return CalcoliUtili.getDoubleValue("F01901", mPosizione) + CalcoliUtili.getDoubleValue("F01902", mPosizione)
				+ getALTS_OMAG_LIB_EURO();
	}

	public double getALTS_OMAG_LIB_EURO() throws Exception {
		return CalcoliUtili.getDoubleValue("F02002", mPosizione);
	}

}
