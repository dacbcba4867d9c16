/*
 * Returns the services purchase cost from field F01601 of the position; a blank field gives 0 and
 * a missing field throws.
 */
package zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili;

import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

import java.util.Hashtable;

/**
 * Spese per acquisti di servizi (F01601)
 */
public class CE_SERVIZI {

	private Hashtable mPosizione;

	public CE_SERVIZI(Hashtable posizione) {
		mPosizione = posizione;
	}

	public double getCE_SERVIZI_EURO() throws Exception {
		return CalcoliUtili.getDoubleValue("F01601", mPosizione);
	}

}
