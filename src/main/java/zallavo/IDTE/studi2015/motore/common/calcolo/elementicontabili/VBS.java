/*
 * Returns the instrumental goods value from field F02901 of the position; a blank field gives 0
 * and a missing field throws.
 */
package zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili;

import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

import java.util.Hashtable;

/**
 * Valore dei beni strumentali
 */
public class VBS {

	private Hashtable mPosizione;

	public VBS(Hashtable posizione) {
		mPosizione = posizione;
	}

	public double getVBS_EURO() throws Exception {
		return CalcoliUtili.getDoubleValue(CalcoliQuadroF.Campo.F02901.name(), mPosizione);
	}

}
